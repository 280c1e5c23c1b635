/*
 * Maps SearchKeyword objects to rows of the SEARCH_KEYWORD table for greenDAO's AbstractDao, keyed
 * by a Long id. The schema in createTable, the ordinals in Properties, the 1-based bind slots in
 * bindValues and the 0-based cursor offsets in readEntity all follow one column order (_id, UID,
 * KEYWORD, UPDATE_TIME). A column that is added or moved must therefore change in all four places.
 * On insert a null id is left unbound, so SQLite picks the row id, and updateKeyAfterInsert copies
 * it back into the entity.
 */
package com.ralletia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galnera.component.search.keywords.SearchKeyword;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_KEYWORD" (greenDAO 3 generated form). */
public class SearchKeywordDao extends AbstractDao<SearchKeyword, Long> {

    public static final String TABLENAME = "SEARCH_KEYWORD";

    /** Properties of entity SearchKeyword; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column's position in that shared order, true marks the primary
         * key, and "_id" is the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Keyword = new Property(2, String.class, "keyword", false, "KEYWORD");
        /**
         * A primitive long matches the NOT NULL column, so this field is always bound and never
         * stored as NULL.
         */
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SearchKeywordDao(DaoConfig config) {
        super(config);
    }

    public SearchKeywordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEYWORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"KEYWORD\" TEXT," + // 2: keyword
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEYWORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyword entity) {
        // Clearing first makes any slot that is skipped below for a null field go to SQLite as
        // NULL, instead of keeping the value from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String keyword = entity.keyword;
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
        stmt.bindLong(4, entity.updateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyword entity) {
        // Wraps the Android statement so that both binding paths share the code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKeyword readEntity(Cursor cursor, int offset) {
        SearchKeyword entity = new SearchKeyword();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyword entity, int offset) {
        // The offset shifts all four reads, so the columns may start anywhere in the cursor row;
        // with offset 0, _id is read from column 0 and UPDATE_TIME from column 3.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.keyword = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.updateTime = cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchKeyword entity, long rowId) {
        // rowId is the value SQLite assigned to the INTEGER PRIMARY KEY, so the entity now carries
        // the key it was stored under.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SearchKeyword entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(SearchKeyword entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
