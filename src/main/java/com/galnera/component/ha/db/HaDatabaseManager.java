/*
 * Stores GalreNia log records in the HA_LOG table through a GalreNiaDao taken from the base
 * class's DAO session. Single and list inserts, transactional inserts, deletes and a uid query all
 * go through getDao(). Every method catches its own exceptions, so a failure gives the caller a
 * fallback value (INVALID_ID, null or the unchanged list) instead of a throw.
 * checkLargeTableRecord and clearAllTable keep the table bounded by wiping it once it grows past
 * MAX_RECORD_COUNT.
 */
package com.galnera.component.ha.db;

import android.content.Context;

import com.galnera.component.ha.bean.GalreNia;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.GalreNiaDao;

import java.util.List;

public class HaDatabaseManager extends BaseDao<GalreNia, GalreNiaDao> {

    /**
     * 表中最大保存记录个数，超过此值表将被清空
     */
    public static final long MAX_RECORD_COUNT = 1000;

    /**
     * insert or replace method fail, the return value is {@value} 。
     */
    public static final long INVALID_ID = -1;

    public HaDatabaseManager(Context context) {
        super(context);
    }

    @Override
    public GalreNiaDao getDao() {
        // A null return makes each caller's getDao() call throw, and that caller's own catch then
        // absorbs the exception.
        try {
            return getDaoSession().getGalreNiaDao();
        } catch (Exception e) {
            return null;
        }
    }

    public long insertOrReplace(GalreNia log) {
        try {
            return getDao().insertOrReplace(log);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return INVALID_ID;
    }

    public void insertOrReplaceTx(GalreNia log) {
        try {
            getDao().insertOrReplaceInTx(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<GalreNia> insertOrReplace(List<GalreNia> list) {
        try {
            for (GalreNia log : list) {
                if (log != null) {
                    // Each record gets its new row id back, or INVALID_ID (-1) when its own insert
                    // failed. Null entries are skipped and left in the list.
                    log.id = insertOrReplace(log);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public void insertOrReplaceTx(List<GalreNia> list) {
        try {
            getDao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteInTx(List<GalreNia> list) {
        try {
            getDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户 uid 获取待上传的日志队列
     *
     * @param uid 登录用户uid
     * @return 出错时返回 null
     */
    public List<GalreNia> queryLogListByUid(int uid) {
        try {
            // Results are sorted by ascending id. An empty list means the uid has no rows, while
            // null means the query itself failed.
            return getDao().queryBuilder().where(GalreNiaDao.Properties.Uid.eq(uid)).orderAsc(GalreNiaDao.Properties.Id).list();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public void checkLargeTableRecord() {
        try {
            final long count = getDao().queryBuilder().count();
            // The test is strictly greater: 1000 rows are kept, but 1001 rows wipe the whole
            // table, not just the excess.
            if (count > MAX_RECORD_COUNT) {
                // clear
                clearAllTable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllTable() {
        try {
            getDaoSession().getDatabase().execSQL("DELETE FROM HA_LOG");
            // Resetting the sqlite_sequence entry makes AUTOINCREMENT ids for HA_LOG start again
            // from 1 after the wipe.
            getDaoSession().getDatabase().execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name ='HA_LOG'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
