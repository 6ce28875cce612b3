/*
 * Stand-in for the minified callback type the app's callbacks are written against: a plain
 * interface that b_2 calls with Retrofit's outcome.
 */
package d7;

public interface d_2<T> {
    /** A response came, successful or not. */
    void a(b_2<T> call, b0_2<T> response);

    /** The call failed before any response came. */
    void b(b_2<T> call, Throwable t);
}
