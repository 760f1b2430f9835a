/*
 * Second page of the layout pager. When its view is made, it inflates layout_two, sets this
 * fragment as click listener on nine image buttons and creates an interstitial manager. A tap then
 * builds an intent for the chosen collage screen, adds the matching GridSelectorCode, starts it
 * and shows an interstitial. The manager is the only state that onCreateView and onClick share,
 * and the intent field is rebuilt on every tap.
 */
package com.valrevan.photo.collage.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Second pager page. Codes 7 to 12 open Grid3Activity, and codes 20 to 22 open
 * FreeGridActivity.
 */
public final class GridLayoutTwoFragment extends Fragment implements View.OnClickListener {


    private Intent intent;
    /**
     * Must be set before onClick runs. onCreateView sets it before any listener is registered.
     */
    private InterstitialManager interstitialManager;


    /**
     * Pager position 1 maps here.
     */
    public static Fragment newInstance() {
        Fragment fragment = new GridLayoutTwoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. The fragment framework attaches the returned view, not this
        // call.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_two, null);

        // Constructing the manager already requests an ad, so reloadAd makes a second request for
        // the same unit.
        interstitialManager = new InterstitialManager(getActivity());
        interstitialManager.reloadAd();

        // Buttons ib1 to ib6 are grid7 to grid12, and ib7 to ib9 are grid20 to grid22. Each id
        // must exist in layout_two, or the later setOnClickListener call throws on null.
        ImageButton ib1 = (ImageButton) rootView
                .findViewById(R.id.grid7);
        ImageButton ib2 = (ImageButton) rootView
                .findViewById(R.id.grid8);
        ImageButton ib3 = (ImageButton) rootView
                .findViewById(R.id.grid9);
        ImageButton ib4 = (ImageButton) rootView
                .findViewById(R.id.grid10);
        ImageButton ib5 = (ImageButton) rootView
                .findViewById(R.id.grid11);
        ImageButton ib6 = (ImageButton) rootView
                .findViewById(R.id.grid12);
        ImageButton ib7 = (ImageButton) rootView
                .findViewById(R.id.grid20);
        ImageButton ib8 = (ImageButton) rootView
                .findViewById(R.id.grid21);
        ImageButton ib9 = (ImageButton) rootView
                .findViewById(R.id.grid22);

        ib1.setOnClickListener(this);
        ib2.setOnClickListener(this);
        ib3.setOnClickListener(this);
        ib4.setOnClickListener(this);
        ib5.setOnClickListener(this);
        ib6.setOnClickListener(this);
        ib7.setOnClickListener(this);
        ib8.setOnClickListener(this);
        ib9.setOnClickListener(this);



        return rootView;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId())
        {
            // For grid7 to grid12 the code equals the number in the id. For example, tapping
            // grid10 starts Grid3Activity with GridSelectorCode 10.
            case R.id.grid7:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 7);
                // Here and in every other case, the launch comes before showAd, so the ad is shown
                // after the next screen has been started.
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid8:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 8);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid9:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 9);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid10:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 10);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid11:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 11);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid12:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 12);
                startActivity(intent);
                interstitialManager.showAd();
                break;



            // Codes 20 to 22 go to FreeGridActivity rather than Grid3Activity.
            case R.id.grid20:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode", 20);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid21:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode", 21);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid22:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode", 22);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            // Any other id is ignored, and no interstitial is shown for it.
            default:

        }
    }

}
