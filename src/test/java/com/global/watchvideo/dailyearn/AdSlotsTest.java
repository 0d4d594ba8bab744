/*
 * Robolectric tests of the ad fallbacks and the interstitial gate. They run the main looper task
 * by task to inspect the container's children between steps. Each test starts from a slot holding
 * one placeholder view, so an assertion can tell whether a step cleared the slot or left the
 * earlier view. The tests expect each ad request to reach its failure path so that the next tier
 * runs.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.NativeAdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: each ad tier runs on the previous tier's failure; with no ad ready the screen opens at once. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private Activity activity;
    private FrameLayout slot;
    private View old;

    @Before
    public void start() {
        activity = TestSupport.launch(Activity.class);
        slot = new FrameLayout(activity);
        // Stands for an earlier ad; assertSame on it checks that no step cleared the slot.
        old = new View(activity);
        slot.addView(old);
    }

    @Test
    public void bannerChainEndsInStartAppBanner() {
        AdLoader.showBannerAd(activity, slot);
        // After the first task the slot still holds the placeholder, so the first tier adds
        // nothing before it fails. After the second task there is exactly one child, a StartApp
        // Banner, so that tier replaces the content rather than appending.
        shadowMainLooper().runOneTask();
        assertSame(old, slot.getChildAt(0));
        shadowMainLooper().runOneTask();
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof Banner);
    }

    @Test
    public void nativeChainsKeepLastFilledView() {
        AdLoader.showNativeBannerAd(activity, slot);
        // The whole native-banner chain runs here and the slot still holds only the placeholder,
        // so no tier of that chain added a view.
        TestSupport.idle();
        assertEquals(1, slot.getChildCount());
        assertSame(old, slot.getChildAt(0));
        // The constructor adds nothing synchronously. One task later the Facebook error has run
        // the AdMob step, which cleared the placeholder and added its AdView. Idling further
        // leaves that single AdView, so the StartApp step never replaced it.
        new NativeAdLoader(activity, slot);
        assertSame(old, slot.getChildAt(0));
        shadowMainLooper().runOneTask();
        assertTrue(slot.getChildAt(0) instanceof AdView);
        TestSupport.idle();
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }

    @Test
    public void noAdReadyOpensAtOnce() {
        InterstitialManager manager = new InterstitialManager(activity);
        TestSupport.idle();
        // Each pair goes in as the two flags of showAdThenLaunch. In all four combinations no
        // interstitial is ready, so the intent must start immediately.
        boolean[][] cases = {{true, false}, {true, true}, {false, true}, {false, false}};
        for (boolean[] c : cases) {
            Intent next = new Intent("next" + c[0] + c[1]);
            manager.showAdThenLaunch(activity, next, c[0], c[1]);
            assertSame(next, shadowOf(activity).getNextStartedActivity());
        }
        // With the active network cleared the device is offline, and the intent must still start
        // at once.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Intent offline = new Intent("offline");
        manager.showAdThenLaunch(activity, offline, true, false);
        assertSame(offline, shadowOf(activity).getNextStartedActivity());
    }
}
