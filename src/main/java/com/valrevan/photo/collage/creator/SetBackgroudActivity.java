/*
 * Takes picked and cropped images for a background: a picked image's content is copied into
 * backgroundFile, which is then sent to the crop screen at a square aspect. Each result is routed
 * by its request code, and results other than RESULT_OK are ignored. The activity sets no layout
 * of its own.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SetBackgroudActivity extends Activity {

	
	File backgroundFile;
	protected Uri backgroundUri = null;
	final int GET_SELECTED_IMAGE = 1;
	final int CROP_IMAGE = 2;
	final int BACKGROUND_IMAGE = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case GET_SELECTED_IMAGE:

				if (data != null) {

					try {

						// Reads through the content resolver, so picked content URIs that are not
						// plain files still work; both streams are closed even when the copy
						// fails.
						InputStream inputStream = getContentResolver().openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(backgroundFile);
						try {
							copyStream(inputStream, fileOutputStream);
						} finally {
							fileOutputStream.close();
							inputStream.close();
						}

						// If the copy throws, no crop starts and a toast says so.
						startCrop();
						// Stored as a plain path parsed as a URI, with no file scheme.
						backgroundUri = Uri.parse(backgroundFile.getPath());

					} catch (Exception e) {
						Toast.makeText(this, "could not read the image", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "intent is null", Toast.LENGTH_SHORT).show();
				}

				break;

			case CROP_IMAGE:

				// Starts the crop again on whatever backgroundFile holds.
				startCrop();
				break;

			case BACKGROUND_IMAGE:

				// The crop screen returns its result under "image-path"; a missing path ends
				// handling here.
				String path = data.getStringExtra("image-path");
				if (path == null) {

					return;
				}

				break;

			}

		}
	}

	private static void copyStream(InputStream input, OutputStream output) throws IOException {

		// Copies in 1024-byte blocks until read returns -1 at end of stream; closing the streams
		// is left to the caller.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void startCrop() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", backgroundFile.getPath());
		intent.putExtra("scale", true);

		// Equal aspect values ask the crop screen for a square crop.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);

		startActivityForResult(intent, BACKGROUND_IMAGE);
	}

}
