/*
 * Runs a free-form collage editor. The user adds framed photos from the gallery or camera,
 * stickers, pattern or colour backgrounds and one text view, all inside mainLayout. Every imported
 * picture passes through the single scratch file tempImageFile, and editMode, set by the toolbar
 * buttons, decides whether onActivityResult turns that file into the background (1) or a new
 * framed image (2). Added views can be dragged; a double tap opens a dialog to delete a view or to
 * bind the shared seek bar to its rotation or scale. Done renders mainLayout into tempImageFile
 * and passes the file's path to FinalActivity.
 */
package com.valrevan.photo.collage.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FreeGridActivity extends Activity implements OnClickListener{

	/**
	 * galleryButton and cameraButton stay null until the picker dialog is first built; onClick
	 * compares views by identity, so a null field never matches a real view.
	 */
	private Button cancelButton, doneButton, galleryButton, cameraButton;
	private ImageButton addImageButton, setBackgroundButton,
			stickerButton,  textButton;

	/**
	 * Static fields, so each onCreate reassigns them for the newest instance.
	 */
	static RelativeLayout mainLayout, topMostLayout;
	static TextView addTextView;

	ImageView pictureView;

	Dialog pickerDialog;

	/**
	 * Passed to the camera as its EXTRA_OUTPUT target by launchCamera.
	 */
	private Uri cameraImageUri;
	/**
	 * Has one fixed name, so each gallery copy, camera shot or saved collage overwrites the
	 * previous content; addImageView and loadBackgroundImage always decode from here.
	 */
	private File tempImageFile;

	/**
	 * editMode values used here: 1 background, 2 add photo, 4 sticker, 6 text. nextImageId starts
	 * at 0, becomes the id of the next added ImageView, and is never decremented when a view is
	 * deleted.
	 */
	int editMode = 0, nextImageId = 0;

	Display display;
	Point screenSize;
	/**
	 * Screen size in pixels, used by DragTouchListener to limit the top and left margins.
	 */
	int screenWidth, screenHeight;

	Animation fadeInAnimation;

	private GestureDetector gestureDetector;
	/**
	 * Holds what the gesture detector returned for the latest touch event.
	 */
	boolean doubleTapped;
	
	private BannerAdHolder bannerAdHolder;
	private InterstitialManager interstitialManager;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; called afterwards it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_free);
		bannerAdHolder = new BannerAdHolder(this) ;
		interstitialManager = new InterstitialManager(this); 
		// The ad is loaded here because cancel and done later call showAd.
		interstitialManager.reloadAd();

		// One detector is shared by every DragTouchListener, so double-tap timing is tracked
		// across all draggable views.
		gestureDetector =new GestureDetector(FreeGridActivity.this, new DoubleTapListener());
		
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		screenSize = new Point();
		// Display.getSize exists from API 13, the first level above HONEYCOMB_MR1; older devices
		// fall back to the deprecated getWidth and getHeight.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		cancelButton = (Button) findViewById(R.id.cancelBtn);
		doneButton = (Button) findViewById(R.id.doneBtn);

		addImageButton = (ImageButton) findViewById(R.id.addImage);
		setBackgroundButton = (ImageButton) findViewById(R.id.setBackground);
		stickerButton = (ImageButton) findViewById(R.id.stickerBtn);

		pictureView = (ImageView) findViewById(R.id.addimage);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		topMostLayout = (RelativeLayout) findViewById(R.id.topMostLayout);
		textButton = (ImageButton) findViewById(R.id.text);
		addTextView =  (TextView) findViewById(R.id.addText);
		addTextView.setOnTouchListener(new DragTouchListener());

		cancelButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		addImageButton.setOnClickListener(this);
		setBackgroundButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
			
		String ext = Environment.getExternalStorageDirectory().toString();
		// Creates the app's temp folder on external storage; the result of mkdirs is not checked,
		// and the call runs even when storage is not mounted.
		File dir = new File(ext + "/" + getString(R.string.app_name) + "/temp");
		dir.mkdirs();

		// Without mounted external storage, the scratch file goes in the app's private files
		// directory instead.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempImageFile = new File(ext + "/" + getString(R.string.app_name) + "/temp",
					"Image_" + 1 + ".jpg");
		} else {
			tempImageFile = new File(getFilesDir(), "Image_" + 1 + ".jpg");
		}

	}

	/* TouchListener for adding sticker dragging */
	private final class DragTouchListener implements View.OnTouchListener {
		/**
		 * Drag start values are recorded on ACTION_DOWN and read on ACTION_MOVE. Each view gets
		 * its own listener instance, so these fields are never shared between views.
		 */
		int downRawX, downRawY, rawX, rawY, startRight, startLeft, startTop,
				width, height, action;
		@Override
		public boolean onTouch(View view, MotionEvent event) {	
			// Any touch on a draggable view closes the background, sticker and seek-bar panels.
			findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
			findViewById(R.id.StickerScrollView).setVisibility(View.GONE);
			findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
			action = event.getAction();
			// Every event goes to the shared detector. It returns true when DoubleTapListener
			// consumes a double tap, and the edit dialog then opens for this view before the event
			// is handled as a normal down or move.
			doubleTapped = gestureDetector.onTouchEvent(event);
			if(doubleTapped)
			{
			    showImageViewEditDialog(view);
			}	
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				startLeft = view.getLeft();
				startTop = view.getTop();
				startRight = view.getRight();
				width = view.getWidth();
				height = view.getHeight();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				view.bringToFront();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rawX = (int) event.getRawX();
				rawY = (int) event.getRawY();
				// Deltas use raw screen coordinates, which do not shift as the view moves.
				// Example: down at rawX 100 with left 50, move to rawX 160, so dx is 60 and
				// leftMargin becomes 110.
				int dy = rawY - downRawY;
				int dx = rawX - downRawX;
					// A margin is updated only while the new top or left edge is below the screen
					// height or width; otherwise the fresh params keep that margin at zero.
					if(startTop+dy < screenHeight)
					{params.topMargin = startTop + dy;}
					if(startLeft+dx < screenWidth)
					{params.leftMargin = startLeft + dx;}
					// Right and bottom margins are the screen size plus the view size captured at
					// ACTION_DOWN, whatever the drag distance.
					params.rightMargin = screenWidth + width;
					params.bottomMargin = screenHeight + height;
					view.setLayoutParams(params);	
				break;
			}
			}
			// Returning true claims the gesture; returning false on ACTION_DOWN would stop later
			// MOVE events from reaching this listener.
			return true;
		}
	}

	/*
	 * Click on any button & image
	 */
	public void onClick(View v) {
		// Handles clicks from the toolbar and from the picker dialog's buttons, which are
		// registered here once the dialog is built.
		if (v == cancelButton) {

			// Opens ViewPagerStyle1Activity without finishing this editor.
			Intent i = new Intent(getBaseContext(), ViewPagerStyle1Activity.class);
			startActivity(i);
			interstitialManager.showAd();

		} else if (v == doneButton) {
			// The drawing cache is enabled and mainLayout is laid out at its measured size from
			// the origin, so the captured bitmap covers the whole collage.
			mainLayout.setDrawingCacheEnabled(true);

			int w = mainLayout.getMeasuredWidth();
			int h = mainLayout.getMeasuredHeight();
			
			mainLayout.layout(0, 0, w, h);
			Bitmap captureView = mainLayout.getDrawingCache(true);
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(tempImageFile);
				// Writes the capture as JPEG at quality 90 over tempImageFile, replacing the last
				// imported picture.
				captureView.compress(Bitmap.CompressFormat.JPEG, 90, os);
				os.close();
			} catch (IOException e) {
				// Nothing was saved, so the editor stays open instead of showing the final screen.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Could not save the collage",
						Toast.LENGTH_LONG).show();
				return;
			}

			Intent finishIntent = new Intent(getBaseContext(), FinalActivity.class);
			// Uri.fromFile returns a non-null Uri for a file, so this extra is always set, and
			// putExtra under the same key then replaces it. FinalActivity receives the absolute
			// path under ImageUri.
			if (Uri.fromFile(tempImageFile) != null) {
				finishIntent.putExtra("ImageUri", Uri.fromFile(tempImageFile)
						.toString());
			}
			finishIntent.putExtra("ImageUri", tempImageFile.getAbsolutePath());
			startActivity(finishIntent);
			String ext = Environment.getExternalStorageDirectory().toString();
			Toast.makeText(getApplicationContext(), "Save to:" + ext + "/My Collage",
					Toast.LENGTH_LONG).show();			
			// The editor is finished before the interstitial is shown, so back navigation does not
			// return to it.
			finish();
			interstitialManager.showAd();
			
		} else if (v == setBackgroundButton) {
			findViewById(R.id.StickerScrollView).setVisibility(View.GONE);
			findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
			findViewById(R.id.horizontalScrollView).setVisibility(View.VISIBLE);
			// Mode 1 sends the next gallery or camera result to the background.
			editMode = 1;
		} else if (v == stickerButton) {
			findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
			findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
			findViewById(R.id.StickerScrollView).setVisibility(View.VISIBLE);
			findViewById(R.id.StickerScrollView).bringToFront();
			// Mode 4 makes addImageView use the sticker bitmap as given, without reading the
			// scratch file or adding a frame.
			editMode = 4;
		} else if (v == textButton) {
			editMode = 6;
			findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
			findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
			findViewById(R.id.StickerScrollView).setVisibility(View.GONE);
			// TextEditor receives the current text under the key pEffect. It is started with
			// startActivity, so no result comes back to onActivityResult.
			Intent textIntent  = new Intent(getBaseContext(),TextEditor.class);
			textIntent.putExtra("pEffect", addTextView.getText().toString());
			startActivity(textIntent);
			
		} else if (v == addImageButton) {
			// Mode 2 makes the next picked or cropped image a new framed view. A new picker dialog
			// is built on each click.
			editMode = 2;
			findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
			findViewById(R.id.StickerScrollView).setVisibility(View.GONE);
			findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
			pickerDialog = new Dialog(this, R.style.dialogtheme);
			pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pickerDialog.setContentView(R.layout.imagepicker_dialog);
			galleryButton = (Button) pickerDialog.findViewById(R.id.fromgallery);
			cameraButton = (Button) pickerDialog.findViewById(R.id.fromcamera);
			cameraButton.setOnClickListener(this);
			galleryButton.setOnClickListener(this);

			pickerDialog.show();
		}
		else if (v == cameraButton) {
			// The camera reports with request code 2 and the gallery with code 1; both are handled
			// in onActivityResult.
			launchCamera();
			pickerDialog.dismiss();
		} else if (v == galleryButton) {

			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 1);
			pickerDialog.dismiss();
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped, and super is not called for them.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// load image from gallery
			case 1:
				try {
					// The picked content is copied into tempImageFile. A null data intent or any
					// read failure falls through to the toast below.
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							tempImageFile);
					try {
						copyStream(inputStream, fileOutputStream);
					} finally {
						fileOutputStream.close();
						inputStream.close();
					}
					// In other modes (4 or 6) the copy is made but nothing is displayed.
					if (editMode == 1) {
						loadBackgroundImage();						
					} else if (editMode == 2) {
						addImageView(null);
					}

				} catch (Exception e) {
					Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
				}

				break;

			// Camera result
			case 2:
				// The camera wrote into tempImageFile through EXTRA_OUTPUT. That path is passed to
				// the crop screen with a 3:3, that is square, aspect, and its answer comes back as
				// code 3.
				Intent intent = new Intent(this, CropImage.class);
				intent.putExtra("image-path", tempImageFile.getPath());
				intent.putExtra("scale", true);
				intent.putExtra("aspectX", 3);
				intent.putExtra("aspectY", 3);
				// In background mode the uncropped photo is shown at once; a successful crop then
				// replaces it under code 3.
				if (editMode == 1) {
					loadBackgroundImage();
				}
				startActivityForResult(intent, 3);
				break;

			// cropped image result
			case 3:
				// Mode 1 decodes the returned path at full size, with no sample size. Mode 2 calls
				// addImageView, which decodes tempImageFile, not the returned path.
				String pathToImage = data.getStringExtra("image-path");
				if (pathToImage != null) {
					if (editMode == 1) {
						Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(
								pathToImage).getPath());
						BitmapDrawable drawable = new BitmapDrawable(
								getResources(), bitmap);
						if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							mainLayout.setBackgroundDrawable(drawable);
						} else {
							mainLayout.setBackground(drawable);
						}
					} else if (editMode == 2) {   					// add image view
						try {
							addImageView(null);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						break;
					}
				}
				else {
					// A missing path ends the method here, so super is skipped.
					return;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * copy stream
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller
		// closes both.
		byte[] buffer = new byte[1024];
		int length = 0;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
	}

	/**
	 * launching camera for getting picture.
	 */
	private void launchCamera() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			cameraImageUri = null;

			// With storage mounted the camera writes into the scratch file; otherwise it gets the
			// CONTENT_URI of InternalStorageContentProvider.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				cameraImageUri = Uri.fromFile(tempImageFile);
			} else {
				cameraImageUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			intent.putExtra("return-data", true);
			// If no app handles image capture, the exception is caught and nothing else happens,
			// so no result arrives.
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {

		}
	}

	/**
	 *  add image
	 * @param bitmap image bitmap
	 */
	private void addImageView(Bitmap bitmap) throws FileNotFoundException {
		// Each call creates a new view and reassigns pictureView; earlier views are then reachable
		// only through mainLayout.
		pictureView = new ImageView(getApplicationContext());
		// In every mode except 4 the bitmap argument is ignored and replaced by a framed image
		// decoded from tempImageFile.
		if (editMode!=4)
		{
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode reads the width and height without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(tempImageFile.getPath(), options);

			int width = options.outWidth;
			int height = options.outHeight;
			int inSampleSize = 1;
			// Halves the size until both sides are at most 300, doubling the sample size each
			// time. Example: 1200x800 becomes 600x400 (2), then 300x200 (4).
			while (width > 300 || height > 300) {
				width /= 2;
				height /= 2;
				inSampleSize *= 2;
			}
			final BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inSampleSize = inSampleSize;

			Bitmap sourceBitmap = BitmapFactory.decodeFile(tempImageFile.getPath(),options1);
			// The canvas is 20 px larger than the image and filled white, and the image is drawn
			// at (10,10), leaving a 10 px white border. Example: 300x200 becomes 320x220.
			Bitmap bgBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() + 20,
					sourceBitmap.getHeight() + 20, sourceBitmap.getConfig());
			Canvas canvas = new Canvas(bgBitmap);
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			canvas.drawRect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), p);
			canvas.drawBitmap(sourceBitmap, 10, 10, new Paint(
					Paint.FILTER_BITMAP_FLAG));
			int bgW = bgBitmap.getWidth(), bgH = bgBitmap.getHeight();
			// Copies the framed bitmap at the same size; the matrix is null, so no transform is
			// applied.
			bitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgW, bgH, null, true);
			
		} else {
			Log.i("TAG", "code : "+editMode);
			Log.i("TAG", "bitmap : "+bitmap);	
		}

		fadeInAnimation = AnimationUtils
				.loadAnimation(this, R.anim.anim_fade_in);
		pictureView.setImageBitmap(bitmap);
		pictureView.setFocusable(true);
		pictureView.setFocusableInTouchMode(true);
		pictureView.setId(nextImageId);

		pictureView.setOnTouchListener(new DragTouchListener());
		// Every view after the first gets a 200 px horizontal offset.
		if (nextImageId != 0) {
			System.out.println("imageId != 0");
			pictureView.offsetLeftAndRight(200);
		}
		mainLayout.addView(pictureView);
		pictureView.startAnimation(fadeInAnimation);
		// Incremented after the view is added, so ids run 0, 1, 2 in the order views are added.
		nextImageId++;

	}

	/**
	 * load background image
	 */
	@SuppressLint("NewApi")
	private void loadBackgroundImage() {
		// Uses the same power-of-two downsampling to 300 px as addImageView, but adds no frame.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(tempImageFile.getPath(), options);

		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		while (width > 300 || height > 300) {
			width /= 2;
			height /= 2;
			inSampleSize *= 2;
		}
		final BitmapFactory.Options options1 = new BitmapFactory.Options();
		options1.inSampleSize = inSampleSize;

		Bitmap bitmap = BitmapFactory
				.decodeFile(tempImageFile.getPath(), options1);
		
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		// setBackground exists from API 16; older versions use the deprecated
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			mainLayout.setBackgroundDrawable(drawable);
		} else {
			mainLayout.setBackground(drawable);
		}
	}

	/*
	 * Clicks for background & Sticker
	 */
	public void buttonClicked(final View v) throws FileNotFoundException {

		// Dispatches on view id. The camera and gallery entries leave editMode unchanged, so their
		// results follow whatever mode was set last.
		int id = v.getId();
		if (id == R.id.bgbtnCamera) {
			launchCamera();
			
		} else if (id == R.id.bgbtnGallery) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 1);
		} else if (id == R.id.bg_pattern_01) {
			// Pattern choices set the same drawable on both layouts; a colour or a gallery
			// background changes only mainLayout.
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_01);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_01);
			
		} else if (id == R.id.bg_pattern_02) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_02);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_02);
			
		} else if (id == R.id.bg_pattern_03) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_03);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_03);
			
		} else if (id == R.id.bg_pattern_04) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_04);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_04);
			
		} else if (id == R.id.bg_pattern_05) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_05);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_05);
			
		} else if (id == R.id.bg_pattern_06) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_06);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_06);
			
		} else if (id == R.id.bg_pattern_07) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_07);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_07);
			
		} else if (id == R.id.bg_pattern_08) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_08);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_08);
			
		} else if (id == R.id.bg_pattern_09) {
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_09);
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_09);
			
		} else if (id == R.id.bg_pattern_010) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_010);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_010);
			
		} else if (id == R.id.bg_pattern_011) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_011);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_011);
			
		} else if (id == R.id.bg_pattern_012) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_012);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_012);
			
		} else if (id == R.id.bg_pattern_013) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_013);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_013);
			
		} else if (id == R.id.bg_pattern_014) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_014);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_014);
			
		} else if (id == R.id.bg_pattern_015) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_015);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_015);
			
		} else if (id == R.id.bg_pattern_016) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_016);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_016);
			
		} else if (id == R.id.bg_pattern_017) {
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_017);
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_017);
			
		} else if (id == R.id.bg_pattern_018) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_018);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_018);
			
		} else if (id == R.id.bg_pattern_019) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_019);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_019);
			
		} else if (id == R.id.bg_pattern_020) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_020);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_020);
			
		} else if (id == R.id.bg_pattern_021) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_021);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_021);
			
		} else if (id == R.id.bg_pattern_022) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_022);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_022);
			
		} else if (id == R.id.bg_pattern_023) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_023);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_023);
			
		} else if (id == R.id.bg_pattern_024) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_024);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_024);
			
		} else if (id == R.id.bg_pattern_025) {
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_025);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_025);
			
		} else if (id == R.id.color_picker) {
			// The picker opens with cyan preselected, and the chosen colour replaces mainLayout's
			// background.
			ColorPickerDialog d = new ColorPickerDialog(this, Color.CYAN,new ColorPickerDialog.ColorSelectedListener() {
				public void onColorSelected(int color) {
					System.out.println("color: " + color);
					mainLayout.setBackgroundColor(color);
				}
			});
			d.show();
			
		} else if (id == R.id.sticker_01) {
			// Stickers are decoded from resources at full size and passed to addImageView.
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_01);
				addImageView(sticker);
								
		} else if (id == R.id.sticker_02) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_02);
			// Mode 4 is set before the call, so addImageView keeps the sticker bitmap rather than
			// decoding the scratch file.
			editMode=4;
				addImageView(sticker);
								
		} else if (id == R.id.sticker_03) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_03);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_04) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_04);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_05) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_05);
			editMode=4;
				addImageView(sticker);
			
		} else if (id == R.id.sticker_06) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_06);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_07) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_07);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_08) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_08);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_09) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_09);
			editMode=4;
				addImageView(sticker);
					
		} else if (id == R.id.sticker_10) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_10);	
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_11) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_11);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_12) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_12);
			editMode=4;
				addImageView(sticker);
				
		} else if (id == R.id.sticker_13) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_13);
			editMode=4;
				addImageView(sticker);
				
		} else if (id == R.id.sticker_14) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_14);	
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_15) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_15);
			editMode=4;
				addImageView(sticker);
				
		} else if (id == R.id.sticker_16) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_16);
				editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_17) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_17);
			editMode=4;
				addImageView(sticker);
			
		} else if (id == R.id.sticker_18) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_18);
			editMode=4;
				addImageView(sticker);
						
		} else if (id == R.id.sticker_19) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_19);
			editMode=4;
				addImageView(sticker);
		
		} else if (id == R.id.sticker_20) {
			Bitmap sticker = BitmapFactory.decodeResource(getResources(),
					R.drawable.sticker_20);
			editMode=4;
				addImageView(sticker);
			
		} 
	}

	/**
	 * show dialog after double click 
	 * @param imageView view to edit
	 */
	public void showImageViewEditDialog( final View imageView ) {


	    // A new dialog is built for each double tap, and its buttons act on the view that was
	    // tapped.
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.photo_edit_ctrl_pop_up);
	    dialog.findViewById(R.id.delete_photo).setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	           // Removes the view from mainLayout; nextImageId is not changed.
	           mainLayout.removeView( imageView ); 
	           dialog.dismiss();
	        }
	    });
	    dialog.findViewById(R.id.rotate_image).setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {			        	

	        	findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
				// Rotate, zoom in and zoom out show the shared seek bar and rebind it with modes
				// 9, 10 and 11.
				setSeekBarListener(9, imageView);
	           dialog.dismiss();              
	        }
	    });
	    dialog.findViewById(R.id.zoom_in).setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {			        	

	        	findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
				setSeekBarListener(10, imageView);
	           dialog.dismiss();              
	        }
	    });
	    dialog.findViewById(R.id.zoom_out).setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {	

	        	findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
				setSeekBarListener(11, imageView);
	            dialog.dismiss();              
	        }
	    });
	    dialog.show();
	}

	/**
	 * bind the seekbar to the view: 9 rotates, 10 zooms in, 11 zooms out
	 */
	private void setSeekBarListener(final int mode, final View imageView) {
		// There is one seek bar, and each call replaces its listener, so only the last chosen view
		// and mode respond.
		SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar1);
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@SuppressLint("NewApi")
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (mode == 9) {
					// Rotation in degrees equals the progress value.
					imageView.setRotation(progress);
				} else if (mode == 10) {
					// Scale is 1 plus 0.025 per step. Example: progress 40 gives 2.0; progress 0
					// gives 1.0.
					float scale = progress * 0.025f;
					imageView.setScaleX(1.0f + scale);
					imageView.setScaleY(scale + 1.0f);
					imageView.invalidate();
				} else if (mode == 11) {
					// Scale is 0.1 plus 0.0025 per step. Example: progress 0 gives 0.1 and
					// progress 100 gives 0.35.
					imageView.setScaleX(progress * 0.025f * 0.1f + 0.1f);
					imageView.setScaleY(progress * 0.025f * 0.1f + 0.1f);
				}
			}
		});
	}

	/**
	 * Only onDoubleTap returns true; the other callbacks keep SimpleOnGestureListener's false, so
	 * the detector reports true only for a double tap.
	 */
	private final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	    public boolean onDoubleTap(final MotionEvent event) {
	        // respond to double tap
	        // return true to consume event
	        // return false to ignore tap
	        return true;
	    }
	}

	/**
	 *  banner Add  
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The banner's adView, when present, is resumed, paused and destroyed alongside this
		// activity.
		if (bannerAdHolder.adView != null)
			bannerAdHolder.adView.resume();
		
	}
	@Override
	public void onPause() {
		if (bannerAdHolder.adView != null)
			bannerAdHolder.adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerAdHolder.adView != null)
			bannerAdHolder.adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
