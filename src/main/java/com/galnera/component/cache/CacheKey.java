/*
 * Builds string keys for cached responses. Fixed names serve lists and banners. The per-item
 * helpers put a prefix before an id, then append the current user's uid and VIP status when known,
 * so different users or VIP states get separate entries. The page, timestamp and channel helpers
 * append labelled suffixes so differing requests do not share a key.
 */
package com.galnera.component.cache;

import com.galnera.utils.Global;
import com.galnera.utils.UserCache;

public class CacheKey {
    /**
     * Changing any of these strings changes every key built from it, so entries written under the
     * old string are no longer found.
     */
    public static final String CACHE_KEY_AID = "aid";
    public static final String CACHE_NEWS_LIST = "cache_news_list";
    public static final String CACHE_SLIDE_SPECIAL_LIST = "cache_slidespecial_list_v2";
    public static final String CACHE_SLIDE_CHANNEL_LIST = "cache_slidechannel_list_v3";
    public static final String CACHE_INTEREST_LIST = "cache_interest_list";
    public static final String CACHE_KEY_EXTRA = "eventId_v3";
    public static final String CACHE_KEY_MOMENT_HOTTEST = "momentTopicIdNew";
    public static final String CACHE_KEY_MOMENT_HOTTEST_MOMENT_LIST = "momentTopicMomentList";
    public static final String CACHE_KEY_ANTHOLOGY = "anthologyId";
    public static final String CACHE_KEY_ANTHOLOGY_AUTHOR = "anthologyDetailAuthor";
    public static final String CACHE_KEY_TIMELINE = "timelineId";
    public static final String CACHE_TIMELINE_DETAIL = "cache_timeline_detail";
    public static final String CACHE_SLIDE_TIMELINE_LIST = "cache_slidetimeline_list";
    public static final String CACHE_SLIDE_ANTHOLOGY_LIST = "cache_slideanthology_list";
    public static final String CACHE_NEWS_BANNER = "cache_news_banner";
    public static final String CACHE_CHANNEL_BANNER = "cache_channel_banner_v2";

    public static final String CACHE_NEWS_NORMAL_LIST = "cache_news_normal_list";
    public static final String CACHE_NEWS_RECOMMEND_LIST = "cache_news_recommend_list";
    public static final String CACHE_NEWS_CHANNEL_NORMAL_LIST = "cache_news_channel_normal_list";
    public static final String CACHE_NEWS_CHANNEL_RECOMMEND_LIST = "cache_news_channel_recommend_list";
    public static final String CACHE_CORPUS_DETAIL = "cache_corpus_detail";
    public static final String CACHE_24_LIST = "cache_24_list";
    public static final String CACHE_NEWS_NEWEST_24 = "cache_news_newest_24";
    public static final String CACHE_NEWS_FIXED_COLLECTION_LIST = "cache_news_fixed_collection_list";

    /********
     * 当不知道 响应的数据 是用户独立化的，需要在缓存内容加上用户 uid 作为 缓存内容的 key
     **********/
    public static String getArticleCacheKey(String aid) {
        // Parts are joined with no separator: with uid 7 and vip_status 1, aid "12" gives
        // "aid1271"; with no user it is just "aid12".
        String key = CACHE_KEY_AID + aid;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        // The VIP status is added only when a user and its vip object are both present, so a user
        // without vip data gets the uid suffix alone.
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        return key;
    }

    public static String getExtraCacheKey(String eventId) {
        // Same user and VIP suffix rule as getArticleCacheKey, under the event prefix.
        String key = CACHE_KEY_EXTRA + eventId;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        return key;
    }

    public static String getMomentTopicCacheKey(String topicId) {
        // Same suffix rule; the topic key and the topic moment-list key use different prefixes, so
        // the two never share an entry.
        String key = CACHE_KEY_MOMENT_HOTTEST + topicId;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        return key;
    }

    public static String getMomentTopicMomentListCacheKey(String topicId) {
        String key = CACHE_KEY_MOMENT_HOTTEST_MOMENT_LIST + topicId;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        return key;
    }

    public static String getTimelineCacheKey(String timelineId) {
        // Same suffix rule, prefixed for timelines.
        String key = CACHE_KEY_TIMELINE + timelineId;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        return key;
    }

    public static String getAnthologyCacheKey(String anthology, int page) {
        String key = CACHE_KEY_ANTHOLOGY + anthology;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        // The page is appended after the user parts: anthology "5", page 2, no user gives
        // "anthologyId5_page_2".
        return getCacheKeyWithPage(key, page);
    }

    public static String getAnthologyAuthorCacheKey(String anthologyAuthor, int page) {
        String key = CACHE_KEY_ANTHOLOGY_AUTHOR + anthologyAuthor;
        if (UserCache.currentUser != null) {
            key += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && UserCache.currentUser.vip != null) {
            key += UserCache.currentUser.vip.vip_status;
        }
        // Same layout as getAnthologyCacheKey, under the author prefix.
        return getCacheKeyWithPage(key, page);
    }

    /********
     * 当不知道 响应的数据 是否由页码决定，当不同页数的返回数据不一样的时候，则需要 增加 页码到 缓存 key 内容
     **********/
    public static String getCacheKeyWithPage(String cacheKey, int pageIndex) {
        // For example ("cache_24_list", 3) gives "cache_24_list_page_3".
        return cacheKey + "_page_" + String.valueOf(pageIndex);
    }

    public static String getCacheKeyWithLastDateline(String cacheKey, long lastDateline) {
        // For example ("cache_news_normal_list", 0) gives "cache_news_normal_list_timestamp_0".
        return cacheKey + "_timestamp_" + String.valueOf(lastDateline);
    }

    public static String getChannelCacheKeyWithLastDateline(String cacheKey, int channelId, long lastDateline) {
        // Channel comes before timestamp: (CACHE_NEWS_CHANNEL_NORMAL_LIST, 4, 100) gives
        // "cache_news_channel_normal_list_channelId_4_timestamp_100".
        return cacheKey + "_channelId_" + channelId + "_timestamp_" + String.valueOf(lastDateline);
    }

    public static String getChannelBannerCacheKey(int channelId) {
        // Not user-specific: channel 4 gives "cache_channel_banner_v2_4" for every user.
        return CACHE_CHANNEL_BANNER + "_" + channelId;
    }
}
