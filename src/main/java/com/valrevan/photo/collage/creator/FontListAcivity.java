/*
 * Lists the font files named in the FontFamily string array and, when one is tapped, loads it from
 * assets, applies it to TextEditor's text field and closes. It depends on TextEditor having set
 * its static textEditor field first.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class FontListAcivity extends Activity {
	
	ListView styleList;
	String[] fontFiles;

	Typeface selectedTypeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_list);
		
		fontFiles = getBaseContext().getResources().getStringArray(R.array.FontFamily);
		styleList = (ListView) findViewById(R.id.StyleList);
		styleList.setAdapter(new FontAdapter(getBaseContext()));
		styleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The tapped position is used as the index into fontFiles, so the row order is
				// taken to match that array.
				selectedTypeface = Typeface.createFromAsset(getBaseContext().getAssets(), fontFiles[position]);
				TextEditor.textEditor.setTypeface(selectedTypeface);
				FontListAcivity.this.finish();
				
			}
		});
		

		
	}

}
