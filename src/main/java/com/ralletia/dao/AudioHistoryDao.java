/*
 * Maps AudioHistory entities to the AUDIO_HISTORY table for greenDAO, reading and writing the
 * entity's public fields directly. The nullable Long id sits on _id, an INTEGER PRIMARY KEY, so
 * SQLite assigns it when it is left null, and updateKeyAfterInsert copies that row id back into
 * the entity. bindValues and readEntity walk the nine columns in the order of Properties, binding
 * each at its ordinal plus one and reading it at offset plus its ordinal.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.audiohistory.AudioHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AUDIO_HISTORY" (greenDAO 3 generated form). */
public class AudioHistoryDao extends AbstractDao<AudioHistory, Long> {

    public static final String TABLENAME = "AUDIO_HISTORY";

    /** Properties of entity AudioHistory; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Column _id; the Long type lets an unsaved entry carry a null key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Audio_id = new Property(3, String.class, "audio_id", false, "AUDIO_ID");
        public final static Property Audio_column_id = new Property(4, String.class, "audio_column_id", false, "AUDIO_COLUMN_ID");
        /**
         * The remaining primitive properties map to NOT NULL columns and are always bound, so they
         * never read back as null.
         */
        public final static Property Progress_time = new Property(5, int.class, "progress_time", false, "PROGRESS_TIME");
        public final static Property Total_time = new Property(6, int.class, "total_time", false, "TOTAL_TIME");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property AlreadyPlayed = new Property(8, boolean.class, "alreadyPlayed", false, "ALREADY_PLAYED");
    }

    public AudioHistoryDao(DaoConfig config) {
        super(config);
    }

    public AudioHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid: an insert with no id gets a
        // row id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"TITLE\" TEXT," + // 2: title
                "\"AUDIO_ID\" TEXT," + // 3: audio_id
                "\"AUDIO_COLUMN_ID\" TEXT," + // 4: audio_column_id
                "\"PROGRESS_TIME\" INTEGER NOT NULL ," + // 5: progress_time
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 6: total_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"ALREADY_PLAYED\" INTEGER NOT NULL );"); // 8: alreadyPlayed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioHistory entity) {
        // Clearing first matters because the statement is reused; each null field skipped below
        // then stays NULL.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id is left unbound, so the insert lets SQLite choose _id; a set id targets that
        // exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        String audio_id = entity.audio_id;
        if (audio_id != null) {
            stmt.bindString(4, audio_id);
        }
        String audio_column_id = entity.audio_column_id;
        if (audio_column_id != null) {
            stmt.bindString(5, audio_column_id);
        }
        // Primitives need no null check; whatever value the field holds, including 0, is stored.
        stmt.bindLong(6, entity.progress_time);
        stmt.bindLong(7, entity.total_time);
        stmt.bindLong(8, entity.updateTime);
        // The boolean is stored as 1 or 0, since SQLite has no boolean column type.
        stmt.bindLong(9, entity.alreadyPlayed ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioHistory readEntity(Cursor cursor, int offset) {
        AudioHistory entity = new AudioHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioHistory entity, int offset) {
        // offset is where this entity's columns begin in the cursor row; each field reads offset
        // plus its ordinal, for example title at offset + 2.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.audio_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.audio_column_id = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // NOT NULL columns are read without isNull checks.
        entity.progress_time = cursor.getInt(offset + 5);
        entity.total_time = cursor.getInt(offset + 6);
        entity.updateTime = cursor.getLong(offset + 7);
        // Reads back the 1 or 0 written by bindValues: 1 gives true and 0 gives false.
        entity.alreadyPlayed = cursor.getShort(offset + 8) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioHistory entity, long rowId) {
        // Stores the row id SQLite assigned, so the same entity object can later be updated or
        // deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AudioHistory entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AudioHistory entity) {
        // Dereferences entity without a null check, unlike getKey; an entity counts as keyed only
        // once id is set.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
