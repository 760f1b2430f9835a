/*
 * Runs a collage editor whose screen layout is chosen by a grid code from the launching intent;
 * that code also decides whether the third, fourth and fifth photo slots are wired up. Tapping a
 * slot's add button records a target in the shared mode field and opens a gallery-or-camera
 * dialog. The result comes back through onActivityResult: camera shots first pass through a crop
 * screen, and each picture is then placed in whichever slot or background mode names. Tool buttons
 * switch between background, border colour, border size and border pattern panels, while a touch
 * listener on each photo drags, pinches and rotates it. Done renders the collage layout into a
 * JPEG in the shared temp file and passes its path to the final screen.
 */
package com.valrevan.photo.collage.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves as its own click listener. onClick tells sources apart by comparing the clicked view with
 * the stored button fields, so a button must be assigned to its field before a click from it can
 * be matched.
 */
public class Grid3Activity extends Activity 
							implements android.view.View.OnClickListener 
{
	/*--- All android buttons and anim are here ---------*/
	//ImageButton mode
	private ImageButton backgroundButton,borderColorButton,borderSizeButton, borderStyleButton;
	private Button cancelButton, doneButton;
	
	//image views and their add buttons
	private ImageView imageView1,imageView2,imageView3,imageView4,imageView5;
	/**
	 * All five slots are looked up for every layout, but slots three to five only get listeners
	 * when the grid code has that many slots.
	 */
	private ImageButton addImageButton1,addImageButton2,addImageButton3,addImageButton4,addImageButton5;
	
	//image picker
	private Button galleryButton,cameraButton;
	/**
	 * Rebuilt on every showImagePicker call; the gallery and camera branches in onClick dismiss
	 * whichever dialog was shown last.
	 */
	private Dialog pickerDialog;
	
	/**
	 * Shared by all add buttons: fade-out plays when a tool panel opens, and fade-in plays when a
	 * photo is touched.
	 */
	private Animation fadeOutAnimation;
	private Animation fadeInAnimation;
	
	/*--- these are helper for camera ---------*/
	private File tempFile;
	private Uri cameraUri;
	/**
	 * Target of the next image or colour result. 1, 2, 6, 7 and 8 are photo slots one to five, 3
	 * is a background picture, 4 is the background colour and 5 is the border colour. It is
	 * written before a dialog or outside activity opens and read when the result arrives, so it
	 * must stay unchanged in between.
	 */
	private int mode =0;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; each must
	 * stay distinct.
	 */
	private static final int PICK_REQUEST = 1;
	private static final int CAMERA_REQUEST = 2;
	private static final int CROP_REQUEST = 3;
	/**
	 * The same key hands the photo path to the crop screen and reads the cropped path back from
	 * it.
	 */
	private static final String IMAGE_PATH_KEY = "image-path";
	
	/*--- These are helper for image process ---------*/
	private int gridType;
	private Uri cropUri;//uri of cropped image
	/**
	 * Only the latest decoded bitmap of each kind is kept here; done recycles both after the
	 * collage JPEG has been written.
	 */
	private Bitmap croppedBitmap = null; //bitmap of cropped image
	private Bitmap pickedBitmap = null; //bitmap of image selected from gallery
	
	/**
	 * mainLayout is the area rendered on done. borderLayout takes the border colour, pattern and
	 * padding, and topImageLayout mirrors those only for grid code 5.
	 */
	private RelativeLayout mainLayout;
	private LinearLayout borderLayout;
	private RelativeLayout topImageLayout,topMostLayout;
	private SeekBar seekBar;
	
	/*----------For adview holder -------*/
	private BannerAdHolder bannerAdHolder;
	/**
	 * The interstitial ad is preloaded in onCreate and shown when the user leaves through cancel
	 * or done.
	 */
	private InterstitialManager interstitialManager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes before the layout
		// choice below. Grid codes 2 to 16, 26 and 27 each select their own layout, and the view
		// lookups that follow rely on one of them having set the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//pick the layout of the selected grid
		gridType = getIntent().getIntExtra("GridSelectorCode", 0);//specify which grid is selected
		
		//set layout
		if(gridType==2)
			setContentView(R.layout.activity_grid2);
		else if(gridType==3)
			setContentView(R.layout.activity_grid3);
		else if(gridType==4)
			setContentView(R.layout.activity_grid4);
		else if(gridType==5)
			setContentView(R.layout.activity_grid5);
		else if(gridType==6)
			setContentView(R.layout.activity_grid6);
		else if(gridType==7)
			setContentView(R.layout.activity_grid7);
		else if(gridType==8)
			setContentView(R.layout.activity_grid8);
		else if(gridType==9)
			setContentView(R.layout.activity_grid9);
		else if(gridType==10)
			setContentView(R.layout.activity_grid10);
		else if(gridType==11)
			setContentView(R.layout.activity_grid11);
		else if(gridType==12)
			setContentView(R.layout.activity_grid12);
		else if(gridType==13)
			setContentView(R.layout.activity_grid13);
		else if(gridType==14)
			setContentView(R.layout.activity_grid14);
		else if(gridType==15)
			setContentView(R.layout.activity_grid15);
		else if(gridType==16)
			setContentView(R.layout.activity_grid16);
		else if(gridType==26)
			setContentView(R.layout.activity_grid26);
		else if(gridType==27)
			setContentView(R.layout.activity_grid27);

		/*--- adview initialized here ---------*/
		//adview at bottom
				bannerAdHolder = new BannerAdHolder(this);
				
				//full screen add preload
				interstitialManager = new InterstitialManager(this);
				// Preloading here lets cancel and done show the ad straight away.
				interstitialManager.reloadAd();
		
		//initialize all
		imageView1 = (ImageView) findViewById(R.id.image1);
		// These lookups run before the slot checks below, so each field holds whatever the chosen
		// layout defines for that id.
		imageView2 = (ImageView) findViewById(R.id.image2);
		imageView3 = (ImageView) findViewById(R.id.image3);
		imageView4 = (ImageView) findViewById(R.id.image4);
		imageView5 = (ImageView) findViewById(R.id.image5);
		backgroundButton = (ImageButton) findViewById(R.id.backgroundBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		borderColorButton = (ImageButton) findViewById(R.id.borderColor);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);//seek bar
		borderSizeButton = (ImageButton) findViewById(R.id.borderSize);
		borderStyleButton = (ImageButton) findViewById(R.id.BrStyle);
		doneButton = (Button) findViewById(R.id.doneBtn);
		addImageButton1 = (ImageButton) findViewById(R.id.addImagebtn1);
		addImageButton2 = (ImageButton) findViewById(R.id.addImagebtn2);
		addImageButton3 = (ImageButton) findViewById(R.id.addImagebtn3);
		addImageButton4 = (ImageButton) findViewById(R.id.addImagebtn4);
		addImageButton5 = (ImageButton) findViewById(R.id.addImagebtn5);
		mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
		borderLayout = (LinearLayout) findViewById(R.id.boderLayout);
		topImageLayout = (RelativeLayout) findViewById(R.id.topImageRLayout);
		topMostLayout =(RelativeLayout) findViewById(R.id.topMostLayout);
		
		//for move
		imageView1.setOnTouchListener(new MatrixTouchListener());
		// Slots one and two exist in every grid. Each view gets its own listener instance, so each
		// keeps a separate transform matrix.
		imageView2.setOnTouchListener(new MatrixTouchListener());
		//for 3rd image
		if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
				gridType==7 || gridType==8 || gridType==9 || gridType==10
				 || gridType ==11 || gridType ==12 || gridType ==13
				 || gridType ==14 || gridType ==15 || gridType ==16
				 || gridType ==26 || gridType ==27){
			// The third slot is active for every grid code from 3 upward, which leaves grid 2 with
			// two slots.
			addImageButton3.setOnClickListener(this);
			imageView3.setOnTouchListener(new MatrixTouchListener());
		}
		//for 4th image
		if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
				 || gridType ==11 || gridType ==12|| gridType ==13
				 || gridType ==14 || gridType ==15 || gridType ==16
				 || gridType ==26 || gridType ==27){
			// The fourth slot is active for codes 7 to 16, 26 and 27.
			imageView4.setOnTouchListener(new MatrixTouchListener());
			addImageButton4.setOnClickListener(this);
			}
		//for 5th image
		if(gridType ==11|| gridType ==12|| gridType ==13
				|| gridType ==14|| gridType ==15|| gridType ==16
				|| gridType ==26|| gridType ==27){
			// The fifth slot is active for codes 11 to 16, 26 and 27, the grids with five photos.
			imageView5.setOnTouchListener(new MatrixTouchListener());
			addImageButton5.setOnClickListener(this);
			}
		
		/**
		 * Initialize temp file for camera
		 */
		String externalStoragePath = Environment.getExternalStorageDirectory().toString();
		// mkdirs creates any missing parent folders and leaves an existing folder as it is.
		new File(externalStoragePath + "/" + getString(R.string.app_name)+"/temp").mkdirs();
		
		//this path = sd/<app name>/temp/Image_1.jpg
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// tempFile is shared. Gallery picks are copied into it, the camera writes to it, and
			// done overwrites it with the finished collage, so each use replaces what was there
			// before.
			tempFile = new File(externalStoragePath+"/"+getString(R.string.app_name)+"/temp/", "Image_1.jpg");
		} else {
			// Without mounted external storage, the file lives in the app's private files folder
			// instead.
			tempFile = new File(getFilesDir(), "Image_1.jpg");
		}
		
		//load animation for add image button
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
		
		//check button click 
		cancelButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		addImageButton1.setOnClickListener(this);
		addImageButton2.setOnClickListener(this);
		backgroundButton.setOnClickListener(this);
		borderColorButton.setOnClickListener(this);
		borderSizeButton.setOnClickListener(this);
		borderStyleButton.setOnClickListener(this);
		
		// Only progress changes matter here; the start and end of a drag are ignored.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar bar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {

			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress,
					boolean fromUser) {
			// Padding is progress plus 20 pixels on each side: progress 0 gives a 20 px border,
			// and progress 30 gives 50 px.
			borderLayout.setPadding(progress+20, progress+20, progress+20, progress+20);
			// Grid 5 has a second bordered block, which gets the same padding so both borders stay
			// equal.
			if(gridType==5)
				topImageLayout.setPadding(progress+20, progress+20, progress+20, progress+20);
			}
		});
	}

	/**
	 * Dispatches on the clicked view. The two picker-dialog buttons launch the camera or gallery,
	 * add buttons record the target slot in mode and open the picker, tool buttons open one panel
	 * and hide the add buttons, and cancel and done leave the editor.
	 */
	@Override
	public void onClick(View view) {
		if(view == cameraButton){
			// The camera result is later routed by the mode value set when the add button was
			// pressed.
			launchCamera();
			pickerDialog.dismiss();
		}else if(view == galleryButton){
			// ACTION_PICK with an image MIME type; the chosen content URI comes back under
			// PICK_REQUEST.
			Intent gallIntent = new Intent(Intent.ACTION_PICK);
			gallIntent.setType("image/*");
			startActivityForResult(gallIntent, PICK_REQUEST);
			pickerDialog.dismiss();
		} else if(view == addImageButton1){
			//show image picker
			resetButtons();
			// Dialog.show does not block, so setting mode after it still happens before any picker
			// button can be pressed.
			showImagePicker();
			mode=1;
		}else if(view == addImageButton2){
			resetButtons();
			mode=2;
			showImagePicker();
		}else if(view == addImageButton3){
			
			resetButtons();
			// Slots three to five use codes 6, 7 and 8 because 3, 4 and 5 already mean background
			// picture, background colour and border colour.
			mode=6;
			showImagePicker();
			
		}else if(view == addImageButton4){
			
			resetButtons();
			mode=7;
			showImagePicker();

		}else if(view == addImageButton5){
			
			resetButtons();
			mode=8;
			showImagePicker();

		}else if (view == backgroundButton){
			resetButtons();
			backgroundButton.setBackgroundResource(R.drawable.btn_background_hover);							
			// Each add button plays the fade-out, and setVisibility GONE then removes it from the
			// layout while the panel is open. Slots three to five are only touched when the grid
			// code has them.
			addImageButton1.startAnimation(fadeOutAnimation);
			addImageButton2.startAnimation(fadeOutAnimation);
			if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
					gridType==7 || gridType==8 || gridType==9 || gridType==10
					 || gridType ==11 || gridType ==12 || gridType ==13
					 || gridType ==14 || gridType ==15 || gridType ==16
					 || gridType ==26 ||gridType ==27){
				addImageButton3.startAnimation(fadeOutAnimation);
				addImageButton3.setVisibility(View.GONE);
			}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
					 || gridType ==11 || gridType ==12|| gridType ==13
					 || gridType ==14 || gridType ==15 || gridType ==16
					 || gridType ==26 ||gridType ==27){
				addImageButton4.startAnimation(fadeOutAnimation);
				addImageButton4.setVisibility(View.GONE);
				}
			if(gridType ==11|| gridType ==12|| gridType ==13
					|| gridType ==14|| gridType ==15|| gridType ==16
					|| gridType ==26 ||gridType ==27){
				addImageButton5.startAnimation(fadeOutAnimation);
				addImageButton5.setVisibility(View.GONE);
				}
			
			addImageButton1.setVisibility(View.GONE);
			addImageButton2.setVisibility(View.GONE);
			
			// resetButtons has already hidden every panel, so only the background panel shows now.
			findViewById(R.id.horizontalScrollView).setVisibility(View.VISIBLE);
		} else if(view == borderColorButton){
			
			resetButtons();
			borderColorButton.setBackgroundResource(R.drawable.btn_color_hover);
			
			addImageButton1.startAnimation(fadeOutAnimation);
			addImageButton2.startAnimation(fadeOutAnimation);
			if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
					gridType==7 || gridType==8 || gridType==9 || gridType==10
					 || gridType ==11 || gridType ==12 || gridType ==13
					 || gridType ==14 || gridType ==15 || gridType ==16
					 || gridType ==26 ||gridType ==27){
				addImageButton3.startAnimation(fadeOutAnimation);
				addImageButton3.setVisibility(View.GONE);
			}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
					 || gridType ==11 || gridType ==12|| gridType ==13
					 || gridType ==14 || gridType ==15 || gridType ==16
					 || gridType ==26 ||gridType ==27){
				addImageButton4.startAnimation(fadeOutAnimation);
				addImageButton4.setVisibility(View.GONE);
				}
			if(gridType ==11|| gridType ==12|| gridType ==13
					|| gridType ==14|| gridType ==15|| gridType ==16
					|| gridType ==26 ||gridType ==27){
				addImageButton5.startAnimation(fadeOutAnimation);
				addImageButton5.setVisibility(View.GONE);
				}
			addImageButton1.setVisibility(View.GONE);
			addImageButton2.setVisibility(View.GONE);
			// Mode 5 tells the colour listener to paint the border rather than the background.
			mode = 5;
			showColorPicker();
			
			}else if(view == borderSizeButton){
			resetButtons();
				borderSizeButton.setBackgroundResource(R.drawable.btn_size_hover);
						// Opens the seek bar panel whose progress drives the border padding set up
						// in onCreate.
						findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
						
						borderSizeButton.setBackgroundResource(R.drawable.btn_size_hover);
						addImageButton1.startAnimation(fadeOutAnimation);
						addImageButton2.startAnimation(fadeOutAnimation);
						if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
								gridType==7 || gridType==8 || gridType==9 || gridType==10
								 || gridType ==11 || gridType ==12 || gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton3.startAnimation(fadeOutAnimation);
							addImageButton3.setVisibility(View.GONE);
						}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
								 || gridType ==11 || gridType ==12|| gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton4.startAnimation(fadeOutAnimation);
							addImageButton4.setVisibility(View.GONE);
							}
						if(gridType ==11|| gridType ==12|| gridType ==13
								|| gridType ==14|| gridType ==15|| gridType ==16
								|| gridType ==26 ||gridType ==27){
							addImageButton5.startAnimation(fadeOutAnimation);
							addImageButton5.setVisibility(View.GONE);
							}
						addImageButton1.setVisibility(View.GONE);
						addImageButton2.setVisibility(View.GONE);
					} else if(view == borderStyleButton){
						
						resetButtons();
						// Highlights the border style button before the add buttons are hidden and
						// the pattern panel is shown.
						borderStyleButton.setBackgroundResource(R.drawable.btn_frame_hover);
						addImageButton1.startAnimation(fadeOutAnimation);
						addImageButton2.startAnimation(fadeOutAnimation);
						if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
								gridType==7 || gridType==8 || gridType==9 || gridType==10
								 || gridType ==11 || gridType ==12 || gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton3.startAnimation(fadeOutAnimation);
							addImageButton3.setVisibility(View.GONE);
						}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
								 || gridType ==11 || gridType ==12|| gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton4.startAnimation(fadeOutAnimation);
							addImageButton4.setVisibility(View.GONE);
							}
						if(gridType ==11|| gridType ==12|| gridType ==13
								|| gridType ==14|| gridType ==15|| gridType ==16
								|| gridType ==26 ||gridType ==27){
							addImageButton5.startAnimation(fadeOutAnimation);
							addImageButton5.setVisibility(View.GONE);
							}
						addImageButton1.setVisibility(View.GONE);
						addImageButton2.setVisibility(View.GONE);
						
						addImageButton1.startAnimation(fadeOutAnimation);
						addImageButton2.startAnimation(fadeOutAnimation);
						if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
								gridType==7 || gridType==8 || gridType==9 || gridType==10
								 || gridType ==11 || gridType ==12 || gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton3.startAnimation(fadeOutAnimation);
							addImageButton3.setVisibility(View.GONE);
						}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
								 || gridType ==11 || gridType ==12|| gridType ==13
								 || gridType ==14 || gridType ==15 || gridType ==16
								 || gridType ==26 ||gridType ==27){
							addImageButton4.startAnimation(fadeOutAnimation);
							addImageButton4.setVisibility(View.GONE);
							}
						if(gridType ==11|| gridType ==12|| gridType ==13
								|| gridType ==14|| gridType ==15|| gridType ==16
								|| gridType ==26 ||gridType ==27){
							addImageButton5.startAnimation(fadeOutAnimation);
							addImageButton5.setVisibility(View.GONE);
							}
						addImageButton1.setVisibility(View.GONE);
						addImageButton2.setVisibility(View.GONE);
						
						// Shows the border pattern panel, whose items restyle borderLayout by id
						// in buttonClicked.
						findViewById(R.id.borderScrollView).setVisibility(View.VISIBLE);
					}else if(view==cancelButton){
						// Opens the style pager screen and shows the preloaded interstitial; this
						// editor is not finished here.
						startActivity(new Intent(getBaseContext(),ViewPagerStyle1Activity.class));
						interstitialManager.showAd();
					}else if(view==doneButton){
						// The drawing cache captures the collage as drawn. Laying the layout out
						// at its measured size first makes the cache cover the whole area.
						mainLayout.setDrawingCacheEnabled(true);
						int measuredWidth=mainLayout.getMeasuredWidth();
						int measuredHeight=mainLayout.getMeasuredHeight();
						mainLayout.layout(0,0,measuredWidth,measuredHeight);
						// The returned bitmap belongs to the view's drawing cache.
						Bitmap b=mainLayout.getDrawingCache(true);
						
						try {
			            
			                // A JPEG at quality 90 overwrites tempFile, which until now held the
			                // latest camera or gallery picture.
			                FileOutputStream out = new FileOutputStream(tempFile);
			                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			                out.close();
			            } catch (IOException e) {
			                // Nothing was saved, so the editor stays open instead of showing the
			                // final screen and the save message.
			                e.printStackTrace();
			                Toast.makeText(getApplicationContext(), "Could not save the collage",
			                        Toast.LENGTH_LONG).show();
			                return;
			            }
						
						//garbage collection
						if (croppedBitmap!=null) {
							// Recycling frees the pixel memory of the last picked and cropped
							// photos. It runs only after the JPEG is written, because the capture
							// above draws the image views that may still show them.
							croppedBitmap.recycle();
						}
						if(pickedBitmap!=null){
							pickedBitmap.recycle();
						}
						
						// FinalActivity receives the absolute path of the saved collage under the
						// ImageUri extra.
						Intent i = new Intent(getBaseContext(),FinalActivity.class);
						i.putExtra("ImageUri", tempFile.getAbsolutePath());
						startActivity(i);	
						String externalStoragePath = Environment
								.getExternalStorageDirectory().toString();
						Toast.makeText(getApplicationContext(), "Save to:"
								+ externalStoragePath + "/" + getString(R.string.app_name),
								Toast.LENGTH_LONG).show();
						interstitialManager.showAd();
						// finish removes the editor, so pressing back on the final screen does not
						// return here.
						finish();
					}
	}
	
	/*--- this method reset all buttons ---------*/
	public final void resetButtons(){
		// Restores the four tool buttons to their normal artwork and hides all three tool panels.
		// Every tool branch and every photo touch calls this first, so at most one panel is
		// visible at a time.
		backgroundButton.setBackgroundResource(R.drawable.btn_background);
		borderColorButton.setBackgroundResource(R.drawable.btn_color_normal);
		borderStyleButton.setBackgroundResource(R.drawable.btn_frame);
		borderSizeButton.setBackgroundResource(R.drawable.btn_size);
		
		findViewById(R.id.borderScrollView).setVisibility(View.GONE);
		findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
		findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
		
	}

