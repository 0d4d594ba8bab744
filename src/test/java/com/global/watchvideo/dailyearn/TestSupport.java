package com.global.watchvideo.dailyearn;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Host set-up shared by the tests. */
public final class TestSupport {

    /** Lets MediaPlayer.create find every data source (the click sound), as a device would. */
    public static void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Runs what is due on the main looper (the ad stand-ins post their callbacks there). */
    public static void idle() {
        ShadowLooper.shadowMainLooper().idle();
    }
}
