package app.behavior;

/**
 * Declares no members, so it behaves exactly as its parent class.
 */
@Deprecated
public final class LegacyTransformationBehavior extends n3.a_2 {

}
