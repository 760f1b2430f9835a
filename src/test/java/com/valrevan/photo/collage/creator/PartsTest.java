/*
 * Tests three pieces outside the grid editors. First, the colour picker dialog and its touch
 * regions. Second, the content provider that serves bg.jpg from the app's files directory. Third,
 * the free grid camera's switch to that provider when external storage is missing.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A tap: down, then up at the same point.
     */
    private static final int[] TOUCH = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};

    private static ColorPicker picker(ColorPickerDialog dialog) {
        dialog.show();
        App.idle();
        // The picker is the first child of the dialog's view. It has no size until it is measured
        // and laid out, so it is forced to 400x400 to give the touch points known rings.
        ColorPicker picker = (ColorPicker) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 400);
        return picker;
    }

    @Test
    public void colourPickerWheelSetsHueAndSaturationRightRingSetsValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        ColorPickerDialog dialog = new ColorPickerDialog(activity, Color.RED, chosen::add);
        ColorPicker picker = picker(dialog);
        // The picker opens showing the colour it was given.
        assertEquals(Color.RED, picker.getColor());
        // width 400: wheel radius 116, value ring from 136 out, right half only
        App.touch(picker, TOUCH, new float[][] {{200, 142}, {200, 142}});
        assertEquals(Color.HSVToColor(new float[] {90, 0.5f, 1}), picker.getColor());
        // The point (350,200) is 150 right of centre, inside the value ring, so only the value
        // changes, to 0.5.
        App.touch(picker, TOUCH, new float[][] {{350, 200}, {350, 200}});
        int value = Color.HSVToColor(new float[] {90, 0.5f, 0.5f});
        assertEquals(value, picker.getColor());
        // The point (50,200) lies on the left half, and (325,200) is 125 out, in the gap between
        // the wheel and the ring. Neither changes the colour.
        App.touch(picker, TOUCH, new float[][] {{50, 200}, {50, 200}});
        App.touch(picker, TOUCH, new float[][] {{325, 200}, {325, 200}});
        assertEquals(value, picker.getColor());
        // OK reports the current colour to the listener, exactly once.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(List.of(value), chosen);

        ColorPickerDialog cancelled = new ColorPickerDialog(activity, Color.BLUE, chosen::add);
        picker(cancelled);
        // Cancel reports nothing, so the list still holds a single entry.
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals(List.of(value), chosen);
    }

    @Test
    public void providerTypesByEndingAndOpensBgJpgUntilItIsGone() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri base = InternalStorageContentProvider.CONTENT_URI;
        // The MIME type follows the ending: .jpg and .jpeg are JPEG, and any other ending has no
        // type.
        assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(base, "photo.jpg")));
        assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(base, "photo.jpeg")));
        assertNull(resolver.getType(Uri.withAppendedPath(base, "photo.png")));
        // bg.jpg already exists in the app's files directory, and the base URI opens it.
        File bg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.jpg");
        assertTrue(bg.exists());
        assertNotNull(resolver.openFileDescriptor(base, "r"));
        // Once the file is deleted, opening must throw FileNotFoundException rather than succeed.
        bg.delete();
        try {
            resolver.openFileDescriptor(base, "r");
            fail();
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void cameraWritesThroughTheProviderWithoutExternalStorage() {
        Activity chooser = App.chooser();
        // With external storage removed, the free grid camera must target the provider's URI
        // instead of a file on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        chooser.findViewById(R.id.freegrid).performClick();
        Activity editor = App.next(chooser, FreeGridActivity.class);
        editor.findViewById(R.id.addImage).performClick();
        App.tapInDialog(R.id.fromcamera);
        assertEquals(InternalStorageContentProvider.CONTENT_URI,
                shadowOf(editor).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
