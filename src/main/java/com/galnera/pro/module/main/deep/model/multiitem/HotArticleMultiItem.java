/*
 * Holds the hot-article wrapper for one list row, with default row type 4.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.main.deep.model.HotArticleWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门文章 item
 */
public class HotArticleMultiItem extends ProDeepMultiItem {
    public HotArticleWrapper hotArticleWrapper;

    public HotArticleMultiItem() {
        this(4);
    }

    public HotArticleMultiItem(int type) {
        super(type);
    }

    /**
     * Returns the wrapper's articles, or a fresh empty list when the wrapper or its list is null
     * or empty, so callers never receive null.
     */
    public List<FeedItem> getArticleList() {
        return hotArticleWrapper != null && !ObjectUtils.isEmpty(hotArticleWrapper.datalist) ? hotArticleWrapper.datalist : new ArrayList<>();
    }
}
