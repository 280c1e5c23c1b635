/*
 * Stores TrendDraft objects in the TREND_DRAFT table through greenDAO's AbstractDao, one row per
 * uid. All seven columns are text. Their order (UID, CONTENT, CIRCLE_ID, CIRCLE_NAME, PICTURES,
 * COMPANY_IDS, COMPANY_NAMES) is shared by createTable, the Property ordinals, the 1-based slots
 * in bindValues and the 0-based cursor offsets in readEntity. A new field must therefore be added
 * at the same position in all four. The key is the uid string, so SQLite's row id never becomes
 * the entity's key.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.module.circle.publish.TrendDraft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TREND_DRAFT" (greenDAO 3 generated form). */
public class TrendDraftDao extends AbstractDao<TrendDraft, String> {

    public static final String TABLENAME = "TREND_DRAFT";

    /** Properties of entity TrendDraft; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 and true mark UID as the primary key; the other six are plain nullable
         * columns.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property CircleId = new Property(2, String.class, "circleId", false, "CIRCLE_ID");
        public final static Property CircleName = new Property(3, String.class, "circleName", false, "CIRCLE_NAME");
        public final static Property Pictures = new Property(4, String.class, "pictures", false, "PICTURES");
        public final static Property CompanyIds = new Property(5, String.class, "companyIds", false, "COMPANY_IDS");
        public final static Property CompanyNames = new Property(6, String.class, "companyNames", false, "COMPANY_NAMES");
    }

    public TrendDraftDao(DaoConfig config) {
        super(config);
    }

    public TrendDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID is the only NOT NULL column, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TREND_DRAFT\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"CONTENT\" TEXT," + // 1: content
                "\"CIRCLE_ID\" TEXT," + // 2: circleId
                "\"CIRCLE_NAME\" TEXT," + // 3: circleName
                "\"PICTURES\" TEXT," + // 4: pictures
                "\"COMPANY_IDS\" TEXT," + // 5: companyIds
                "\"COMPANY_NAMES\" TEXT);"); // 6: companyNames
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREND_DRAFT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrendDraft entity) {
        // Clearing first means each field that is null below is sent as NULL; without it, a reused
        // statement would keep the previous draft's value in that slot.
        stmt.clearBindings();
        String uid = entity.uid;
        if (uid != null) {
            // Each slot number is one more than the Property ordinal: uid, ordinal 0, binds to
            // slot 1, and companyNames, ordinal 6, binds to slot 7.
            stmt.bindString(1, uid);
        }
        String content = entity.content;
        if (content != null) {
            stmt.bindString(2, content);
        }
        String circleId = entity.circleId;
        if (circleId != null) {
            stmt.bindString(3, circleId);
        }
        String circleName = entity.circleName;
        if (circleName != null) {
            stmt.bindString(4, circleName);
        }
        String pictures = entity.pictures;
        if (pictures != null) {
            stmt.bindString(5, pictures);
        }
        String companyIds = entity.companyIds;
        if (companyIds != null) {
            stmt.bindString(6, companyIds);
        }
        String companyNames = entity.companyNames;
        if (companyNames != null) {
            stmt.bindString(7, companyNames);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrendDraft entity) {
        // Wraps the Android statement so that both binding paths share one implementation.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's range, so the read works at any
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TrendDraft readEntity(Cursor cursor, int offset) {
        TrendDraft entity = new TrendDraft();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrendDraft entity, int offset) {
        // NULL columns come back as null fields rather than empty strings; with offset 0 the reads
        // cover cursor columns 0 to 6.
        entity.uid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.content = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.circleId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.circleName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pictures = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.companyIds = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.companyNames = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

    @Override
    protected final String updateKeyAfterInsert(TrendDraft entity, long rowId) {
        // The draft's uid is its key and is already set before insert, so the row id is ignored.
        return entity.uid;
    }

    @Override
    public String getKey(TrendDraft entity) {
        return entity != null ? entity.uid : null;
    }

    @Override
    public boolean hasKey(TrendDraft entity) {
        return entity.uid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