/**
 * Handles items inside the background and border panels by view id. Camera and gallery items set a
 * background picture (mode 3), background pattern ids set a drawable, color_picker opens the
 * colour dialog for the background (mode 4), and border pattern ids restyle the border.
 */
public void buttonClicked(View view) throws FileNotFoundException{
		
if(view.getId() == R.id.bgbtnCamera){
			// Mode 3 makes the camera shot, after cropping, become the background.
			mode=3;
			launchCamera();
		} else if(view.getId() == R.id.bgbtnGallery){
			// Mode 3 makes the gallery pick become the collage background rather than fill a slot.
			mode=3;
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, PICK_REQUEST);
		} else if(view.getId() == R.id.bg_pattern_01){
			// Each pattern is set on both topMostLayout and mainLayout, but only mainLayout is
			// captured by done.
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_01);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_01);
		}else if(view.getId() == R.id.bg_pattern_02){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_02);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_02);
		}else if(view.getId() == R.id.bg_pattern_03){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_03);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_03);
		}else if(view.getId() == R.id.bg_pattern_04){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_04);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_04);
		}else if(view.getId() == R.id.bg_pattern_05){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_05);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_05);
		}else if(view.getId() == R.id.bg_pattern_06){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_06);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_06);
		}else if(view.getId() == R.id.bg_pattern_07){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_07);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_07);
		}else if(view.getId() == R.id.bg_pattern_08){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_08);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_08);
		}else if(view.getId() == R.id.bg_pattern_09){
			
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_09);
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_09);
		}else if(view.getId() == R.id.bg_pattern_010){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_010);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_010);
		}else if(view.getId() == R.id.bg_pattern_011){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_011);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_011);
		}else if(view.getId() == R.id.bg_pattern_012){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_012);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_012);
		}else if(view.getId() == R.id.bg_pattern_013){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_013);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_013);
		}else if(view.getId() == R.id.bg_pattern_014){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_014);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_014);
		}else if(view.getId() == R.id.bg_pattern_015){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_015);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_015);
		}else if(view.getId() == R.id.bg_pattern_016){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_016);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_016);
		}else if(view.getId() == R.id.bg_pattern_017){
			
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_017);
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_017);
		}else if(view.getId() == R.id.bg_pattern_018){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_018);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_018);
		}else if(view.getId() == R.id.bg_pattern_019){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_019);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_019);
		}else if(view.getId() == R.id.bg_pattern_020){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_020);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_020);
		}else if(view.getId() == R.id.bg_pattern_021){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_021);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_021);
		}else if(view.getId() == R.id.bg_pattern_022){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_022);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_022);
		}else if(view.getId() == R.id.bg_pattern_023){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_023);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_023);
		}else if(view.getId() == R.id.bg_pattern_024){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_024);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_024);
		}else if(view.getId() == R.id.bg_pattern_025){
			
			topMostLayout.setBackgroundResource(R.drawable.bg_pattern_025);
			mainLayout.setBackgroundResource(R.drawable.bg_pattern_025);
		} else if(view.getId() == R.id.color_picker){
			// Mode 4 sends the chosen colour to both background layouts.
			mode=4;
			showColorPicker();
		}else if(view.getId() == R.id.br_pattern_01){
			// Border patterns go to borderLayout, and to topImageLayout as well for grid 5.
			borderLayout.setBackgroundResource(R.drawable.br_pattern_01);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_01);
		} else if(view.getId() == R.id.br_pattern_02){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_02);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_02);
		}else if(view.getId() == R.id.br_pattern_03){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_03);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_03);
		}else if(view.getId() == R.id.br_pattern_04){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_04);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_04);
		}else if(view.getId() == R.id.br_pattern_05){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_05);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_05);
		}else if(view.getId() == R.id.br_pattern_06){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_06);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_06);
		}else if(view.getId() == R.id.br_pattern_07){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_07);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_07);
		}else if(view.getId() == R.id.br_pattern_08){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_08);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_08);
		}else if(view.getId() == R.id.br_pattern_09){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_09);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_09);
		}else if(view.getId() == R.id.br_pattern_010){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_010);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_010);
		}else if(view.getId() == R.id.br_pattern_011){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_011);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_011);
		}else if(view.getId() == R.id.br_pattern_012){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_012);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_012);
		}else if(view.getId() == R.id.br_pattern_013){
			borderLayout.setBackgroundResource(R.drawable.br_pattern_013);
			if(gridType ==5)
			topImageLayout.setBackgroundResource(R.drawable.br_pattern_013);
		}
	}

