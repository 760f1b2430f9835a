/*
 * Exercises the free-form editor, FreeGridActivity, as a user would. A photo comes in from the
 * gallery or the camera (the camera's shot passes through the crop screen first) and is framed.
 * Stickers and text can be dragged, and a double tap opens an edit dialog whose seek bar rotates,
 * zooms or deletes the photo. Backgrounds can be a pattern, a colour or a picture, and the text
 * editor and its font list also get checks. Photos and stickers are appended to mainLayout, so
 * added reads its last child. Done writes the collage under "My Collage" and opens the final
 * screen; when that write fails, the editor stays open.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeEditorTest {
    private static final int[] DRAG = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    /**
     * Two taps at one point, which makes a double tap.
     */
    private static final int[] DOUBLE_TAP = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};

    private static ImageView added(FreeGridActivity editor) {
        ViewGroup main = editor.findViewById(R.id.mainLayout);
        return (ImageView) main.getChildAt(main.getChildCount() - 1);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Leaves the source request pending, so the caller must answer it with App.gallery or
     * App.camera.
     */
    private static FreeGridActivity addPhoto(int source) {
        FreeGridActivity editor = App.pick(0, R.id.freegrid, FreeGridActivity.class);
        editor.findViewById(R.id.addImage).performClick();
        App.tapInDialog(source);
        return editor;
    }

    @Test
    public void galleryPhotoIsFramedInWhite() throws Exception {
        FreeGridActivity editor = addPhoto(R.id.fromgallery);
        App.gallery(editor, 1200, 800, Color.RED);
        Bitmap framed = shown(added(editor));
        // A 1200 by 800 gallery picture comes out 320 by 220, with a white border at (5, 5) and
        // the picture's colour at the centre, within JPEG rounding.
        assertEquals(320, framed.getWidth());
        assertEquals(220, framed.getHeight());
        assertEquals(Color.WHITE, framed.getPixel(5, 5));
        App.assertNear(Color.RED, framed.getPixel(160, 110));
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndFramed() throws Exception {
        FreeGridActivity editor = addPhoto(R.id.fromcamera);
        App.camera(editor, 1200, 800, Color.BLUE);
        Bitmap framed = shown(added(editor));
        // The camera path crops to a square first, so the framed result is 220 by 220.
        assertEquals(220, framed.getWidth());
        assertEquals(220, framed.getHeight());
        App.assertNear(Color.BLUE, framed.getPixel(110, 110));
    }

    @Test
    public void photosStickersAndTextAreDragged() throws Exception {
        FreeGridActivity editor = addPhoto(R.id.fromgallery);
        App.gallery(editor, 400, 400, Color.RED);
        editor.findViewById(R.id.stickerBtn).performClick();
        editor.findViewById(R.id.sticker_01).performClick();
        App.idle();
        // The last child of mainLayout, which is the sticker just added, and the text view.
        View[] views = {added(editor), editor.findViewById(R.id.addText)};
        for (View view : views) {
            int left = view.getLeft(), top = view.getTop();
            // Dragging from (10, 10) to (60, 40) must move each view's margins by exactly 50 and
            // 30.
            App.touch(view, DRAG, new float[][] {{10, 10}, {60, 40}, {60, 40}});
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            assertEquals(left + 50, params.leftMargin);
            assertEquals(top + 30, params.topMargin);
        }
    }

    @Test
    public void doubleTapEditsThePhoto() throws Exception {
        FreeGridActivity editor = addPhoto(R.id.fromgallery);
        App.gallery(editor, 400, 400, Color.RED);
        ImageView photo = added(editor);
        SeekBar bar = editor.findViewById(R.id.seekBar1);
        int[] buttons = {R.id.rotate_image, R.id.zoom_in, R.id.zoom_out};
        // Progress and the expected value for each button: rotate at 90 gives 90 degrees, zoom in
        // at 40 gives scale 2.0, and zoom out at 40 gives scale 0.2.
        float[][] progressAndValue = {{90, 90}, {40, 2.0f}, {40, 0.2f}};
        for (int i = 0; i < 3; i++) {
            App.touch(photo, DOUBLE_TAP, new float[][] {{10, 10}, {10, 10}, {10, 10}, {10, 10}});
            App.tapInDialog(buttons[i]);
            assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarLayout).getVisibility());
            // Resetting to 0 first makes the next setProgress a real change, so the bar's listener
            // sees it.
            bar.setProgress(0);
            bar.setProgress((int) progressAndValue[i][0]);
            assertEquals(progressAndValue[i][1], i == 0 ? photo.getRotation() : photo.getScaleX(), 0.001);
        }
        bar.setProgress(0);
        // Zoom out at progress 0 bottoms out at a scale of 0.1.
        assertEquals(0.1f, photo.getScaleY(), 0.001);
        App.touch(photo, DOUBLE_TAP, new float[][] {{10, 10}, {10, 10}, {10, 10}, {10, 10}});
        App.tapInDialog(R.id.delete_photo);
        // Delete detaches the photo from its parent.
        assertEquals(null, photo.getParent());
    }

    @Test
    public void everyStickerAddsItsPicture() {
        // grid23 on page 2 opens the free editor; ChooserTest maps codes 17 to 25 there.
        FreeGridActivity editor = App.pick(2, R.id.grid23, FreeGridActivity.class);
        editor.findViewById(R.id.stickerBtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.StickerScrollView).getVisibility());
        for (int i = 1; i <= 20; i++) {
            // Sticker ids and drawables run from sticker_01 to sticker_20, zero-padded to two
            // digits.
            editor.findViewById(App.id(String.format("sticker_%02d", i), "id")).performClick();
            Bitmap art = BitmapFactory.decodeResource(editor.getResources(), App.id(String.format("sticker_%02d", i), "drawable"));
            assertTrue(shown(added(editor)).sameAs(art));
        }
    }

    @Test
    public void backgroundPatternsColourAndPictures() throws Exception {
        FreeGridActivity editor = App.pick(0, R.id.freegrid, FreeGridActivity.class);
        View main = editor.findViewById(R.id.mainLayout), top = editor.findViewById(R.id.topMostLayout);
        editor.findViewById(R.id.setBackground).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.horizontalScrollView).getVisibility());
        // The prefix gives ids bg_pattern_01 to bg_pattern_09, then bg_pattern_010 to
        // bg_pattern_025; each must reach both the main and the topmost layout.
        App.patterns(editor, "bg_pattern_0", 25, main, top);
        editor.findViewById(R.id.color_picker).performClick();
        // OK keeps the picker's starting colour, cyan here.
        App.tapOk();
        assertEquals(Color.CYAN, App.colour(main.getBackground()));
        editor.findViewById(R.id.bgbtnGallery).performClick();
        App.gallery(editor, 1200, 800, Color.RED);
        // The 1200-wide gallery picture becomes a 300-wide background, while the camera picture
        // below stays 800 wide.
        assertEquals(300, ((BitmapDrawable) main.getBackground()).getBitmap().getWidth());
        App.assertNear(Color.RED, App.colour(main.getBackground()));
        editor.findViewById(R.id.bgbtnCamera).performClick();
        App.camera(editor, 1200, 800, Color.BLUE);
        assertEquals(800, ((BitmapDrawable) main.getBackground()).getBitmap().getWidth());
        App.assertNear(Color.BLUE, App.colour(main.getBackground()));
    }

    @Test
    public void textEditorDoneCopiesTextSizeColourAndFontCancelLeavesIt() {
        // grid20 opens the free editor, whose layout holds the addText view.
        FreeGridActivity editor = App.pick(1, R.id.grid20, FreeGridActivity.class);
        TextView text = editor.findViewById(R.id.addText);
        editor.findViewById(R.id.text).performClick();
        TextEditor textEditor = App.next(editor, TextEditor.class);
        EditText field = textEditor.findViewById(R.id.editText1);
        assertEquals("Text", field.getText().toString());
        field.setText("Hello");
        ((SeekBar) textEditor.findViewById(R.id.seekBar1)).setProgress(50);
        textEditor.findViewById(R.id.colorButton).performClick();
        // OK keeps the picker's starting colour, which the asserts below show to be magenta.
        App.tapOk();
        Typeface before = field.getTypeface();
        textEditor.findViewById(R.id.fontButton).performClick();
        FontListAcivity fonts = App.next(textEditor, FontListAcivity.class);
        ListView list = fonts.findViewById(R.id.StyleList);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((TextView) list.getAdapter().getView(i, null, list)).getTypeface() != null);
        }
        // Picking the third of the four fonts closes the list and changes the field's typeface.
        list.performItemClick(null, 2, 0);
        assertTrue(fonts.isFinishing());
        assertNotSame(before, field.getTypeface());
        textEditor.findViewById(R.id.doneButton).performClick();
        assertTrue(textEditor.isFinishing());
        assertEquals("Hello", text.getText().toString());
        // Progress 50 becomes a text size of 50.
        assertEquals(50, text.getTextSize(), 0.01);
        assertEquals(Color.MAGENTA, text.getCurrentTextColor());
        assertSame(field.getTypeface(), text.getTypeface());

        editor.findViewById(R.id.text).performClick();
        textEditor = App.next(editor, TextEditor.class);
        ((EditText) textEditor.findViewById(R.id.editText1)).setText("Changed");
        // Cancel finishes the text editor without copying "Changed" to the text view.
        textEditor.findViewById(R.id.cancelButton).performClick();
        assertTrue(textEditor.isFinishing());
        assertEquals("Hello", text.getText().toString());
    }

    @Test
    public void cancelReturnsToTheChooser() {
        FreeGridActivity editor = App.pick(0, R.id.freegrid, FreeGridActivity.class);
        editor.findViewById(R.id.cancelBtn).performClick();
        App.next(editor, ViewPagerStyle1Activity.class);
    }

    @Test
    public void doneSavesTheCollageAndOpensTheFinalScreen() throws Exception {
        FreeGridActivity editor = addPhoto(R.id.fromgallery);
        App.gallery(editor, 1200, 800, Color.RED);
        App.idle();
        ImageView photo = added(editor);
        editor.findViewById(R.id.doneBtn).performClick();
        assertTrue(editor.isFinishing());
        // Only peeks, so App.next can still take the same intent and open the final screen.
        Intent finalScreen = shadowOf(editor).peekNextStartedActivity();
        Bitmap collage = BitmapFactory.decodeFile(finalScreen.getStringExtra("ImageUri"));
        // Samples the saved collage a quarter into the photo, measured from mainLayout's origin.
        App.assertNear(Color.RED, App.pixelAt(collage, editor.findViewById(R.id.mainLayout), photo));
        App.next(editor, FinalActivity.class);
    }

    @Test
    public void doneThatCannotWriteTheCollageStaysInTheEditor() {
        FreeGridActivity editor = App.pick(0, R.id.freegrid, FreeGridActivity.class);
        // The temp directory exists once the editor opens; deleting it makes the collage write
        // fail, so Done neither finishes nor starts anything.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Collage/temp").delete());
        editor.findViewById(R.id.doneBtn).performClick();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
