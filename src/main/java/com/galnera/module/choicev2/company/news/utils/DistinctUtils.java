/*
 * Removes already-shown items from a newly loaded page before it is appended. Each method keeps
 * the incoming entries that are non-null and not found in the original list by equals, in incoming
 * order; one works on News, the other on FeedItem, with the same rules.
 */
package com.galnera.module.choicev2.company.news.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.company.news.bean.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 去重工具
 */
public class DistinctUtils {

    /**
     * When incoming is null or empty, or original is empty, the incoming list itself is returned
     * rather than a copy, so nulls in it survive then. Otherwise a new list is built; with
     * original [A, B] and incoming [B, null, C] the result is [C].
     */
    public static List<News> distinct(final List<News> original, final List<News> incoming) {
        if (ObjectUtils.isEmpty(incoming)) {
            return incoming;
        }
        if (ObjectUtils.isEmpty(original)) {
            return incoming;
        }
        List<News> results = new ArrayList<>();
        for (News news : incoming) {
            if (news == null) {
                continue;
            }
            if (original.contains(news)) {
                continue;
            }
            results.add(news);
        }
        return results;
    }

    /**
     * Same rules as distinct, applied to FeedItem equality.
     */
    public static List<FeedItem> distinctFeedItems(final List<FeedItem> original, final List<FeedItem> incoming) {
        if (ObjectUtils.isEmpty(incoming)) {
            return incoming;
        }
        if (ObjectUtils.isEmpty(original)) {
            return incoming;
        }
        List<FeedItem> results = new ArrayList<>();
        for (FeedItem item : incoming) {
            if (item == null) {
                continue;
            }
            if (original.contains(item)) {
                continue;
            }
            results.add(item);
        }
        return results;
    }
}
