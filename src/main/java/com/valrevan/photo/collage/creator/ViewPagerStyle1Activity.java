/*
 * Hosts the three-page layout pager together with a banner ad, an interstitial manager and
 * Chartboost. onCreate sets the content view first, because BannerAdHolder looks up its container
 * in it. It then starts Chartboost, attaches the PagerAdapter and shows page 0. Three small
 * buttons act as a page indicator: the page-change listener enlarges and numbers the button for
 * the selected page and shrinks and blanks the others. The lifecycle methods forward to the banner
 * view and to Chartboost.
 */
package com.valrevan.photo.collage.creator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

public class ViewPagerStyle1Activity extends FragmentActivity {
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    Button button1, button2, button3;
    private BannerAdHolder bannerAdHolder;
    private InterstitialManager interstitialManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);

        bannerAdHolder = new BannerAdHolder(this);

        // The constructor already requests one ad, and reloadAd issues a second request right
        // after.
        interstitialManager = new InterstitialManager(this);
        interstitialManager.reloadAd();

        // Chartboost config start

        Chartboost.startWithAppId(this, getResources().getString(R.string.CB_APP_ID), getResources().getString(R.string.CB_APP_SIGNATURE));

        // Sets logging to the most verbose level.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);

        // Chartboost is started with the app id and signature before its onCreate hook. Its later
        // hooks follow the activity lifecycle.
        Chartboost.onCreate(this);
        // Chartboost config stop

        //Get a reference of the ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        //Create the PagerAdapter
        pagerAdapter = new PagerAdapter(getApplicationContext(), getSupportFragmentManager());

        //Set the adapter for the ViewPager
        viewPager.setAdapter(pagerAdapter);

        //Set the current item to be the first item (0) on the ViewPager
        viewPager.setCurrentItem(0);

        button1 = (Button) this.findViewById(R.id.btn1);
        button2 = (Button) this.findViewById(R.id.btn2);
        button3 = (Button) this.findViewById(R.id.btn3);
        // This initial state matches page 0, because the page listener is only set after
        // setCurrentItem(0) and never fires for it.
        styleButton(button1, "1", 40, 40);
        styleButton(button2, "", 20, 20);
        styleButton(button3, "", 20, 20);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, swiping to position 1 leaves button1 and button3 at 20 by 20 with
                // no text and makes button2 40 by 40 showing "2". Positions beyond 2 leave the
                // buttons unchanged.
                switch (position) {
                    case 0:
                        styleButton(button1, "1", 40, 40);
                        styleButton(button2, "", 20, 20);
                        styleButton(button3, "", 20, 20);
                        break;
                    case 1:
                        styleButton(button1, "", 20, 20);
                        styleButton(button2, "2", 40, 40);
                        styleButton(button3, "", 20, 20);
                        break;
                    case 2:
                        styleButton(button1, "", 20, 20);
                        styleButton(button2, "", 20, 20);
                        styleButton(button3, "3", 40, 40);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };

        //Set the page listener
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Width is set before height. Both take the raw values passed, in pixels, with no dp
     * conversion.
     */
    static void styleButton(Button button, String text, int h, int w) {
        button.setWidth(w);
        button.setHeight(h);
        button.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (bannerAdHolder.adView != null) {
            bannerAdHolder.adView.resume();
        }
        Chartboost.onResume(this);
    }

    @Override
    public void onPause() {

        // The banner is paused before super.onPause and destroyed before super.onDestroy, while it
        // is resumed after super.onResume.
        if (bannerAdHolder.adView != null) {
            bannerAdHolder.adView.pause();
        }
        super.onPause();

        Chartboost.onPause(this);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Chartboost
        Chartboost.onStart(this);
        // An interstitial at the Default location is requested on every onStart, so returning to
        // this activity can show one again.
        Chartboost.showInterstitial("Default");

    }


    @Override
    protected void onStop() {
        super.onStop();

        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {

        if (bannerAdHolder.adView != null) {
            bannerAdHolder.adView.destroy();
        }
        super.onDestroy();

        Chartboost.onDestroy(this);

    }

    @Override
    public void onBackPressed() {
        // When Chartboost reports that it handled the back press, the activity is not finished.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }

}
