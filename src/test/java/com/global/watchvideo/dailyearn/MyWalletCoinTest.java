/*
 * Covers the wallet's pay flow. Each test seeds a name, number, email and coin balance, launches
 * the screen, taps pay, then checks the summary and the dialogs that follow. Balances above 30000
 * open a payment form. A confirmed form leads to a success dialog after a three-second delay. A
 * balance of exactly 30000 is refused. The main looper is advanced by hand to land just before and
 * at that delay.
 */
package com.global.watchvideo.dailyearn;

import static com.global.watchvideo.dailyearn.TestSupport.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.MyWalletCoin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J19 wallet: pay amount, the form over 30000 coins, its contact check, and the strict limit. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletCoinTest {
    private AppConfig prefs;

    @Before
    public void start() {
        prefs = TestSupport.setUp();
        prefs.putString("user_name", "Asha");
        prefs.putString("mobile_name", "9876543210");
        prefs.putString("user_email", "asha@mail.in");
    }

    /**
     * Stores the balance before launch, since the screen reads it on creation. It then taps pay
     * and drains posted work so the resulting dialog exists.
     */
    private MyWalletCoin pay(int coins) {
        prefs.putInt("reward_coins", coins);
        MyWalletCoin s = TestSupport.launch(MyWalletCoin.class);
        s.findViewById(R.id.imgPay).performClick();
        TestSupport.idle();
        return s;
    }

    @Test
    public void paysOverLimitAfterFormAndWait() {
        MyWalletCoin s = pay(45999);
        assertEquals("User Name : Asha", ((TextView) s.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Total Coins : 45999", ((TextView) s.findViewById(R.id.txtTotalCoins)).getText().toString());
        // 45999 coins shows as 45.0 rupees, one rupee per full 1000 coins with the rest dropped.
        // The form shows the same amount as a whole number.
        assertEquals("Total Pay Amount : 45.0 ₹", ((TextView) s.findViewById(R.id.txtTotalPayAmount)).getText().toString());
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Asha", text(form, R.id.user_name));
        assertEquals("9876543210", text(form, R.id.contact_number));
        assertEquals("asha@mail.in", text(form, R.id.email_id));
        assertEquals("45 ₹", text(form, R.id.amount));
        form.findViewById(R.id.get_payment).performClick();
        // At 2900 ms the newest dialog still has no reward_text, so the success dialog has not
        // appeared yet. 100 ms more reaches 3000 ms, and it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.reward_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congretulations", text(done, R.id.dialog_title));
        assertEquals("You are going to receive 45₹ in 2 business days", text(done, R.id.reward_text));
    }

    @Test
    public void leavingDuringTheWaitShowsNoSuccessDialog() {
        MyWalletCoin s = pay(45999);
        ShadowDialog.getLatestDialog().findViewById(R.id.get_payment).performClick();
        // Backs out of the form and then the screen before the delay ends. After three seconds, no
        // success dialog may have appeared for the finished screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        s.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(s.isFinishing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.reward_text));
    }

    @Test
    public void emptyContactClosesFormAndExactLimitIsRefused() {
        pay(30001);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.contact_number)).setText("");
        form.findViewById(R.id.get_payment).performClick();
        assertEquals("Please enter the contact number", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());

        // 30000 is not above the limit, so the comparison is strict and the sorry dialog appears
        // instead of the form.
        pay(30000);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertEquals("You have not enough coins", text(sorry, R.id.reward_text));
    }
}
