/*
 * Shows one saved picture and offers two actions on it. Share hands the file to any app that
 * accepts an image, through a system chooser. Delete removes the file, returns RESULT_OK and
 * closes the screen. The path arrives in the starting intent and is read once in onCreate into
 * imageFile, and both actions use that same File.
 */
package com.miberex.ipl.kolkatadp.activites;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.miberex.ipl.kolkatadp.R;

import java.io.File;

/**
 * Shows the picture at the extra "ImagePath"; Share sends it, Delete deletes it and tells the
 * caller with RESULT_OK.
 */
public class ImageShareActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Set in onCreate from the ImagePath extra; the share branch and the delete branch both act on
	 * this one File.
	 */
	File imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_share);
		// getStringExtra gives null when the caller put no ImagePath, and the File constructor
		// then throws, so every caller must supply the extra.
		imageFile = new File(getIntent().getStringExtra("ImagePath"));
		((ImageView) findViewById(R.id.ivShareImage)).setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath()));
		findViewById(R.id.btnShareImage).setOnClickListener(this);
		findViewById(R.id.btnDeleteImage).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Only the two buttons get this listener, so any id other than the share button takes the
		// delete branch.
		if (v.getId() == R.id.btnShareImage) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
		} else {
			imageFile.delete();
			// RESULT_OK is only set on this path; leaving by Back keeps the default
			// RESULT_CANCELED, and the grid then keeps the cell.
			setResult(RESULT_OK);
			finish();
		}
	}
}
