/*
 * Maps Wallp objects to the Wallpaper table for greenDAO, and Properties, createTable, bindValues
 * and readEntity keep one column order: _id, IMAGE, THUMB, IS_LAST. Writes bind fields to a
 * statement, reads build or refill an entity from a cursor at an offset, and an insert puts the
 * new row id back into the entity.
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
 * DAO for table "Wallpaper", the favourites.
 */
public class WallpDao extends AbstractDao<Wallp, Long> {
    public static final String TABLENAME = "Wallpaper";

    /**
     * Properties of entity Wallp. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position. Image is the property FavoritesManager
         * filters on when it counts the favourites of one image url.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property IsLast = new Property(3, boolean.class, "isLast", false, "IS_LAST");
    }

    public WallpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so the id of a removed
        // favourite is never given to a later one.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"Wallpaper\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"IMAGE\" TEXT,\"THUMB\" TEXT,"
                + "\"IS_LAST\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wallp entity) {
        // A null id, image or thumb skips its bind, and clearing first leaves that parameter NULL
        // instead of the value bound for the previous entity. With a null id, SQLite assigns the
        // next id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        stmt.bindLong(4, entity.getIsLast() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Wallp entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Wallp readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 is the key (null when NULL), column 1 is image, column 2 is
        // thumb, and column 3 becomes true for any nonzero value.
        return new Wallp(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Wallp entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setImage(cursor.getString(offset + 1));
        entity.setThumb(cursor.getString(offset + 2));
        entity.setIsLast(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Wallp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Wallp entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Wallp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
