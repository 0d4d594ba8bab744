/*
 * Resolves the app's launcher intent through the package manager, builds whichever activity it
 * names, and checks the home screen's coin total against a seeded balance. It then walks the
 * visible view tree and prints every non-empty text, giving a readable dump of what the screen
 * shows.
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1, and the start command: the launcher intent opens the home screen with the stored balance. */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchTest {

    @Test
    public void launcherIntentShowsStoredBalance() throws Exception {
        TestSupport.setUp().putInt("reward_coins", 120);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.global.watchvideo.dailyearn");
        // The class name comes from the launcher entry the package manager resolves. The test
        // therefore follows whatever activity is declared as launcher instead of naming one.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        TestSupport.idle();
        assertEquals("120", ((TextView) home.findViewById(R.id.total_coin)).getText().toString());
        StringBuilder screen = new StringBuilder(home.getClass().getSimpleName() + " shows:");
        describe(home.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Depth-first walk. A view that is not visible is skipped together with all its children, and
     * empty texts are left out.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
    }
}
