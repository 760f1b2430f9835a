package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import eu.janmuller.android.simplecropimage.CropImage;

/** Drives the app from its start as a user, the phone and its other apps would. */
final class App {
    private App() {
    }

    /** The launcher's splash, run out, leaves the layout chooser open. */
    static Activity chooser() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return next(splash, ViewPagerStyle1Activity.class);
    }

    /** Opens the activity that from started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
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
        image(new File(output.getPath()), width, height, color);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
