/*
 * Sets up the greenDAO database schema at version 39 for fourteen entity DAOs and hands out
 * sessions over it. The constructor registers each DAO class, which fills the inherited
 * daoConfigMap, and newSession passes that map on to DaoSession. OpenHelper creates all tables
 * when a database is first created, and DevOpenHelper answers any version upgrade by dropping and
 * recreating them. The same fourteen DAOs are listed in createAllTables, dropAllTables and the
 * constructor, so adding an entity means changing all three lists and DaoSession as well.
 */
package com.galnera.pro.module.main.choice.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galnera.component.analytics.bean.ReadingAnalyticsLogDao;
import com.ralletia.dao.AudioHistoryDao;
import com.galnera.component.ha.bean.GalreNiaDao;
import com.galnera.component.net.model.ArticleReadDao;
import com.galnera.component.net.model.HoursMessageDao;
import com.galnera.component.net.model.LocalMomentDao;
import com.galnera.component.net.model.ParallaxScrollEntityDao;
import com.galnera.component.net.model.SplashImageDao;
import com.galnera.component.readrecorder.HxReadRecordDao;
import com.galnera.component.readtracker.ReadDao;
import com.galnera.component.search.keywords.SearchKeywordDao;
import com.galnera.db.commentdraft.HXCommentDraftDao;
import com.galnera.db.readitem.HXReadItemDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the master and to both helpers; when it is higher than the version stored in an
     * existing database file, onUpgrade runs, so a file at 38 opened by this code triggers
     * onUpgrade(db, 38, 39).
     */
    public static final int SCHEMA_VERSION = 39;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails on a table that already exists, so onCreate
        // depends on being called only for a newly created database.
        ProChoiceTypeDao.createTable(db, ifNotExists);
        HxReadRecordDao.createTable(db, ifNotExists);
        AudioHistoryDao.createTable(db, ifNotExists);
        ArticleReadDao.createTable(db, ifNotExists);
        LocalMomentDao.createTable(db, ifNotExists);
        SplashImageDao.createTable(db, ifNotExists);
        ParallaxScrollEntityDao.createTable(db, ifNotExists);
        HoursMessageDao.createTable(db, ifNotExists);
        ReadDao.createTable(db, ifNotExists);
        SearchKeywordDao.createTable(db, ifNotExists);
        GalreNiaDao.createTable(db, ifNotExists);
        ReadingAnalyticsLogDao.createTable(db, ifNotExists);
        HXReadItemDao.createTable(db, ifNotExists);
        HXCommentDraftDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an error, which lets
        // the upgrade path run even when some tables were never created.
        ProChoiceTypeDao.dropTable(db, ifExists);
        HxReadRecordDao.dropTable(db, ifExists);
        AudioHistoryDao.dropTable(db, ifExists);
        ArticleReadDao.dropTable(db, ifExists);
        LocalMomentDao.dropTable(db, ifExists);
        SplashImageDao.dropTable(db, ifExists);
        ParallaxScrollEntityDao.dropTable(db, ifExists);
        HoursMessageDao.dropTable(db, ifExists);
        ReadDao.dropTable(db, ifExists);
        SearchKeywordDao.dropTable(db, ifExists);
        GalreNiaDao.dropTable(db, ifExists);
        ReadingAnalyticsLogDao.dropTable(db, ifExists);
        HXReadItemDao.dropTable(db, ifExists);
        HXCommentDraftDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the named database, running onCreate or onUpgrade first if needed;
        // the helper itself is not kept after this call.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android database in greenDAO's Database interface and hands it to the main
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProChoiceTypeDao.class);
        registerDaoClass(HxReadRecordDao.class);
        registerDaoClass(AudioHistoryDao.class);
        registerDaoClass(ArticleReadDao.class);
        registerDaoClass(LocalMomentDao.class);
        registerDaoClass(SplashImageDao.class);
        registerDaoClass(ParallaxScrollEntityDao.class);
        registerDaoClass(HoursMessageDao.class);
        registerDaoClass(ReadDao.class);
        registerDaoClass(SearchKeywordDao.class);
        registerDaoClass(GalreNiaDao.class);
        registerDaoClass(ReadingAnalyticsLogDao.class);
        registerDaoClass(HXReadItemDao.class);
        registerDaoClass(HXCommentDraftDao.class);
    }

    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session caches loaded entities per session, so loading the same key
        // twice within one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose another scope, such as None to skip entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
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
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and then recreated empty by onCreate, so all stored rows are
            // lost on each schema version change.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
