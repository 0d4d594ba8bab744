/*
 * Exercises the home screen: its ad containers, the tiles that start other screens, the once-a-day
 * attendance reward, the exit dialog on back, and the rate and policy links. Each test starts from
 * a freshly launched screen. click() performs a click, drains the main looper and returns the next
 * started-activity intent Robolectric recorded, or null when none was started.
 */
package com.global.watchvideo.dailyearn;

import static com.global.watchvideo.dailyearn.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.*;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1 ad slots, J2 tiles, J3 attendance, J4 exit dialog, J5 rate and policy. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Main main;

    @Before
    public void start() {
        TestSupport.setUp();
        main = TestSupport.launch(Main.class);
    }

    /**
     * getNextStartedActivity hands back the oldest start not yet read, so each click's intent must
     * be read before the next click.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void adSlotsEndAtStartApp() {
        // The banner container ends with exactly one banner view, and the native slot stays empty.
        ViewGroup banner = main.findViewById(R.id.BannerAdContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.NativeBannerAdContainer)).getChildCount());
    }

    @Test
    public void tilesOpenTheirScreens() {
        // ids and screens are parallel arrays: tile i must open screens[i], so both must change
        // together.
        int[] ids = {R.id.NewVideo, R.id.recently_payment, R.id.Spin, R.id.profile, R.id.verifyandearn,
                R.id.GetExtraCoins, R.id.ScratchHere, R.id.WatchVideo, R.id.redeem_reward, R.id.ReferEarn,
                R.id.Helpsupport, R.id.downloadVideo};
        Class<?>[] screens = {NewVideoS.class, GetPayment.class, WinAndSpin.class, UserProfile.class,
                VerifyAndEarnCoin.class, GetExtraPaisa.class, ScratchAndEarn.class, VideoWatch.class,
                RedeemCoins.class, Referfriend.class, HelpAndSupport.class, Download.class};
        for (int i = 0; i < ids.length; i++)
            assertEquals(screens[i].getName(), click(ids[i]).getComponent().getClassName());
    }

    @Test
    public void attendancePaysOnceADay() {
        // The store is reached through the activity's own field. The date comes from the
        // activity's own getCurrentDate, so it matches the format the screen compares against.
        main.preferences.putInt("reward_coins", 120);
        main.preferences.putString("captcha_date", main.getCurrentDate()); // captcha screen seen today
        click(R.id.DailyAttendance);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 120 stored plus the 30 rewarded gives the 150 checked both in storage and in the total
        // view.
        assertEquals("You are rewarded with 30 coins", text(dialog, R.id.reward_text));
        assertEquals(150, main.preferences.getInt("reward_coins", 0));
        assertEquals("150", ((TextView) main.findViewById(R.id.total_coin)).getText().toString());
        dialog.findViewById(R.id.dialog_btn).performClick();
        assertFalse(dialog.isShowing());
        // A second claim on the same day shows the refusal text and leaves the balance at 150.
        click(R.id.DailyAttendance);
        assertEquals("You have already redeem today reward", text(ShadowDialog.getLatestDialog(), R.id.reward_text));
        assertEquals(150, main.preferences.getInt("reward_coins", 0));
    }

    @Test
    public void backShowsExitDialog() {
        main.onBackPressed();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.exit_dialog_ads)).getChildAt(0)
                instanceof com.google.android.gms.ads.AdView);
        // Only checks that the positive button has a listener. The test never clicks it.
        assertTrue(dialog.findViewById(R.id.btnPositive).hasOnClickListeners());
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog without ending the screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void rateOpensStoreOrWebAndPolicyOpens() {
        String id = "?id=com.global.watchvideo.dailyearn";
        // Activity checking is off at this point, so the market intent is recorded as started.
        assertEquals("market://details" + id, click(R.id.rate_app).getData().toString());
        // With activity checks on, an intent that no activity handles cannot start. A browser
        // activity registered for http VIEW intents lets the second click's web address resolve,
        // and that address is what the click records.
        shadowOf(main.getApplication()).checkActivities(true);
        ComponentName web = new ComponentName("browser", "browser.Web");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(web);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(web, filter);
        assertEquals("http://play.google.com/store/apps/details" + id, click(R.id.rate_app).getData().toString());
        Intent policy = click(R.id.rate_apps);
        // The policy intent recorded from the click is used to build the policy screen. Its text
        // must equal the privacy_policy string resource.
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        assertEquals(main.getString(R.string.privacy_policy),
                ((TextView) screen.findViewById(R.id.policy_text)).getText().toString());
    }
}
