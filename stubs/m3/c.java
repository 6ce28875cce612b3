/*
 * Stand-in for the minified parent of LegacyMotionBehavior: a plain CoordinatorLayout behaviour.
 */
package m3;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class c extends CoordinatorLayout.Behavior<View> {
}
