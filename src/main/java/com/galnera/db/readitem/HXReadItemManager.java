/*
 * Records and looks up read-history rows through the ReadItem DAO that getDao pulls from the
 * shared session. Each write and query calls getDao afresh, and each one swallows failures: writes
 * print the stack trace and do nothing, while queries return null. An empty uid is stored and
 * matched as ANONYMOUS_USER, so rows written while signed out are found by queries made with an
 * empty uid.
 */
package com.galnera.db.readitem;

import app.readhistory.ReadItem;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.db.base.BaseDao;
import com.galnera.utils.UserManager;
import com.ralletia.dao.HXReadItemDao;

import java.util.List;

public class HXReadItemManager extends BaseDao<ReadItem, HXReadItemDao> {
    /**
     * Placeholder uid used whenever the real uid is empty, on both the write path and the read
     * path.
     */
    public static final String ANONYMOUS_USER = "anonymous_user";

    public HXReadItemManager(Context context) {
        super(context);
    }

    @Override
    public HXReadItemDao getDao() {
        // Returns null if the session lookup throws; callers then fail with a NullPointerException
        // inside their own try blocks.
        try {
            return getDaoSession().getHXReadItemDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void insertOrReplace(String id, String type, long updateTime) {
        try {
            // The uid is taken from the current user at write time, whereas the query methods take
            // it as an argument.
            String uid = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(uid)) {
                uid = ANONYMOUS_USER;
            }
            insertOrReplace(new ReadItem(id, type, uid, updateTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertOrReplace(ReadItem readItem) {
        try {
            getDao().insertOrReplace(readItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByType(String type) {
        try {
            // Matching rows are loaded first and then removed together in one transaction through
            // deleteInTx.
            List<ReadItem> list = getDao().queryBuilder().where(HXReadItemDao.Properties.Type.eq(type)).list();
            getDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReadItem query(String id, String type, String uid, long updateTime) {
        List<ReadItem> list;
        try {
            if (TextUtils.isEmpty(uid)) {
                uid = ANONYMOUS_USER;
            }
            // All four columns must match exactly, updateTime included; when several rows match,
            // the first row of the list is returned.
            list = getDao().queryBuilder().
                    where(HXReadItemDao.Properties.Id.eq(id))
                    .where(HXReadItemDao.Properties.Type.eq(type))
                    .where(HXReadItemDao.Properties.Uid.eq(uid))
                    .where(HXReadItemDao.Properties.UpdateTime.eq(updateTime))
                    .list();
        } catch (Exception e) {
            return null;
        }
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public List<ReadItem> queryRecommendReadingList(String uid) {
        try {
            if (TextUtils.isEmpty(uid)) {
                uid = ANONYMOUS_USER;
            }
            // The cutoff is three days before now, converted to seconds: now = 1,000,000,000,000
            // ms gives (1,000,000,000,000 − 259,200,000) / 1000 = 999,740,800; the product
            // 3*24*60*60*1000 is 259,200,000 and fits in an int.
            long update_time = (System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000)) / 1000;
            return getDao().queryBuilder().
                    where(HXReadItemDao.Properties.Uid.eq(uid))
                    .where(HXReadItemDao.Properties.Type.eq("2"))
                    .where(HXReadItemDao.Properties.UpdateTime.ge(update_time))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
