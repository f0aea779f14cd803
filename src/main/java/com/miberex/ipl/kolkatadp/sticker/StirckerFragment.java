package com.miberex.ipl.kolkatadp.sticker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.ipl.kolkatadp.activites.PhotoActivity;
import com.miberex.ipl.kolkatadp.adapter.FrameListAdapter;
import com.miberex.ipl.kolkatadp.listner.RecyclerFrameTouchListener;
import com.miberex.ipl.kolkatadp.model.FrameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The bottom pager's sticker page: the images in assets/stickers; a tap adds one to the
 * editor's sticker view.
 */
public class StirckerFragment extends Fragment {

	/**
	 * Set by newInstance and replaced in onCreateView by the host activity, which has to be a
	 * PhotoActivity for that cast to succeed.
	 */
	private PhotoActivity activity;
	/**
	 * Starts empty, so a failed asset listing gives an empty list rather than null in the loop and
	 * in the tap handler.
	 */
	private String[] stickerNames = {};

	public static StirckerFragment newInstance(PhotoActivity activity) {
		StirckerFragment fragment = new StirckerFragment();
		fragment.activity = activity;
		return fragment;
	}

	/**
	 * Read on every tap rather than stored, so it always reaches the sticker view of the activity
	 * currently attached.
	 */
	public StickerView getmStickerView() {
		return activity.mStickerView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment that the system recreates has no activity from newInstance.
		activity = (PhotoActivity) getActivity();
		final RecyclerView stickers = new RecyclerView(activity);
		stickers.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		ArrayList<FrameModel> stickerList = new ArrayList<>();
		try {
			stickerNames = activity.getAssets().list("stickers");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (String name : stickerNames) {
			stickerList.add(new FrameModel("assets://stickers/" + name, true));
		}
		stickers.setAdapter(new FrameListAdapter(activity, stickerList, ImageLoader.getInstance()));
		stickers.addOnItemTouchListener(new RecyclerFrameTouchListener(activity, stickers, new PhotoActivity.ClickFavListener() {
			@Override
			public void onClick(View view, int position) {
				try {
					// The full asset is decoded on each tap instead of reusing the thumbnail;
					// position indexes stickerNames, which has the same order as the rows.
					getmStickerView().addBitImage(BitmapFactory.decodeStream(activity.getAssets().open("stickers/" + stickerNames[position])));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLongClick(View view, int position) {
				// A long press adds the sticker just as a tap does.
				onClick(view, position);
			}
		}));
		return stickers;
	}
}
