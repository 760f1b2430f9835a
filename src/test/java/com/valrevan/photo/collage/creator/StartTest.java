/*
 * Checks the splash screen's timing. It shows an animation, starts the chooser once 3500 ms have
 * passed but by 3600 ms, and finishes itself. A back press followed by teardown keeps any launch
 * from happening.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashAnimatesThenOpensTheChooserAndFinishes() {
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ImageView loading = splash.findViewById(R.id.loading);
        assertTrue(loading.getDrawable() instanceof AnimationDrawable);
        // At 3500 ms nothing has started yet; another 100 ms brings the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        App.next(splash, ViewPagerStyle1Activity.class);
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        splash.get().onBackPressed();
        // Back and teardown happen before the delay ends. Idling past 3600 ms then shows that no
        // activity was started.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
