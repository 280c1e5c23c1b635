/*
 * Keeps Read records through a DAO: it saves them directly or from a ReadProxy, clears them, and
 * queries them by uid alone or by uid and type. DAO errors are caught, so saves and clears fail
 * silently while queries return null.
 */
package com.galnera.db;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnera.component.readtracker.ReadProxy;
import com.ralletia.dao.ReadDao;
import com.galnera.db.base.BaseDao;
import com.galnera.component.readtracker.Read;

import java.util.List;

/**
 * 已读 文章
 */
public class ReadDb extends BaseDao<Read, ReadDao> {

    public ReadDb(Context context) {
        super(context);
    }

    /**
     * 清空
     */
    public void clearAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存 已读文章
     */
    public void saveRead(Read read) {
        try {
            getDao().insertOrReplace(read);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存 已读文章
     */
    public void saveReadFromProxy(ReadProxy read) {
        try {
            getDao().insertOrReplace(read.getRead());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Read> findReadsByKey(@NonNull String key) {
        try {
            // Returns null, not an empty list, on any failure, so callers must check for null
            // before iterating.
            return getDao().queryBuilder().where(ReadDao.Properties.Uid.eq(key)).list();
        } catch (Exception e) {
            return null;
        }
    }

    public List<Read> findReadsByKeyAndType(@NonNull String key, int type) {
        try {
            // The two where clauses combine with AND, so a row must match both uid and type.
            return getDao().queryBuilder().where(ReadDao.Properties.Uid.eq(key)).where(ReadDao
                    .Properties.Type.eq(type)).list();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ReadDao getDao() {
        try {
            return getDaoSession().getReadDao();
        } catch (Exception e) {
            return null;
        }
    }
}
