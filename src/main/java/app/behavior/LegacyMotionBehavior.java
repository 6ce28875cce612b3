/*
 * A CoordinatorLayout behavior for any View, adding nothing to its base class.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@Deprecated
public final class LegacyMotionBehavior extends CoordinatorLayout.Behavior<View> {

}
