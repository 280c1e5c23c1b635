/*
 * Stores, lists and deletes search keywords through one lazily created instance whose DAO is
 * fetched from the session on every call. Each public method checks getDao first and does nothing,
 * or returns an empty list, when no session is available. saveKeyword runs its insert on the io
 * scheduler, so a getRecentKeywords call made right after it may not see the new row yet.
 */
package com.galnera.component.search.keywords;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.SearchKeywordDao;
import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchKeywordManager extends BaseDao<SearchKeyword, SearchKeywordDao> {

    private SearchKeywordManager(Context context) {
        super(context);
    }

    private static class InstanceHolder {
        /**
         * Built the first time getInstance touches the holder class, and JVM class initialization
         * ensures only one instance is created across threads.
         */
        private static final SearchKeywordManager INSTANCE = new SearchKeywordManager(App.getInstance());
    }

    public static SearchKeywordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void clearAll() {
        if (getDao() == null) {
            return;
        }
        getDao().deleteAll();
    }

    public void deleteByKeyword(String keyword) {
        // Keywords for which ObjectUtils.isEmpty holds are ignored.
        if (ObjectUtils.isEmpty(keyword)) {
            return;
        }

        if (getDao() == null) {
            return;
        }

        try {
            // Matches on the keyword text alone, so every row with that text is removed whatever
            // its uid.
            List<SearchKeyword> list = getDao().queryBuilder()
                    .where(SearchKeywordDao.Properties.Keyword.eq(keyword)).list();
            if (list != null && list.size() > 0) {
                getDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SearchKeywordDao getDao() {
        // Any exception from the session is swallowed and reported as null, and callers treat null
        // as having no store.
        try {
            if (getDaoSession() != null) {
                return getDaoSession().getSearchKeywordDao();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void saveKeyword(String keyword) {
        if (ObjectUtils.isEmpty(keyword)) {
            return;
        }

        // insert on a background scheduler
        Observable.just(keyword)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String keyword) {
                        if (getDao() == null) {
                            return;
                        }
                        // Insert-or-replace, so a row whose key already exists is overwritten
                        // instead of causing a failure.
                        getDao().insertOrReplaceInTx(SearchKeyword.newInstance(keyword));
                    }
                });
    }

    public List<SearchKeyword> getRecentKeywords() {
        List<SearchKeyword> list = new ArrayList<>();
        if (getDao() == null) {
            return list;
        }
        try {
            // Newest first by updateTime and capped at 20 rows. A query error leaves the empty
            // list created above as the result.
            list = getDao().queryBuilder()
                    .orderDesc(SearchKeywordDao.Properties.UpdateTime)
                    .limit(20)
                    .list();
        } catch (Exception e) {
        }
        return list;
    }

}
