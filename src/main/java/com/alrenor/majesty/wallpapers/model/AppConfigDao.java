/*
 * Maps AppConfig objects to the APP_CONFIG table for greenDAO, and Properties, createTable,
 * bindValues and readEntity share one column order: _id, then VERSION. Writes bind a statement
 * from an entity, reads rebuild an entity from a cursor starting at an offset, and after an insert
 * the row id is written back into the entity.
 */
package com.alrenor.majesty.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_CONFIG".
 */
public class AppConfigDao extends AbstractDao<AppConfig, Long> {
    public static final String TABLENAME = "APP_CONFIG";

    /**
     * Properties of entity AppConfig. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, int.class, "version", false, "VERSION");
    }

    public AppConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"APP_CONFIG\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"VERSION\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppConfig entity) {
        // A statement can be bound for several entities in turn; clearing first means a null id
        // leaves parameter 1 NULL instead of carrying the previous entity's id, so SQLite assigns
        // a fresh INTEGER PRIMARY KEY.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AppConfig readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 0 the key is column 0 and the
        // version is column 1; a NULL key gives a null id.
        return new AppConfig(readKey(cursor, offset), cursor.getInt(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, AppConfig entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setVersion(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppConfig entity, long rowId) {
        // Gives an entity inserted with a null id the row id SQLite chose, so a later update or
        // delete can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AppConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
