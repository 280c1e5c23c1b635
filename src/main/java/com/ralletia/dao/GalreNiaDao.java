/*
 * Maps GalreNia entities to the HA_LOG table for greenDAO, reading and writing the entity's public
 * fields directly. Its 17 columns follow the Properties ordinals: bindValues binds each column at
 * its ordinal plus one, and readEntity reads it at offset plus its ordinal. A new column must
 * therefore go in the same place in Properties, createTable, bindValues and readEntity. The Long
 * id is an AUTOINCREMENT primary key that SQLite fills when it is null, and updateKeyAfterInsert
 * copies it back into the entity. Numeric fields are NOT NULL and always written; text fields may
 * be null and are left unbound when they are.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.ha.bean.GalreNia;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HA_LOG" (greenDAO 3 generated form). */
public class GalreNiaDao extends AbstractDao<GalreNia, Long> {

    public static final String TABLENAME = "HA_LOG";

    /** Properties of entity GalreNia; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Only the key is a nullable Long; every other numeric property is a primitive int or long
         * mapped to a NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property ActionType = new Property(2, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ObjectId = new Property(4, int.class, "objectId", false, "OBJECT_ID");
        public final static Property ObjectType = new Property(5, int.class, "objectType", false, "OBJECT_TYPE");
        public final static Property Refer = new Property(6, int.class, "refer", false, "REFER");
        public final static Property ReferId = new Property(7, int.class, "referId", false, "REFER_ID");
        /**
         * Text properties, starting with algorithm, map to nullable TEXT columns and may be stored
         * as NULL.
         */
        public final static Property Algorithm = new Property(8, String.class, "algorithm", false, "ALGORITHM");
        public final static Property AidType = new Property(9, int.class, "aidType", false, "AID_TYPE");
        public final static Property Ranges = new Property(10, String.class, "ranges", false, "RANGES");
        public final static Property EventName = new Property(11, String.class, "eventName", false, "EVENT_NAME");
        public final static Property CurPage = new Property(12, String.class, "curPage", false, "CUR_PAGE");
        public final static Property PrePage = new Property(13, String.class, "prePage", false, "PRE_PAGE");
        public final static Property SessionId = new Property(14, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Param = new Property(15, String.class, "param", false, "PARAM");
        public final static Property ModuleName = new Property(16, String.class, "moduleName", false, "MODULE_NAME");
    }

    public GalreNiaDao(DaoConfig config) {
        super(config);
    }

    public GalreNiaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so ids keep growing even
        // after old rows are removed.
        db.execSQL("CREATE TABLE " + constraint + "\"HA_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 2: actionType
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 4: objectId
                "\"OBJECT_TYPE\" INTEGER NOT NULL ," + // 5: objectType
                "\"REFER\" INTEGER NOT NULL ," + // 6: refer
                "\"REFER_ID\" INTEGER NOT NULL ," + // 7: referId
                "\"ALGORITHM\" TEXT," + // 8: algorithm
                "\"AID_TYPE\" INTEGER NOT NULL ," + // 9: aidType
                "\"RANGES\" TEXT," + // 10: ranges
                "\"EVENT_NAME\" TEXT," + // 11: eventName
                "\"CUR_PAGE\" TEXT," + // 12: curPage
                "\"PRE_PAGE\" TEXT," + // 13: prePage
                "\"SESSION_ID\" TEXT," + // 14: sessionId
                "\"PARAM\" TEXT," + // 15: param
                "\"MODULE_NAME\" TEXT);"); // 16: moduleName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HA_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GalreNia entity) {
        // The statement is reused across entities, so clearing it keeps any null text field below
        // as NULL instead of the last entity's value.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id stays unbound, so the insert takes a fresh AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields bind without checks; int values widen to long for bindLong.
        stmt.bindLong(2, entity.uid);
        stmt.bindLong(3, entity.actionType);
        stmt.bindLong(4, entity.timestamp);
        stmt.bindLong(5, entity.objectId);
        stmt.bindLong(6, entity.objectType);
        stmt.bindLong(7, entity.refer);
        stmt.bindLong(8, entity.referId);
        String algorithm = entity.algorithm;
        if (algorithm != null) {
            stmt.bindString(9, algorithm);
        }
        // aidType sits between text columns, so index 10 is a number while indexes 9 and 11 are
        // text; keep this interleaving when editing.
        stmt.bindLong(10, entity.aidType);
        String ranges = entity.ranges;
        if (ranges != null) {
            stmt.bindString(11, ranges);
        }
        String eventName = entity.eventName;
        if (eventName != null) {
            stmt.bindString(12, eventName);
        }
        String curPage = entity.curPage;
        if (curPage != null) {
            stmt.bindString(13, curPage);
        }
        String prePage = entity.prePage;
        if (prePage != null) {
            stmt.bindString(14, prePage);
        }
        String sessionId = entity.sessionId;
        if (sessionId != null) {
            stmt.bindString(15, sessionId);
        }
        String param = entity.param;
        if (param != null) {
            stmt.bindString(16, param);
        }
        String moduleName = entity.moduleName;
        if (moduleName != null) {
            // The last bind index, 17, matches the 17 columns; moduleName is ordinal 16, so it
            // binds at index 17.
            stmt.bindString(17, moduleName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GalreNia entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GalreNia readEntity(Cursor cursor, int offset) {
        GalreNia entity = new GalreNia();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GalreNia entity, int offset) {
        // Each field reads at offset plus its ordinal; with offset 0, moduleName comes from column
        // 16.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // NOT NULL int and long columns are read directly, with no isNull check.
        entity.uid = cursor.getInt(offset + 1);
        entity.actionType = cursor.getInt(offset + 2);
        entity.timestamp = cursor.getLong(offset + 3);
        entity.objectId = cursor.getInt(offset + 4);
        entity.objectType = cursor.getInt(offset + 5);
        entity.refer = cursor.getInt(offset + 6);
        entity.referId = cursor.getInt(offset + 7);
        // Nullable text columns are checked with isNull first, so a stored NULL reads back as
        // null.
        entity.algorithm = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.aidType = cursor.getInt(offset + 9);
        entity.ranges = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.eventName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.curPage = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.prePage = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.sessionId = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.param = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.moduleName = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
    }

    @Override
    protected final Long updateKeyAfterInsert(GalreNia entity, long rowId) {
        // Writes the new AUTOINCREMENT id into the entity so it can later be updated or deleted by
        // key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(GalreNia entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(GalreNia entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
