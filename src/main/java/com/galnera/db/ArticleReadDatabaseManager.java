/*
 * Keeps a table of StringPair records whose first value is the id of a read article, and marks
 * feed, choice and article-info items read by matching their ids against that table. The two Sync
 * methods query and mark on the calling thread. The two Observable methods query once when called
 * and mark each item as the returned Observable emits it, collected into one list. insertOrReplace
 * adds records, deleteAll clears them, and every method reaches the table through getDao, which
 * returns null if the session lookup throws.
 */
package com.galnera.db;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.ArticleInfo;
import com.galnera.component.net.model.StringPair;
import com.galnera.component.net.model.FeedItem;
import com.galnera.db.base.BaseDao;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.ralletia.dao.ArticleReadDao;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sets read flags on list items whose id matches a stored StringPair first (the aid). Flags are only ever set
 * to true, never cleared. Every method catches its own exceptions.
 */
@Deprecated
public class ArticleReadDatabaseManager extends BaseDao<StringPair, ArticleReadDao> {

    public ArticleReadDatabaseManager(Context context) {
        super(context);
    }

    /**
     * A null return makes callers fail on their first DAO call; their catch blocks then leave the
     * input unmarked.
     */
    @Override
    public ArticleReadDao getDao() {
        try {
            return getDaoSession().getArticleReadDao();
        } catch (Exception e) {

        }
        return null;
    }

    public List<FeedItem> fillArticleReadStatusSync(final List<FeedItem> feedItemList) {
        try {
            // Loads the whole table on every call; the cost is items times records, e.g. 20 items
            // and 500 records give 10000 comparisons.
            List<StringPair> articleReadList = getDao().queryBuilder().list();
            for (FeedItem item : feedItemList) {
                // With an empty table no item changes and the list comes back as given.
                if (ObjectUtils.isNotEmpty(articleReadList)) {
                    for (StringPair articleRead : articleReadList) {
                        // Unlike the Observable variants there is no break, so scanning continues
                        // after a match; the flag ends up the same.
                        if (ObjectUtils.isNotEmpty(item.aid) && ObjectUtils.isNotEmpty(articleRead.getFirst()) && item.aid.equals(articleRead.getFirst())) {
                            item.read = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the same list object, changed in place; if an exception stops the loop, items
        // already marked keep their flag.
        return feedItemList;
    }

    public List<ChoiceItem> fillChoiceArticleReadStatusSync(final List<ChoiceItem> feedItemList) {
        try {
            List<StringPair> articleReadList = getDao().queryBuilder().list();
            for (ChoiceItem item : feedItemList) {
                if (ObjectUtils.isNotEmpty(articleReadList)) {
                    for (StringPair articleRead : articleReadList) {
                        // object_id is turned into a String before comparison, so a stored "123"
                        // matches an object_id whose String.valueOf is "123".
                        if (ObjectUtils.isNotEmpty(item.object_id) && ObjectUtils.isNotEmpty(articleRead.getFirst()) && String.valueOf(item.object_id).equals(articleRead.getFirst())) {
                            item.read = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedItemList;
    }

    public Observable<List<FeedItem>> fillArticleReadStatus(final List<FeedItem> feedItemList) {
        try {
            // The query runs now, at call time; marking is deferred until the Observable is
            // subscribed.
            final List<StringPair> articleReadList = getDao().queryBuilder().list();
            return Observable.from(feedItemList).map(new Func1<FeedItem, FeedItem>() {
                @Override
                public FeedItem call(FeedItem feedItem) {
                    if (ObjectUtils.isNotEmpty(articleReadList)) {
                        for (StringPair articleRead : articleReadList) {
                            if (ObjectUtils.isNotEmpty(feedItem.aid) && ObjectUtils.isNotEmpty(articleRead.getFirst()) && feedItem.aid.equals(articleRead.getFirst())) {
                                feedItem.read = true;
                                // Stops at the first matching record for this item.
                                break;
                            }
                        }
                    }
                    return feedItem;
                }
            }).toList();
        } catch (Exception e) {
        }
        // Reached only if the query or building the Observable threw; the items are then emitted
        // unmarked as one list.
        return Observable.from(feedItemList).toList();
    }

    public Observable<List<ArticleInfo>> fillArticleInfoReadStatus(final List<ArticleInfo> articleInfoList) {
        try {
            // Same timing as fillArticleReadStatus: the query runs at call time, marking runs on
            // subscription.
            final List<StringPair> articleReadList = getDao().queryBuilder().list();

            return Observable.from(articleInfoList).map(new Func1<ArticleInfo, ArticleInfo>() {
                @Override
                public ArticleInfo call(ArticleInfo info) {
                    if (ObjectUtils.isNotEmpty(articleReadList)) {
                        for (StringPair read : articleReadList) {
                            if (ObjectUtils.isNotEmpty(info.aid) && ObjectUtils.isNotEmpty(read.getFirst()) && info.aid.equals(read.getFirst())) {
                                info.read = true;
                                break;
                            }
                        }
                    }
                    return info;
                }
            }).toList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the query threw: the items are emitted unmarked as one list.
        return Observable.from(articleInfoList).toList();
    }

    /**
     * A row with the same key is replaced rather than duplicated, so recording one article twice
     * leaves one row.
     */
    public void insertOrReplace(StringPair articleRead) {
        try {
            getDao().insertOrReplace(articleRead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every record, so no item is marked until new records are inserted.
     */
    public void deleteAll() {
        try {
            getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
