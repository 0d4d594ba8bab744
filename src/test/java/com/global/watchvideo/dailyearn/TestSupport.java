/*
 * Shared helpers for the tests. setUp prepares media playback and returns a store to seed. launch
 * builds an activity through its full start, then drains the main looper. idle and text serve the
 * assertions. Seeding must happen before launch, since the screens read the store when created.
 */
package com.global.watchvideo.dailyearn;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Host set-up shared by the tests. */
public final class TestSupport {

    /**
     * Lets MediaPlayer.create find every data source (the click sound), as a device would, and
     * returns the app's store to seed.
     */
    public static AppConfig setUp() {
        // Each data source gets an empty media info, so MediaPlayer.create finds every source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        return new AppConfig(RuntimeEnvironment.getApplication());
    }

    /** Runs what is due on the main looper (the ad stand-ins post their callbacks there). */
    public static void idle() {
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Starts a screen and runs what its start posted. */
    public static <T extends Activity> T launch(Class<T> screen) {
        // setup() takes the activity through create, start and resume. idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** The text of a TextView in a dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
