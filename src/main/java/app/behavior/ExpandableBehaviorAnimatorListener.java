/*
 * Clears the behavior's currentAnimation field when an animation ends, so the behavior no longer
 * holds a finished animator.
 */
package app.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

/** Resets the behavior's stored animation state once an animation has ended. */
public final class ExpandableBehaviorAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandableBehaviorAnimatorListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end event is overridden; all other listener callbacks keep the adapter's empty
        // defaults.
        behavior.currentAnimation = null;
    }
}
