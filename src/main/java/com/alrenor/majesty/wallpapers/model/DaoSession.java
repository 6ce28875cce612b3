/*
 * Builds one DAO per entity class for a single database connection and registers each under its
 * entity class. Each DaoConfig from DaoMaster's map is cloned before its identity scope is set, so
 * sessions opened on the same master keep separate entity caches. The IdentityScopeType passed in
 * decides whether loaded objects are cached by key.
 */
package com.alrenor.majesty.wallpapers.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database connection.
 */
public class DaoSession extends AbstractDaoSession {
    private final CategoryDao categoryDao;
    private final WallpDao wallpDao;
    private final AppConfigDao appConfigDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // If a class is missing from daoConfigMap, get returns null and this line throws a
        // NullPointerException; DaoMaster registers all three classes.
        DaoConfig categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);
        DaoConfig wallpDaoConfig = daoConfigMap.get(WallpDao.class).clone();
        wallpDaoConfig.initIdentityScope(type);
        DaoConfig appConfigDaoConfig = daoConfigMap.get(AppConfigDao.class).clone();
        appConfigDaoConfig.initIdentityScope(type);

        categoryDao = new CategoryDao(categoryDaoConfig, this);
        wallpDao = new WallpDao(wallpDaoConfig, this);
        appConfigDao = new AppConfigDao(appConfigDaoConfig, this);

        registerDao(Category.class, categoryDao);
        registerDao(Wallp.class, wallpDao);
        registerDao(AppConfig.class, appConfigDao);
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public WallpDao getWallpDao() {
        return wallpDao;
    }

    public AppConfigDao getAppConfigDao() {
        return appConfigDao;
    }
}
