/*
 * Maps ProChoiceType objects to rows of the PRO_CHOICE_TYPE table, keyed by the string typeId.
 * DaoMaster calls createTable and dropTable, while greenDAO's AbstractDao drives the rest:
 * bindValues fills insert and update statements, readEntity and readKey turn cursor rows back into
 * objects, and the key methods tell the framework which typeId identifies an entity. Column order
 * is fixed by the Properties ordinals, and the SQL, the binding indexes and the cursor offsets
 * must all follow it.
 */
package com.ralletia.dao;

import com.galnera.pro.module.main.choice.bean.ProChoiceType;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProChoiceTypeDao extends AbstractDao<ProChoiceType, String> {

    public static final String TABLENAME = "PRO_CHOICE_TYPE";

    /**
     * Properties of entity ProChoiceType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; the bind index is that value plus one and
         * the cursor offset is added to it, so TypeId at 0 binds at 1. The fourth argument marks
         * TypeId as the primary key.
         */
        public final static Property TypeId = new Property(0, String.class, "typeId", true, "TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        public final static Property UnreadCount = new Property(2, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property LastRefreshTime = new Property(3, Long.class, "lastRefreshTime", false, "LAST_REFRESH_TIME");
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property Pinned = new Property(5, boolean.class, "pinned", false, "PINNED");
    }


    public ProChoiceTypeDao(DaoConfig config) {
        super(config);
    }

    public ProChoiceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // TYPE_ID is the text primary key, so two rows with the same typeId cannot coexist;
        // SELECTED and PINNED are NOT NULL integers that hold the booleans.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_CHOICE_TYPE\" (" + //
                "\"TYPE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: typeId
                "\"TYPE_NAME\" TEXT," + // 1: typeName
                "\"UNREAD_COUNT\" INTEGER," + // 2: unreadCount
                "\"LAST_REFRESH_TIME\" INTEGER," + // 3: lastRefreshTime
                "\"SELECTED\" INTEGER NOT NULL ," + // 4: selected
                "\"PINNED\" INTEGER NOT NULL );"); // 5: pinned
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_CHOICE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProChoiceType entity) {
        // The statement is reused between entities, so old values must be cleared first; a null
        // field is then simply not bound and is written as NULL.
        stmt.clearBindings();

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(1, typeId);
        }

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }

        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(3, unreadCount);
        }

        Long lastRefreshTime = entity.getLastRefreshTime();
        if (lastRefreshTime != null) {
            stmt.bindLong(4, lastRefreshTime);
        }
        // Booleans are stored as 1 or 0, so selected true binds 1 at index 5.
        stmt.bindLong(5, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(6, entity.getPinned() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProChoiceType entity) {
        stmt.clearBindings();

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(1, typeId);
        }

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }

        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(3, unreadCount);
        }

        Long lastRefreshTime = entity.getLastRefreshTime();
        if (lastRefreshTime != null) {
            stmt.bindLong(4, lastRefreshTime);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(6, entity.getPinned() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ProChoiceType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets it read past other
        // columns in a joined query; with offset 0, UNREAD_COUNT is read from column 2.
        ProChoiceType entity = new ProChoiceType( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // typeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeName
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // unreadCount
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastRefreshTime
                cursor.getShort(offset + 4) != 0, // selected
                cursor.getShort(offset + 5) != 0 // pinned
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProChoiceType entity, int offset) {
        // Refills an existing object in place instead of creating a new one, using the same
        // offsets as the constructor form.
        entity.setTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnreadCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLastRefreshTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setPinned(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(ProChoiceType entity, long rowId) {
        return entity.getTypeId();
    }

    @Override
    public String getKey(ProChoiceType entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getTypeId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProChoiceType entity) {
        // An entity whose typeId is null counts as having no key.
        return entity.getTypeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
