/*
 * Generic subclass of core.StubBase in which both constructors call the base constructor with 0,
 * whatever int is passed.
 */
package app.support;

public final class ParameterizedStub<T, K> extends core.StubBase {
    public ParameterizedStub() {
        super(0);
    }

    public ParameterizedStub(int i) {
        super(0);
    }
}
