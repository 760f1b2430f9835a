/*
 * Lets the user paint freehand lines and tap-placed text over an image whose file path arrives in
 * the "ImageUri" intent extra, then saves the result as a JPEG and passes its path to
 * FinalActivity. onCreate wires the toolbar buttons to the inner DrawingView, which keeps every
 * line and text item in an ordered list and redraws them all over the scaled image on each
 * invalidate. The activity's textMode and pendingText fields are set by the text dialog and the
 * sketch button, and DrawingView.onTouch reads them to decide whether a touch draws a line or
 * places text. Undo and redo move items between two lists instead of erasing pixels.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FingerPaintingActivity extends Activity {
	private BannerAdHolder bannerAdHolder;
	InterstitialManager interstitialManager;
	Button textButton;
	Button sketchButton;
	Button colorButton;
	Button undoButton;
	Button redoButton;
	Button doneButton;
	Button cancelButton;
	
	/**
	 * The drawing view's starting color.
	 */
	int paintColor = Color.RED;
	RelativeLayout canvasContainer;
	
	/**
	 * Target file for the saved painting. It is first chosen from the storage state below, but
	 * once the view gets a size DrawingView.onSizeChanged replaces it with the incoming "ImageUri"
	 * path, so Done writes to the file that was loaded.
	 */
	File imageFile;
	final String logTag = this.getClass().getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		setContentView(R.layout.activity_fingerpaint);
		
		//Ad
		bannerAdHolder = new BannerAdHolder(this);
		
		
		interstitialManager = new InterstitialManager(this);
		interstitialManager.reloadAd();
		
		//BUTTONS
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		doneButton = (Button) findViewById(R.id.doneBtn);
		textButton = (Button) findViewById(R.id.btnText);
		sketchButton = (Button) findViewById(R.id.btnSketch);
		colorButton = (Button) findViewById(R.id.btnColor);
		redoButton = (Button) findViewById(R.id.btnRedo);
		undoButton = (Button) findViewById(R.id.btnUndo);
		
		canvasContainer = (RelativeLayout) findViewById(R.id.mainContainer);

			String rootFolderNamePath = Environment.getExternalStorageDirectory().toString();
			File rootFolderPath = new File(rootFolderNamePath + "/" + this.getString(R.string.app_name) + "/temp");

			rootFolderPath.mkdir();	
			// With external storage mounted the file goes in the app's temp folder there;
			// otherwise it goes in the app's private files folder.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				imageFile = new File(rootFolderPath, "PaintImage_1" + ".jpg");
			} else {
				imageFile = new File(getFilesDir(), "PaintImage_1"	+ ".jpg");
			}
			
		drawingView = new DrawingView(this, paintColor);
		drawingView.setDrawingCacheEnabled(true);
		
		// Measures and lays out the view once before it is attached, at the size it reports with
		// no constraints, so a drawing cache can be built right away.
		drawingView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		drawingView.layout(0, 0, drawingView.getMeasuredWidth(), drawingView.getMeasuredHeight());
		drawingView.buildDrawingCache(true);
		
		drawingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		
		canvasContainer.addView(drawingView);
		// Sketch is the starting tool, matching textMode's initial false.
		sketchButton.setSelected(true);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the painting without saving anything, then shows the interstitial.
				FingerPaintingActivity.this.finish();
				interstitialManager.showAd();
			}
		});
		
		textButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearButtonSelection();
				textButton.setSelected(true);
				AlertDialog.Builder builder = new AlertDialog.Builder(FingerPaintingActivity.this);
				builder.setMessage(getString(R.string.msg_enter_text_to_draw));
				final EditText edittext = new EditText(FingerPaintingActivity.this);
				builder.setView(edittext);
				
				
				
				
				builder.setPositiveButton(R.string.btn_ok,new DialogInterface.OnClickListener() {
		
					public void onClick(DialogInterface dialog, int position) {

						// Empty input leaves textMode as it was, so an earlier text choice stays
						// active.
						if(edittext.getText().toString().length()>0){
							pendingText = edittext.getText().toString();
							// From now on every finger lift on the canvas places this text, until
							// the sketch button or the dialog's Cancel turns textMode off.
							textMode = true;							
						}
						
					}

				});

				builder.setNegativeButton(R.string.btn_cancel,new DialogInterface.OnClickListener() {
		
					public void onClick(DialogInterface dialog, int position) {
						textMode = false;
					}
				});
				
				builder.show();
			}
		
		});
		
		sketchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearButtonSelection();
				sketchButton.setSelected(true);
				textMode = false;				
			}
		});
		
		colorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showColorPicker();
			}
		});
		
		undoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				drawingView.undo();
			}
		});
		
		redoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				drawingView.redo();
			}
		});
		
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v(logTag, "Here");
				
				// Copies the view's drawing cache, which holds the scaled image with all current
				// items drawn over it.
				Bitmap bitmap=Bitmap.createBitmap(drawingView.getDrawingCache());
				
				FileOutputStream fOut;
				try {
					fOut = new FileOutputStream(imageFile);
					// Quality 90 on JPEG's 0 to 100 scale.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
					fOut.close();
					Intent intent = new Intent(getBaseContext(),FinalActivity.class);
					// FinalActivity gets the saved file's absolute path, not a content URI, under
					// the "ImageUri" key.
					intent.putExtra("ImageUri", imageFile.getAbsolutePath());
					startActivity(intent);
					// If the file cannot be written, none of this runs: the screen stays open and
					// a toast says so.
					FingerPaintingActivity.this.finish();
					interstitialManager.showAd();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Could not save the painting",
							Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
	}
	
	/**
	 * Shared between the activity's buttons and DrawingView.onTouch: textMode picks between
	 * drawing lines and placing pendingText.
	 */
	DrawingView drawingView;
	String pendingText = null;
	boolean textMode = false;
	
	protected void showColorPicker(){
		
		// Cyan is only the picker's starting color; the chosen color goes through setPaintColor,
		// and only items made afterwards use it, since each Stroke keeps its own color.
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.CYAN, new ColorPickerDialog.ColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				System.out.println("color: " + color);
				setPaintColor(color);
			}
		});
		colorPickerDialog.show();
	}
	
	/**
	 * Clears the highlight on the five tool buttons so the caller can mark just one; Done and
	 * Cancel are left alone.
	 */
	public void clearButtonSelection(){
		textButton.setSelected(false);
		sketchButton.setSelected(false);
		colorButton.setSelected(false);
		undoButton.setSelected(false);
		redoButton.setSelected(false);
	}
	
	/**
	 * One drawn item: either a freehand Path or a text string at a tap point, decided by which
	 * constructor builds it, with the color fixed when it is made.
	 */
	final class Stroke
	{
		private Path path;
		private int color;
		private int textX;
		private int textY;
		private String text;
		private boolean textFlag;
		
		public Stroke(Path aPath, int aColor)
		{
			path = aPath;
			color = aColor;
			textFlag = false;
		}
		
		/**
		 * Text items have no path; onDraw checks isText first, so getPath is never drawn for them.
		 */
		public Stroke(int aColor, String text,int textX, int textY )
		{
			color = aColor;
			this.text = text;
			textFlag = true;
			this.textX = textX;
			this.textY = textY;
		}

		public Path getPath() {
			return path;
		}
		
		public int getColor() {
			return color;
		}
		
		public boolean isText(){
			return textFlag;
		}
		
		
	}
	
	public void setPaintColor(int aColor)
	{
		paintColor = aColor;
		// Keeps the activity's color and the view's current color in step.
		drawingView.setColor(paintColor);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume the AdView.
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.resume();
		}
	}

	@Override
	public void onPause() {
		// Pause the AdView.
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (bannerAdHolder.adView != null) {
			bannerAdHolder.adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Renders the loaded image and the item list and turns touches into items; strokes holds what
	 * is shown in drawing order, undone holds items removed by undo with the latest at the end.
	 */
	public final class DrawingView extends View implements
			View.OnTouchListener {
		
		private Bitmap background;
		private Paint bitmapPaint;
		private Canvas bitmapCanvas;
		private Paint strokePaint;
		private ArrayList<Stroke> strokes = new ArrayList<Stroke>();
		private ArrayList<Stroke> undone = new ArrayList<Stroke>();
		/**
		 * The line being drawn; it is reset at each finger down and replaced by a new Path at each
		 * lift, so every finished Stroke keeps its own Path object.
		 */
		private Path path;
		
		private float lastX;
		private float lastY;
		private int color;
		private int tapX;
		private int tapY;
		public DrawingView(Context context, int aColor) {
			super(context);
			color = aColor;
			setFocusable(true);
			setFocusableInTouchMode(true);
			this.setOnTouchListener(this);
			bitmapPaint = new Paint(Paint.DITHER_FLAG);
			strokePaint = new Paint();
			strokePaint.setAntiAlias(true);
			strokePaint.setDither(true);
			strokePaint.setColor(color);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.ROUND);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			strokePaint.setStrokeWidth(3);
			// Text size 30 and stroke width 3 are in pixels, and this one Paint serves both lines
			// and text.
			strokePaint.setTextSize(30);
			path = new Path();
			
			bitmapCanvas = new Canvas();
		
		}
		
		public void setColor(int aColor)
		{
			color = aColor;
			strokePaint.setColor(color);
		}
		
		@Override
		protected void onSizeChanged(int width, int height, int oldWidth,
				int oldHeight) {
			super.onSizeChanged(width, height, oldWidth, oldHeight);

			// Reads the image path from the intent on every size change and makes it the save
			// target as well.
			FingerPaintingActivity.this.imageFile = new File((getIntent().getStringExtra("ImageUri")));
			background = BitmapFactory.decodeFile(FingerPaintingActivity.this.imageFile.getAbsolutePath());

			// Stretches to the exact view size without keeping the aspect ratio: an 800 by 600
			// image in a 1080 by 1440 view becomes 1080 by 1440.
			background = Bitmap.createScaledBitmap(background, getWidth(), getHeight(), true);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(background, 0, 0, bitmapPaint);
			
			// Items are drawn oldest first so later ones cover earlier ones; the paint color is
			// set per item because each keeps the color it was made with.
			for (Stroke stroke : strokes) {
				strokePaint.setColor(stroke.getColor());
				if(stroke.isText())
					canvas.drawText(stroke.text, stroke.textX, stroke.textY, strokePaint);
				else
					canvas.drawPath(stroke.getPath(), strokePaint);
			}
			
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			float x = event.getX();
			float y = event.getY();
			
			// getAction is compared whole, so secondary-pointer down and up events match no case
			// and are consumed without effect.
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				if(!textMode){
					path.reset();
					path.moveTo(x, y);
					// The stroke joins the list as the finger goes down, in the color chosen
					// by then, so onDraw shows it while the finger is still moving.
					strokes.add(new Stroke(path, color));
					
					lastX = x;
					lastY = y;
					invalidate();
				}
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				if(!textMode){
				float lx = Math.abs(x - lastX);
				float ly = Math.abs(y - lastY);
				if (lx >= 0 || ly >= 0) {
					// Curves toward the midpoint of the last and current points, with the last
					// point as control, which smooths the line: moving from (10,10) to (20,30)
					// ends the curve at (15,20).
					path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
					lastX = x;
					lastY = y;
				}

				invalidate();
				}
				break;
				
			case MotionEvent.ACTION_UP:
				
				// In text mode the lift point becomes the text's left baseline, in the color
				// current at that moment; each lift adds another copy of pendingText.
				if(textMode){
					int aX = (int)x;
					int aY = (int)y;
					Log.v(logTag, "Here");
					Log.v(logTag, "X "+aX+" Y " + aY);
					tapX = aX;
					tapY = aY;
					strokes.add(new Stroke(color, pendingText,aX,aY));					
					invalidate();
				}else{
					// Finishes the line at the last move point, since quadTo only reaches the
					// midpoints.
					path.lineTo(lastX, lastY);
					bitmapCanvas.drawPath(path, strokePaint);
					// Starts a fresh path for the next stroke.
					path =  new Path();
					invalidate();
				}
				
					
				
				break;
				
			}
			
			return true;
		}
		
		/**
		 * Moves the newest item to the undone list; nothing happens when there is nothing to undo.
		 */
		public void undo() {
			if (strokes.size() > 0) {
				undone.add(strokes.remove(strokes.size() - 1));
				invalidate();
			}
		}

		/**
		 * Brings back the item undone most recently. Drawing new items leaves the undone list as
		 * it is, so older undone items can still be redone after them.
		 */
		public void redo() {
			if (undone.size() > 0) {
				strokes.add(undone.remove(undone.size() - 1));
				invalidate();
			}
		}
	}
}
