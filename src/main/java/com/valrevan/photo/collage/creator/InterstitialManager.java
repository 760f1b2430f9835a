/*
 * Keeps one interstitial ad and a single reusable request. The constructor loads the ad and
 * reloadAd loads it again. showAd shows the current ad and then immediately loads the next one.
 */
package com.valrevan.photo.collage.creator;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialManager  {
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    public InterstitialManager(Context context) {

            adRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
        interstitialAd.loadAd(adRequest);
    }

    public void reloadAd(){
        interstitialAd.loadAd(adRequest);
    }

    public void showAd(){
        interstitialAd.show();
        reloadAd();
    }


}
