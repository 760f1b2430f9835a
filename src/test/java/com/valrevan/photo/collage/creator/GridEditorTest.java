/*
 * Drives the collage editor through Robolectric. Each test opens a Grid3Activity layout with
 * App.pick, clicks its buttons, feeds camera or gallery results, then reads back views, image
 * matrices, backgrounds and the saved file. A photo enters a cell in three steps: click the cell's
 * add button, choose gallery or camera in the dialog, then supply a solid-colour bitmap of a given
 * size. Because each photo has its own colour and size, one check shows which cell received it and
 * how it was scaled.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class GridEditorTest {
    /**
     * Parallel tables: index i pairs a cell's add button, its image view and the colour fed into
     * that cell. The loops use them to check that each photo lands in its own cell.
     */
    private static final int[] ADD = {R.id.addImagebtn1, R.id.addImagebtn2, R.id.addImagebtn3, R.id.addImagebtn4, R.id.addImagebtn5};
    private static final int[] IMAGE = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA};

    /**
     * Reads the bitmap an image view is showing. It expects a BitmapDrawable to be set, so calling
     * it on an empty cell fails with a cast or null error.
     */
    private static Bitmap shown(Grid3Activity editor, int image) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(image)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryPhotosLandInEveryWiredCell() throws Exception {
        // This layout has five add buttons, and the loop fills each of them in order.
        Grid3Activity editor = App.pick(1, R.id.grid11, Grid3Activity.class);
        for (int cell = 0; cell < 5; cell++) {
            editor.findViewById(ADD[cell]).performClick();
            App.tapInDialog(R.id.fromgallery);
            App.gallery(editor, 1200, 800, COLOURS[cell]);
            Bitmap bitmap = shown(editor, IMAGE[cell]);
            // A 1200x800 gallery photo is halved once to 600x400: 1200 is above 700, but 600 and
            // 400 are not. The centre pixel keeps the colour that was fed in.
            assertEquals(600, bitmap.getWidth());
            assertEquals(400, bitmap.getHeight());
            App.assertNear(COLOURS[cell], bitmap.getPixel(300, 200));
        }
    }

    @Test
    public void sampleHalvesUntilBothSidesAreAtMost700() throws Exception {
        Grid3Activity editor = App.pick(0, R.id.grid2, Grid3Activity.class);
        // Each row is source width, source height and expected shown width. 3000x2000 halves to
        // 1500x1000, then 750x500, then 375x250, and stops once both sides are at most 700.
        // 700x700 is already within the limit and stays whole.
        int[][] sizes = {{3000, 2000, 375}, {700, 700, 700}};
        for (int[] size : sizes) {
            editor.findViewById(R.id.addImagebtn1).performClick();
            App.tapInDialog(R.id.fromgallery);
            App.gallery(editor, size[0], size[1], Color.RED);
            assertEquals(size[2], shown(editor, R.id.image1).getWidth());
        }
    }

    @Test
    public void cameraPhotoIsCroppedSquareIntoTheCell() throws Exception {
        Grid3Activity editor = App.pick(0, R.id.grid3, Grid3Activity.class);
        editor.findViewById(R.id.addImagebtn3).performClick();
        App.tapInDialog(R.id.fromcamera);
        Intent camera = shadowOf(editor).peekNextStartedActivityForResult().intent;
        // The camera is asked to write into Image_1.jpg under the external My Collage temp folder,
        // the same file the done step later saves the collage to.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()
                .endsWith("/My Collage/temp/Image_1.jpg"));
        App.camera(editor, 1200, 800, Color.BLUE);
        Bitmap bitmap = shown(editor, R.id.image3);
        // A 1200x800 shot becomes its largest centred square, 800x800. No halving follows on this
        // path, even though 800 is above 700.
        assertEquals(800, bitmap.getWidth());
        assertEquals(800, bitmap.getHeight());
        App.assertNear(Color.BLUE, bitmap.getPixel(400, 400));
    }

    @Test
    public void touchMovesZoomsAndRotatesThePhoto() throws Exception {
        Grid3Activity editor = App.pick(0, R.id.grid2, Grid3Activity.class);
        editor.findViewById(R.id.addImagebtn1).performClick();
        App.tapInDialog(R.id.fromgallery);
        App.gallery(editor, 400, 300, Color.RED);
        ImageView image = editor.findViewById(R.id.image1);
        // A one-finger drag from (10,10) to (60,40) moves the photo by (50,30), which shows up as
        // the matrix translation.
        App.touch(image, new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new float[][] {{10, 10}, {60, 40}, {60, 40}});
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        assertEquals(50, v[Matrix.MTRANS_X], 0.01);
        assertEquals(30, v[Matrix.MTRANS_Y], 0.01);
        // Encodes a second finger going down at pointer index 1, so the events that follow carry
        // two pointers.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers start 100 apart on a horizontal line, at (100,100) and (200,100). The second
        // then moves to (100,300), 200 away straight below, so the spread doubles and the line
        // between them turns 90 degrees.
        App.touch(image, new int[] {MotionEvent.ACTION_DOWN, pointerDown, MotionEvent.ACTION_MOVE},
                new float[][] {{100, 100}, {100, 100, 200, 100}, {100, 100, 100, 300}});
        image.getImageMatrix().getValues(v);
        // twice the finger distance, a quarter turn
        assertEquals(0, v[Matrix.MSCALE_X], 0.01);
        assertEquals(2, Math.abs(v[Matrix.MSKEW_X]), 0.01);
    }

    @Test
    public void backgroundPatternsColourAndPictures() throws Exception {
        Grid3Activity editor = App.pick(0, R.id.grid2, Grid3Activity.class);
        View main = editor.findViewById(R.id.mainLayout), top = editor.findViewById(R.id.topMostLayout);
        // The background button opens the pattern strip and switches its own background to the
        // hover art.
        editor.findViewById(R.id.backgroundBtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.horizontalScrollView).getVisibility());
        assertEquals(App.art(R.drawable.btn_background_hover), App.colour(editor.findViewById(R.id.backgroundBtn).getBackground()));
        App.patterns(editor, "bg_pattern_0", 25, main, top);
        editor.findViewById(R.id.color_picker).performClick();
        App.tapOk();
        assertEquals(Color.CYAN, App.colour(main.getBackground()));
        assertEquals(Color.CYAN, App.colour(top.getBackground()));
        editor.findViewById(R.id.bgbtnGallery).performClick();
        App.gallery(editor, 400, 300, Color.RED);
        // A picked colour reaches both layouts, but a gallery photo replaces only the main
        // background. The top layout shows the bg_pattern_07 art instead.
        App.assertNear(Color.RED, App.colour(main.getBackground()));
        assertEquals(App.art(R.drawable.bg_pattern_07), App.colour(top.getBackground()));
        editor.findViewById(R.id.bgbtnCamera).performClick();
        App.camera(editor, 400, 300, Color.BLUE);
        // A 400x300 camera photo comes back as its centred 300x300 square and is set as the main
        // layout's bitmap background.
        Bitmap background = ((BitmapDrawable) main.getBackground()).getBitmap();
        assertEquals(300, background.getWidth());
        App.assertNear(Color.BLUE, background.getPixel(0, 0));
    }

    @Test
    public void borderColourSizeAndPatternFrameBothAreasOfCode5() {
        // The grid5 layout has a border layout and a top image area, and each border change is
        // checked on both.
        Grid3Activity editor = App.pick(0, R.id.grid5, Grid3Activity.class);
        View border = editor.findViewById(R.id.boderLayout), top = editor.findViewById(R.id.topImageRLayout);
        editor.findViewById(R.id.borderColor).performClick();
        App.tapOk();
        assertEquals(Color.CYAN, App.colour(border.getBackground()));
        assertEquals(Color.CYAN, App.colour(top.getBackground()));
        editor.findViewById(R.id.borderSize).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarLayout).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(15);
        assertEquals(35, border.getPaddingLeft());
        assertEquals(35, top.getPaddingBottom());
        // Opening the style strip hides the size seek bar, so only one border panel shows at a
        // time.
        editor.findViewById(R.id.BrStyle).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.borderScrollView).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.seekbarLayout).getVisibility());
        App.patterns(editor, "br_pattern_0", 13, border, top);
    }

    @Test
    public void cancelReturnsToTheChooser() {
        Grid3Activity editor = App.pick(0, R.id.grid4, Grid3Activity.class);
        // Cancel leaves the editor and reopens ViewPagerStyle1Activity.
        editor.findViewById(R.id.cancelBtn).performClick();
        App.next(editor, ViewPagerStyle1Activity.class);
    }

    @Test
    public void doneSavesTheCollageAndOpensTheFinalScreen() throws Exception {
        Grid3Activity editor = App.pick(0, R.id.grid2, Grid3Activity.class);
        for (int cell = 0; cell < 2; cell++) {
            editor.findViewById(ADD[cell]).performClick();
            App.tapInDialog(R.id.fromgallery);
            App.gallery(editor, 1200, 800, COLOURS[cell]);
        }
        // Done finishes the editor, writes the collage to Image_1.jpg and passes that path to
        // FinalActivity as the ImageUri extra.
        editor.findViewById(R.id.doneBtn).performClick();
        assertTrue(editor.isFinishing());
        Intent finalScreen = shadowOf(editor).peekNextStartedActivity();
        String path = finalScreen.getStringExtra("ImageUri");
        assertEquals(Environment.getExternalStorageDirectory() + "/My Collage/temp/Image_1.jpg", path);
        Bitmap collage = BitmapFactory.decodeFile(path);
        View main = editor.findViewById(R.id.mainLayout);
        assertEquals(main.getWidth(), collage.getWidth());
        // Samples the saved collage at each cell's place inside the main layout: red for cell one,
        // blue for cell two. This shows the photos are drawn where they sit on screen.
        App.assertNear(Color.RED, App.pixelAt(collage, main, editor.findViewById(R.id.image1)));
        App.assertNear(Color.BLUE, App.pixelAt(collage, main, editor.findViewById(R.id.image2)));
        // The toast names the My Collage folder, not the temp file that was written.
        assertEquals("Save to:" + Environment.getExternalStorageDirectory() + "/My Collage", ShadowToast.getTextOfLatestToast());
        App.next(editor, FinalActivity.class);
    }
}
