/*
 * Robolectric tests for the saved-videos screen. The first test creates files of a given length in
 * the Fullscreen Video folder, opens the screen from Main's download button and follows a tap into
 * DisplayActivity. The second pins down AdConfig.collectVideoFiles: it appends to validVideoPaths,
 * keeps only .mp4 files larger than 1024 bytes and adds nothing for a missing folder.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.newEarn.Garv.Main;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private File dir;

    @Before
    public void setUp() {
        TestSupport.setUp();
        dir = new File(Environment.getExternalStorageDirectory(), "Fullscreen Video");
        dir.mkdirs();
    }

    /**
     * setLength gives the file an exact size without writing any content, which is enough for the
     * size and name rules.
     */
    private File file(String name, int bytes) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(bytes);
        }
        return f;
    }

    @Test
    public void savedVideosListAndPlay() throws Exception {
        // Only clip.mp4 qualifies: tiny.mp4 is only 10 bytes and notes.txt is not an .mp4.
        File clip = file("clip.mp4", 5000);
        file("tiny.mp4", 10);
        file("notes.txt", 5000);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.downloadVideo).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The screen is built from the intent that Main started, so this also checks that the
        // button opens Download.
        Download a = Robolectric.buildActivity(Download.class, open).setup().get();
        ListView list = a.findViewById(R.id.video_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("clip.mp4", ((TextView) list.getChildAt(0)).getText());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        DisplayActivity player = Robolectric.buildActivity(DisplayActivity.class, play).setup().get();
        // The player must receive the file's own path, handed over through the AdConfig statics.
        assertEquals(clip.getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.Display)).getVideoPath());
    }

    @Test
    public void collectVideoFilesKeepsMp4OverOneKb() throws Exception {
        dir = new File(dir, "rule");
        dir.mkdirs();
        // 1025 bytes passes and exactly 1024 does not, so the size test is strictly greater than
        // 1024.
        File over = file("b.mp4", 1025);
        file("a.mp4", 1024);
        file("c.mov", 5000);
        AdConfig.validVideoPaths.clear();
        // The leftover entry shows that the method appends rather than replaces.
        AdConfig.validVideoPaths.add("old");
        AdConfig.collectVideoFiles(dir);
        assertEquals(Arrays.asList("old", over.getPath()), AdConfig.validVideoPaths);
        // A missing directory leaves the list unchanged and does not throw.
        AdConfig.collectVideoFiles(new File(dir, "missing"));
        assertEquals(Arrays.asList("old", over.getPath()), AdConfig.validVideoPaths);
    }
}
