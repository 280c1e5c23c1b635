/*
 * Keeps one playback progress value per live ID in a two-column table, working through the
 * greenDAO AbstractDao base class. The text LIVE_ID column is the primary key, so the caller
 * supplies the key and inserts never change it. bindValues and readEntity move the two fields to
 * and from statements and cursors in the column order of createTable.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.db.live.LivePlayProgress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "LIVE_PLAY_PROGRESS" (greenDAO 3 generated form). */
public class LivePlayProgressDao extends AbstractDao<LivePlayProgress, String> {

    public static final String TABLENAME = "LIVE_PLAY_PROGRESS";

    /** Properties of entity LivePlayProgress; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 is the key and ordinal 1 is progress. These are also their cursor offsets, and
         * their bind indexes are 1 and 2.
         */
        public final static Property LiveId = new Property(0, String.class, "liveId", true, "LIVE_ID");
        public final static Property Progress = new Property(1, long.class, "progress", false, "PROGRESS");
    }

    public LivePlayProgressDao(DaoConfig config) {
        super(config);
    }

    public LivePlayProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIVE_ID is a TEXT primary key marked NOT NULL, so an entity with a null liveId cannot be
        // inserted. PROGRESS is NOT NULL to match the primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_PLAY_PROGRESS\" (" + //
                "\"LIVE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: liveId
                "\"PROGRESS\" INTEGER NOT NULL );"); // 1: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_PLAY_PROGRESS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LivePlayProgress entity) {
        // Clearing first leaves a null liveId unbound, so it reaches SQL as NULL instead of
        // reusing a value bound for an earlier entity.
        stmt.clearBindings();
        String liveId = entity.liveId;
        if (liveId != null) {
            stmt.bindString(1, liveId);
        }
        // progress is a primitive, so it is always bound; it is stored as 0 when the field was
        // never set.
        stmt.bindLong(2, entity.progress);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LivePlayProgress entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LivePlayProgress readEntity(Cursor cursor, int offset) {
        LivePlayProgress entity = new LivePlayProgress();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LivePlayProgress entity, int offset) {
        entity.liveId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // progress is read without an isNull check because its column is NOT NULL.
        entity.progress = cursor.getLong(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(LivePlayProgress entity, long rowId) {
        // rowId is not used, because the key is the caller's liveId and not the SQLite row id.
        return entity.liveId;
    }

    @Override
    public String getKey(LivePlayProgress entity) {
        return entity != null ? entity.liveId : null;
    }

    @Override
    public boolean hasKey(LivePlayProgress entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null for it.
        return entity.liveId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
