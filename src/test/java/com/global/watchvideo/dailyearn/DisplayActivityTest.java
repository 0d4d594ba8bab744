/*
 * Robolectric tests for DisplayActivity covering three areas: playback from the AdConfig statics
 * with a timed coin reward, saving the video through DownloadManager behind the storage
 * permission, and unregistering the download-complete receiver on destroy. Two shadows make a
 * download end at once, with a cursor reporting 100 of 400 bytes in a chosen status, and give the
 * request a public-folder destination. Time moves on the paused main looper, and coins are read
 * straight from the default preferences under reward_coins.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {
    private static final String VIDEO = "http://v/1.mp4";
    private ActivityController<DisplayActivity> controller;
    private DisplayActivity a;
    private SharedPreferences prefs;

    /** Downloads end at once: a device's cursor answers 100 of 400 bytes, in the status given. */
    @Implements(DownloadManager.class)
    public static class DoneDownloads extends ShadowDownloadManager {
        /**
         * Set by enqueue so that tests can look up the request and send the completion broadcast
         * with the same id.
         */
        static long id;
        /**
         * The status every query reports; setUp resets it to successful.
         */
        static int status;
        /**
         * Counts query calls. It is volatile because the tests read it after real sleeps while
         * polling may run off the main thread.
         */
        static volatile int queries;

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            // super records the request and returns its id, and the assignment keeps that id for
            // the tests.
            return id = super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            queries++;
            MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_STATUS});
            // 100 of 400 bytes is 25%, the figure the progress label must show.
            c.addRow(new Object[]{100, 400, status});
            return c;
        }
    }

    /** Storage as a device gives an app targeting 28 (legacy): any public folder is made. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject DownloadManager.Request self;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String type, String path) {
            // Creates the folder under the external storage root and puts the destination file
            // inside it, so the destination path starts with the storage directory.
            File dir = new File(Environment.getExternalStorageDirectory(), type);
            dir.mkdirs();
            setDestinationFromBase(dir, path);
            return self;
        }
    }

    @Before
    public void setUp() {
        TestSupport.setUp();
        DoneDownloads.status = DownloadManager.STATUS_SUCCESSFUL;
        DoneDownloads.queries = 0;
        AdConfig.videoUrl = VIDEO;
        AdConfig.videoTitle = "Clip One";
        AdConfig.thumbnailUrl = "/none.png";
        // The statics must be set before setup, because the activity reads them while it is being
        // created.
        controller = Robolectric.buildActivity(DisplayActivity.class).setup();
        a = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(a);
    }

    private int coins() {
        return prefs.getInt("reward_coins", 0);
    }

    private int progress() {
        // Reads the view's private progress field by reflection.
        return ReflectionHelpers.getField(a.findViewById(R.id.mPointProgreesbar), "progress");
    }

    private static void advance(int seconds) {
        // idleFor runs every main-looper task that falls due within the given span of virtual
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void watchingPaysTwentyCoinsAfterCountdownAndAd() {
        UniversalVideoView video = a.findViewById(R.id.Display);
        assertEquals(VIDEO, shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Frame).getVisibility());
        UniversalMediaController controller = a.findViewById(R.id.media_controller);
        assertEquals("Clip One", ((TextView) controller.getChildAt(0)).getText());
        // Calling the prepared listener directly signals that the player is ready; it must hide
        // the Frame view.
        shadowOf(video).getOnPreparedListener().onPrepared(MediaPlayer.create(a, Uri.parse(VIDEO)));
        assertEquals(View.GONE, a.findViewById(R.id.Frame).getVisibility());
        // Trace: after 4 s progress is still 0, after 12 s it is partway, and after 21 s it is 100
        // with a toast and 20 coins. A further 30 s adds nothing, so the reward is paid only once.
        advance(4);
        assertEquals(0, progress());
        advance(8);
        assertTrue(progress() > 30 && progress() < 100);
        assertEquals(0, coins());
        advance(9);
        assertEquals(100, progress());
        assertEquals("You get 20 coins.", ShadowToast.getTextOfLatestToast());
        assertEquals(20, coins());
        advance(30);
        assertEquals(20, coins());
    }

    @Test
    @Config(shadows = {DoneDownloads.class, LegacyStorageRequest.class})
    public void saveAsksPermissionThenDownloadsWithoutCoins() throws Exception {
        // Without the permission the first click only requests it and enqueues no download.
        a.findViewById(R.id.Save).performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        DownloadManager dm = (DownloadManager) a.getSystemService(DownloadManager.class);
        assertEquals(0, shadowOf(dm).getRequestCount());

        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.Save).performClick();
        // The id recorded by the shadow finds the enqueued request.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(DoneDownloads.id));
        assertEquals(VIDEO, request.getUri().toString());
        // The file is named after the video title, inside the Fullscreen Video folder at the
        // external storage root.
        assertTrue(request.getDestination().getPath().contains("/Fullscreen Video/Clip One"));
        assertTrue(request.getDestination().getPath().startsWith(Environment.getExternalStorageDirectory().getPath() + "/"));
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The label is reached by position: it is the second child of the first child of the
        // dialog's content view.
        ViewGroup box = (ViewGroup) ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0);
        TextView label = (TextView) box.getChildAt(1);
        // Polls up to 100 times at 20 ms, about 2 s of real time, until the progress text arrives;
        // idling runs the posted update.
        for (int i = 0; i < 100 && label.getText().length() == 0; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        // 25% follows from the shadow cursor: 100 * 100 / 400.
        assertEquals("DOWNLOADING: 25%", label.getText().toString());
        assertEquals(0, coins());
        // The broadcast carries the same id, so the activity matches it to its download, closes
        // the dialog and shows the completion toast.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DoneDownloads.id));
        TestSupport.idle();
        assertFalse(hud.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" Download Complete"));
        assertEquals(0, coins());
        // Saving pays nothing by itself; the 20 coins come only from the 21-second watch timer.
        advance(21);
        assertEquals(20, coins());
    }

    @Test
    @Config(shadows = {DoneDownloads.class, LegacyStorageRequest.class})
    public void failedDownloadStopsPollingAndIsNotReportedSaved() throws Exception {
        // A failed status must stop polling: the query count after 300 ms must equal the count
        // after another 300 ms.
        DoneDownloads.status = DownloadManager.STATUS_FAILED;
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.Save).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        Thread.sleep(300);
        int polled = DoneDownloads.queries;
        Thread.sleep(300);
        assertEquals(polled, DoneDownloads.queries);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DoneDownloads.id));
        TestSupport.idle();
        assertFalse(hud.isShowing());
        // No toast appears at all, so a failed download is never reported as complete.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingThePlayerStopsListeningForDownloads() {
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One download-complete receiver is registered while the activity lives, and destroy must
        // leave none.
        assertEquals(1, shadowOf(a.getApplication()).getReceiversForIntent(done).size());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(a.getApplication()).getReceiversForIntent(done).size());
    }
}
