/*
 * Wraps a ColorPicker in an alert dialog with OK and Cancel buttons, starting at initialColor. OK
 * reads the picker's current color and passes it to the listener, while Cancel dismisses without
 * calling it.
 */
package com.valrevan.photo.collage.creator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public final class ColorPickerDialog extends AlertDialog {
    private final ColorSelectedListener listener;
    private ColorPicker colorPicker;
    /**
     * Both buttons share this listener and it tells them apart by which. The field initializer
     * runs before the constructor body, so the field is already set when setButton receives it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogInterface di, int which) {
            switch (which) {
                case BUTTON_POSITIVE:
                    int color = colorPicker.getColor();
                    // listener is called without a null check, so the constructor needs a non-null
                    // one.
                    listener.onColorSelected(color);
                    break;
                case BUTTON_NEGATIVE:
                    di.dismiss();
                    break;
            }
        }
    };

    public ColorPickerDialog(Context context, int initialColor, ColorSelectedListener listener) {
        super(context);
        this.listener = listener;

        RelativeLayout layout = new RelativeLayout(context);

        // The picker fills the dialog's view area and is centered within it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorPicker = new ColorPicker(context);
        colorPicker.setColor(initialColor);
        layout.addView(colorPicker, layoutParams);
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), clickListener);
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), clickListener);
        setView(layout);
    }

    public interface ColorSelectedListener {
        void onColorSelected(int color);
    }
}
