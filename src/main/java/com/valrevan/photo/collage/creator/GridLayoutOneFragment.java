/*
 * First page of the layout pager. It has nine image buttons, and onClick maps each one to a
 * collage screen plus a GridSelectorCode extra. Every handled tap starts that activity and then
 * shows an interstitial through a manager created along with the view. The free-grid button opens
 * FreeGridActivity with no code, grid2 to grid6 send codes 2 to 6 to Grid3Activity, and grid17 to
 * grid19 send 17 to 19 to FreeGridActivity.
 */
package com.valrevan.photo.collage.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class GridLayoutOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds only the intent of the most recent tap, since each case overwrites it before starting
     * it.
     */
    private Intent intent;
    /**
     * Created in onCreateView, before any button has this fragment as listener, so onClick never
     * sees it unset.
     */
    private InterstitialManager interstitialManager;



    public static Fragment newInstance() {
        Fragment fragment = new GridLayoutOneFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so container is not used to resolve the root's XML layout
        // parameters.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_one, null);



        // A fresh manager is made every time the view is created. Its constructor already sends
        // one ad request, and reloadAd sends another.
        interstitialManager = new InterstitialManager(getActivity());
        interstitialManager.reloadAd();


        // Each button id must exist in layout_one, or findViewById returns null and setting the
        // listener throws.
        ImageButton ib1 = (ImageButton) rootView
                .findViewById(R.id.freegrid);
        ImageButton ib2 = (ImageButton) rootView
                .findViewById(R.id.grid2);
        ImageButton ib3 = (ImageButton) rootView
                .findViewById(R.id.grid3);
        ImageButton ib4 = (ImageButton) rootView
                .findViewById(R.id.grid4);
        ImageButton ib5 = (ImageButton) rootView
                .findViewById(R.id.grid5);
        ImageButton ib6 = (ImageButton) rootView
                .findViewById(R.id.grid6);
        ImageButton ib7 = (ImageButton) rootView
                .findViewById(R.id.grid17);
        ImageButton ib8 = (ImageButton) rootView
                .findViewById(R.id.grid18);
        ImageButton ib9 = (ImageButton) rootView
                .findViewById(R.id.grid19);


        // All nine buttons share this fragment as listener, so onClick tells them apart by view
        // id.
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

            // Unlike the other cases, this one puts no GridSelectorCode, so FreeGridActivity
            // receives no value under that key from this button.
            case R.id.freegrid:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                // startActivity comes before showAd, so the interstitial is shown only after the
                // next screen has been launched.
                startActivity(intent);
                interstitialManager.showAd();
                break;


            // For example, tapping grid2 starts Grid3Activity with GridSelectorCode 2. grid3 to
            // grid6 follow the same pattern with their own numbers.
            case R.id.grid2:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",2);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid3:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",3);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid4:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",4);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid5:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",5);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid6:
                intent=new Intent(getActivity(), Grid3Activity.class);
                intent.putExtra("GridSelectorCode",6);
                startActivity(intent);
                interstitialManager.showAd();
                break;


            // Codes 17 to 19 go to FreeGridActivity instead of Grid3Activity, under the same
            // extra key.
            case R.id.grid17:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode",17);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid18:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode",18);
                startActivity(intent);
                interstitialManager.showAd();
                break;

            case R.id.grid19:
                intent=new Intent(getActivity(), FreeGridActivity.class);
                intent.putExtra("GridSelectorCode",19);
                startActivity(intent);
                interstitialManager.showAd();
                break;
            // Ids not listed end up here and nothing happens, so no ad is shown either.
            default:

        }

    }



}
