/*
 * Feeds the three layout pages to a ViewPager. Positions 0, 1 and 2 give the first, second and
 * third grid fragments.
 */
package com.valrevan.photo.collage.creator;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Public, static and mutable. A count above 3 makes the extra positions blank, because getItem
     * returns an empty Fragment for them.
     */
    public static int pageCount = 3;
    private Context context;

    public PagerAdapter(Context context, FragmentManager mgr) {
        super(mgr);
        this.context = context;
    }

    @Override
    public int getCount() {
        return (pageCount);
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return (GridLayoutOneFragment.newInstance());
            case 1:
                return (GridLayoutTwoFragment.newInstance());
            case 2:
                return (GridLayoutThreeFragment.newInstance());
        }
        return new Fragment();
    }
}