/**
 * show colorpicker dialog box
 */
private void showColorPicker() {
	
	// Opens the colour dialog starting at cyan. The listener reads mode when a colour is chosen,
	// not when the dialog opens: 4 paints the background, 5 paints the border, and any other value
	// changes nothing.
	ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,
			Color.CYAN,
			new ColorPickerDialog.ColorSelectedListener() {

				@Override
				public void onColorSelected(int color) {
					
					System.out.println("color: "+color);
					
					if (mode == 4) {
						mainLayout.setBackgroundColor(color);
						topMostLayout.setBackgroundColor(color);
						
					} else if(mode == 5){
						borderLayout.setBackgroundColor(color);
						if(gridType ==5)
							topImageLayout.setBackgroundColor(color);
					}
				}
			});
	colorPickerDialog.show();
}

	/**
	 * show dialog box for image picker
	 * */
private void showImagePicker() {

	// custom dialog
	pickerDialog = new Dialog(this,R.style.dialogtheme);
	pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	// A new dialog is built on each call, and the gallery and camera fields are rebound to its
	// buttons so onClick can match clicks from this dialog.
	pickerDialog.setContentView(R.layout.imagepicker_dialog);
	
	galleryButton = (Button) pickerDialog.findViewById(R.id.fromgallery);
	cameraButton = (Button) pickerDialog.findViewById(R.id.fromcamera);
	cameraButton.setOnClickListener(this);
	galleryButton.setOnClickListener(this);

	pickerDialog.show();

}

	/**
	 * open camera view
	 * */

	private void launchCamera() {
		// Asks a camera app to save the full-size picture at cameraUri. If no app handles
		// ACTION_IMAGE_CAPTURE, the exception is caught and nothing happens.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			cameraUri = null;
			if (Environment.MEDIA_MOUNTED
					.equals(Environment.getExternalStorageState())) {
				// With external storage, the photo is written straight to tempFile; otherwise the
				// internal provider's URI is given to the camera app.
				cameraUri = Uri.fromFile(tempFile);
			} else {
				cameraUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, CAMERA_REQUEST);
		} catch (ActivityNotFoundException e) {
			// no camera app, nothing to do
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results skip all handling here.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case PICK_REQUEST:
				try {

					// The picked content is copied into tempFile first so it can be decoded twice
					// by path: once for its size, once for its pixels.
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							tempFile);
					try {
						copyStream(inputStream, fileOutputStream);
					} finally {
						// Both streams are closed in the finally block even if copying fails, and
						// the exception still reaches the outer catch.
						fileOutputStream.close();
						inputStream.close();
					}

					int sample = 1, imageSize = 700;
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inJustDecodeBounds reads only the dimensions and allocates no pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(tempFile.getPath(), options);
					int widthTemp = options.outWidth, heightTemp = options.outHeight;

					// Halving continues until both sides fit 700 px. For a 3000 x 2000 photo, the
					// loop gives 1500 x 1000 (sample 2), then 750 x 500 (sample 4), then 375 x 250
					// (sample 8), so it decodes at one eighth size. A file whose bounds cannot be
					// read reports non-positive sizes, so the loop stops at once with sample 1.
					while (true) {
						if (widthTemp > imageSize || heightTemp > imageSize) {
							widthTemp /= 2;
							heightTemp /= 2;
							sample *= 2;
						} else {
							break;
						}
					}

					// New options clear inJustDecodeBounds, so this pass returns real pixels at
					// the chosen sample size.
					options = new BitmapFactory.Options();
					options.inSampleSize = sample;
					pickedBitmap = BitmapFactory.decodeFile(tempFile.getPath(), options);

					// mode picks the destination; a slot shows the bitmap directly in its image
					// view.
					if(mode == 1){
						imageView1.setImageBitmap(pickedBitmap);
					}else if(mode == 2){
						imageView2.setImageBitmap(pickedBitmap);
					}else if(mode == 6){
						imageView3.setImageBitmap(pickedBitmap);
					}else if(mode == 7){
						imageView4.setImageBitmap(pickedBitmap);
					}else if(mode == 8){
						imageView5.setImageBitmap(pickedBitmap);
					} else if(mode ==3){
						BitmapDrawable draw = new BitmapDrawable(this.getResources(), pickedBitmap);
						// setBackground exists only from API 16, so older versions use
						// setBackgroundDrawable; the NewApi lint suppression on this method covers
						// that call.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
							mainLayout.setBackgroundDrawable(draw);
				        else
				        	mainLayout.setBackground(draw);
						
						// For a gallery background, only mainLayout shows the picture and the
						// outer layout gets a fixed pattern.
						topMostLayout.setBackgroundResource(R.drawable.bg_pattern_07);
					}					

				} catch (Exception e) {
					// Any failure while copying or decoding is logged, and the views stay as they
					// were.
					Log.e("MainActivity", "Error while creating temp file", e);
				}
				break;

			case CAMERA_REQUEST:
				// Camera shots go through CropImage before use. The path extra points it at
				// tempFile, where the camera wrote the photo.
				Intent intent = new Intent(this, CropImage.class);
				intent.putExtra(IMAGE_PATH_KEY, tempFile.getPath());
				intent.putExtra("scale", true);

				// These are the aspect ratio for the the crop activity
				intent.putExtra("aspectX", 2);
				intent.putExtra("aspectY", 2);

				startActivityForResult(intent, CROP_REQUEST);
				break;

			case CROP_REQUEST:
				// CropImage returns the cropped file's path under the same key. A missing path
				// ends handling without changing any view.
				String imagePath = data.getStringExtra(IMAGE_PATH_KEY);
				if (imagePath == null) {
					return;
				}

				cropUri = Uri.parse(imagePath);
				// The cropped file is decoded at full size, unlike the gallery path, which
				// subsamples.
				croppedBitmap = BitmapFactory.decodeFile(cropUri.getPath());

				if(mode == 1){
					imageView1.setImageBitmap(croppedBitmap);
				}else if(mode == 2){
					imageView2.setImageBitmap(croppedBitmap);
				}else if(mode == 6){
					imageView3.setImageBitmap(croppedBitmap);
				}else if(mode == 7){
					imageView4.setImageBitmap(croppedBitmap);
				}else if(mode == 8){
					imageView5.setImageBitmap(croppedBitmap);
				} else if(mode ==3){
					//use the cropped image as background

					BitmapDrawable draw = new BitmapDrawable(this.getResources(), croppedBitmap);
					 // Unlike the gallery case, both layouts here share the one cropped drawable.
					 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						 mainLayout.setBackgroundDrawable(draw);
						 topMostLayout.setBackgroundDrawable(draw);
				        } else {
				         mainLayout.setBackground(draw);
				         topMostLayout.setBackground(draw);
				        }
			}
					
				break;

			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies one stream to other
	 */
	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written per
		// pass, so a short final read is not padded. Neither stream is closed here; the caller
		// closes both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	protected void onResume() {
		// The banner holder may have no adView, so each lifecycle hook checks for one before
		// forwarding resume, pause or destroy.
		super.onResume();
		//resume adview if needed
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.destroy();
		}
		super.onDestroy();
	}

