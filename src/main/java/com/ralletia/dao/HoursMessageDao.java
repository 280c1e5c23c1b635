/*
 * Stores HoursMessage objects in a ten-column table whose integer _id key is assigned by SQLite,
 * working through the greenDAO AbstractDao base class. On a write, the base class calls
 * bindValues, which copies the entity's public fields into 1-based statement parameters. On a
 * read, it calls readEntity, which copies cursor columns back, starting at a given offset. After
 * an insert, updateKeyAfterInsert writes the new row id into the entity so that later updates and
 * deletes can find it by key. When a field is added, the column order in createTable, the Property
 * ordinals, the bind indexes and the cursor offsets must stay aligned.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.net.model.HoursMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HOURS_MESSAGE" (greenDAO 3 generated form). */
public class HoursMessageDao extends AbstractDao<HoursMessage, Long> {

    public static final String TABLENAME = "HOURS_MESSAGE";

    /** Properties of entity HoursMessage; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal N matches column N in createTable, cursor offset + N and bind index N + 1. For
         * example, Avatar at ordinal 7 is bound at index 8 and read from offset + 7.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * template_id is declared as a primitive int, so it has no null state. It is always bound
         * and read with getInt, which matches its NOT NULL column.
         */
        public final static Property Template_id = new Property(1, int.class, "template_id", false, "TEMPLATE_ID");
        public final static Property Moment_id = new Property(2, String.class, "moment_id", false, "MOMENT_ID");
        public final static Property Top = new Property(3, String.class, "top", false, "TOP");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Comment = new Property(5, String.class, "comment", false, "COMMENT");
        public final static Property Moment_content = new Property(6, String.class, "moment_content", false, "MOMENT_CONTENT");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Uid = new Property(8, String.class, "uid", false, "UID");
        public final static Property Dateline = new Property(9, Long.class, "dateline", false, "DATELINE");
    }

    public HoursMessageDao(DaoConfig config) {
        super(config);
    }

    public HoursMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the row id. Inserting with a null
        // _id therefore lets SQLite choose the value, which updateKeyAfterInsert then copies back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"HOURS_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 1: template_id
                "\"MOMENT_ID\" TEXT," + // 2: moment_id
                "\"TOP\" TEXT," + // 3: top
                "\"CONTENT\" TEXT," + // 4: content
                "\"COMMENT\" TEXT," + // 5: comment
                "\"MOMENT_CONTENT\" TEXT," + // 6: moment_content
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"UID\" TEXT," + // 8: uid
                "\"DATELINE\" INTEGER);"); // 9: dateline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOURS_MESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HoursMessage entity) {
        // The bindings are cleared so that each null field skipped below ends up as SQL NULL,
        // rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        Long _id = entity._id;
        // When _id is null, parameter 1 stays unbound, and that is what lets SQLite assign a fresh
        // row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The int is widened to long for binding. No null check is possible, and none is needed.
        stmt.bindLong(2, entity.template_id);
        String moment_id = entity.moment_id;
        if (moment_id != null) {
            stmt.bindString(3, moment_id);
        }
        String top = entity.top;
        if (top != null) {
            stmt.bindString(4, top);
        }
        String content = entity.content;
        if (content != null) {
            stmt.bindString(5, content);
        }
        String comment = entity.comment;
        if (comment != null) {
            stmt.bindString(6, comment);
        }
        String moment_content = entity.moment_content;
        if (moment_content != null) {
            stmt.bindString(7, moment_content);
        }
        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(9, uid);
        }
        // dateline is a boxed Long, unlike template_id, so it can be absent, and its column
        // accepts NULL.
        Long dateline = entity.dateline;
        if (dateline != null) {
            stmt.bindLong(10, dateline);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HoursMessage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HoursMessage readEntity(Cursor cursor, int offset) {
        HoursMessage entity = new HoursMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HoursMessage entity, int offset) {
        // The isNull check keeps a NULL cell as a Java null in the boxed Long field instead of
        // reading it as a number.
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // There is no isNull check here because the column is NOT NULL and the field is a
        // primitive, so a value is always expected.
        entity.template_id = cursor.getInt(offset + 1);
        entity.moment_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.top = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.content = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.comment = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.moment_content = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.avatar = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.uid = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.dateline = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }

    @Override
    protected final Long updateKeyAfterInsert(HoursMessage entity, long rowId) {
        // Stores the SQLite row id as the entity's key. For example, if the insert produced row
        // 42, _id becomes 42 and 42 is returned to the base class.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(HoursMessage entity) {
        return entity != null ? entity._id : null;
    }

    @Override
    public boolean hasKey(HoursMessage entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException. An
        // entity not yet inserted, with a null _id, reports false.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
