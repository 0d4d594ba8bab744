/*
 * Robolectric tests for GetExtraPaisa's card game. On a fresh launch, three card taps each reveal
 * 10 to 100 coins and a fourth tap does nothing. After the flip, a dialog reports their sum and
 * credits it once while stamping get_extra_time. The second test checks the two-hour cooldown
 * measured from that stamp, its ticking countdown and the boundary at exactly two hours. Coins
 * start at 500, so any credit shows as a difference.
 */
package com.global.watchvideo.dailyearn;

import static com.global.watchvideo.dailyearn.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.GetExtraPaisa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J14: three card reveals credited once; the 2-hour cooldown on reopening. */
@RunWith(RobolectricTestRunner.class)
public class GetExtraPaisaTest {
    /**
     * The cooldown in milliseconds: 2 × 3 600 000 = 7 200 000.
     */
    private static final long TWO_HOURS = 2 * 3600_000L;
    private AppConfig prefs;

    @Before
    public void setUp() {
        prefs = TestSupport.setUp();
        prefs.putInt("reward_coins", 500);
    }

    @Test
    public void threeCardsRevealAndCreditTheirSum() {
        GetExtraPaisa screen = TestSupport.launch(GetExtraPaisa.class);
        // No dialog appears at launch, because with no stored time the game opens.
        assertNull(ShadowDialog.getLatestDialog());
        int[] cards = {R.id.img_rotate, R.id.img_rotate4, R.id.img_rotate8};
        int[] texts = {R.id.txt_rotate, R.id.txt_rotate4, R.id.txt_rotate8};
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            screen.findViewById(cards[i]).performClick();
            TextView t = screen.findViewById(texts[i]);
            assertEquals(View.VISIBLE, t.getVisibility());
            // The card text has the form "<n> coins", and the number is parsed back to add to the
            // sum.
            int coins = Integer.parseInt(t.getText().toString().replace(" coins", ""));
            assertTrue(coins >= 10 && coins <= 100);
            sum += coins;
        }
        // After three reveals a fourth card stays hidden, so only three picks count.
        screen.findViewById(R.id.img_rotate1).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txt_rotate1).getVisibility());
        // Two seconds of virtual time let the flip finish: the card ends on the opened drawable at
        // full scale, and the result dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView card = screen.findViewById(R.id.img_rotate4);
        assertEquals(R.drawable.ic_card_opened, shadowOf(card.getDrawable()).getCreatedFromResId());
        assertEquals(1f, card.getScaleX(), 0f);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You have earned " + sum + " Coins", text(dialog, R.id.reward_text));
        assertEquals(500 + sum, prefs.getInt("reward_coins", 0));
        // The stamp is the current clock time, within one minute.
        assertTrue(Math.abs(System.currentTimeMillis() - prefs.getLong("get_extra_time", 0)) < 60_000);
        dialog.findViewById(R.id.dialog_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cooldownInsideThenOpenFromTheTwoHourEdge() throws Exception {
        // The stamp lies one minute inside the window, so about 60 s of cooldown remain.
        prefs.putLong("get_extra_time", System.currentTimeMillis() - TWO_HOURS + 60_000);
        TestSupport.launch(GetExtraPaisa.class);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertEquals("Please try after", text(sorry, R.id.dialog_wait_message));
        // The remaining time is shown unpadded, hours first, and starts with zero hours and zero
        // minutes.
        assertTrue(text(sorry, R.id.reward_text).startsWith("0:0:"));
        // Opening into the cooldown credits nothing.
        assertEquals(500, prefs.getInt("reward_coins", 0));
        // After 61 s the countdown has passed zero and shows 00:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00:00", text(sorry, R.id.reward_text));

        // exactly 2 h would still wait (remaining 0 counts); a moment later it opens
        ShadowDialog.reset();
        prefs.putLong("get_extra_time", System.currentTimeMillis() - TWO_HOURS);
        // Sleeping 2 ms moves the real clock past the exact boundary before the launch.
        Thread.sleep(2);
        TestSupport.launch(GetExtraPaisa.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