/**
 * create a class for moving, resizing, rotating image
 */

final class MatrixTouchListener implements View.OnTouchListener {

	/**
	 * Each listener instance has its own matrix, so every photo keeps its own position, size and
	 * rotation between gestures. savedMatrix is the snapshot that each move is applied to.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	/**
	 * This mode is the touch state; inside this class it hides the activity's mode field of the
	 * same name.
	 */
	int mode = NONE;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * oldDist is the finger spacing at the moment the second finger lands, and zoom scales
	 * relative to it.
	 */
	float oldDist = 1f;
	private float startAngle;
	ImageView targetView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on a photo closes the tool panels and brings the add buttons back before the
		// gesture itself is handled.
		resetButtons();
		addImageButton1.setVisibility(View.VISIBLE);
		addImageButton2.setVisibility(View.VISIBLE);
		if(gridType == 3|| gridType==4 || gridType==5 || gridType==6|| 
				gridType==7 || gridType==8 || gridType==9 || gridType==10
				 || gridType ==11 || gridType ==12 || gridType ==13
				 || gridType ==14 || gridType ==15 || gridType ==16
				 || gridType ==26 ||gridType ==27){
			addImageButton3.startAnimation(fadeInAnimation);
			addImageButton3.setVisibility(View.VISIBLE);
		}if(gridType ==7 || gridType ==8 || gridType ==9 || gridType ==10
				 || gridType ==11 || gridType ==12|| gridType ==13
				 || gridType ==14 || gridType ==15 || gridType ==16
				 || gridType ==26 ||gridType ==27){
			addImageButton4.setVisibility(View.VISIBLE);
			addImageButton4.startAnimation(fadeInAnimation);
			}
		if(gridType ==11|| gridType ==12|| gridType ==13
				|| gridType ==14|| gridType ==15|| gridType ==16
				|| gridType ==26 ||gridType ==27){
			addImageButton5.setVisibility(View.VISIBLE);
			addImageButton5.startAnimation(fadeInAnimation);
			}
			addImageButton1.startAnimation(fadeInAnimation);
			addImageButton2.startAnimation(fadeInAnimation);
			
			
		// The view comes from the event, while the matrix belongs to this listener, so this only
		// names which view to update.
		targetView=(ImageView) v;
		
