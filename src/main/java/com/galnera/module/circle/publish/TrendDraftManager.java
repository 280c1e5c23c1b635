/*
 * Stores publishing drafts in the database through the TrendDraftDao taken from the base DAO's
 * session. It offers lookup by uid, save, and delete by entity or key.
 */
package com.galnera.module.circle.publish;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import com.galnera.db.base.BaseDao;
import com.ralletia.dao.TrendDraftDao;

public class TrendDraftManager extends BaseDao<TrendDraft, TrendDraftDao> {

    public TrendDraftManager(Context context) {
        super(context);
    }

    @Override
    public TrendDraftDao getDao() {
        return getDaoSession().getTrendDraftDao();
    }

    /**
     * Looks up the single draft whose Uid equals the given id. unique() yields null when none
     * match, and any exception, such as several matches, is printed and also returns null.
     */
    public TrendDraft findDraft(String sessionId) {
        try {
            return getDao().queryBuilder()
                    .where(TrendDraftDao.Properties.Uid.eq(sessionId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    public void saveDraft(@NonNull TrendDraft draft) {
        if (getDao() == null) return;
        // insertOrReplace overwrites an existing row with the same key and runs inside a
        // transaction.
        getDao().insertOrReplaceInTx(draft);
    }

    public void deleteDraft(TrendDraft draft) {
        getDao().delete(draft);
    }

    public void deleteDraftByKey(String uId) {
        getDao().deleteByKey(uId);
    }

}
