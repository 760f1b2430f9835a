/*
 * Edits the text, size, color and font of FreeGridActivity's shared addTextView on a separate
 * screen. Opening copies that view's text and typeface into an EditText, Done copies the edited
 * text, size, color and typeface back, and Cancel closes without touching addTextView. Size and
 * color live in static fields, so the last choices carry over to the next opening, and the
 * EditText is static so FontListAcivity can set its typeface.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

public class TextEditor extends Activity{
	static EditText textEditor;
	ImageButton doneButton;
	ImageButton cancelButton;
	ImageButton fontButton;
	ImageButton colorButton;
	SeekBar sizeSeekBar;
	
	/**
	 * Sizes are in scaled pixels, since TextView.setTextSize with one argument uses sp. Changes
	 * made here stay after Cancel, because the fields are static.
	 */
	static int textSize= 30;
	static int textColor = Color.MAGENTA;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);	
		
		textEditor = (EditText) findViewById(R.id.editText1);
		// Only text and typeface come from addTextView; size and color come from the static
		// fields.
		textEditor.setText(FreeGridActivity.addTextView.getText());
		textEditor.setTextSize(textSize);
		textEditor.setTextColor(textColor);
		textEditor.setTypeface(FreeGridActivity.addTextView.getTypeface());
		
		doneButton = (ImageButton) findViewById(R.id.doneButton);
		cancelButton = (ImageButton) findViewById(R.id.cancelButton);
		sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		fontButton = (ImageButton) findViewById(R.id.fontButton);
		colorButton = (ImageButton) findViewById(R.id.colorButton);
		
		
		doneButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	FreeGridActivity.addTextView.setText(textEditor.getText());
	        	FreeGridActivity.addTextView.setTextSize(textSize);
	        	FreeGridActivity.addTextView.setTextColor(textColor);
	        	FreeGridActivity.addTextView.setTypeface(textEditor.getTypeface());
	        	TextEditor.this.finish();
	        }
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {		
	        @Override
	        public void onClick(View v) {
	        	TextEditor.this.finish();
	        }
		});
		
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sizeSeekBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The bar's progress is used as the size directly, so progress 0 gives size 0 and
				// the bar's maximum sets the largest size.
				textEditor.setTextSize(progress);
				textSize = progress;
			}
		});
		
		
		fontButton.setOnClickListener(new View.OnClickListener() {		
	        @Override
	        public void onClick(View v) {
	        	// Started without waiting for a result; the font list sets the typeface on
	        	// textEditor itself.
	        	Intent intent = new Intent(getBaseContext(), FontListAcivity.class);
	        	startActivity(intent);
	        }
		});
		
		colorButton.setOnClickListener(new View.OnClickListener() {		
	        @Override
	        public void onClick(View v) {
	        	openColorDialog();
	        }
		});
	}

	protected void openColorDialog() {
		// Magenta is only the picker's starting color, not the current textColor.
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.MAGENTA, new ColorPickerDialog.ColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				textColor = color;
				System.out.println("color: " + color);
				textEditor.setTextColor(color);
			}
		});
		colorPickerDialog.show();
	}
}
