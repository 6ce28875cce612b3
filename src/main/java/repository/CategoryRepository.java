package repository;

import android.content.Context;

import com.alrenor.majesty.wallpapers.model.DaoMaster;
import com.alrenor.majesty.wallpapers.model.DaoSession;

/**
 * The categories the search screen filters, stored in the app's database.
 */
public final class CategoryRepository {
    public static CategoryRepository instance;
    public final DaoSession daoSession;

    public CategoryRepository(Context context) {
        daoSession = DaoMaster.newDevSession(context, DaoMaster.DATABASE_NAME);
    }
}
