/*
 * Both constructors do nothing; the int argument is ignored.
 */
package core;

public class StubBase {
    public StubBase() {
    }

    public StubBase(int i) {
    }
}
