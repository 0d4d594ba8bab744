/*
 * Drives the captcha screen with a daily count of five. A right four-digit entry lowers the count
 * by one, adds five points and empties the input box; a wrong entry gives a toast and changes
 * nothing. When the count is at zero, the next submission opens a dialog, and only its button adds
 * the points to reward_coins and closes the screen. A second test reopens the screen on the same
 * day after two entries: the dialog appears at once, and its button refuses while there is no
 * network.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.VerifyAndEarnCoin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: captcha entries, the count of five a day, the end dialog crediting the points online. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAndEarnCoinTest {
    /**
     * Created fresh for each test; both tests read reward_coins back from here to see whether
     * points were credited.
     */
    private AppConfig prefs;
    private VerifyAndEarnCoin screen;

    @Before
    public void setUp() {
        prefs = TestSupport.setUp();
        // Every test starts from 500 coins; the screen must show this balance, and the dialog adds
        // to it.
        prefs.putInt("reward_coins", 500);
    }

    private void launch() {
        screen = TestSupport.launch(VerifyAndEarnCoin.class);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Types the entry, taps submit and then idles, so the assertions that follow see the screen
     * after the tap has been handled.
     */
    private void submit(String entry) {
        ((EditText) screen.findViewById(R.id.captcha_edit_text)).setText(entry);
        screen.findViewById(R.id.bt_submit).performClick();
        TestSupport.idle();
    }

    @Test
    public void fiveRightCaptchasEarnPointsCreditedByEndDialog() {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("500", text(R.id.total_coins_txt));
        assertEquals("5", text(R.id.total_captcha_left));
        String captcha = text(R.id.captcha_text);
        assertTrue(captcha.matches("\\d{4}"));
        // Dropping the first digit leaves three characters, which can never match, so this takes
        // the wrong-answer path: a toast and the count still at 5.
        submit(captcha.substring(1));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(R.id.total_captcha_left));
        // Five right entries, with left counting down from 4 to 0. Points are 5 for each entry
        // made: left 2 means three entries, so 5 * (5 - 2) = 15.
        for (int left = 4; left >= 0; left--) {
            submit(text(R.id.captcha_text));
            assertEquals(String.valueOf(left), text(R.id.total_captcha_left));
            assertEquals(String.valueOf(5 * (5 - left)), text(R.id.total_points));
            assertEquals("", text(R.id.captcha_edit_text));
        }
        // Even with the count at zero no dialog is open yet; only the next submission shows it.
        assertNull(ShadowDialog.getLatestDialog());
        submit(text(R.id.captcha_text));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("You have to wait for the next day",
                ((TextView) done.findViewById(R.id.reward_text)).getText().toString());
        // Nothing is stored while the dialog is up; the button credits the 25 points, so 500 + 25
        // = 525.
        assertEquals(500, prefs.getInt("reward_coins", 0));
        done.findViewById(R.id.dialog_btn).performClick();
        assertEquals(525, prefs.getInt("reward_coins", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sameDayReopenShowsDoneDialogWhichNeedsInternet() {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        submit(text(R.id.captcha_text));
        submit(text(R.id.captcha_text));
        // Launching again replaces screen. No dialog was open before this, so the latest dialog is
        // the one this launch opened.
        launch();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
        // With no active network, the button must show the toast, leave the dialog open and keep
        // the coins at 500.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        done.findViewById(R.id.dialog_btn).performClick();
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(done.isShowing());
        assertEquals(500, prefs.getInt("reward_coins", 0));
        // After the dialog is cancelled, the count still reflects the two entries made earlier
        // that day: 5 - 2 = 3.
        done.cancel();
        assertEquals("3", text(R.id.total_captcha_left));
    }
}
