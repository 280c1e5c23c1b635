/*
 * Stores the ids of read articles as StringPair rows and uses them to set the read flag on lists
 * of items. Each public method wraps its DAO work in a try block, so a failure, including getDao
 * returning null, is printed and swallowed instead of thrown. Both marking methods load the full
 * table once and match each item's aid against every stored pair's first value.
 */
package com.galnera.db;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.ArticleInfo;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.StringPair;
import com.galnera.db.base.BaseDao;
import com.ralletia.dao.ArticleReadDao;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 已读 文章
 */
@Deprecated
public class ArticleReadDb extends BaseDao<StringPair, ArticleReadDao> {

    public ArticleReadDb(Context context) {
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
    public void saveArticleRead(StringPair stringPair) {
        try {
            // insertOrReplace overwrites any row that shares the pair's key instead of failing on
            // it.
            getDao().insertOrReplace(stringPair);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记已读
     */
    public Observable<List<ArticleInfo>> markArticlesRead(@NonNull List<ArticleInfo> list) {
        try {
            // The table is read when the method is called, but the mapping runs only when the
            // returned Observable is subscribed; errors inside the mapping reach the subscriber,
            // not this catch.
            List<StringPair> targetList = getDao().queryBuilder().list();
            return Observable.from(list).map(new Func1<ArticleInfo, ArticleInfo>() {
                @Override
                public ArticleInfo call(ArticleInfo articleInfo) {
                    if (ObjectUtils.isNotEmpty(targetList)) {
                        for (StringPair stringPair : targetList) {
                            // A match needs both ids non-empty and equal; e.g. an aid of "12"
                            // against a stored first of "12" sets read, while an empty aid never
                            // matches. The flag is set on the passed object itself.
                            if (ObjectUtils.isNotEmpty(articleInfo.aid) && ObjectUtils.isNotEmpty(stringPair
                                    .getFirst()) && articleInfo.aid.equals(stringPair.getFirst())) {
                                articleInfo.read = true;
                            }
                        }
                    }
                    return articleInfo;
                }
            }).toList();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.from(list).toList();
        }
    }

    public List<FeedItem> markFeedItemsRead(@NonNull List<FeedItem> list) {
        try {
            List<StringPair> targetList = getDao().queryBuilder().list();
            for (FeedItem feedItem : list) {
                if (ObjectUtils.isNotEmpty(targetList)) {
                    for (StringPair stringPair : targetList) {
                        if (ObjectUtils.isNotEmpty(feedItem.aid) && ObjectUtils.isNotEmpty(stringPair
                                .getFirst()) && feedItem.aid.equals(stringPair.getFirst())) {
                            feedItem.read = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same list instance comes back with its items flagged in place; on failure it is
        // returned with whatever flags were already set.
        return list;
    }

    @Override
    public ArticleReadDao getDao() {
        try {
            return getDaoSession().getArticleReadDao();
        } catch (Exception e) {
            return null;
        }
    }
}
