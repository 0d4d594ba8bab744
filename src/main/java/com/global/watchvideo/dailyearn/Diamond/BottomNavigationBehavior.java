/*
 * A coordinator behaviour that accepts only vertical nested scrolls and moves the navigation view
 * by each pre-scroll delta. The offset is clamped between fully shown and fully hidden.
 */
package com.global.watchvideo.dailyearn.Diamond;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Slides the bottom navigation out while the content scrolls down and back while it scrolls up.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
                                       View directTargetChild, View target, int axes, int type) {
        // Returning false for any other axis means onNestedPreScroll is never called for
        // horizontal scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // A positive dy pushes the view down and a negative dy pulls it back. Example: height 56,
        // translation 40 and dy 30 give 70, clamped to 56, while dy -100 gives -60, clamped to 0.
        // Nothing is written to consumed, so the content still scrolls by the full amount.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
