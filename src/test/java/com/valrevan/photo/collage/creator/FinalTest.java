/*
 * Follows a collage from the free editor's Done button to the final screen, then into the finger
 * painter and back. finalScreen is where each case starts: it opens the free editor with no photo
 * and taps Done. The final screen then finds the collage's path in the "ImageUri" extra. Opening
 * that screen writes numbered copies under "My Collage" on external storage and shares the image
 * through a chooser. The painter, reached from that screen, draws strokes and text and writes them
 * back over the same file before reopening the final screen.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class FinalTest {
    /**
     * A horizontal stroke: one down, two moves, and an up at the last point.
     */
    private static final int[] STROKE = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    private static final int[] TAP = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};

    /** A collage made in the free editor, opened on the final screen as Done opens it. */
    private static FinalActivity finalScreen() {
        FreeGridActivity editor = App.pick(0, R.id.freegrid, FreeGridActivity.class);
        editor.findViewById(R.id.doneBtn).performClick();
        return App.next(editor, FinalActivity.class);
    }

    /**
     * The path of the n-th numbered copy, counting from 1.
     */
    private static File copy(int n) {
        return new File(Environment.getExternalStorageDirectory() + "/My Collage", "My_Collage_creater" + n + ".png");
    }

    @Test
    public void showsTheCollageAndSavesANumberedCopyEachOpening() {
        FinalActivity screen = finalScreen();
        String collagePath = screen.getIntent().getStringExtra("ImageUri");
        Bitmap collage = BitmapFactory.decodeFile(collagePath);
        Bitmap shown = ((BitmapDrawable) screen.findViewById(R.id.background1).getBackground()).getBitmap();
        assertTrue(shown.sameAs(collage));
        // A single opening writes only copy 1 and hands that path to the media scanner.
        assertTrue(BitmapFactory.decodeFile(copy(1).getPath()).sameAs(collage));
        assertFalse(copy(2).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy(1).getPath()));
    }

    @Test
    public void aCopyThatCannotBeWrittenStillShowsTheCollage() {
        // A directory now sits at copy 1's path, so writing that copy must fail while the screen
        // still loads.
        assertTrue(copy(1).mkdirs());
        FinalActivity screen = finalScreen();
        Bitmap collage = BitmapFactory.decodeFile(screen.getIntent().getStringExtra("ImageUri"));
        assertTrue(((BitmapDrawable) screen.findViewById(R.id.background1).getBackground()).getBitmap().sameAs(collage));
    }

    @Test
    public void secondOpeningWritesTheNextNumber() {
        finalScreen();
        // Each opening takes the next free number, so two openings leave copies 1 and 2.
        finalScreen();
        assertTrue(copy(1).exists());
        assertTrue(copy(2).exists());
    }

    @Test
    public void shareSendsTheImageThroughAChooser() {
        FinalActivity screen = finalScreen();
        Uri image = Uri.fromFile(new File(screen.getIntent().getStringExtra("ImageUri")));
        int[] buttons = {R.id.share_facebook, R.id.share_whatup, R.id.share_twitter, R.id.share_instagram, R.id.share_flickr, R.id.share_other};
        // Parallel to buttons: each button restricts the send intent to that package, and the last
        // (null) leaves it open to any app.
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.twitter.android", "com.instagram.android", "com.tumblr", null};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(R.id.shareButton).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShareDialog);
            App.tapInDialog(buttons[i]);
            // Tapping a target closes the share dialog before the chooser starts.
            assertFalse(dialog.isShowing());
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(packages[i], send.getPackage());
        }
    }

    @Test
    public void backFinishesAndFingerPaintOpensThePainter() {
        FinalActivity screen = finalScreen();
        screen.findViewById(R.id.fingerPaint).performClick();
        FingerPaintingActivity painter = App.next(screen, FingerPaintingActivity.class);
        assertEquals(screen.getIntent().getStringExtra("ImageUri"), painter.getIntent().getStringExtra("ImageUri"));
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
        // Drawing the collage view after finish must still work.
        App.drawn(screen.findViewById(R.id.background1));
    }

    private static FingerPaintingActivity painter() {
        FinalActivity screen = finalScreen();
        screen.findViewById(R.id.fingerPaint).performClick();
        return App.next(screen, FingerPaintingActivity.class);
    }

    /**
     * Draws from x 20 to 200 along y, so the point (100, y) always lies on the stroke.
     */
    private static void stroke(View view, float y) {
        App.touch(view, STROKE, new float[][] {{20, y}, {100, y}, {200, y}, {200, y}});
    }

    @Test
    public void strokesInThePickedColourUndoAndRedoLastFirst() {
        FingerPaintingActivity painter = painter();
        ViewGroup container = painter.findViewById(R.id.mainContainer);
        View drawing = container.getChildAt(0);
        assertEquals(container.getWidth(), drawing.getWidth());
        assertEquals(container.getHeight(), drawing.getHeight());
        // The unpainted pixel, sampled before any stroke, against which undo is later checked.
        int background = App.drawn(drawing).getPixel(100, 50);
        stroke(drawing, 50);
        painter.findViewById(R.id.btnColor).performClick();
        // OK keeps the picker's starting colour, which the asserts below show to be cyan; the
        // first stroke was red.
        App.tapOk();
        stroke(drawing, 100);
        assertEquals(Color.RED, App.drawn(drawing).getPixel(100, 50));
        assertEquals(Color.CYAN, App.drawn(drawing).getPixel(100, 100));
        // Undo removes the newest stroke first (the cyan one at y 100), and redo restores strokes
        // in the order they were drawn.
        painter.findViewById(R.id.btnUndo).performClick();
        assertEquals(Color.RED, App.drawn(drawing).getPixel(100, 50));
        assertEquals(background, App.drawn(drawing).getPixel(100, 100));
        painter.findViewById(R.id.btnUndo).performClick();
        assertEquals(background, App.drawn(drawing).getPixel(100, 50));
        painter.findViewById(R.id.btnRedo).performClick();
        assertEquals(Color.RED, App.drawn(drawing).getPixel(100, 50));
        assertEquals(background, App.drawn(drawing).getPixel(100, 100));
        painter.findViewById(R.id.btnRedo).performClick();
        assertEquals(Color.CYAN, App.drawn(drawing).getPixel(100, 100));
    }

    private static void enterText(FingerPaintingActivity painter, String text) {
        painter.findViewById(R.id.btnText).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        App.tapOk();
    }

    @Test
    public void textIsPlacedWhereTappedAndAnEmptyEntryChangesNothing() {
        FingerPaintingActivity painter = painter();
        View drawing = ((ViewGroup) painter.findViewById(R.id.mainContainer)).getChildAt(0);
        // An empty entry must leave text mode off, so later taps place nothing.
        enterText(painter, "");
        assertFalse(painter.textMode);
        enterText(painter, "Hi");
        Bitmap before = App.drawn(drawing);
        // Each tap places the text once; the samples sit 10 px right of and above each tap, where
        // the glyphs are drawn.
        App.touch(drawing, TAP, new float[][] {{50, 150}, {50, 150}});
        App.touch(drawing, TAP, new float[][] {{150, 250}, {150, 250}});
        Bitmap after = App.drawn(drawing);
        assertNotEquals(before.getPixel(60, 140), after.getPixel(60, 140));
        assertNotEquals(before.getPixel(160, 240), after.getPixel(160, 240));
    }

    @Test
    public void doneWritesThePaintingOverTheImageAndCancelFinishes() {
        FingerPaintingActivity painter = painter();
        String path = painter.getIntent().getStringExtra("ImageUri");
        stroke(((ViewGroup) painter.findViewById(R.id.mainContainer)).getChildAt(0), 50);
        painter.findViewById(R.id.doneBtn).performClick();
        assertTrue(painter.isFinishing());
        int painted = BitmapFactory.decodeFile(path).getPixel(100, 50);
        // Checks that the saved pixel is mostly red rather than exactly Color.RED.
        assertTrue(Integer.toHexString(painted), Color.red(painted) > 150 && Color.green(painted) < 80 && Color.blue(painted) < 80);
        // Done reopens the final screen with the same path, now painted over.
        assertEquals(path, App.next(painter, FinalActivity.class).getIntent().getStringExtra("ImageUri"));
        FingerPaintingActivity other = painter();
        other.findViewById(R.id.cancelBtn).performClick();
        assertTrue(other.isFinishing());
    }
}
