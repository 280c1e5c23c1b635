/*
 * Maps ReadItem objects to rows of a four-column table keyed by a text ID, working through the
 * greenDAO AbstractDao base class. The base class calls bindValues to fill insert and update
 * statements, and calls readEntity or readKey to turn cursor rows back into objects. The column
 * order in createTable, the ordinals in Properties, the bind indexes and the cursor offsets must
 * therefore all agree. Because the key is a string the caller supplies rather than the SQLite row
 * id, an insert leaves it unchanged.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.readhistory.ReadItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HXREAD_ITEM" (greenDAO 3 generated form). */
public class HXReadItemDao extends AbstractDao<ReadItem, String> {

    public static final String TABLENAME = "HXREAD_ITEM";

    /** Properties of entity ReadItem; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the column's position in createTable
         * and its cursor offset, and bindValues uses the ordinal plus one. For example, UpdateTime
         * at ordinal 3 is bound at index 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, String.class, "itemId", true, "ID");
        public final static Property Type = new Property(1, String.class, "readType", false, "TYPE");
        public final static Property Uid = new Property(2, String.class, "userId", false, "UID");
        public final static Property UpdateTime = new Property(3, Long.class, "readTime", false, "UPDATE_TIME");
    }

    public HXReadItemDao(DaoConfig config) {
        super(config);
    }

    public HXReadItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HXREAD_ITEM\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ItemId
                "\"TYPE\" TEXT," + // 1: ReadType
                "\"UID\" TEXT," + // 2: UserId
                "\"UPDATE_TIME\" INTEGER);"); // 3: ReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HXREAD_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadItem entity) {
        // Clearing first means that a field skipped below because it is null binds as SQL NULL,
        // not as a value left from an earlier entity on the same statement. A null itemId
        // therefore reaches the NOT NULL key column, and the insert fails.
        stmt.clearBindings();
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(1, itemId);
        }
        String readType = entity.getReadType();
        if (readType != null) {
            stmt.bindString(2, readType);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // readTime is a boxed Long, so it can be null. The matching column has no NOT NULL, so a
        // null here is stored as NULL.
        Long readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(4, readTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadItem entity) {
        // Wraps the platform statement so that both overloads share the one binding path above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, so the whole entity does not have to be built
        // just to find its key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ReadItem readEntity(Cursor cursor, int offset) {
        ReadItem entity = new ReadItem();
        // The offset lets the entity's columns start partway into the cursor row; a plain query on
        // this table passes 0.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadItem entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReadType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReadTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * The row id is ignored because the key lives in the TEXT ID column, not in the SQLite row id,
     * so the entity already holds its key.
     */
    @Override
    protected final String updateKeyAfterInsert(ReadItem entity, long rowId) {
        return entity.getItemId();
    }

    @Override
    public String getKey(ReadItem entity) {
        return entity != null ? entity.getItemId() : null;
    }

    /**
     * Unlike getKey, this dereferences the entity without a null check, so a null argument throws
     * NullPointerException.
     */
    @Override
    public boolean hasKey(ReadItem entity) {
        return entity.getItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
