package database;

import android.content.Context;

import com.alrenor.majesty.wallpapers.model.DaoMaster;
import com.alrenor.majesty.wallpapers.model.DaoSession;
import com.alrenor.majesty.wallpapers.model.WallpDao;

/**
 * The favourite wallpapers, stored in the app's database.
 */
public final class FavoritesManager {
    public static FavoritesManager instance;
    public final DaoSession daoSession;

    public FavoritesManager(Context context) {
        daoSession = DaoMaster.newDevSession(context, DaoMaster.DATABASE_NAME);
    }

    /** How many favourites have this image url. */
    public long getFavoriteCount(String image) {
        return daoSession.getWallpDao().queryBuilder().where(WallpDao.Properties.Image.eq(image)).count();
    }
}
