/*
 * Stand-in for the minified call type the app's service returns: wraps a Retrofit Call and hands
 * its outcome to a d_2 callback on Retrofit's callback executor. FACTORY lets a Retrofit service
 * return b_2.
 */
package d7;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class b_2<T> {
    public final Call<T> call;
    public final Executor executor;

    public b_2(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    public void enqueue(d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                executor.execute(() -> callback.a(b_2.this, new b0_2<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                executor.execute(() -> callback.b(b_2.this, t));
            }
        });
    }

    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : Runnable::run;
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call, executor);
                }
            };
        }
    };
}
