/*
 * Builds a banner ad view, adds it to the activity's bannerAd LinearLayout and requests an ad at
 * once. The content view that holds that container must be set first. Callers drive pause, resume
 * and destroy through adView.
 */
package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdHolder  {
	public AdView adView;
    LinearLayout bannerContainer;

	public BannerAdHolder(Activity activity){ 	
		
    	
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);        
        adView.setAdUnitId(activity.getString(R.string.ADMOB_BANNER_ADUNIT_ID));
        
        bannerContainer = (LinearLayout) activity.findViewById(R.id.bannerAd);
        bannerContainer.addView(adView);

        AdRequest adRequest =  new AdRequest.Builder().build();
        adView.loadAd(adRequest);             
				
	}
	

}
