/*
 * CoordinatorLayout behavior that hides a BottomNavigationView while nested content scrolls down
 * and shows it again while it scrolls up. It accepts only vertical nested scrolls, animates the
 * view's translationY during each pre-scroll, and declares a layout dependency on every
 * FrameLayout sibling.
 */
package com.alrenor.majesty.wallpapers.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * class yang menangani bottom navigation layar
 * untuk efek animasi
 */
@SuppressWarnings("unused")
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    @SuppressWarnings("unused")
    public BottomNavigationBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
            View directTargetChild, View target, int axes, int type) {
        // Only vertical nested scrolls are followed; horizontal ones return false and trigger no
        // animation.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
            View target, int dx, int dy, int[] consumed, int type) {
        // Negative dy slides the bar back to offset 0, positive dy slides it down by its own
        // height, and zero leaves it where it is; consumed is left untouched, so the scroll
        // reaches the target in full.
        if (dy < 0) {
            child.animate().translationY(0);
        } else if (dy > 0) {
            child.animate().translationY(child.getHeight());
        }
    }


    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Returns true for every FrameLayout sibling; no onDependentViewChanged is overridden
        // here.
        return dependency instanceof FrameLayout;
    }
}
