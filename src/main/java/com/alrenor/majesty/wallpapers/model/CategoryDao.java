/*
 * Maps Category objects to the CATEGORY table for greenDAO, and Properties, createTable,
 * bindValues and readEntity keep one column order: _id, TITLE, IMAGE, URL, IS_LAST. Writes bind an
 * entity's fields to a statement, reads build or refill an entity from a cursor at an offset, and
 * an insert writes the new row id back into the entity.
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
 * DAO for table "CATEGORY".
 */
public class CategoryDao extends AbstractDao<Category, Long> {
    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position. bindValues binds at ordinal plus 1 and
         * readEntity reads at offset plus ordinal, so a change here has to be matched in both.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property IsLast = new Property(4, boolean.class, "isLast", false, "IS_LAST");
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted row. The three text columns accept NULL; IS_LAST does not.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CATEGORY\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"TITLE\" TEXT,\"IMAGE\" TEXT,\"URL\" TEXT,"
                + "\"IS_LAST\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Clearing first matters because a null id, title, image or url skips its bind, which
        // leaves that parameter NULL rather than holding the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // Bound on every write because the column is NOT NULL; true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getIsLast() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // IS_LAST reads back as true for any nonzero value, so a stored 1 becomes true and 0
        // becomes false.
        return new Category(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getShort(offset + 4) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setImage(cursor.getString(offset + 2));
        entity.setUrl(cursor.getString(offset + 3));
        entity.setIsLast(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
