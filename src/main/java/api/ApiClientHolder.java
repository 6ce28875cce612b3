package api;

import android.os.Handler;
import android.os.Looper;

import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.Category;
import com.alrenor.majesty.wallpapers.model.Wallp;

import java.util.List;

import retrofit2.Call;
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
        Call<AppConfig> loadConfig();

        @GET("categories")
        Call<List<Category>> getCategories();

        @GET("categories")
        Call<List<Category>> getCategories(@Query("page") int page);

        @GET("top")
        Call<List<Wallp>> getTopWallpapers(@Query("page") int page);

        @GET
        Call<List<Wallp>> getWallpapers(@Url String url, @Query("page") int page);
    }

    public static Api getApi() {
        if (api == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks touch views, so they run on the main thread
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
