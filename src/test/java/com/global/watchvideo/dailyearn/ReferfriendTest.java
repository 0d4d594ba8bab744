/*
 * Checks the refer screen's code and sharing. Without a stored code the screen makes a
 * six-character code, while a stored "refer_code" is shown as is. Share buttons either target a
 * named installed app, show a toast when that app is missing, or open a system chooser. The copy
 * button puts the code on the clipboard.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.Referfriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J21 refer: stored or new code, share to an installed app or "not installed", chooser, copy. */
@RunWith(RobolectricTestRunner.class)
public class ReferfriendTest {

    private static String code(Referfriend s) {
        return ((TextView) s.findViewById(R.id.refer_code)).getText().toString();
    }

    @Test
    public void showsCodeSharesAndCopies() {
        AppConfig prefs = new AppConfig(RuntimeEnvironment.getApplication());
        // Built directly, without TestSupport.setUp, so no code is seeded. The generated code must
        // be six upper-case letters or digits.
        Referfriend s = Robolectric.buildActivity(Referfriend.class).setup().get();
        String made = code(s);
        assertTrue(made.matches("[A-Z0-9]{6}"));
        prefs.putString("refer_code", "AB12CD");
        s = TestSupport.launch(Referfriend.class);
        assertEquals("AB12CD", code(s));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once this package is installed, the send intent wrapped in the chooser is addressed to
        // it.
        shadowOf(s.getPackageManager()).installPackage(whatsapp);
        s.findViewById(R.id.whtasapp).performClick();
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text must end with the stored code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : AB12CD"));

        // No package was installed for this button, so only a toast appears and no activity
        // starts.
        s.findViewById(R.id.telegram).performClick();
        assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        s.findViewById(R.id.othershare).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The general share leaves the inner intent without a package, so it is not tied to any
        // one app.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        s.findViewById(R.id.img_Copy).performClick();
        ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
