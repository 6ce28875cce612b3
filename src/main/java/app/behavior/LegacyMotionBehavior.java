package app.behavior;

/**
 * Has no body of its own; all behavior comes from its parent.
 */
@Deprecated
public final class LegacyMotionBehavior extends m3.c {

}
