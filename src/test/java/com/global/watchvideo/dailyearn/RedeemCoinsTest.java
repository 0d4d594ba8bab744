/*
 * Tests the redeem screen's six reward cards against a seeded balance of 52000 coins. Tapping a
 * card opens a form with its rupee amount and the stored contact number. Confirming it shows a
 * success dialog after three seconds, and only that dialog's button deducts the cost. The coin
 * text is refreshed when going back, and a balance equal to a card's cost is refused.
 */
package com.global.watchvideo.dailyearn;

import static com.global.watchvideo.dailyearn.TestSupport.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.RedeemCoins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J20 redeem: the six cards, the form, the deduction on the success button only, the strict limit. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCoinsTest {
    /**
     * Card ids in screen order. Index i pairs with amounts[i] in the first test, highest value
     * first.
     */
    private static final int[] CARDS = {R.id.card_view, R.id.card_view1, R.id.card_view2,
            R.id.card_view3, R.id.card_view4, R.id.card_view5};
    private AppConfig prefs;
    private RedeemCoins s;

    @Before
    public void start() {
        prefs = TestSupport.setUp();
        prefs.putString("mobile_name", "9876543210");
        prefs.putInt("reward_coins", 52000);
        s = TestSupport.launch(RedeemCoins.class);
    }

    /**
     * Clicks a card, drains the looper and returns the newest dialog, which is either the form or
     * the refusal.
     */
    private Dialog tap(int card) {
        s.findViewById(card).performClick();
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void redeemsCardAndDeductsOnSuccessButton() {
        assertEquals("52000", ((TextView) s.findViewById(R.id.coin_txt)).getText().toString());
        String[] amounts = {"700 ₹", "400 ₹", "300 ₹", "250 ₹", "150 ₹", "100 ₹"};
        // Walks from the cheapest card to the dearest, so the last form left open is the 700 one.
        for (int i = 5; i >= 0; i--) assertEquals(amounts[i], text(tap(CARDS[i]), R.id.amount));
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("9876543210", text(form, R.id.contact_number));
        form.findViewById(R.id.get_payment).performClick();
        assertFalse(form.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("You are going to receive 700₹ in 9-10 Working days", text(done, R.id.reward_text));
        // Still 52000: showing the success dialog does not deduct anything by itself.
        assertEquals(52000, prefs.getInt("reward_coins", 0));
        done.findViewById(R.id.dialog_btn).performClick();
        // 52000 minus the 700 card's cost leaves 2000, so that card costs 50000 coins.
        assertEquals(2000, prefs.getInt("reward_coins", 0));
        s.onBackPressed();
        // Checked after back, by which point the text shows the deducted balance.
        assertEquals("2000", ((TextView) s.findViewById(R.id.coin_txt)).getText().toString());
        assertTrue(s.isFinishing());
    }

    @Test
    public void emptyContactCancelAndExactCostAreRefused() {
        Dialog form = tap(R.id.card_view);
        ((EditText) form.findViewById(R.id.contact_number)).setText("");
        form.findViewById(R.id.get_payment).performClick();
        assertEquals("Please enter the contact number", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());

        tap(R.id.card_view1).findViewById(R.id.get_payment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog done = ShadowDialog.getLatestDialog();
        // A touch outside the success dialog leaves it open. Its button was never pressed, so the
        // balance stays unchanged.
        done.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(done.isShowing());
        assertEquals(52000, prefs.getInt("reward_coins", 0));

        // Lowered to exactly the 700 card's 50000 cost, which the strict comparison refuses.
        prefs.putInt("reward_coins", 50000);
        Dialog sorry = tap(R.id.card_view);
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertEquals("You have not enough coins", text(sorry, R.id.reward_text));
    }
}
