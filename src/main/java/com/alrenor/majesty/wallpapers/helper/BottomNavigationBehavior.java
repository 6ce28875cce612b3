package com.alrenor.majesty.wallpapers.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import navigation.BottomNavView;

/**
 * class yang menangani bottom navigation layar
 * untuk efek animasi
 */
@SuppressWarnings("unused")
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavView> {

    @SuppressWarnings("unused")
    public BottomNavigationBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML.
     */
    @SuppressWarnings("unused")
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean u(View child, int axes) {
        // 2 is the vertical scroll axis
        return axes == 2;
    }

    /**
     * Negative dy, a scroll up, slides the bar back to its resting place. Positive dy slides it
     * down by its own height, off the bottom. A dy of 0 leaves it in place.
     */
    @Override
    public final void o(View child, int dy) {
        if (dy < 0) {
            child.animate().translationY(0);
        } else if (dy > 0) {
            child.animate().translationY(child.getHeight());
        }
    }


    /**
     * The child depends on any FrameLayout sibling.
     */
    @Override
    public final boolean f(View child, View dependency) {
        return dependency instanceof FrameLayout;
    }
}
