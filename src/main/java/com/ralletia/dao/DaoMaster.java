/*
 * Holds the greenDAO schema at version 46. It creates or drops the sixteen entity tables as one
 * group, and registers each DAO class so the base master builds one DaoConfig per DAO, then hands
 * that config map to every new DaoSession. The nested OpenHelper creates all tables when the
 * database file is new. DevOpenHelper handles any version change by dropping every table and
 * recreating it, so stored rows are lost on upgrade. newDevSession chains these steps: it opens a
 * writable database through DevOpenHelper, wraps it in a master and opens a session with
 * session-wide identity scope.
 */
package com.ralletia.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 46): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; once it is above the version stored on
     * the device, onUpgrade runs, and in DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 46;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each DAO emits CREATE TABLE IF NOT EXISTS, so existing tables are
        // kept; with false, creation fails on a table that already exists. A DAO listed here must
        // also appear in dropAllTables and in the constructor's registrations.
        ReadingAnalyticsLogDao.createTable(db, ifNotExists);
        AudioHistoryDao.createTable(db, ifNotExists);
        GalreNiaDao.createTable(db, ifNotExists);
        ArticleReadDao.createTable(db, ifNotExists);
        HoursMessageDao.createTable(db, ifNotExists);
        SplashImageDao.createTable(db, ifNotExists);
        HxReadRecordDao.createTable(db, ifNotExists);
        ReadDao.createTable(db, ifNotExists);
        SearchKeywordDao.createTable(db, ifNotExists);
        HXCommentDraftDao.createTable(db, ifNotExists);
        LivePlayProgressDao.createTable(db, ifNotExists);
        HXReadItemDao.createTable(db, ifNotExists);
        OptionalCompanyDao.createTable(db, ifNotExists);
        TrendDraftDao.createTable(db, ifNotExists);
        ProChoiceTypeDao.createTable(db, ifNotExists);
        FloatingWindowDBDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a database lacking some of these tables still drops without error,
        // which the upgrade path relies on.
        ReadingAnalyticsLogDao.dropTable(db, ifExists);
        AudioHistoryDao.dropTable(db, ifExists);
        GalreNiaDao.dropTable(db, ifExists);
        ArticleReadDao.dropTable(db, ifExists);
        HoursMessageDao.dropTable(db, ifExists);
        SplashImageDao.dropTable(db, ifExists);
        HxReadRecordDao.dropTable(db, ifExists);
        ReadDao.dropTable(db, ifExists);
        SearchKeywordDao.dropTable(db, ifExists);
        HXCommentDraftDao.dropTable(db, ifExists);
        LivePlayProgressDao.dropTable(db, ifExists);
        HXReadItemDao.dropTable(db, ifExists);
        OptionalCompanyDao.dropTable(db, ifExists);
        TrendDraftDao.dropTable(db, ifExists);
        ProChoiceTypeDao.dropTable(db, ifExists);
        FloatingWindowDBDataDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through {@link DevOpenHelper} and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new master, so the returned session shares no
        // identity scope with sessions from earlier calls.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain creation without IF NOT EXISTS is used because onCreate runs only on a
            // database that has no stored version yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS must come first, because onCreate creates without IF NOT
            // EXISTS and would fail on tables still present. Example: a database at version 45
            // opened with version 46 loses every row in all sixteen tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the raw Android SQLiteDatabase in greenDAO's Database interface, then registers the
     * same DAOs as the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap, which DaoSession reads by DAO class; a
        // DAO left out here would give a null config there.
        registerDaoClass(ReadingAnalyticsLogDao.class);
        registerDaoClass(AudioHistoryDao.class);
        registerDaoClass(GalreNiaDao.class);
        registerDaoClass(ArticleReadDao.class);
        registerDaoClass(HoursMessageDao.class);
        registerDaoClass(SplashImageDao.class);
        registerDaoClass(HxReadRecordDao.class);
        registerDaoClass(ReadDao.class);
        registerDaoClass(SearchKeywordDao.class);
        registerDaoClass(HXCommentDraftDao.class);
        registerDaoClass(LivePlayProgressDao.class);
        registerDaoClass(HXReadItemDao.class);
        registerDaoClass(OptionalCompanyDao.class);
        registerDaoClass(TrendDraftDao.class);
        registerDaoClass(ProChoiceTypeDao.class);
        registerDaoClass(FloatingWindowDBDataDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Default sessions use IdentityScopeType.Session, so entities loaded with the same key in
        // one session resolve to the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Same as newSession() but with a caller-chosen scope; IdentityScopeType.None creates
        // sessions that cache no entities.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
