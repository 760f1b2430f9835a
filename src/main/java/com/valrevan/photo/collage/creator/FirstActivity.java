/*
 * Shows a full-screen splash with a loading animation, then after 3600 ms opens
 * ViewPagerStyle1Activity, closes itself and shows an interstitial. The delayed task runs on a
 * Handler kept in a field so onDestroy can cancel it.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class FirstActivity extends Activity {
	private InterstitialManager interstitialManager;
	private final Handler handler = new Handler();

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	this.getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
			);
	

	setContentView(R.layout.activity_first);
	
	interstitialManager = new InterstitialManager(this);
	
	
	// The delay counts from onCreate, not from when the screen is first drawn.
	handler.postDelayed(new Runnable()
	{
		Intent i;
		public void run()
		{
			i = new Intent(FirstActivity.this, ViewPagerStyle1Activity.class);
	        startActivity(i);		
	        FirstActivity.this.finish();	
	        interstitialManager.showAd();
		}
	}, 3600);
	
	
	//ANIM
	ImageView loadingImage = (ImageView) findViewById(R.id.loading);
    final AnimationDrawable loadingDrawable = (AnimationDrawable) loadingImage.getDrawable();
    
    // Starting the frame animation is posted to the view so it runs after the view is attached;
    // started directly in onCreate it may not play.
    loadingImage.post(
            new Runnable() {
                @Override
                public void run() {
                    loadingDrawable.start();
                }
            }
        );
    
}
@Override
public void onBackPressed() {
	 super.onBackPressed();
}
@Override
protected void onDestroy() {
	// A splash closed before its delay runs out opens nothing.
	handler.removeCallbacksAndMessages(null);
	super.onDestroy();
}
}
