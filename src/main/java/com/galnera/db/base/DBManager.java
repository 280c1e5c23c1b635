/*
 * Process-wide holder of one greenDAO master and session for the database file named below. init
 * must run before sessions exist; until it succeeds, getDaoSession returns null.
 */
package com.galnera.db.base;

import android.content.Context;

import com.ralletia.dao.DaoMaster;
import com.ralletia.dao.DaoSession;

public class DBManager {
    private static final String DATABASE_NAME = "hx.db";
    private static DBManager mInstance;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    private DBManager() {

    }

    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Opening the writable database here runs the helper's create or upgrade step. Any failure is
     * only printed and leaves the master and session null, so every DAO lookup through them yields
     * null.
     */
    public void init(Context context) {
        try {
            HXOpenHelper helper = new HXOpenHelper(context, DATABASE_NAME, null);
            mDaoMaster = new DaoMaster(helper.getWritableDb());
            mDaoSession = mDaoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null && mDaoMaster != null) {
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }
}
