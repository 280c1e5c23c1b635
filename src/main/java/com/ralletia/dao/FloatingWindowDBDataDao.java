/*
 * Maps FloatingWindowDBData entities to the FLOATING_WINDOW_DBDATA table for greenDAO through the
 * entity's getters and setters. The Long id is stored in _id, an INTEGER PRIMARY KEY, so a null id
 * lets SQLite choose it on insert, and updateKeyAfterInsert writes the chosen row id back. Only id
 * and uid may be null. The five long and int values map to NOT NULL columns and are bound and read
 * unconditionally, in the column order of Properties.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.pro.module.main.floatingwindow.db.FloatingWindowDBData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FLOATING_WINDOW_DBDATA" (greenDAO 3 generated form). */
public class FloatingWindowDBDataDao extends AbstractDao<FloatingWindowDBData, Long> {

    public static final String TABLENAME = "FLOATING_WINDOW_DBDATA";

    /** Properties of entity FloatingWindowDBData; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property LastUpdateTimeMillis = new Property(2, long.class, "lastUpdateTimeMillis", false, "LAST_UPDATE_TIME_MILLIS");
        public final static Property CloseTimeMillis = new Property(3, long.class, "closeTimeMillis", false, "CLOSE_TIME_MILLIS");
        /**
         * int properties are written through bindLong, which widens them, and read back with
         * getInt.
         */
        public final static Property FloatingWindowUserType = new Property(4, int.class, "floatingWindowUserType", false, "FLOATING_WINDOW_USER_TYPE");
        public final static Property Frequency = new Property(5, int.class, "frequency", false, "FREQUENCY");
        public final static Property ShownTimeMillis = new Property(6, long.class, "shownTimeMillis", false, "SHOWN_TIME_MILLIS");
    }

    public FloatingWindowDBDataDao(DaoConfig config) {
        super(config);
    }

    public FloatingWindowDBDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay in step with the Properties ordinals and with the bind and
        // read indexes below; for example, FREQUENCY is ordinal 5, bind index 6, and is read at
        // offset + 5.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_WINDOW_DBDATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"UID\" TEXT," + // 1: Uid
                "\"LAST_UPDATE_TIME_MILLIS\" INTEGER NOT NULL ," + // 2: LastUpdateTimeMillis
                "\"CLOSE_TIME_MILLIS\" INTEGER NOT NULL ," + // 3: CloseTimeMillis
                "\"FLOATING_WINDOW_USER_TYPE\" INTEGER NOT NULL ," + // 4: FloatingWindowUserType
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 5: Frequency
                "\"SHOWN_TIME_MILLIS\" INTEGER NOT NULL );"); // 6: ShownTimeMillis
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_WINDOW_DBDATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatingWindowDBData entity) {
        // Cleared first so that a null uid skipped below binds as NULL rather than a value left
        // from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Primitive values always bind, so an unset field is stored as its default value.
        stmt.bindLong(3, entity.getLastUpdateTimeMillis());
        stmt.bindLong(4, entity.getCloseTimeMillis());
        stmt.bindLong(5, entity.getFloatingWindowUserType());
        stmt.bindLong(6, entity.getFrequency());
        stmt.bindLong(7, entity.getShownTimeMillis());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatingWindowDBData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FloatingWindowDBData readEntity(Cursor cursor, int offset) {
        FloatingWindowDBData entity = new FloatingWindowDBData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FloatingWindowDBData entity, int offset) {
        // Only _id and UID may hold NULL, so only they are checked with isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUpdateTimeMillis(cursor.getLong(offset + 2));
        entity.setCloseTimeMillis(cursor.getLong(offset + 3));
        // getInt narrows the stored INTEGER back to the int written by bindLong.
        entity.setFloatingWindowUserType(cursor.getInt(offset + 4));
        entity.setFrequency(cursor.getInt(offset + 5));
        entity.setShownTimeMillis(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(FloatingWindowDBData entity, long rowId) {
        // Keeps the entity in step with its row, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatingWindowDBData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FloatingWindowDBData entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
