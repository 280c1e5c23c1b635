/*
 * Static checks over feed and banner models: one pair finds the page-sort cursor at the end of a
 * loaded feed list, and the rest classify items as articles, special newspaper items or VIP-column
 * entries from their aid, object_id, object_type and show_type fields. No state is kept, and the
 * FeedItem and BannerItem checks return false for null.
 */
package com.galnera.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.FeedItemUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedUtils {

    public static long getLastPageSort(List<FeedItem> datas) {
        if (ObjectUtils.isEmpty(datas)) {
            return 0;
        }

        // The list is copied before reversing so the caller's list keeps its order, and the scan
        // then runs from the last item back.
        List<FeedItem> reversedDatas = new ArrayList<>();
        reversedDatas.addAll(datas);
        Collections.reverse(reversedDatas);

        for (FeedItem item : reversedDatas) {
            // Ranked items and items with pageSort 0 or below are skipped. For example, pageSorts
            // [5 normal, 7 ranked, 0 normal] yield 5, and 0 is returned if none qualify.
            if (!FeedItemUtils.isRankedFeedItem(item)) {
                if (item.pageSort > 0) return item.pageSort;
            }

        }
        return 0;
    }

    public static long getLastSpecialPageSort(List<FeedItem> datas) {
        if (ObjectUtils.isEmpty(datas)) {
            return 0;
        }

        List<FeedItem> reversedDatas = new ArrayList<>();
        reversedDatas.addAll(datas);
        Collections.reverse(reversedDatas);

        for (FeedItem item : reversedDatas) {
            // Unlike getLastPageSort, this returns the last ranked item's pageSort as it is, even
            // when it is 0 or negative.
            if (FeedItemUtils.isRankedFeedItem(item)) {
                return item.pageSort;
            }
        }
        return 0;
    }

    public static boolean isBannerWithAid(BannerItem bannerItem) {
        return bannerItem != null && !TextUtils.isEmpty(bannerItem.aid);
    }

    public static boolean isFeedWithAid(FeedItem feedItem) {
        return feedItem != null && !TextUtils.isEmpty(feedItem.aid);
    }

    public static boolean isSpecialItemType(FeedItem feedItem) {
        return feedItem != null && (feedItem.getItemType() == FeedItem.ITEM_NEWS_PAPER_DAY || feedItem.getItemType() == FeedItem.ITEM_NEWS_PAPER_NIGHT);
    }

    public static boolean isBannerArticle(BannerItem bannerItem) {
        // An article banner with an object_id matches whatever its show_type is, while one with
        // only an aid matches only for show_type -1 or -2.
        if (bannerItem != null && !TextUtils.isEmpty(bannerItem.object_id) && bannerItem.object_type == ObjectType.ARTICLE) {
            return true;
        } else if (bannerItem != null && !TextUtils.isEmpty(bannerItem.aid) && bannerItem.object_type == ObjectType.ARTICLE) {
            return (bannerItem.show_type == -1)
                    || (bannerItem.show_type == -2);
        } else {
            return false;
        }
    }

    public static boolean isFeedArticle(FeedItem feedItem) {
        if (feedItem != null && !TextUtils.isEmpty(feedItem.aid) && feedItem.object_type == ObjectType.ARTICLE) {
            return (feedItem.show_type == -1)
                    || (feedItem.show_type == -2);
        } else {
            return false;
        }
    }

    /**
     * Applies the same id, ARTICLE and show_type -1 or -2 rule as isFeedArticle, but to raw values
     * instead of an item.
     */
    public static boolean isArticleTypeMatch(String objectId, int objectType, int showType) {
        if (!TextUtils.isEmpty(objectId) && objectType == ObjectType.ARTICLE) {
            return (showType == -1) || (showType == -2);
        }
        return false;
    }

    public static boolean isVipColumnFeed(FeedItem feedItem) {
        return FeedUtils.isFeedArticle(feedItem) && feedItem.vip_column != null;
    }

    public static boolean hasVipColumn(@NonNull ArticleContent articleContent) {
        return articleContent.relation_info != null && !ObjectUtils.isEmpty(articleContent.relation_info.vip_column);
    }


    public static boolean isValid(FeedItem feedItem) {
        return isFeedWithAid(feedItem);
    }
}