		// ACTION_MASK strips the pointer index bits, so a second finger's down and up events match
		// the pointer cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// The snapshot is taken at gesture start. Each move rebuilds from it instead of adding
			// to the previous move, so offsets do not pile up.
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			startAngle = angle(event);
			savedMatrix.set(matrix);
			// The midpoint between the first two fingers is fixed when the second finger lands and
			// serves as the scale pivot for the whole pinch.
			midPoint.set((event.getX(0) + event.getX(1)) / 2,
					(event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; later moves are ignored until another finger
			// goes down.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if(mode == DRAG){
				matrix.set(savedMatrix);
				// Drag example: going down at (100, 50) and moving to (130, 40) translates the
				// snapshot by (30, -10).
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			}else if(mode == ZOOM){
				float newDist = spacing(event);
				matrix.set(savedMatrix);
				// Scaling applies only when the spacing is above 10 px. For example, 100 px at the
				// start and 150 px now gives a scale of 1.5 around the midpoint.
				if (newDist > 10f) {
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
				float newAngle = angle(event);
				// Rotation is the change in finger angle since the second finger landed. For
				// example, 30 degrees then 45 gives a 15-degree turn, pivoting on the view's
				// centre rather than on the finger midpoint.
				float r = newAngle - startAngle;
				matrix.postRotate(r, targetView.getMeasuredWidth() / 2, targetView.getMeasuredHeight() / 2);
			}	
			break;
		}

		// The matrix is applied on every event, including down and up, so the view always shows
		// the current transform.
		targetView.setImageMatrix(matrix);
		// Returning true consumes the event, so the later moves and ups of the same gesture reach
		// this listener.
		return true;
	}

	/**
	 * Determine the space between the first two fingers
	 */
	private float spacing(MotionEvent event) {
		// Gives the straight-line distance between pointer 0 and pointer 1; it is only called
		// while at least two fingers are down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the angle of the line between the first two fingers
	 */
	private float angle(MotionEvent event) {
		// atan2 gives the direction of the line from pointer 1 to pointer 0, converted to degrees
		// in the range -180 to 180.
		float delta_x = event.getX(0) - event.getX(1);
		float delta_y = event.getY(0) - event.getY(1);
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
}

	
	@Override
	public void onBackPressed() {
		// Delegates to the default behaviour, which finishes this screen.
		super.onBackPressed();
	}
}
