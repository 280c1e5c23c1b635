/*
 * Persists HxReadRecord objects in a seven-column table through the greenDAO AbstractDao base
 * class, using a nullable Long id that maps onto the SQLite row id. bindValues copies public
 * fields into 1-based statement parameters, and readEntity copies cursor columns back from a given
 * offset. After an insert, updateKeyAfterInsert copies the row id into the entity. Three fields
 * are primitives stored in NOT NULL columns, and they are written and read without null checks.
 * The Properties ordinals, the createTable columns, the bind indexes and the cursor offsets all
 * rely on the same order.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.readrecorder.HxReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HX_READ_RECORD" (greenDAO 3 generated form). */
public class HxReadRecordDao extends AbstractDao<HxReadRecord, Long> {

    public static final String TABLENAME = "HX_READ_RECORD";

    /** Properties of entity HxReadRecord; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The Java field is id, but the column is _id, and queries built from this Property use
         * the column name. Ordinal 0 is also cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        /**
         * ObjectType, ExtendedType and UpdateTime are primitives with NOT NULL columns, so an
         * unset field is stored as 0 rather than NULL.
         */
        public final static Property ObjectType = new Property(2, int.class, "objectType", false, "OBJECT_TYPE");
        public final static Property ExtendedType = new Property(3, int.class, "extendedType", false, "EXTENDED_TYPE");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public HxReadRecordDao(DaoConfig config) {
        super(config);
    }

    public HxReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, so a row inserted with
        // a null id gets a value chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"HX_READ_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OBJECT_ID\" TEXT," + // 1: objectId
                "\"OBJECT_TYPE\" INTEGER NOT NULL ," + // 2: objectType
                "\"EXTENDED_TYPE\" INTEGER NOT NULL ," + // 3: extendedType
                "\"UID\" TEXT," + // 4: uid
                "\"TITLE\" TEXT," + // 5: title
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HX_READ_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HxReadRecord entity) {
        // Clearing first makes every null object field skipped below bind as SQL NULL, rather than
        // a value from an earlier call on the same statement. A null id is what leaves parameter 1
        // empty so that SQLite can assign the row id.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
        // Primitive fields are bound unconditionally at their ordinal plus one, and the ints
        // objectType and extendedType are widened to long.
        stmt.bindLong(3, entity.objectType);
        stmt.bindLong(4, entity.extendedType);
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(5, uid);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(6, title);
        }
        // updateTime is ordinal 6, so it goes to bind index 7, the last parameter.
        stmt.bindLong(7, entity.updateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HxReadRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HxReadRecord readEntity(Cursor cursor, int offset) {
        HxReadRecord entity = new HxReadRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HxReadRecord entity, int offset) {
        // Only id, objectId, uid and title are nullable, so only they get an isNull check. The
        // three primitive columns are read directly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.objectId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.objectType = cursor.getInt(offset + 2);
        entity.extendedType = cursor.getInt(offset + 3);
        entity.uid = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.title = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.updateTime = cursor.getLong(offset + 6);
    }

    @Override
    protected final Long updateKeyAfterInsert(HxReadRecord entity, long rowId) {
        // For example, an insert that yields row id 7 sets id to 7 and returns 7, so the same
        // entity can then be updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(HxReadRecord entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(HxReadRecord entity) {
        // This is not null-safe: a null entity throws NullPointerException, whereas getKey returns
        // null for it.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
