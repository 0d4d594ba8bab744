/*
 * Tests profile editing. Seeded name, number, email and gender fill the form, a picked picture
 * replaces the profile image, and save stores all fields, finishing the screen once posted work
 * runs. The saved image is read back through PrefsReader and EarnActivity.decodeImage, and a fresh
 * wallet screen must show it. An empty email keeps the screen open with an error and nothing
 * saved.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.PrefsReader;
import com.global.watchvideo.dailyearn.newEarn.Garv.MyWalletCoin;
import com.global.watchvideo.dailyearn.newEarn.Garv.UserDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J18 edit profile, and the saved profile read back by PrefsReader on MyWalletCoin. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    private AppConfig prefs;
    private UserDetail screen;

    @Before
    public void start() {
        prefs = TestSupport.setUp();
        prefs.putString("user_name", "Asha");
        prefs.putString("mobile_name", "9876543210");
        prefs.putString("user_email", "asha@mail.in");
        prefs.putString("gender", "male");
        screen = TestSupport.launch(UserDetail.class);
    }

    private EditText field(int id) {
        return (EditText) screen.findViewById(id);
    }

    /**
     * Compares images by their centre pixel only. The test first checks that the two drawables
     * differ there.
     */
    private static int pixel(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void picksPictureSavesAllAndCloses() throws Exception {
        assertEquals("Asha", field(R.id.name).getText().toString());
        assertEquals("9876543210", field(R.id.mobnum).getText().toString());
        assertEquals("asha@mail.in", field(R.id.email).getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.male)).isChecked());

        screen.findViewById(R.id.profile_image).performClick();
        // Clicking the image asks for a pick result. The test answers with a resource URI to the
        // happy_face drawable, in the way a gallery would return a picture.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri face = Uri.parse("android.resource://" + screen.getPackageName() + "/" + R.drawable.happy_face);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(face));
        int happy = pixel(((BitmapDrawable) screen.getDrawable(R.drawable.happy_face)).getBitmap());
        // Guard: if both drawables had the same centre pixel, the later comparisons would prove
        // nothing.
        assertNotEquals(happy, pixel(((BitmapDrawable) screen.getDrawable(R.drawable.ic_profile)).getBitmap()));
        ImageView image = (ImageView) screen.findViewById(R.id.profile_image);
        assertEquals(happy, pixel(((BitmapDrawable) image.getDrawable()).getBitmap()));

        field(R.id.name).setText("Ravi");
        field(R.id.mobnum).setText("9000000001");
        field(R.id.email).setText("ravi@mail.in");
        ((RadioButton) screen.findViewById(R.id.female)).setChecked(true);
        screen.findViewById(R.id.btnsave).performClick();
        // The screen finishes only once posted work runs, so it is still open right after the
        // click.
        assertFalse(screen.isFinishing());
        TestSupport.idle();
        assertTrue(screen.isFinishing());
        assertEquals("Ravi", prefs.getString("user_name"));
        assertEquals("9000000001", prefs.getString("mobile_name"));
        assertEquals("ravi@mail.in", prefs.getString("user_email"));
        assertEquals("female", prefs.getString("gender"));

        // Reads the stored image string through the separate reader and decodes it. It must yield
        // the picked picture.
        Bitmap read = EarnActivity.decodeImage(new PrefsReader(screen).readString("user_image"));
        assertEquals(happy, pixel(read));
        MyWalletCoin wallet = Robolectric.buildActivity(MyWalletCoin.class).setup().get();
        ImageView walletImage = (ImageView) wallet.findViewById(R.id.profile_image);
        assertEquals(happy, pixel(((BitmapDrawable) walletImage.getDrawable()).getBitmap()));
    }

    @Test
    public void emptyEmailKeepsScreenWithError() {
        field(R.id.email).setText("");
        field(R.id.name).setText("Ravi");
        screen.findViewById(R.id.btnsave).performClick();
        TestSupport.idle();
        assertEquals("Please Enter Email Id", field(R.id.email).getError().toString());
        assertFalse(screen.isFinishing());
        // Because the email was empty, even the changed name is not stored.
        assertEquals("Asha", prefs.getString("user_name"));
        assertEquals("asha@mail.in", prefs.getString("user_email"));
    }
}
