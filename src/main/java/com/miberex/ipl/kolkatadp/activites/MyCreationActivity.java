/*
 * Lists the files of the app-named folder in external storage as a grid of thumbnails, which the
 * shared Universal Image Loader fills in. callIntent remembers a cell's position and opens
 * ImageShareActivity for a result. When that screen answers RESULT_OK, which it does after a
 * deletion, onActivityResult removes the remembered cell from the adapter. The order of the paths
 * is fixed once in onCreate; later saves appear only when the screen is created again.
 */
package com.miberex.ipl.kolkatadp.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.adapter.MyPIPGallaryAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A grid of the pictures that the editor saved in external storage/<app_name>.
 */
public class MyCreationActivity extends AppCompatActivity
{
	/**
	 * Request code that ties the share screen's answer back to this activity in onActivityResult.
	 */
	private static final int REQUEST_SHARE = 1;
	MyPIPGallaryAdapter adapter;
	/**
	 * Position of the cell last opened through callIntent; onActivityResult removes this cell when
	 * the share screen reports a deletion.
	 */
	int openedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);

		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton that other screens also use, so it is initialized
		// here only if nothing has done so yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		ArrayList<String> paths = new ArrayList<>();
		// listFiles returns null when the folder does not exist or cannot be read, for example
		// before the first save; the grid is then empty.
		File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
		if (files != null) {
			// Arrays.sort orders File objects by their path names, since listFiles gives no fixed
			// order; cell positions follow this sorted order.
			Arrays.sort(files);
			for (File file : files) {
				paths.add(file.getAbsolutePath());
			}
		}
		adapter = new MyPIPGallaryAdapter(this, paths, imageLoader);
		((GridView) findViewById(R.id.gridCreation)).setAdapter(adapter);
	}

	/**
	 * Opens the share screen for the picture; when it is deleted there, its cell goes.
	 */
	public void callIntent(int position, String path)
	{
		openedPosition = position;
		Intent intent = new Intent(this, ImageShareActivity.class);
		intent.putExtra("ImagePath", path);
		startActivityForResult(intent, REQUEST_SHARE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a deletion sends RESULT_OK, so sharing or pressing Back leaves the grid unchanged.
		if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
			adapter.remove(openedPosition);
		}
	}
}
