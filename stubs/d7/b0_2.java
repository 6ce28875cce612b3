/*
 * Stand-in for the minified response type the app's callbacks read: wraps Retrofit's Response.
 */
package d7;

import retrofit2.Response;

public final class b0_2<T> {
    public final Response<T> response;
    /** The body, null when the response was unsuccessful. */
    public final T b;

    public b0_2(Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    /** Whether the status code is 2xx. */
    public boolean a() {
        return response.isSuccessful();
    }
}
