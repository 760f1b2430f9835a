/*
 * Lists one row per entry in the FontFamily string array. Each row shows the same sample text in
 * the typeface loaded from the asset path at that position.
 */
package com.valrevan.photo.collage.creator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class FontAdapter extends BaseAdapter {
    Typeface typeface;
    String[] fontFamilies;
    private Context context;

    public FontAdapter(Context c) {
        context = c;
        fontFamilies = context.getResources().getStringArray(
                R.array.FontFamily);

    }

    public final int getCount() {
        return fontFamilies.length;
    }

    /**
     * Returns null for every position, so a chosen font must be looked up by position in
     * fontFamilies.
     */
    public final Object getItem(int pos) {
        return null;
    }

    public final long getItemId(int pos) {
        return 0;
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {
        TextView tv;

        // Reuses a recycled row when one is given. The cast holds because this adapter only ever
        // creates TextViews.
        if (convertView == null) {
            tv = new TextView(context);
        } else {
            tv = (TextView) convertView;
        }

        // A new Typeface is loaded from assets on each call, including for recycled rows. The
        // field keeps only the most recent one.
        typeface = Typeface.createFromAsset(context.getAssets(), fontFamilies[pos]);

        tv.setTypeface(typeface);
        tv.setText("Font Style");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tv.setPadding(0, 5, 0, 5);
        return tv;
    }
}
