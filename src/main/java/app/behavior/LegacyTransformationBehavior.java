/*
 * Subclasses the expandable transformation behavior without adding or overriding any member.
 */
package app.behavior;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

@Deprecated
public final class LegacyTransformationBehavior extends ExpandableTransformationBehavior {

}
