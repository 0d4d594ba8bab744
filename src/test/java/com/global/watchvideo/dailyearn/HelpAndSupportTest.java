/*
 * Checks that the help screen shows the mobile number stored under "mobile_name" in the app's
 * preference store.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.HelpAndSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22 help. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @Test
    public void showsStoredMobileNumber() {
        // Stored before launch, since the screen reads the value when it is created.
        new AppConfig(RuntimeEnvironment.getApplication()).putString("mobile_name", "9876543210");
        HelpAndSupport s = TestSupport.launch(HelpAndSupport.class);
        assertEquals("9876543210", ((TextView) s.findViewById(R.id.number)).getText().toString());
    }
}
