/*
 * Records ReadingAnalyticsLog entries in a seven-column table through the greenDAO AbstractDao
 * base class, using a Long id mapped onto the SQLite row id. bindValues writes the public fields
 * into 1-based statement parameters, and readEntity reads them back from a cursor offset. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity. The four timestamps are
 * primitives in NOT NULL columns, so they are written and read with no null handling, while id,
 * uid and aid may be null.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.analytics.bean.ReadingAnalyticsLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "READING_ANALYTICS_LOG" (greenDAO 3 generated form). */
public class ReadingAnalyticsLogDao extends AbstractDao<ReadingAnalyticsLog, Long> {

    public static final String TABLENAME = "READING_ANALYTICS_LOG";

    /** Properties of entity ReadingAnalyticsLog; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The field id maps to the column _id. Ordinal 0 is also cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        /**
         * StartTime, EndTime, LoadEndTime and RenderEndTime are primitive longs, so an unset value
         * is stored as 0 rather than NULL.
         */
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
        public final static Property LoadEndTime = new Property(5, long.class, "loadEndTime", false, "LOAD_END_TIME");
        public final static Property RenderEndTime = new Property(6, long.class, "renderEndTime", false, "RENDER_END_TIME");
    }

    public ReadingAnalyticsLogDao(DaoConfig config) {
        super(config);
    }

    public ReadingAnalyticsLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so a null id on insert
        // lets SQLite pick the value.
        db.execSQL("CREATE TABLE " + constraint + "\"READING_ANALYTICS_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"AID\" TEXT," + // 2: aid
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"LOAD_END_TIME\" INTEGER NOT NULL ," + // 5: loadEndTime
                "\"RENDER_END_TIME\" INTEGER NOT NULL );"); // 6: renderEndTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READING_ANALYTICS_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadingAnalyticsLog entity) {
        // Clearing first means that a null id, uid or aid skipped below binds as SQL NULL, not as
        // a value left from an earlier entity. A null id is what lets SQLite assign a fresh one.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String aid = entity.aid;
        if (aid != null) {
            stmt.bindString(3, aid);
        }
        // Each time is bound at its ordinal plus one, from startTime at ordinal 3 and index 4
        // through renderEndTime at ordinal 6 and index 7.
        stmt.bindLong(4, entity.startTime);
        stmt.bindLong(5, entity.endTime);
        stmt.bindLong(6, entity.loadEndTime);
        stmt.bindLong(7, entity.renderEndTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadingAnalyticsLog entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadingAnalyticsLog readEntity(Cursor cursor, int offset) {
        ReadingAnalyticsLog entity = new ReadingAnalyticsLog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadingAnalyticsLog entity, int offset) {
        // Only the first three columns can hold NULL, so only they are checked; the times are read
        // directly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.aid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.startTime = cursor.getLong(offset + 3);
        entity.endTime = cursor.getLong(offset + 4);
        entity.loadEndTime = cursor.getLong(offset + 5);
        entity.renderEndTime = cursor.getLong(offset + 6);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadingAnalyticsLog entity, long rowId) {
        // For example, if the insert yields row id 15, id becomes 15 and 15 is returned to the
        // base class.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ReadingAnalyticsLog entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ReadingAnalyticsLog entity) {
        // This is not null-safe: a null entity throws NullPointerException, while an entity not
        // yet inserted returns false.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
