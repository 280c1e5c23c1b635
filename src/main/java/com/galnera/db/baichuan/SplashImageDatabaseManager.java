package com.galnera.db.baichuan;

import android.content.Context;

import com.galnera.component.net.model.SplashImage;
import com.galnera.component.net.model.SwappedStringPair;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.SplashImageDao;

/**
 * Downloaded splash images, stored by SplashImageDao as pairs of file name (the key) and
 * absolute file path.
 */
public class SplashImageDatabaseManager extends BaseDao<SwappedStringPair, SplashImageDao> {

    public SplashImageDatabaseManager(Context context) {
        super(context);
    }

    @Override
    public SplashImageDao getDao() {
        try {
            return getDaoSession().getSplashImageDao();
        } catch (Exception e) {
            return null;
        }
    }

    /** The image stored under the file name, or null when there is none or the query fails. */
    public SplashImage query(String fileName) {
        try {
            SwappedStringPair pair = getDao().load(fileName);
            return pair == null ? null : new SplashImage(pair.getFirst(), pair.getSecond());
        } catch (Exception e) {
            return null;
        }
    }

    public void deleteByKey(String fileName) {
        try {
            getDao().deleteByKey(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
