/*
 * A ViewPager transformer that scales and fades each page by its distance from the centre. The
 * constructor ignores its context.
 */
package com.global.watchvideo.dailyearn.newEarn.PaymentRecent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the payment cards as they move away from the centre of the pager.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    public PageTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is centred and ±1 is one page away. Example: 0.5 gives scale 0.925 and alpha
        // 0.75, while at 1 or beyond the floors of 0.85 and 0.5 apply.
        float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) * 0.5f));
    }
}
