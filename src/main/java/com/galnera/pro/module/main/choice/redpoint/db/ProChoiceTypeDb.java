package com.galnera.pro.module.main.choice.redpoint.db;

import android.content.Context;

import com.galnera.base.App;
import com.galnera.db.base.BaseDao;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.ralletia.dao.ProChoiceTypeDao;

import java.util.List;

/**
 * The stored choice types (table PRO_CHOICE_TYPE), keyed by typeId. Whenever the DAO cannot be
 * had, lists pass through unchanged and nothing is written.
 */
public class ProChoiceTypeDb extends BaseDao<ProChoiceType, ProChoiceTypeDao> {

    private ProChoiceTypeDb(Context context) {
        super(context);
    }

    public static ProChoiceTypeDb create() {
        return new ProChoiceTypeDb(App.getInstance());
    }

    @Override
    public ProChoiceTypeDao getDao() {
        try {
            return getDaoSession().getProChoiceTypeDao();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives each server type the refresh time and unread count stored for its typeId (when the
     * server sends none), then stores the merged list. Returns the same list.
     */
    public List<ProChoiceType> mergeRefreshTimes(List<ProChoiceType> remote) {
        ProChoiceTypeDao dao = getDao();
        if (dao == null || remote == null) {
            return remote;
        }
        try {
            for (ProChoiceType type : remote) {
                if (type == null || type.typeId == null) {
                    continue;
                }
                ProChoiceType stored = dao.load(type.typeId);
                if (stored != null) {
                    if (type.lastRefreshTime == null) type.lastRefreshTime = stored.lastRefreshTime;
                    if (type.unreadCount == null) type.unreadCount = stored.unreadCount;
                }
                dao.insertOrReplace(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remote;
    }
}
