/*
 * Launches the video menu and checks its ad containers: a banner in one, exactly one AdView in the
 * native slot. It then clicks each entry and checks which activity it starts.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.global.watchvideo.dailyearn.newEarn.Garv.NewVideoS;
import com.global.watchvideo.dailyearn.newEarn.Garv.Skim;
import com.global.watchvideo.dailyearn.newEarn.Garv.VideoWatch;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: the video menu's entries open their screens; its ad slots end at their last filled tier. */
@RunWith(RobolectricTestRunner.class)
public class SkimTest {

    @Test
    public void entriesOpenTheirScreens() {
        Skim skim = TestSupport.launch(Skim.class);
        // A single child of a given kind shows which ad type finally filled each slot.
        assertTrue(((ViewGroup) skim.findViewById(R.id.BannerAdContainer)).getChildAt(0) instanceof Banner);
        ViewGroup slot = skim.findViewById(R.id.NativeContainar);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // Parallel arrays: entry i of ids must open screens[i].
        int[] ids = {R.id.NewVideo, R.id.WatchVideo, R.id.downloadVideo};
        Class<?>[] screens = {NewVideoS.class, VideoWatch.class, Download.class};
        for (int i = 0; i < ids.length; i++) {
            skim.findViewById(ids[i]).performClick();
            // Each click's intent is read at once, since getNextStartedActivity returns the oldest
            // start not yet read.
            assertEquals(screens[i].getName(),
                    shadowOf(skim).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
