/*
 * Stores Read records through ReadDao and queries them by uid, optionally narrowed by type. Writes
 * and deletes print and swallow exceptions. Queries swallow them silently and return null instead
 * of a list, so callers must check for null as well as for empty.
 */
package com.galnera.db;

import android.content.Context;

import com.galnera.component.readtracker.Read;
import com.galnera.component.readtracker.ReadProxy;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.ReadDao;

import java.util.List;

public class ReadTrackerDatabaseManager extends BaseDao<Read, ReadDao> {

    public ReadTrackerDatabaseManager(Context context) {
        super(context);
    }

    /**
     * Returns null if the session lookup throws; callers then hit an exception that their catch
     * blocks absorb.
     */
    @Override
    public ReadDao getDao() {
        try {
            return getDaoSession().getReadDao();
        } catch (Exception e) {
        }
        return null;
    }

    public void insertOrReplace(Read read) {
        try {
            getDao().insertOrReplace(read);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the Read returned by the proxy's getRead, not the proxy itself.
     */
    public void insertOrReplace(ReadProxy readProxy) {
        try {
            getDao().insertOrReplace(readProxy.getRead());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row whose Uid equals uid, or null if the query fails.
     */
    public List<Read> queryAll(String uid) {
        List<Read> readList = null;
        try {
            readList = getDao().queryBuilder().where(ReadDao.Properties.Uid.eq(uid)).list();
        } catch (Exception e) {
        }
        return readList;
    }

    public List<Read> queryAll(String uid, int type) {
        List<Read> readList = null;
        try {
            // The two where calls are combined with AND, so only rows matching both uid and type
            // are returned.
            readList = getDao().queryBuilder()
                    .where(ReadDao.Properties.Uid.eq(uid))
                    .where(ReadDao.Properties.Type.eq(type))
                    .list();
        } catch (Exception e) {
        }
        return readList;
    }

    public void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
