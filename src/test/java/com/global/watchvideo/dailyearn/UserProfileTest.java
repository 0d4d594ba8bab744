/*
 * Checks the profile screen against values stored in preferences before launch: name, mobile
 * number, email, an int coin balance and a red bitmap encoded by EarnActivity.encodeImage. After
 * launch it reads each view back, including the decoded image, and requires a six-character code
 * of capitals and digits that is both shown and saved under refer_code. Taps then must start a
 * share chooser ending with that code, put the code on the clipboard with a toast, and open
 * MyWalletCoin and UserDetail in turn.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.Garv.MyWalletCoin;
import com.global.watchvideo.dailyearn.newEarn.Garv.UserDetail;
import com.global.watchvideo.dailyearn.newEarn.Garv.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17 profile. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * Reads the current text of a view by id from the launched screen; the cast throws if that id
     * is not a TextView.
     */
    private String text(UserProfile s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileMakesCodeSharesCopiesAndOpensScreens() {
        AppConfig prefs = TestSupport.setUp();
        prefs.putString("user_name", "Asha");
        prefs.putString("mobile_name", "9876543210");
        prefs.putString("user_email", "asha@mail.in");
        prefs.putInt("reward_coins", 4321);
        // The fill is uniform, so sampling pixel (2, 2) later proves the stored string was decoded
        // back into the same red picture, whatever pixel is chosen.
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        prefs.putString("user_image", EarnActivity.encodeImage(red));
        UserProfile s = TestSupport.launch(UserProfile.class);

        assertEquals("Asha", text(s, R.id.user_name));
        assertEquals("9876543210", text(s, R.id.MobileNo));
        assertEquals("asha@mail.in", text(s, R.id.Emailid));
        // The balance is stored as the int 4321 and must come back as the text "4321".
        assertEquals("4321", text(s, R.id.TotalBalance));
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(2, 2));
        String code = text(s, R.id.txt_referal);
        assertTrue(code.matches("[A-Z0-9]{6}"));
        // The shown code must equal the saved one, so what the user copies or shares is what
        // preferences hold.
        assertEquals(code, prefs.getString("refer_code"));

        s.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the share text is checked, so the wording before "Referral Code : " can
        // change without breaking this test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : " + code));

        s.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());

        // No assertion follows; this step only requires that the tap and the idle that runs after
        // it finish without an exception.
        s.findViewById(R.id.get_extra_spin).performClick();
        TestSupport.idle();

        s.findViewById(R.id.walletAc).performClick();
        // getNextStartedActivity removes each intent it returns, so this check and the next see
        // the wallet start and then the profile-editor start.
        assertEquals(MyWalletCoin.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.EditProfile).performClick();
        assertEquals(UserDetail.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
