/*
 * Holds the recently-updated article wrapper for one list row, with default row type 3.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.main.deep.model.RecentUpdatedArticleWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近更新文章 item
 */
public class RecentUpdatedArticleMultiItem extends ProDeepMultiItem {
    public RecentUpdatedArticleWrapper recentUpdatedArticleWrapper;

    public RecentUpdatedArticleMultiItem() {
        this(3);
    }

    public RecentUpdatedArticleMultiItem(int type) {
        super(type);
    }

    /**
     * Falls back to a new empty list when the wrapper is null or its list is null or empty, so
     * adapters can iterate without null checks; otherwise the wrapper's own list is returned.
     */
    public List<FeedItem> getArticleList() {
        return recentUpdatedArticleWrapper != null && !ObjectUtils.isEmpty(recentUpdatedArticleWrapper.datalist) ? recentUpdatedArticleWrapper.datalist : new ArrayList<>();
    }
}
