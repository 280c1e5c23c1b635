/*
 * Base for the DAO managers that keeps no state from its context and, on first use, takes the
 * shared session from DBManager, caching it per instance.
 */
package com.galnera.db.base;

import android.content.Context;

import com.ralletia.dao.DaoSession;

public abstract class BaseDao<T, R> implements IDataBaseOperation<R> {
    private DaoSession mDaoSession;

    public BaseDao(Context context) {

    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = DBManager.getInstance().getDaoSession();
        }

        return mDaoSession;
    }
}
