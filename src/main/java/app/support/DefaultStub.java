/*
 * Subclass of core.StubBase whose no-argument constructor calls the base one implicitly, while the
 * int constructor calls super(0).
 */
package app.support;

public final class DefaultStub extends core.StubBase {
    public DefaultStub() {
    }

    public DefaultStub(int i) {
        super(0);
    }
}
