/*
 * The launcher screen. Its four buttons open the photo editor, the saved-pictures grid, a dialog
 * listing other apps from MoreappData, and the privacy page. On each creation splashTask fetches a
 * JSON description of the newest published version from an address built from Constant's parts,
 * and parses it with Gson. If that version code is higher than the installed one, it shows an
 * update dialog. A forced update makes the dialog uncancelable and turns its negative button into
 * Exit, which closes this screen.
 */
package com.miberex.ipl.kolkatadp.activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.miberex.ipl.kolkatadp.R;
import com.miberex.ipl.kolkatadp.model.MoreappBean;
import com.miberex.ipl.kolkatadp.model.MoreappData;
import com.miberex.ipl.kolkatadp.model.SplashApi;
import com.miberex.ipl.kolkatadp.utils.Constant;
import com.startapp.android.publish.StartAppSDK;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The start screen. On create it asks the update server for the newest version.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Filled in onCreate from MoreappData's parallel arrays; the More Apps dialog lists the names
	 * in this order, so the index of a chosen item picks the matching link.
	 */
	ArrayList<MoreappBean> moreApps = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		StartAppSDK.init(this, Constant.startapp_Devid, Constant.startapp_Appid, true);

		// nameArray and urlArray are read at the same index, so urlArray must be at least as long
		// as nameArray.
		for (int i = 0; i < MoreappData.nameArray.length; i++) {
			moreApps.add(new MoreappBean(MoreappData.nameArray[i], MoreappData.urlArray[i]));
		}
		findViewById(R.id.btnStart).setOnClickListener(this);
		findViewById(R.id.btnMyCreation).setOnClickListener(this);
		findViewById(R.id.btnMoreApps).setOnClickListener(this);
		findViewById(R.id.btnPrivacy).setOnClickListener(this);

		// A new check starts on every creation of this screen, so a rotation sends the request
		// again.
		new splashTask().execute();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.btnStart:
				startActivity(new Intent(this, PhotoActivity.class));
				break;
			case R.id.btnMyCreation:
				startActivity(new Intent(this, MyCreationActivity.class));
				break;
			case R.id.btnMoreApps:
				// setItems takes an array of names; `which` in the item click is an index into
				// both this array and moreApps.
				String[] names = new String[moreApps.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = moreApps.get(i).getName();
				}
				new AlertDialog.Builder(this).setTitle("More Apps").setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openLink(moreApps.get(which).getApplink());
					}
				}).show();
				break;
			case R.id.btnPrivacy:
				openLink(Constant.privacyURL);
				break;
		}
	}

	/**
	 * The URL goes to whatever app handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException when no app does.
	 */
	void openLink(String url)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Fetches the published version info off the UI thread. Any failure gives null, and then
	 * nothing is shown.
	 */
	private class splashTask extends AsyncTask<Void, Void, SplashApi>
	{
		@Override
		protected SplashApi doInBackground(Void... params)
		{
			try {
				// The five Constant parts are joined in this order with nothing added between
				// them, so each part carries its own separators.
				HttpURLConnection connection = (HttpURLConnection) new URL(Constant.websiteName + Constant.cmpyName
						+ Constant.acName + Constant.appName + Constant.fileName_splash).openConnection();
				// Ten-second limits on connecting and on each read keep a dead server from holding
				// the background thread; a timeout ends in the catch and gives null.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// Gson fills SplashApi straight from the stream, decoded as UTF-8; fields missing
				// from the JSON stay null.
				return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), SplashApi.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(final SplashApi splash)
		{
			try {
				// The installed package's versionCode, which is the number compared against the
				// server's.
				int installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				// Example: server "5" with installed 4 goes on to the dialog; "4" or lower, or a
				// null response, shows nothing. A version string that is not an integer, null
				// included, makes parseInt throw NumberFormatException, which the catch turns into
				// a silent return.
				if (splash == null || Integer.parseInt(splash.getVersionCode()) <= installed) {
					return;
				}
			} catch (NumberFormatException | PackageManager.NameNotFoundException e) {
				return;
			}
			// Only the exact string "1" forces the update; any other value, null included, gives
			// the optional dialog.
			final boolean force = "1".equals(splash.getForceDownload());
			// setCancelable(!force) stops Back and outside taps from dismissing a forced dialog,
			// so the user has to choose Update or Exit.
			new AlertDialog.Builder(StartActivity.this)
					.setMessage(force ? splash.getForceDownload_Msg() : splash.getVersionMsg())
					.setCancelable(!force)
					.setPositiveButton("Update", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The store link comes from the same server response as the version,
							// not from the app itself.
							openLink(splash.getPlay_store_url());
						}
					})
					.setNegativeButton(force ? "Exit" : "Later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Exit finishes only this screen; in the optional case Later does
							// nothing beyond the dialog closing.
							if (force) {
								finish();
							}
						}
					}).show();
		}
	}
}
