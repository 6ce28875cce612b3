package app.wallpapers.listeners;

import com.alrenor.majesty.wallpapers.activity.SplashActivity;
import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.DaoSession;

import d7.b0_2;
import d7.b_2;
import d7.d_2;

/**
 * Stores the downloaded app config and moves on to the main screen either way.
 */
public final class ConfigLoadCallback implements d_2<AppConfig> {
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
    public final void a(b_2<AppConfig> task, b0_2<AppConfig> response) {
        if (response.a() && response.b != null) {
            AppConfig config = response.b;
            DaoSession daoSession = activity.preferencesManager.daoSession;
            // Deleting first keeps only one config row, whatever its key.
            daoSession.getAppConfigDao().deleteAll();
            daoSession.getAppConfigDao().insertOrReplace(config);
        }
        // Reached on every result, so a bad response still leaves the splash screen, with the
        // stored config kept as it was.
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }

    @Override
    public final void b(b_2<AppConfig> task, Throwable t) {
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}
