/*
 * Robolectric tests for EarnActivity's helpers: the once-a-day date check, the refer-code
 * generator and the round trip of a bitmap through its encoded form. They call the activity's
 * members directly on a created instance.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.global.watchvideo.dailyearn.newEarn.EarnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules under the daily rewards, refer code and profile picture. */
@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {
    private EarnActivity screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(EarnActivity.class).setup().get();
    }

    @Test
    public void verifyDateIsTrueOnlyLaterTheSameDay() {
        // The first call stores today and returns false; a second call on the same day returns
        // true.
        assertFalse(screen.verifyDate("spin_date"));
        assertTrue(screen.verifyDate("spin_date"));
        // An older stored stamp counts as a new day, so the check returns false once and true on
        // the next call.
        screen.preferences.putString("spin_date", "Current Date : 2000 / 01 / 01 ");
        assertFalse(screen.verifyDate("spin_date"));
        assertTrue(screen.verifyDate("spin_date"));
    }

    @Test
    public void referCodeIsSixLettersOrDigitsAndStored() {
        for (int i = 0; i < 20; i++) {
            // Each call makes a fresh code and stores it, overwriting the previous refer_code.
            String code = screen.generateReferCode(6);
            assertTrue(code, code.matches("[A-Z0-9]{6}"));
            assertEquals(code, screen.preferences.getString("refer_code"));
        }
    }

    @Test
    public void imageSurvivesEncodeAndDecode() {
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picture.setPixel(1, 1, Color.RED);
        Bitmap back = EarnActivity.decodeImage(EarnActivity.encodeImage(picture));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // The transparent pixel must survive as well, so the encoding keeps alpha.
        assertEquals(0, back.getPixel(0, 0));
    }
}
