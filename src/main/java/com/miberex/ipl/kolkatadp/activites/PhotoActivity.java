/*
 * Runs a full-screen photo editor in which the user's picture sits in flEditor under three overlay
 * ImageViews for frame, border and effect, each picked from a horizontal thumbnail strip and
 * loaded from a numbered asset at screen size. The picture comes from the camera or the gallery
 * through onActivityResult, is cut to a longest side of 600 and kept in the shared static
 * ImageUtill.photoBitmap. Save and share both snapshot flEditor through getFrameBitmap; save
 * writes a PNG into an app-named folder and opens ImageShareActivity, while share writes a JPEG
 * file on a worker thread and sends it. onBackPressed closes open panels in a fixed order before
 * it offers an exit dialog. findviewByID must run before anything else, because the static view
 * fields it fills are used by the static hide methods.
 */
package com.miberex.ipl.kolkatadp.activites;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.adapter.BorderListAdapter;
import com.miberex.ipl.kolkatadp.adapter.FrameListAdapter;
import com.miberex.ipl.kolkatadp.bitmapUtils.ImageUtill;
import com.miberex.ipl.kolkatadp.listner.RecyclerFrameTouchListener;
import com.miberex.ipl.kolkatadp.model.FrameModel;
import com.miberex.ipl.kolkatadp.sticker.CustomViewPager;
import com.miberex.ipl.kolkatadp.sticker.MainMenuFragment;
import com.miberex.ipl.kolkatadp.sticker.StickerView;
import com.miberex.ipl.kolkatadp.sticker.StirckerFragment;
import com.miberex.ipl.kolkatadp.text.TextsActivity;
import com.miberex.ipl.kolkatadp.text.view.TextsView;
import com.miberex.ipl.kolkatadp.toucher.MultiTouchListener;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PhotoActivity extends AppCompatActivity implements OnClickListener
{

	String	tag						= "PhotoActivity";

	ArrayList<Uri>		image_uris	= new ArrayList<Uri>();
	boolean				addimageclcked = false;

	private File							mFileTemp;
	FrameLayout								flEditor;
	/**
	 * Static and set in findviewByID, so it holds the text panel of the latest instance that ran
	 * onCreate.
	 */
	public static TextsView					mTextView;
	public StickerView						mStickerView;
	private File							mFileShareTemp;
	private Bitmap							shareBitmap;
	InputStream								cameraStream=null;

	public final static int					RESULT_FROM_PIP_CAMERA		= 3;
	public final static int					RESULT_FROM_PIP_GALLERY		= 4;
	public final static int					RESULT_FROM_BACK_GRID		= 5;
	public static final String				TEMP_SHARE_FILE_NAME		= "temp_share_photo.jpg";
	private static final int				INTENT_REQUEST_GET_IMAGES	= 13;
	public static final int					SELECT_GALLERY_IMAGE_CODE	= 7;
	// Main menus
	public static final int					MODE_NONE					= 0;
	public static final int					MODE_STICKERS				= 1;
	public static final int					MODE_BG						= 2;
	public static final int					MODE_FRAME					= 3;
	public static final int					MODE_STICKER_MAIN			= 4;
	/**
	 * Public field. In this class onclickSticker sets MODE_STICKER_MAIN, onBackPressed checks it
	 * before any panel, and every mode branch there ends at MODE_NONE.
	 */
	public int								mode						= MODE_NONE;

	private PhotoActivity					mContext;
	private MainMenuFragment				mMainMenuFragment;
	public StirckerFragment					mStirckerFragment;
	public TextsActivity					mTextsActivity;
	private BottomGalleryAdapter			mBottomGalleryAdapter;
	public static CustomViewPager			bottomGallery;
	Boolean									isImageEffectable;

	// Image path and Loader
	 ImageLoader				imgLoader;
	 BitmapFactory.Options						decodeOptions;
	 /**
	  * These are static, so the last overlay bitmaps outlive one activity instance, and each tap
	  * handler in onCreate replaces its own one. tGalleryBitmap holds the decoded picture before
	  * getResizedBitmap cuts it down.
	  */
	 static Bitmap							frameBitmap, effectBitMap, borderBitmap, tGalleryBitmap;
	String									applicationName;
	Uri										imageUri;
	/**
	 * Target size for every overlay bitmap, set in onCreate from the screen size.
	 */
	int										fl_height, fl_width;
	Display									display;
	DisplayMetrics om;
	String									imagepath2;
	private String							path;
	/**
	 * Static so that hideAllView and hideAllTypeView, which are static too, can reach it.
	 */
	public static LinearLayout ll_bottomContact;


	/**
	 * Callback that RecyclerFrameTouchListener is given; every use in this class sends a long
	 * press to the same code as a tap.
	 */
	public interface ClickFavListener
	{
		public void onClick(View view, int position);

		public void onLongClick(View view, int position);
	}

	// Dialogue
	FrameLayout								ly_backdialog;
	RelativeLayout							ly_Main, ly_mainBtn ;
	ImageView								imgYes, imgNo, imgSave, ly_sticker;
	FrameLayout.LayoutParams										params, params1;

	// Effect
	RelativeLayout	ly_Frame, ly_Effect ,ly_BorderFrame;
	ImageView		back_to_main,back_to_border,back_to_effect;

	ImageView btnEffect,btnBorder,iv_mobyImage,ivPIP,ivPhotoImages ;
	DiscreteSeekBar											frameSeekBar,effectSeekBar;

	// Image Effect
	static ImageView										iv_frameImage, iv_EffectImage;
	// Border Image
	static ImageView										iv_borderImage;

	// Gallery Image loader (Horizontal Recyclerview)
	 RecyclerView.LayoutManager mFrameLayoutManager,mBorderLayoutManager,mEffectLayoutManager;
	 RecyclerView.Adapter mFrameAdapter,mEffectAdapter,mBorderAdapter;
	 RecyclerView horFrame,horBorder,horEffect;

	String[] frameassetData,borderassetData,effectassetData;
	private static String FOLDER_NAME = "";

	 private File mGalleryFolder;
	 static boolean	isFromAsset = true;
	 static String destPath ="";
	/**
	 * Request code for the gallery picker. onActivityResult handles any other code as a camera
	 * result.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	 ImageView Gallery,ivSave,ivShare;
	Uri screenshotUri,mImageUri;

	ArrayList<FrameModel>	frameList = new ArrayList<>();
	ArrayList<FrameModel>	borderList = new ArrayList<>();
	ArrayList<FrameModel>	effectList = new ArrayList<>();

	ProgressDialog pd;
	 Uri selectedImageUri1,selectedImageUri;
	private StartAppAd startAppAd = new StartAppAd(this);
	public static int minselect = 0, maxselect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{


		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			// The camera writes to this row, also when the editor is made anew while it is open.
			imageUri = savedInstanceState.getParcelable("imageUri");
		}

		setContentView(R.layout.activity_editor);
		// The keep-screen-on flag set here is cleared again in onStop and in onDestroy.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		om = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(om);

		h = om.heightPixels;
		w = om.widthPixels;

		fl_height = 720;
		fl_width = 720;
		// The multiply comes before the divide, so nothing is truncated. On a 1080x1920 screen,
		// fl_width = 1080*720/720 = 1080 and fl_height = 1920, so every overlay is scaled to the
		// whole screen and not to a 720 box.
		fl_height = h * fl_height / 720;
		fl_width = w * fl_width / 720;

		// Must run before any view field is used below. It also fills the static fields that
		// hideAllView and hideAllTypeView depend on.
		findviewByID();
		ly_Main.setVisibility(View.VISIBLE);
		ly_backdialog.setVisibility(View.GONE);
		StartAppSDK.init(this, "DEVELOPER_ID_PLACEHOLDER", "APP_ID_PLACEHOLDER",true);
		ShowAds();
		applicationName = PhotoActivity.this.getResources().getString(R.string.app_name);
		FOLDER_NAME = "" + applicationName;
		// createFolders names the folder after applicationName, so that field has to be set first.
		mGalleryFolder = createFolders();

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		}
		else
		{
			mFileTemp = new File(this.getFilesDir(), "temp_photo.jpg");
		}


		try
		{
			// The editor opens with frame asset 1. If that asset can't be opened, frameBitmap
			// keeps whatever value it already held, null on the first launch, and the next
			// statement shows that value.
			frameBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(getAssets().open("pip/kolkata_" + 1 + ".png")), fl_width, fl_height, false);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		iv_frameImage.setImageBitmap(frameBitmap);

		iv_mobyImage.setOnTouchListener(new MultiTouchListener());
		// ImageUtill.photoBitmap is static and shared. The camera and gallery handlers replace it
		// with the resized picture.
		iv_mobyImage.setImageBitmap(ImageUtill.photoBitmap);


		// Builds the three thumbnail strips. The tap handlers below map a tapped position to the
		// full-size asset with the same number.
		recyclerViewDataCollect();


		horFrame.addOnItemTouchListener(new RecyclerFrameTouchListener(getApplicationContext(), horFrame, new ClickFavListener()
		{

			@Override
			public void onClick(View view, final int position)
			{
				try {
					// A tap at position n opens pip/kolkata_n.png and scales it to fl_width by
					// fl_height, so position 3 loads kolkata_3.png. If the open fails, frameBitmap
					// keeps the previous frame, and that frame is set again.
					InputStream asset = getAssets().open("pip/kolkata_" + position + ".png");
					frameBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(asset), fl_width, fl_height, false);
					asset.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

								// Position 0 is the no-frame choice. Its asset is still decoded
								// above, but the view is cleared, and frameBitmap keeps the
								// decoded bitmap.
								if(position == 0)
								{
									iv_frameImage.setImageBitmap(null);
									iv_frameImage.invalidate();
								}
								else {
									iv_frameImage.setImageBitmap(frameBitmap);
								}

			}
			@Override
			public void onLongClick(View view, int position)
			{
				// A long press does the same as a tap, here and in the border and effect strips.
				onClick(view, position);
			}
		}));



		horBorder.addOnItemTouchListener(new RecyclerFrameTouchListener(getApplicationContext(), horBorder, new ClickFavListener()
		{
			@Override
			public void onClick(View view, final int position)
			{
				try {
					// Same numbering as the frame strip: position n loads border/frame_pic n .png
					// at screen size.
					InputStream asset = getAssets().open("border/frame_pic" + position + ".png");
					borderBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(asset), fl_width, fl_height, false);
					asset.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				// Position 0 clears the border view and drops the bitmap as well.
				if(position == 0)
				{
					iv_borderImage.setImageBitmap(null);
					borderBitmap=null;
				}
				else {
					iv_borderImage.setImageBitmap(borderBitmap);
				}
			}
			@Override
			public void onLongClick(View view, int position)
			{
				onClick(view, position);
			}
		}));

		horEffect.addOnItemTouchListener(new RecyclerFrameTouchListener(getApplicationContext(), horEffect, new ClickFavListener()
		{
			@Override
			public void onClick(View view, final int position)
			{
				try {
					// The view and the bitmap are cleared before loading, so a failed asset open
					// leaves no effect on screen rather than the old one.
					iv_EffectImage.setImageBitmap(null);
					effectBitMap = null;
					InputStream asset = getAssets().open("effect/img_" + position + ".png");
					effectBitMap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(asset), fl_width, fl_height, false);
					asset.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// Position 0 is the no-effect choice and clears what was just loaded.
				if(position == 0)
				{
					iv_EffectImage.setImageBitmap(null);
					effectBitMap =null;
				}
				else {
					iv_EffectImage.setImageBitmap(effectBitMap);
				}
			}
			@Override
			public void onLongClick(View view, int position)
			{
				onClick(view, position);
			}
		}));


		frameSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer()
		{

			@Override
			public int transform(int value) {
				// The seek value becomes equal padding in pixels on all four sides of the frame
				// view; a value of 20 pulls the frame in by 40 px across and 40 px down. The value
				// is returned unchanged, so the shown number stays the raw value.
				iv_frameImage.setPadding(value, value, value, value);
				return value;
			}
		});

		effectSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer()
		{

			@Override
			public int transform(int value) {
				float ratio=(float)value;
				Log.e("Alpha ","alpha"+ratio);
				// The value is divided by ten to get the alpha: a value of 7 gives an effect layer
				// at 0.7 opacity, and a value of 10 gives full opacity.
				iv_EffectImage.setAlpha(ratio/10);
				return value;
			}
		});
	}

	/**
	 * Order matters here: PIPNamefromAsset fills the three lists and initImageLoader creates
	 * imgLoader before the adapters are built, because each adapter takes both.
	 */
	private void recyclerViewDataCollect() {
		mFrameLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		horFrame.setLayoutManager(mFrameLayoutManager);

		mBorderLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		horBorder.setLayoutManager(mBorderLayoutManager);

		mEffectLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		horEffect.setLayoutManager(mEffectLayoutManager);


		PIPNamefromAsset();
		initImageLoader();
		mFrameAdapter = new FrameListAdapter(this,frameList,imgLoader);
		horFrame.setAdapter(mFrameAdapter);


		// The border strip has its own adapter class, while the effect strip reuses
		// FrameListAdapter.
		mBorderAdapter = new BorderListAdapter(this,borderList,imgLoader);
		horBorder.setAdapter(mBorderAdapter);

		mEffectAdapter = new FrameListAdapter(this,effectList,imgLoader);
		horEffect.setAdapter(mEffectAdapter);
	}

	/**
	 * ImageLoader is a process-wide singleton, so this init configures it for every user of the
	 * loader. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. Thumbnails are cached in
	 * memory and on disk, the memory cache holds weak references, and each image fades in over 400
	 * ms.
	 */
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400))
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(options)
				.build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	void PIPNamefromAsset()
	{
		try {
			// Only the number of files in each asset folder is used; the names are rebuilt from
			// the index. A pip_thumbs folder with 12 files yields pip_thumbs/kolkata_0.png through
			// kolkata_11.png.
			frameassetData = getAssets().list("pip_thumbs");
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < frameassetData.length; i++) {

			frameassetData[i] = "pip_thumbs/kolkata_"+i+".png";
			frameList.add(new FrameModel("assets://" + frameassetData[i],true));
		}

		try {
			borderassetData = getAssets().list("border");
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < borderassetData.length; i++) {
			borderassetData[i] = "border/frame_pic"+i+".png";
			borderList.add(new FrameModel("assets://" + borderassetData[i],true));
		}

		try {
			effectassetData = getAssets().list("effect_thumbs");
		} catch (IOException e) {
			e.printStackTrace();
		}


		for (int i = 0; i < effectassetData.length; i++) {
			effectassetData[i] = "effect_thumbs/img"+i+".png";
			effectList.add(new FrameModel("assets://" + effectassetData[i],true));
		}
}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Pairs with the read at the start of onCreate under the same key, so the camera result
		// can still be found in imageUri after the activity is made anew.
		outState.putParcelable("imageUri", imageUri);
	}

	/**
	 * Loads an ad and shows it at once. It is called on most panel switches, on save and on exit.
	 */
	public void ShowAds()
	{
		startAppAd.loadAd();
		startAppAd.showAd();
	}

	private void findviewByID()
	{
		mContext = this;
		horFrame = (RecyclerView) findViewById(R.id.horFrame);
		horEffect = (RecyclerView)findViewById(R.id.horEffect);
		horBorder = (RecyclerView) findViewById(R.id.horBorder);

		// Fixed size lets each strip skip a re-measure of itself when its items change.
		horFrame.setHasFixedSize(true);
		horBorder.setHasFixedSize(true);
		horEffect.setHasFixedSize(true);

		// Dialog
		ly_backdialog = (FrameLayout) findViewById(R.id.ly_backdialog);
		ly_Main = (RelativeLayout) findViewById(R.id.ly_Main);

		imgYes = (ImageView) findViewById(R.id.imgYes);
		imgNo = (ImageView) findViewById(R.id.imgNo);
		imgSave = (ImageView) findViewById(R.id.imgSave);

		frameSeekBar = (DiscreteSeekBar) findViewById(R.id.frameSeekBar);
		effectSeekBar = (DiscreteSeekBar) findViewById(R.id.effectSeekBar);

		// Buttons
		ly_Frame = (RelativeLayout) findViewById(R.id.ly_Frame);
		ly_mainBtn = (RelativeLayout) findViewById(R.id.ly_mainBtn);

		ly_BorderFrame = (RelativeLayout) findViewById(R.id.ly_BorderFrame);
		ly_Effect = (RelativeLayout) findViewById(R.id.ly_Effect);

		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_border = (ImageView) findViewById(R.id.back_to_border);
		back_to_effect = (ImageView) findViewById(R.id.back_to_effect);

		flEditor = (FrameLayout) findViewById(R.id.flEditor);
		iv_mobyImage = (ImageView) findViewById(R.id.iv_mobyImage);
		iv_frameImage = (ImageView) findViewById(R.id.iv_frameImage);
		iv_borderImage = (ImageView) findViewById(R.id.iv_borderImage);
		iv_EffectImage = (ImageView) findViewById(R.id.iv_EffectImage);

		Gallery = (ImageView) findViewById(R.id.btnImport);
		ivSave = (ImageView) findViewById(R.id.btnSave);
		ivShare = (ImageView) findViewById(R.id.btnShare);
		ivPIP = (ImageView) findViewById(R.id.btnFrames);
		btnEffect = (ImageView) findViewById(R.id.btnEffect);
		btnBorder = (ImageView) findViewById(R.id.btnBorder);

		mStickerView = (StickerView) this.findViewById(R.id.sticker_panel);
		mTextView = (TextsView) this.findViewById(R.id.text_panel);
		ll_bottomContact = (LinearLayout) findViewById(R.id.ll_bottomContact);
		bottomGallery = (CustomViewPager) findViewById(R.id.bottom_gallery);
		// A limit of 5 is at least the adapter's page count of 5, so no pager page is torn down
		// while swiping.
		bottomGallery.setOffscreenPageLimit(5);



		// The two fragments are built before setAdapter because getItem returns these fields for
		// pages 0 and 1.
		mMainMenuFragment = MainMenuFragment.newInstance(this);

		mBottomGalleryAdapter = new BottomGalleryAdapter(getSupportFragmentManager());
		mStirckerFragment = StirckerFragment.newInstance(this);
		mTextsActivity = TextsActivity.newInstance(this);
		bottomGallery.setAdapter(mBottomGalleryAdapter);

		findViewById(R.id.btnBlur).setOnClickListener(onclickSticker);
		// All three back arrows behave the same, so any one of them returns from whichever panel
		// is open.
		back_to_main.setOnClickListener(onClickBackFrameBtn);
		back_to_border.setOnClickListener(onClickBorderBtn);
		back_to_effect.setOnClickListener(onClickEffectBtn);
		btnBorder.setOnClickListener(onClickBorder);
		btnEffect.setOnClickListener(onClickEffect);
		Gallery.setOnClickListener(onclickGallery);
		ivSave.setOnClickListener(onclickSave);
		ivShare.setOnClickListener(onclickShare);
		ivPIP.setOnClickListener(onclickPIP);

	}


	/**
	 * Like the two listeners below, this shows the main button bar and hides all three option
	 * panels, whichever of them was open.
	 */
	View.OnClickListener onClickEffectBtn = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			ShowAds();
			ly_mainBtn.setVisibility(View.VISIBLE);
			ly_Frame.setVisibility(View.GONE);
			ly_BorderFrame.setVisibility(View.GONE);
			ly_Effect.setVisibility(View.GONE);

		}
	};

	View.OnClickListener onClickBackFrameBtn = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			ShowAds();
			ly_mainBtn.setVisibility(View.VISIBLE);
			ly_Frame.setVisibility(View.GONE);
			ly_BorderFrame.setVisibility(View.GONE);
			ly_Effect.setVisibility(View.GONE);

		}
	};

	View.OnClickListener onClickBorderBtn = new OnClickListener()
	{

		@Override
		public void onClick(View v) {
			ShowAds();
			ly_mainBtn.setVisibility(View.VISIBLE);
			ly_Frame.setVisibility(View.GONE);
			ly_BorderFrame.setVisibility(View.GONE);
			ly_Effect.setVisibility(View.GONE);
		}
	};

	private void imageFromCamera(int resultCode, Intent data) throws IOException
	{
		ContentResolver resolver = PhotoActivity.this.getContentResolver();
		try {
			// imageUri is the MediaStore row that the camera button inserted and the camera wrote
			// into.
			cameraStream = resolver.openInputStream(imageUri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		decodeOptions = new BitmapFactory.Options();

		// Decodes at a quarter per side, so a 4000x3000 shot becomes 1000x750, and then 600x450
		// after getResizedBitmap.
		decodeOptions.inSampleSize = 4;

		tGalleryBitmap = BitmapFactory.decodeStream(cameraStream, null, decodeOptions);
		if (cameraStream != null)
		{
			cameraStream.close();
		}
		// A row that can't be opened or read gives no picture, so the photo stays as it was.
		if (tGalleryBitmap == null)
		{
			Toast.makeText(getApplicationContext(), "No Capture Any Picture", Toast.LENGTH_SHORT).show();
			return;
		}

		// Replaces the shared static picture that onCreate shows on the next start.
		ImageUtill.photoBitmap =getResizedBitmap(tGalleryBitmap,600);
		System.gc();
		// Clearing with resource 0 drops the old drawable before the new bitmap is set.
		iv_mobyImage.setImageResource(0);
		iv_mobyImage.invalidate();
		iv_mobyImage.setImageBitmap(ImageUtill.photoBitmap);
	}

	/**
	 * Scales the bitmap so that its longer side equals maxSize, keeping the aspect ratio.
	 */
	public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();

		// A ratio above 1 means landscape: 1600x1200 gives 1.333, so width 600 and height
		// (int)(600/1.333) = 450. Square and portrait pictures take the else branch: 900x1200
		// gives 0.75, so height 600 and width 450. Smaller pictures are scaled up the same way, so
		// 300x200 becomes 600x400.
		float bitmapRatio = (float) width / (float) height;
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		// Filtering is on, so the scaled picture is smoothed rather than taken from the nearest
		// pixels.
		return Bitmap.createScaledBitmap(image, width, height, true);
	}

	/**
	 * Opens a fresh stream on each call, because the bounds-only pass uses up its stream. The
	 * finally block closes the stream even when decoding throws.
	 */
	private Bitmap decodePicked(Uri source, BitmapFactory.Options options) throws IOException
	{
		InputStream in = getContentResolver().openInputStream(source);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_LOAD_IMAGE is the gallery picker. Every other request code, including 2 from the
		// camera button, is handled as a camera result.
		if(requestCode==RESULT_LOAD_IMAGE)
		{
			if(resultCode == RESULT_OK)
			{
				try{
					if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
						Uri selectedImage = data.getData();
						// The MediaStore DATA column gives a file path; a provider that gives none
						// is read through the picked Uri itself. The picture is resized to 600.
						String[] filePathColumn = {MediaStore.Images.Media.DATA};

						// Get the cursor
						Cursor cursor = getContentResolver().query(selectedImage,	filePathColumn, null, null, null);
						// Move to first row
						cursor.moveToFirst();

						// The column value is a file path when the provider has one; otherwise it
						// is null, and the picked Uri is used below.
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						cursor.close();


						Uri source = picturePath != null ? Uri.fromFile(new File(picturePath)) : selectedImage;
						// The size is read first, so that a large photo is decoded at the
						// power-of-two reduction that keeps its longer side at 600 or more.
						decodeOptions = new BitmapFactory.Options();
						decodeOptions.inJustDecodeBounds = true;
						decodePicked(source, decodeOptions);
						decodeOptions.inSampleSize = 1;
						// A 4000x3000 photo: 4000/2 = 2000 and 4000/4 = 1000 are both at least
						// 600, so the sample size doubles twice; 4000/8 = 500 stops the loop at 4,
						// giving 1000x750. A photo whose longer side is under 1200 keeps a sample
						// size of 1.
						while (Math.max(decodeOptions.outWidth, decodeOptions.outHeight) / (decodeOptions.inSampleSize * 2) >= 600)
						{
							decodeOptions.inSampleSize *= 2;
						}
						decodeOptions.inJustDecodeBounds = false;
						tGalleryBitmap = decodePicked(source, decodeOptions);
						// If decoding gave null, getResizedBitmap throws, the catch below logs it,
						// and the old photo stays on screen.
						ImageUtill.photoBitmap =getResizedBitmap(tGalleryBitmap,600);

						System.gc();
						iv_mobyImage.setImageResource(0);
						iv_mobyImage.invalidate();
						iv_mobyImage.setImageBitmap(ImageUtill.photoBitmap);
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
				}

			}
			else if(resultCode == RESULT_CANCELED)
			{
				// Cancel and any other non-OK code give the same message.
				Toast.makeText(getApplicationContext(), "No Choose Any Picture", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Choose Any Picture", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			if(resultCode == RESULT_OK)
			{
				try {
					imageFromCamera(resultCode, data);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else if(resultCode == RESULT_CANCELED)
			{
				Toast.makeText(getApplicationContext(), "No Capture Any Picture",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Capture Any Picture",Toast.LENGTH_SHORT).show();
			}
		}
	}


	View.OnClickListener onclickSave =new OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v)
		{

			// hideAllView runs before the snapshot is taken, and saveImage calls it again.
			hideAllView();
			if (saveImage())
			{
				// saveImage has already opened ImageShareActivity by this point, so finish only
				// closes the editor.
				finish();
				Toast.makeText(getApplicationContext(), "Image Saved in "+applicationName, Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
			}
		}
	};

	public void SlideToAbove()
	{
		// Moves ly_mainBtn up by five of its own heights over one second. Fill-after keeps it
		// there until onAnimationEnd clears the animation and gives it layout params of the same
		// size, aligned to the parent's top.
		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -5.0f);

		slide.setDuration(1000);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		ly_mainBtn.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				ly_mainBtn.clearAnimation();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( ly_mainBtn.getWidth(), ly_mainBtn.getHeight());
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				ly_mainBtn.setLayoutParams(lp);
			}
		});
	}

	public void SlideToDown()
	{
		// Moves ly_Frame down by 5.2 of its own heights over 1.3 s. At the end it is aligned to
		// the parent's bottom with a top margin equal to its own width.
		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 5.2f);
		slide.setDuration(1300);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		ly_Frame.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				ly_Frame.clearAnimation();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( ly_Frame.getWidth(), ly_Frame.getHeight());
				lp.setMargins(0,ly_Frame.getWidth(),0, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				ly_Frame.setLayoutParams(lp);
			}
		});
	}

	/**
	 * Snapshots flEditor, writes it as a PNG named cameff_ plus the current milliseconds, asks the
	 * media scanner to index it, then opens ImageShareActivity with the absolute path and
	 * finishes. Any exception returns false and opens nothing, including the NullPointerException
	 * raised when the folder is missing and photo stays null.
	 */
	private Boolean saveImage()
	{
		hideAllView();
		File photo = null;
		if ((mGalleryFolder != null) && (mGalleryFolder.exists()))
		{
			photo = new File(mGalleryFolder, "cameff_" + System.currentTimeMillis()+ ".png");
		}

		try
		{
			Bitmap selectedImage = getFrameBitmap();
			mImageUri = Uri.parse("file://"+photo.getPath());
			isImageEffectable = true;

			FileOutputStream fos=new FileOutputStream(photo);
			// PNG is lossless, so Bitmap.compress ignores the quality value of 50.
			selectedImage.compress(Bitmap.CompressFormat.PNG, 50, fos);
			fos.flush();
			fos.close();
			// The scan runs asynchronously with no callback; it lets gallery apps list the new
			// file.
			MediaScannerConnection.scanFile(this, new String[]{photo.getAbsolutePath() }, new String[] { "image/png" }, null);



			final String imagepth = photo.getAbsolutePath();
			Intent ii = new Intent(this, ImageShareActivity.class);
			ii.putExtra("ImagePath", "" +imagepth);
			startActivity(ii);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish();
			ShowAds();
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return true;

	}

	private Boolean saveShareImage()
	{
		// Runs on the shareTask worker thread. The file has a fixed name, so each share overwrites
		// the last one, and any earlier copy is deleted first.
		mFileShareTemp = new File((Environment.getExternalStorageDirectory()), TEMP_SHARE_FILE_NAME);

		if (mFileShareTemp.exists())
		{
			mFileShareTemp.delete();
		}

		try
		{

			Bitmap selectedImage = shareBitmap;
			mImageUri = Uri.parse("file://"+mFileShareTemp.getPath());
			isImageEffectable = true;

			FileOutputStream fos=new FileOutputStream(mFileShareTemp);
			// JPEG at quality 70 keeps the shared file smaller than the saved PNG.
			selectedImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();

		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return true;

	}

	/**
	 * Must run on the UI thread, because it draws the view. postInvalidate only schedules a
	 * redraw, so the bitmap comes from buildDrawingCache drawing the current state.
	 */
	public Bitmap getFrameBitmap()
	{
		flEditor.postInvalidate();
		flEditor.setDrawingCacheEnabled(true);
		flEditor.buildDrawingCache();
		// The copy is made before destroyDrawingCache, which frees the bitmap that getDrawingCache
		// returned.
		Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());

		flEditor.destroyDrawingCache();
		return bm;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Treats url as a package name: it is true when the package manager finds that package and
	 * false on NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String url)
	{
		PackageManager pm = getPackageManager();
		boolean isInstalled = false;
		try {
			pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		}
		catch (PackageManager.NameNotFoundException e){
			isInstalled = false;
		}
		return isInstalled;
	}

	View.OnClickListener onclickShare = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Each click starts a new task, because an AsyncTask instance can run only once.
			new shareTask().execute();

		}
	};

	/**
	 * The editor is drawn into shareBitmap on the UI thread, and the share file is written off
	 * it. onPostExecute runs on the UI thread and, when the file was written, builds the
	 * ACTION_SEND intent with a file Uri to it.
	 */
	private class shareTask extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected void onPreExecute() {
			shareBitmap = getFrameBitmap();
		}
		@Override
		protected Boolean doInBackground(Void... params)
		{
			return saveShareImage();
		}
		@Override
		protected void onPostExecute(final Boolean result)
		{
			if (!result)
			{
				Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
				return;
			}

			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			String appnameString = PhotoActivity.this.getResources().getString(R.string.app_name);
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
			// Add content uri to share
			Uri screenshotUri = Uri.fromFile(mFileShareTemp);
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
			startActivity(Intent.createChooser(sharingIntent,"Share Image"));
		}

	}

	/**
	 * Returns external storage plus applicationName, creating the folder if needed. If baseDir is
	 * null or mkdirs fails, it falls back to the external storage root, and saveImage then writes
	 * there.
	 */
	private File createFolders()
	{
		File baseDir;

		if (Build.VERSION.SDK_INT < 8)
		{
			baseDir = Environment.getExternalStorageDirectory();
		}
		else
		{
			baseDir = Environment.getExternalStorageDirectory();
		}
		if (baseDir == null)
			return Environment.getExternalStorageDirectory();

		File aviaryFolder = new File(baseDir, applicationName);

		if (aviaryFolder.exists())
		{
			return aviaryFolder;
		}
		if (aviaryFolder.mkdirs())
		{
			return aviaryFolder;
		}
		return Environment.getExternalStorageDirectory();
	}

	View.OnClickListener onclickGallery = new OnClickListener()
	{

		@Override
		public void onClick(View v) {
			// Shows the bottom button bar and hides the sticker pager before the source dialog
			// opens.
			hideAllTypeView();

			final Dialog dialog = new Dialog(PhotoActivity.this,R.style.MyTheme);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.setContentView(R.layout.activity_main_popup);
			dialog.show();

			ImageView	btn_startCamera =(ImageView)dialog.findViewById(R.id.btn_startCamera);
			ImageView	btn_startGallery =(ImageView)dialog.findViewById(R.id.btn_startGallery);
			ImageView img_popupclose =(ImageView)dialog.findViewById(R.id.img_popupclose);
			img_popupclose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});


			btn_startCamera.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// An empty MediaStore row is inserted first and passed as EXTRA_OUTPUT, so the
					// camera writes the full photo into it. imageUri keeps that row for
					// imageFromCamera, and onSaveInstanceState saves it too; request code 2 falls
					// into the camera branch of onActivityResult.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, "New Picture");
					values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
					imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(cameraIntent, 2);
					dialog.dismiss();
				}
			});

			btn_startGallery.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					// Request code 1 is RESULT_LOAD_IMAGE, so onActivityResult routes the result
					// to the gallery branch.
					startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
					dialog.dismiss();
				}
			});

		}
	};

	View.OnClickListener onClickEffect = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Each of the three listeners here swaps the main bar for one option panel. The
			// panel's back arrow or onBackPressed reverses the swap.
			ly_mainBtn.setVisibility(View.GONE);
			ly_Effect.setVisibility(View.VISIBLE);
			ShowAds();
		}
	};

	View.OnClickListener onClickBorder = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			ly_mainBtn.setVisibility(View.GONE);
			ly_BorderFrame.setVisibility(View.VISIBLE);
			ShowAds();
		}
	};



	View.OnClickListener onclickPIP = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			ly_mainBtn.setVisibility(View.GONE);
			ly_Frame.setVisibility(View.VISIBLE);
			ShowAds();

		}
	};

	View.OnClickListener onclickSticker =new OnClickListener() {

		@Override
		public void onClick(View v)
		{
			hideAllView();
			overridePendingTransition(R.anim.in_bottom_to_top, R.anim.out_bottom_to_top);
			// Setting the mode makes the next back press restore the bottom button bar before any
			// panel check.
			mode = MODE_STICKER_MAIN;
			bottomGallery.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Static and bound to the static view fields, so it acts on the views of the latest
	 * PhotoActivity. It must not be called before findviewByID has run.
	 */
	public static void hideAllView()
	{
		bottomGallery.setVisibility(View.GONE);
		ll_bottomContact.setVisibility(View.GONE);
	}
	public static void hideAllTypeView()
	{
		bottomGallery.setVisibility(View.GONE);
		ll_bottomContact.setVisibility(View.VISIBLE);
	}


	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// One step per press, checked in this order: a set mode is reset first; then an open
		// frame, border or effect panel is closed back to the main bar; then an open exit dialog
		// is closed; then a hidden bottom bar is restored. Only when none of these applies does
		// the exit dialog appear.
		if (mode == MODE_STICKERS)
		{
			mode = MODE_STICKER_MAIN;
			// For MODE_STICKERS the pager returns to page 0 and the mode ends as MODE_NONE.
			bottomGallery.setCurrentItem(0);
			mode = MODE_NONE;
		} else if (mode == MODE_BG)
		{
			ll_bottomContact.setVisibility(View.VISIBLE);
			mode = MODE_NONE;
		} else if (mode == MODE_FRAME)
		{
			ll_bottomContact.setVisibility(View.VISIBLE);
			mode = MODE_NONE;
		}else if (mode == MODE_STICKER_MAIN)
		{
			ll_bottomContact.setVisibility(View.VISIBLE);
			mode = MODE_NONE;
		}
		else if(ly_Frame.getVisibility()==View.VISIBLE)
		{
			ly_Frame.setVisibility(View.GONE);
			ly_mainBtn.setVisibility(View.VISIBLE);
		}
		else if(ly_BorderFrame.getVisibility()==View.VISIBLE)
		{
			ly_BorderFrame.setVisibility(View.GONE);
			ly_mainBtn.setVisibility(View.VISIBLE);
		}
		else if(ly_Effect.getVisibility()==View.VISIBLE)
		{
			ly_Effect.setVisibility(View.GONE);
			ly_mainBtn.setVisibility(View.VISIBLE);
		}
		else if (ly_backdialog.getVisibility() == View.VISIBLE)
		{
			ly_Main.setVisibility(View.VISIBLE);
			ly_backdialog.setVisibility(View.GONE);
		}
		else if (ll_bottomContact.getVisibility() == View.GONE)
		{
			bottomGallery.setVisibility(View.GONE);
			ll_bottomContact.setVisibility(View.VISIBLE);
			Log.e("Photo :-", "Main Show, Other Hide");
		}
		else if (ly_backdialog.getVisibility() == View.VISIBLE)
		{
			ly_Main.setVisibility(View.VISIBLE);
			ly_backdialog.setVisibility(View.GONE);
		}
		else
		{
			// The button listeners are set each time the dialog opens, replacing the last ones.
			// Yes finishes, No closes the dialog, and Save does what the save button does after
			// closing it.
			ShowAds();
			ly_Main.setVisibility(View.GONE);
			ly_backdialog.setVisibility(View.VISIBLE);
			imgYes.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
					ShowAds();

				}
			});
			imgNo.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ly_Main.setVisibility(View.VISIBLE);
					ly_backdialog.setVisibility(View.GONE);
				}
			});
			imgSave.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ly_Main.setVisibility(View.VISIBLE);
					ly_backdialog.setVisibility(View.GONE);
					hideAllView();
					if (saveImage()) {
						finish();
						Toast.makeText(getApplicationContext(), "Image Saved in " + applicationName, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
	}

	@Override
	protected void onStop()
	{
		// Clears the flag added in onCreate, so the screen may sleep while the editor is not
		// visible.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
	/**
	 * Screen height and width in pixels, read in onCreate to size the overlays.
	 */
	int	h,w;

	@Override
	protected void onDestroy()
	{
		// pd is dismissed only when the activity is destroyed without finishing, such as on a
		// configuration change.
		if (!isFinishing())
		{
			if (pd != null && pd.isShowing())
			{
				pd.dismiss();
			}
		}


		if (imgLoader != null)
		{
			// Both loader caches are cleared, so the thumbnails are decoded again the next time
			// the editor opens.
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}

		System.gc();



		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onDestroy();
	}

	private final class BottomGalleryAdapter extends FragmentPagerAdapter
	{

		public BottomGalleryAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Pages 0 and 1 return the fragments built in findviewByID, and pages 2 to 4 get a new
		 * MainMenuFragment on each call. FragmentPagerAdapter calls getItem only when the fragment
		 * manager has no fragment yet for that position.
		 */
		@Override public Fragment getItem(int position)
		{
			if (position == 0) {
				return mMainMenuFragment;
			} else if (position == 1) {
				return mStirckerFragment;
			} else {
				return MainMenuFragment.newInstance(mContext);
			}
		}



		@Override
		public int getCount() {
			// A fixed count of five pages, which the offscreen limit of 5 in findviewByID covers.
			return 5;
		}

	}
}
