/*
 * Opens a greenDAO session on the shared database file when constructed. Each new instance opens
 * its own session on that same file.
 */
package repository;

import android.content.Context;

import com.alrenor.majesty.wallpapers.model.DaoMaster;
import com.alrenor.majesty.wallpapers.model.DaoSession;

/**
 * The server's config, stored in the app's database.
 */
public final class ConfigRepository {
    public static ConfigRepository instance;
    public final DaoSession daoSession;

    public ConfigRepository(Context context) {
        daoSession = DaoMaster.newDevSession(context, DaoMaster.DATABASE_NAME);
    }
}
