package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import eu.janmuller.android.simplecropimage.CropImage;

/** Drives the app from its start as a user, the phone and its other apps would. */
final class App {
    private App() {
    }

    /**
     * The phone's media provider: Android hands it the camera's file target of an app that
     * targets SDK 22 to scan, and the camera then writes through the content Uri it gives.
     */
    public static final class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media" + path));
            return scanned;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The launcher's splash, run out, leaves the layout chooser open. */
    static Activity chooser() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return next(splash, ViewPagerStyle1Activity.class);
    }

    /** Opens the activity that from started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** Taps a layout button on the chooser's page and opens the editor it starts. */
    static <T extends Activity> T pick(int page, int button, Class<T> type) {
        Activity chooser = chooser();
        ((ViewPager) chooser.findViewById(R.id.viewPager)).setCurrentItem(page);
        idle();
        chooser.findViewById(button).performClick();
        return next(chooser, type);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JPEG of one colour, as a gallery or camera would hand over. */
    static File image(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The gallery answers the pick request with a file of that size and colour. */
    static void gallery(Activity activity, int width, int height, int color) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        File file = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"),
                width, height, color);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** The camera writes a photo at EXTRA_OUTPUT, then the crop screen returns its square. */
    static void camera(Activity activity, int width, int height, int color) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg"), width, height, color);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Files.copy(shot.toPath(), out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    /** Taps a button of the dialog shown last. */
    static void tapInDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** What a view shows, drawn into a bitmap of its size. */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** OK on the alert dialog (a colour picker or a text entry) shown last. */
    static void tapOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The colour a background shows at its top left. */
    static int colour(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    /** Taps each pattern button prefix1..count, which must show that pattern on both views. */
    static void patterns(Activity editor, String prefix, int count, View first, View second) {
        for (int i = 1; i <= count; i++) {
            editor.findViewById(id(prefix + i, "id")).performClick();
            int art = art(id(prefix + i, "drawable"));
            assertEquals(art, colour(first.getBackground()));
            assertEquals(art, colour(second.getBackground()));
        }
    }

    /** The colour of a placeholder image. */
    static int art(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
                .getPixel(0, 0);
    }

    static int id(String name, String type) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Asserts that two colours differ by at most a JPEG's rounding in each channel. */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 12);
        }
    }

    /** The pixel of a snapshot a quarter into a view inside the snapshot's view. */
    static int pixelAt(Bitmap snapshot, View area, View view) {
        int[] a = new int[2], v = new int[2];
        area.getLocationInWindow(a);
        view.getLocationInWindow(v);
        return snapshot.getPixel(v[0] - a[0] + view.getWidth() / 4, v[1] - a[1] + view.getHeight() / 4);
    }

    /** Sends a touch gesture, one event per row of pointer coordinates. */
    static void touch(View view, int[] actions, float[][] rows) {
        for (int i = 0; i < actions.length; i++) {
            int count = rows[i].length / 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = rows[i][2 * p];
                coords[p].y = rows[i][2 * p + 1];
            }
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
