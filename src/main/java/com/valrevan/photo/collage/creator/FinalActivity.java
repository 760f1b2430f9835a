/*
 * Shows the finished collage, whose file path arrives as the "ImageUri" extra. On creation it also
 * stores a PNG copy, numbered with a counter kept in preferences, in a folder named after the app
 * on external storage, and asks the media scanner to index that copy. mFile ends up pointing at
 * the source image when storage is mounted, or at an internal tempImage.jpg when it is not; the
 * share and finger-paint buttons use that file. The back button releases the background bitmap
 * before finishing, and the banner ad follows the activity lifecycle.
 */
package com.valrevan.photo.collage.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FinalActivity extends Activity implements View.OnClickListener {
	private ImageButton backbutton, shareButton, fingerPaintButton;
	private Bitmap bitmap = null;
	private File mFile;
	private Uri imageUri;
	private RelativeLayout mybackground;
	private InterstitialManager mInterstitialManager;
	private BannerAdHolder mBannerAdHolder;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_final);
		mBannerAdHolder = new BannerAdHolder(this);
		mInterstitialManager = new InterstitialManager(this);
		mInterstitialManager.reloadAd();
		shareButton = (ImageButton) findViewById(R.id.shareButton);
		backbutton = (ImageButton) findViewById(R.id.backButton);
		fingerPaintButton = (ImageButton) findViewById(R.id.fingerPaint);
		mybackground = (RelativeLayout) findViewById(R.id.background1);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(FinalActivity.this);
		// The counter numbers the copies: a stored 4 becomes 5, and the copy is
		// My_Collage_creater5.png. commit writes it before the copy is made.
		int count = prefs.getInt("count", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("count", count + 1);
		editor.commit();

		final String BUNDLE_KEY = "ImageUri";
		// The extra is a plain file path; it is parsed as a Uri only for logging, and is later
		// read again as a File.
		imageUri = Uri.parse(getIntent().getExtras().getString(BUNDLE_KEY));
		Log.i("fileUri", "" + imageUri);
		String root = Environment.getExternalStorageDirectory().toString();
		File newDir = new File(root + "/" + getString(R.string.app_name));
		newDir.mkdir();

		String state = Environment.getExternalStorageState();
		File copy;

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// copy keeps the numbered target because mFile is reassigned to the source image a few
			// lines below, and the scan afterwards needs the copy.
			copy = mFile = new File(root + "/"
					+ getString(R.string.app_name) + "/", "My_Collage_creater"
					+ (count + 1) + ".png");
			FileOutputStream out;

			try {
				out = new FileOutputStream(mFile);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				out = null;
			}
			// From here on, mFile is the source image, so sharing and finger painting act on the
			// source rather than on the numbered copy.
			mFile = new File(getIntent().getExtras().getString(BUNDLE_KEY));
			bitmap = BitmapFactory.decodeFile((mFile).getAbsolutePath());
			// A copy that cannot be opened is skipped; the collage is still shown below.
			if (out != null) {
				// PNG is lossless, so the quality of 90 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else {
			copy = mFile = new File(getFilesDir(), "tempImage.jpg");
		}

		try {
			// The numbered copy is what the gallery should list, not the source image.
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { copy.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {

						}
					});
			// Any exception from the scan or the broadcast is dropped, so the screen still opens.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		}
		catch (Exception e) {

		}	

		// The source is decoded again for display, so the shown image comes from the extra in both
		// storage branches.
		bitmap = BitmapFactory.decodeFile(new File(getIntent().getStringExtra(BUNDLE_KEY)).getAbsolutePath());
		
		final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
		// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			mybackground.setBackgroundDrawable(bitmapDrawable);
		} else {
			mybackground.setBackground(bitmapDrawable);
		}
		shareButton.setOnClickListener(this);
		backbutton.setOnClickListener(this);
		fingerPaintButton.setOnClickListener(this);
		try {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			// When mFile is null, a toast asks the user to save first instead of opening the share
			// dialog.
			if (mFile != null) {
				Uri ImageUri = Uri.fromFile(mFile);

				ShareDialog dialog = new ShareDialog(FinalActivity.this, ImageUri);
				dialog.show();
			} else {
				Toast.makeText(this, "Save image first", Toast.LENGTH_SHORT).show();
			}
		} else if (v == backbutton) {
			if (bitmap != null) {
				// The background lets go of the bitmap first, so no redraw uses it once recycled.
				mybackground.setBackgroundDrawable(null);
				bitmap.recycle();
			}
			finish();		
			mInterstitialManager.showAd();
		} else if (v == fingerPaintButton) {

			Intent intent = new Intent(getBaseContext(),
					FingerPaintingActivity.class);
			// The path goes under the same "ImageUri" key that this screen reads from its own
			// intent.
			intent.putExtra("ImageUri", mFile.getAbsolutePath());
			startActivity(intent);
			mInterstitialManager.showAd();
		}

	}

	@Override
	public void onBackPressed() {
		// The system back key only defers to the default, so it neither recycles the bitmap nor
		// shows the interstitial the way the back button does.
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adView may be null, so each lifecycle hook checks it before forwarding resume, pause or
		// destroy.
		if (mBannerAdHolder.adView != null) {
			mBannerAdHolder.adView.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause and destroyed before super.onDestroy.
		if (mBannerAdHolder.adView != null) {
			mBannerAdHolder.adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mBannerAdHolder.adView != null) {
			mBannerAdHolder.adView.destroy();
		}

		super.onDestroy();
	}

}
