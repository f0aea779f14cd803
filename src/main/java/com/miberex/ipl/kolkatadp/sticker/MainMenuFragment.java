/*
 * Shows the photo editor's main menu with sticker, text and close buttons, each acting on public
 * or static state of the host PhotoActivity. onCreateView only inflates the layout and finds the
 * buttons. Listeners are attached later in onActivityCreated, once the host activity is known.
 */
package com.miberex.ipl.kolkatadp.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.activites.PhotoActivity;
import com.miberex.ipl.kolkatadp.activites.StartActivity;
import com.miberex.ipl.kolkatadp.text.TextsActivity;

/**
 * Made by the static newInstance, which sets the activity field; a fragment that the system
 * recreates takes it from its host in onActivityCreated.
 */
public class MainMenuFragment extends Fragment {

	private View mainView, stickerBtn, textBtn,fStickerDown;
	/**
	 * Static reference to the most recent instance; each newInstance call overwrites it.
	 */
	public static MainMenuFragment fragment;
	private PhotoActivity activity;
	public static final String TAG = MainMenuFragment.class.getName();

	public static MainMenuFragment newInstance(PhotoActivity activity) {
		fragment = new MainMenuFragment();
		fragment.activity = activity;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout root's XML layout params are not applied against the
		// container.
		mainView = inflater.inflate(R.layout.fragment_edit_image_main_menu,
				null);
		stickerBtn = mainView.findViewById(R.id.btn_stickers);
		textBtn = mainView.findViewById(R.id.btn_text);
		fStickerDown=mainView.findViewById(R.id.fStickerDown);

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (PhotoActivity) getActivity();

		stickerBtn.setOnClickListener(new StickerClick());
		textBtn.setOnClickListener(new TextClick());
		fStickerDown.setOnClickListener(stickerBackClick);

		// Falls back to the start screen when the sticker fragment is not usable
		try {
			activity.mStirckerFragment.getmStickerView();
		} catch (Exception e) {
			// Any exception from the probe, such as a missing sticker fragment, starts
			// StartActivity; nothing here finishes the host.
			startActivity(new Intent(activity, StartActivity.class));
		}
	}

	private final class StickerClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The mode is set first, then the sticker view is shown, and then the bottom gallery
			// moves to its second page.
			activity.mode = 1;
			Log.e("STciker Logs....", "" + activity.mStirckerFragment.getmStickerView());
			activity.mStirckerFragment.getmStickerView().setVisibility(View.VISIBLE);
			PhotoActivity.bottomGallery.setCurrentItem(1);
		}
	}

	private final class TextClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			PhotoActivity.mTextView.setVisibility(View.VISIBLE);
			// startActivity returns before TextsActivity appears, so hideAllTypeView runs while
			// this screen is still showing.
			startActivity(new Intent(getActivity(),TextsActivity.class));
			PhotoActivity.hideAllTypeView();
		}
	}

	View.OnClickListener stickerBackClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			PhotoActivity.hideAllTypeView();
		}
	};
}
