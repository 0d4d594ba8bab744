/*
 * Tests the spin wheel screen, which allows ten spins a day. A tap on play uses one spin, and once
 * the wheel and the ad chain settle, the coins won are the value of the segment the wheel shows.
 * Further cases cover: the quota coming back when spin_date holds an earlier day, the wait dialog
 * when no spins are left, the Watch Ad dialog that grants two spins, and refusal while offline.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.WinAndSpin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J13: spins, the quota across days, grantReward's two kinds, offline. */
@RunWith(RobolectricTestRunner.class)
public class WinAndSpinTest {
    /**
     * Coin value of each 36-degree slice, in the order in which spin() turns the final rotation
     * into an index.
     */
    private static final int[] SEGMENTS = {5, 10, 15, 20, 25, 30, 50, 75, 100, 150};
    /**
     * A spin_date from a day long past, so the screen must treat the current day as a new one.
     */
    private static final String OLD_DAY = "Current Date : 2000 / 01 / 01 ";
    private AppConfig prefs;
    private WinAndSpin screen;

    @Before
    public void setUp() {
        prefs = TestSupport.setUp();
        prefs.putInt("reward_coins", 40);
    }

    private void launch() {
        screen = TestSupport.launch(WinAndSpin.class);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps play, lets the wheel and the ad chain finish; returns the segment the wheel shows (0: it did not turn). */
    private int spin() {
        screen.findViewById(R.id.play).performClick();
        // Six seconds of main-looper time lets the wheel animation and the posted ad callbacks
        // finish before the rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        float rot = screen.findViewById(R.id.luckyWheel).getRotation() % 360;
        // A rotation of exactly 0 after % 360 means no turn. Otherwise (360 - rot) / 36 counts
        // slices, and subtracting 0.5 before rounding floors it. For example, rot 100 gives 260 /
        // 36 = 7.22, minus 0.5 is 6.72, which rounds to 7, so the win is 75.
        return rot == 0 ? 0 : SEGMENTS[Math.round((360 - rot) / 36f - 0.5f)];
    }

    @Test
    public void playSpinsWheelAndCreditsLandedSegmentAfterAd() {
        launch();
        assertEquals("10", text(R.id.spin_quota));
        int won = spin();
        assertEquals("9", text(R.id.spin_quota));
        // Coins shown and stored must both be 40 plus what the wheel landed on.
        assertEquals(String.valueOf(40 + won), text(R.id.coin_txt));
        assertEquals(9, prefs.getInt("daily_limit", 0));
        assertEquals(40 + won, prefs.getInt("reward_coins", 0));
    }

    @Test
    public void quotaComesBackOnNewDay() {
        // A quota of zero together with an old date: launch must show 10 again.
        prefs.putString("spin_date", OLD_DAY);
        prefs.putInt("daily_limit", 0);
        launch();
        assertEquals("10", text(R.id.spin_quota));
        spin();
        assertEquals(9, prefs.getInt("daily_limit", 0));
        // screen left open past midnight with no spins: the tap restores the stored quota
        prefs.putString("spin_date", OLD_DAY);
        prefs.putInt("daily_limit", 0);
        int coins = prefs.getInt("reward_coins", 0);
        // This tap does not spend a spin: daily_limit ends at 10 rather than 9, and the coins stay
        // as they were.
        spin();
        assertEquals(10, prefs.getInt("daily_limit", 0));
        assertEquals(coins, prefs.getInt("reward_coins", 0));
    }

    @Test
    public void noneLeftThenExtraSpinAdGivesTwoAndOfflineRefuses() {
        launch();
        // Set after launch, so the screen still shows its count from launch while the stored quota
        // is empty; the tap must then give the wait dialog and pay nothing.
        prefs.putInt("daily_limit", 0);
        spin();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("You have to wait for the next day",
                ((TextView) sorry.findViewById(R.id.reward_text)).getText().toString());
        assertEquals(40, prefs.getInt("reward_coins", 0));
        sorry.findViewById(R.id.dialog_btn).performClick();

        screen.findViewById(R.id.get_extra_spin).performClick();
        Dialog extra = ShadowDialog.getLatestDialog();
        assertEquals("Watch Ad", ((TextView) extra.findViewById(R.id.dialog_title)).getText().toString());
        // The Watch Ad button grants two spins and leaves the coins unchanged.
        extra.findViewById(R.id.dialog_btn).performClick();
        TestSupport.idle();
        assertEquals("2", text(R.id.spin_quota));
        assertEquals(2, prefs.getInt("daily_limit", 0));
        assertEquals(40, prefs.getInt("reward_coins", 0));

        int won = spin();
        assertEquals(1, prefs.getInt("daily_limit", 0));
        assertEquals(40 + won, prefs.getInt("reward_coins", 0));

        // With no active network, a tap must give the toast and leave the stored quota at 1.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        spin();
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getInt("daily_limit", 0));
    }
}
