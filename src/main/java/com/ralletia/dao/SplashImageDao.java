/*
 * Stores SwappedStringPair objects in the SPLASH_IMAGE table through greenDAO's AbstractDao, keyed
 * by the pair's first string. The column order FIRST, SECOND is shared by createTable, the
 * Property ordinals, the 1-based bind slots and the 0-based cursor offsets, so all four must
 * change together. Because the key is text, SQLite's row id is never used as the key.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.net.model.SwappedStringPair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SPLASH_IMAGE" (greenDAO 3 generated form). */
public class SplashImageDao extends AbstractDao<SwappedStringPair, String> {

    public static final String TABLENAME = "SPLASH_IMAGE";

    /** Properties of entity SwappedStringPair; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property First = new Property(0, String.class, "first", true, "FIRST");
        public final static Property Second = new Property(1, String.class, "second", false, "SECOND");
    }

    public SplashImageDao(DaoConfig config) {
        super(config);
    }

    public SplashImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FIRST is a NOT NULL primary key, so inserting a pair whose first is null fails in
        // SQLite, because bindValues leaves that slot NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_IMAGE\" (" + //
                "\"FIRST\" TEXT PRIMARY KEY NOT NULL ," + // 0: First
                "\"SECOND\" TEXT);"); // 1: Second
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_IMAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SwappedStringPair entity) {
        // Clearing first makes a slot that is skipped for a null value bind as NULL, instead of
        // the previous row's value.
        stmt.clearBindings();
        String first = entity.getFirst();
        if (first != null) {
            stmt.bindString(1, first);
        }
        String second = entity.getSecond();
        if (second != null) {
            stmt.bindString(2, second);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SwappedStringPair entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SwappedStringPair readEntity(Cursor cursor, int offset) {
        SwappedStringPair entity = new SwappedStringPair();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SwappedStringPair entity, int offset) {
        // Both columns go through the setters; with offset 0, FIRST is read from column 0 and
        // SECOND from column 1, and a NULL column becomes a null field.
        entity.setFirst(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSecond(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SwappedStringPair entity, long rowId) {
        // The key is the pair's first string, which is set before insert, so the SQLite row id is
        // ignored and the existing key is returned unchanged.
        return entity.getFirst();
    }

    @Override
    public String getKey(SwappedStringPair entity) {
        return entity != null ? entity.getFirst() : null;
    }

    @Override
    public boolean hasKey(SwappedStringPair entity) {
        return entity.getFirst() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
