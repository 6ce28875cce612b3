/*
 * Stand-in for the minified parent of LegacyTransformationBehavior: a plain subclass of the
 * ExpandableTransformationBehavior stand-in.
 */
package n3;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public class a_2 extends ExpandableTransformationBehavior {
}
