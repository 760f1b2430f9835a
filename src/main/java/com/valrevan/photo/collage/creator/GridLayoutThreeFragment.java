/*
 * Third page of the layout pager, built like the other two. onCreateView inflates layout_three,
 * wires nine image buttons to this fragment and creates an interstitial manager. onClick then
 * turns a button id into a launch intent carrying GridSelectorCode. After each handled launch it
 * shows an interstitial, and the manager queues the next ad request itself.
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
 * Third pager page. Codes 13 to 16, 26 and 27 open Grid3Activity, and codes 23 to 25 open
 * FreeGridActivity.
 */
public final class GridLayoutThreeFragment extends Fragment implements View.OnClickListener {



    /**
     * Overwritten on each tap, so nothing here reads a value left from an earlier tap.
     */
    private Intent intent;
    /**
     * Set in onCreateView and used only from onClick, which can only run once the buttons exist.
     */
    private InterstitialManager interstitialManager;



    /**
     * Returned for pager position 2.
     */
    public static Fragment newInstance() {
        Fragment fragment = new GridLayoutThreeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the root's layout params are not resolved against container and the
        // view is not attached here. The fragment framework attaches the returned view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_three, null);



        // Each view creation gets its own manager, which loads one ad in its constructor and
        // another through reloadAd.
        interstitialManager = new InterstitialManager(getActivity());
        interstitialManager.reloadAd();

        // ib5 to ib7 are grid23 to grid25, and ib8 and ib9 are grid26 and grid27, so the ib
        // numbers do not follow the codes.
        ImageButton ib1 = (ImageButton) rootView
                .findViewById(R.id.grid13);
        ImageButton ib2 = (ImageButton) rootView
                .findViewById(R.id.grid14);
        ImageButton ib3 = (ImageButton) rootView
                .findViewById(R.id.grid15);
        ImageButton ib4 = (ImageButton) rootView
                .findViewById(R.id.grid16);
        ImageButton ib5 = (ImageButton) rootView
                .findViewById(R.id.grid23);
        ImageButton ib6 = (ImageButton) rootView
                .findViewById(R.id.grid24);
        ImageButton ib7 = (ImageButton) rootView
                .findViewById(R.id.grid25);
        ImageButton ib8 = (ImageButton) rootView
                .findViewById(R.id.grid26);
        ImageButton ib9 = (ImageButton) rootView
                .findViewById(R.id.grid27);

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

            // The code sent equals the number in the button id. For example, grid14 starts
            // Grid3Activity with GridSelectorCode 14.
            case R.id.grid13:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",13);
                // In every case of this switch, the activity is started first and the ad is shown
                // second.
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid14:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",14);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid15:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",15);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid16:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",16);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            // grid26 and grid27 come before grid23 to grid25 in this switch. The order does not
            // matter because each case ends with break.
            case R.id.grid26:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",26);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid27:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode", 27);
                startActivity(intent);
                interstitialManager.showAd();
                break;


            // Codes 23 to 25 open FreeGridActivity instead of Grid3Activity.
            case R.id.grid23:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode",23);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid24:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode",24);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid25:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode", 25);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            // Unknown ids do nothing and show no ad.
            default:

        }


    }

}
