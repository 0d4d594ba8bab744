/*
 * Gives a view a quick press-like bounce: it snaps to 90% size and then eases back to full size
 * over 100 ms; a null view is ignored.
 */
package com.global.watchvideo.dailyearn.newEarn;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewAnimations {
    public static int limit = 99;

    public static void bounceView(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1f).scaleX(1f).setDuration(100).setInterpolator(new DecelerateInterpolator()).start();
        }
    }
}
