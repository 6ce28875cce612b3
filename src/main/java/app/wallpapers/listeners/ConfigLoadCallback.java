/*
 * Retrofit callback for the app config request on the splash screen. A successful response with a
 * body replaces the stored config row. Every outcome, whether success, error response or failure,
 * then starts the main intent and finishes the splash activity.
 */
package app.wallpapers.listeners;

import com.alrenor.majesty.wallpapers.activity.SplashActivity;
import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.DaoSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the downloaded app config and moves on to the main screen either way.
 */
public final class ConfigLoadCallback implements Callback<AppConfig> {
    public final SplashActivity activity;

    /**
     * Instantiates a new ConfigLoadCallback.
     *
     * @param activity SplashActivity
     */
    public ConfigLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        if (response.isSuccessful() && response.body() != null) {
            AppConfig config = response.body();
            DaoSession daoSession = activity.configRepository.daoSession;
            // Clearing the table before the insert leaves exactly one config row, whatever key the
            // new config has.
            daoSession.getAppConfigDao().deleteAll();
            daoSession.getAppConfigDao().insertOrReplace(config);
        }
        // Placed outside the if, so an error response still leaves the splash screen.
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }

    @Override
    public final void onFailure(Call<AppConfig> call, Throwable t) {
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}
