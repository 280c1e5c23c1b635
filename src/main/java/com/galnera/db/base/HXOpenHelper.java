/*
 * Opens the app database and, when the schema version changes, carries the listed tables over to
 * the new schema through MigrationHelper. The migration step catches its own exceptions and falls
 * back to wiping the schema. The subscriber's error path uses the same wipe. Either way the
 * database ends up with the current tables, whether migrated or empty. Creating a fresh database
 * is left to the generated base helper.
 */
package com.galnera.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galnera.component.rxextension.SubscriberExtension;
import com.ralletia.dao.ArticleReadDao;
import com.ralletia.dao.AudioHistoryDao;
import com.ralletia.dao.DaoMaster;
import com.ralletia.dao.FloatingWindowDBDataDao;
import com.ralletia.dao.HXCommentDraftDao;
import com.ralletia.dao.HXReadItemDao;
import com.ralletia.dao.GalreNiaDao;
import com.ralletia.dao.HoursMessageDao;
import com.ralletia.dao.HxReadRecordDao;
import com.ralletia.dao.OptionalCompanyDao;
import com.ralletia.dao.ReadDao;
import com.ralletia.dao.ReadingAnalyticsLogDao;
import com.ralletia.dao.SearchKeywordDao;
import com.ralletia.dao.SplashImageDao;

import org.greenrobot.greendao.database.Database;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HXOpenHelper extends DaoMaster.OpenHelper {
    public HXOpenHelper(Context context, String name) {
        super(context, name);
    }

    public HXOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, final int oldVersion, final int newVersion) {
        // The migration runs on the calling thread, so this method returns only after every table
        // is migrated. If the subscriber reports an error, every table is dropped and recreated
        // empty.
        Observable.just(null)
                .observeOn(Schedulers.immediate())
                .subscribe(new SubscriberExtension<Object>() {
                    @Override
                    public void onCall(Object o) {
                        onUpgradeInternal(db, oldVersion, newVersion);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onErrorDoDropAllTables(db);
                    }
                });
    }

    /**
     * The true flag makes each drop tolerate a missing table, so tables absent from the old schema
     * don't abort the wipe. onCreate then rebuilds every table from the current generated
     * definitions. An exception here is only printed.
     */
    private void onErrorDoDropAllTables(final Database database) {
        try {
            DaoMaster.dropAllTables(database, true);
            onCreate(database);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUpgradeInternal(final Database database, int oldVersion, int newVersion) {
        try {
            // The listener lets MigrationHelper drop and create tables through DaoMaster with the
            // flags it chooses. The DAO classes passed after it name the tables handed to the
            // migration, so a new entity DAO is handed over only if it is added to this list.
            // oldVersion and newVersion are not passed on, so the same steps run for any version
            // jump.
            MigrationHelper.migrate(database, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, ReadingAnalyticsLogDao.class, HoursMessageDao.class, ArticleReadDao.class,
                    SplashImageDao.class, GalreNiaDao.class, ReadDao.class, SearchKeywordDao.class,
                    OptionalCompanyDao.class, AudioHistoryDao.class, HxReadRecordDao.class,
                    HXReadItemDao.class, HXCommentDraftDao.class, FloatingWindowDBDataDao.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown by the migration are handled here and never reach the subscriber.
            // They fall back to the same drop-and-recreate, which discards existing rows.
            onErrorDoDropAllTables(database);
        }
    }
}
