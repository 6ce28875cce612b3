package api;

import android.os.Handler;
import android.os.Looper;

import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.Category;
import com.alrenor.majesty.wallpapers.model.Wallp;

import java.util.List;

import d7.b_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds the one client of the wallpaper server. Its address is the setting {@code wallpapers.server}
 * (a system property), by default the stand-in server on this machine.
 */
public final class ApiClientHolder {
    public static String baseUrl = System.getProperty("wallpapers.server", "http://localhost:8089/");
    public static Api api;

    /** The wallpaper server's calls; a category's wallpapers are read from its own url. */
    public interface Api {
        @GET("config")
        b_2<AppConfig> loadConfig();

        @GET("categories")
        b_2<List<Category>> getCategories();

        @GET("categories")
        b_2<List<Category>> getCategories(@Query("page") int page);

        @GET("top")
        b_2<List<Wallp>> getTopWallpapers(@Query("page") int page);

        @GET
        b_2<List<Wallp>> getWallpapers(@Url String url, @Query("page") int page);
    }

    public static Api getApi() {
        if (api == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(b_2.FACTORY)
                    // callbacks touch views, so they run on the main thread
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
