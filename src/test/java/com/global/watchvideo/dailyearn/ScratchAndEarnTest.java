/*
 * Tests the scratch card: dragging over the card reveals it, the hidden amount is credited once,
 * and a two-hour wait is tracked under "scratch_time". A credit stores the current time. Reopening
 * inside the window shows a sorry dialog with a live countdown. From just past two hours, the
 * screen opens normally.
 */
package com.global.watchvideo.dailyearn;

import static com.global.watchvideo.dailyearn.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.ScratchAndEarn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J15: scratch to reveal, transfer credited once; the 2-hour cooldown on reopening. */
@RunWith(RobolectricTestRunner.class)
public class ScratchAndEarnTest {
    /**
     * Two hours in milliseconds: 2 × 3 600 000 = 7 200 000.
     */
    private static final long TWO_HOURS = 2 * 3600_000L;
    private AppConfig prefs;

    @Before
    public void setUp() {
        prefs = TestSupport.setUp();
        prefs.putInt("reward_coins", 500);
    }

    @Test
    public void scratchRevealsTransferWhichCreditsOnce() {
        ScratchAndEarn screen = TestSupport.launch(ScratchAndEarn.class);
        assertNull(ShadowDialog.getLatestDialog());
        TextView card = screen.findViewById(R.id.scratch_card);
        int coins = Integer.parseInt(card.getText().toString().replace(" Coins", ""));
        assertTrue(coins >= 50 && coins <= 100);
        View transfer = screen.findViewById(R.id.trasfer_coins);
        assertEquals(View.INVISIBLE, transfer.getVisibility());
        // Moves over the centres of a 10 by 10 grid of cells, covering the whole card, which must
        // make the transfer button visible.
        for (int i = 0; i < 100; i++) {
            float x = (i % 10 + 0.5f) * card.getWidth() / 10, y = (i / 10 + 0.5f) * card.getHeight() / 10;
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertEquals(View.VISIBLE, transfer.getVisibility());

        transfer.performClick();
        // The credit is posted, so the balance changes only after the looper is drained.
        assertEquals(500, prefs.getInt("reward_coins", 0));
        TestSupport.idle();
        assertEquals(500 + coins, prefs.getInt("reward_coins", 0));
        assertEquals("You got " + coins + " coins", ShadowToast.getTextOfLatestToast());
        // The stored time must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - prefs.getLong("scratch_time", 0)) < 60_000);

        // A second transfer keeps the balance and shows both a toast and a sorry dialog.
        transfer.performClick();
        TestSupport.idle();
        assertEquals(500 + coins, prefs.getInt("reward_coins", 0));
        assertEquals("You are already got the gift ", ShadowToast.getTextOfLatestToast());
        assertEquals("Sorry", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
    }

    @Test
    public void cooldownInsideThenOpenFromTheTwoHourEdge() throws Exception {
        // Sets the last scratch to one minute short of two hours ago, so about 60 s remain and the
        // countdown text starts with "0:0:".
        prefs.putLong("scratch_time", System.currentTimeMillis() - TWO_HOURS + 60_000);
        ScratchAndEarn screen = TestSupport.launch(ScratchAndEarn.class);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertEquals("Please try after", text(sorry, R.id.dialog_wait_message));
        assertTrue(text(sorry, R.id.reward_text).startsWith("0:0:"));
        // 61 seconds of looper time let the countdown reach zero, shown padded as 00:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00:00", text(sorry, R.id.reward_text));
        sorry.findViewById(R.id.dialog_btn).performClick();
        assertTrue(screen.isFinishing());

        // exactly 2 h would still wait (remaining 0 counts); a moment later it opens
        ShadowDialog.reset();
        prefs.putLong("scratch_time", System.currentTimeMillis() - TWO_HOURS);
        // The 2 ms sleep pushes the elapsed time just past two hours, so the screen opens with no
        // dialog.
        Thread.sleep(2);
        TestSupport.launch(ScratchAndEarn.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
