package com.galnera.utils;

import android.text.TextUtils;

import com.galnera.common.ObjectType;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.FeedItem;

import java.util.List;

/**
 * Which feed entries are articles (object_type 1), and the paging datelines taken from them.
 */
public class ArticleJudge {

    public static boolean isArticle(FeedItem item) {
        return item != null && item.object_type == ObjectType.ARTICLE;
    }

    /**
     * An article that is not an ad placed in the feed (show_type -2).
     */
    public static boolean isNormalArticle(FeedItem item) {
        return isArticle(item) && item.show_type != -2;
    }

    public static boolean isNormalArticle(BannerItem item) {
        return item != null && item.object_type == ObjectType.ARTICLE && !TextUtils.isEmpty(item.aid);
    }

    public static boolean isNormalFeedArticle(FeedItem item) {
        return isNormalArticle(item);
    }

    public static boolean isPayColumnArticle(ArticleContent content) {
        return content != null && content.isPayColumn();
    }

    /**
     * Dateline of the last normal article in the list, 0 when there is none.
     */
    public static long getLastNormalFeedDateline(List<FeedItem> items) {
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (isNormalArticle(items.get(i))) return items.get(i).dateline;
            }
        }
        return 0L;
    }

    /**
     * Dateline of the last recommended entry (object_type 10, show_type 0), 0 when there is none.
     */
    public static long getLastRecommendFeedDateline(List<FeedItem> items) {
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                FeedItem item = items.get(i);
                if (item != null && item.object_type == ObjectType.AD && item.show_type == 0) return item.dateline;
            }
        }
        return 0L;
    }
}
