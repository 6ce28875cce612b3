/*
 * Stand-in for Material's ExpandableTransformationBehavior, whose field for the running animation
 * is private in the library: a plain CoordinatorLayout behaviour with that field public. The build
 * leaves Material's transformation package out, and the app uses nothing else of it.
 */
package com.google.android.material.transformation;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ExpandableTransformationBehavior extends CoordinatorLayout.Behavior<View> {
    /** The running animation, null when none runs. */
    public AnimatorSet currentAnimation;
}
