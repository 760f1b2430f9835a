package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would (README: mvn -B test -Dtest=AppStart): external storage
 * mounted, the launcher FirstActivity, its splash run, the screen it opens shown and drawn to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity screen = App.chooser();
        Bitmap picture = App.drawn(screen.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getSimpleName() + "; its screen is in target/start.png");
    }
}
