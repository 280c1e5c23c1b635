/*
 * Builds the string keys that cache entries are stored under: fixed list and banner keys as
 * constants, and per-item keys formed by gluing a prefix, an id and, when a user is signed in,
 * that user's uid and VIP status. Because each item key reads the shared static
 * UserCache.currentUser when it is built, the same id gives a different key after login, logout or
 * a VIP change. Page, timestamp and channel helpers add labelled suffixes, so listings for
 * different pages or times are stored separately.
 */
package app.cache2;

import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;

/** 缓存 key 定义 */
public class CacheKeys {
    public static final String newsList = "cache_news_list";
    public static final String newsNormalList = "cache_news_normal_list";
    public static final String channelNormalList = "cache_news_channel_normal_list";
    public static final String newsRecommendList = "cache_news_recommend_list";
    public static final String channelRecommendList = "cache_news_channel_recommend_list";
    public static final String fixedCollectionList = "cache_news_fixed_collection_list";

    public static final String newsBanner = "cache_news_banner";
    public static final String channelBanner = "cache_channel_banner_v2";

    /* 24小时 */
    public static final String newest24News = "cache_news_newest_24";

    public static final String slideChannelList = "cache_slidechannel_list_v3";

    /* 专题 */
    public static final String slideSpecialList = "cache_slidespecial_list_v2";

    /* 时间轴 */
    public static final String slideTimelineList = "cache_slidetimeline_list";

    public static final String slideAnthologyList = "cache_slideanthology_list";

    public static final String list24 = "cache_24_list";

    /* 集锦详情 */
    public static final String corpusDetail = "cache_corpus_detail";

    /* 时间轴详情 */
    public static final String timelineDetail = "cache_timeline_detail";
    public static final String interestList = "cache_interest_list";

    public static final String aidKey = "aid";
    public static final String eventIdKey = "eventId_v3";
    public static final String momentTopicIdKey = "momentTopicIdNew";
    public static final String momentTopicMomentListKey = "momentTopicMomentList";
    public static final String timelineIdKey = "timelineId";
    public static final String anthologyIdKey = "anthologyId";
    public static final String anthologyDetailAuthorKey = "anthologyDetailAuthor";

    /**
     * Parts are joined with no separator. For example, aid "12", uid 7 and vip_status 1 give
     * "aid1271"; with no current user it is just "aid12".
     */
    public static String aidCacheKey(String aid) {
        String cacheKey = aidKey + aid;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        // The VIP part is added only when both the user and its vip object exist; a signed-in user
        // without vip gets the uid only.
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return cacheKey;
    }

    /**
     * Uses the same user suffix as aidCacheKey, then withPage. For example, aid "5", uid 7, page 2
     * with no vip gives "anthologyDetailAuthor57_page_2".
     */
    public static String authorDetailKey(String aid, int page) {
        String cacheKey = anthologyDetailAuthorKey + aid;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return withPage(cacheKey, page);
    }

    /**
     * Same pattern as authorDetailKey, but with the anthologyId prefix.
     */
    public static String anthologyKey(String aid, int page) {
        String cacheKey = anthologyIdKey + aid;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return withPage(cacheKey, page);
    }

    /**
     * For example, itemLevel 3 gives "cache_channel_banner_v2_3".
     */
    public static String channelBannerKey(int itemLevel) {
        return channelBanner + "_" + itemLevel;
    }

    /**
     * For example, ("cache_24_list", 1000) gives "cache_24_list_timestamp_1000".
     */
    public static String withTimestamp(String cacheKey, long timeStamp) {
        return cacheKey + "_timestamp_" + String.valueOf(timeStamp);
    }


    /**
     * For example, ("cache_news_list", 2) gives "cache_news_list_page_2".
     */
    public static String withPage(String cacheKey, int page) {
        return cacheKey + "_page_" + String.valueOf(page);
    }

    /**
     * For example, ("cache_news_list", 4, 1000) gives
     * "cache_news_list_channelId_4_timestamp_1000".
     */
    public static String withChannelAndTimestamp(String cacheKey, int channelId, long timestamp) {
        return cacheKey + "_channelId_" + channelId + "_timestamp_" + String.valueOf(timestamp);
    }

    /**
     * Same user-suffix rule as aidCacheKey, under the eventId_v3 prefix, with no page suffix.
     */
    public static String eventIdCacheKey(String eventId) {
        String cacheKey = eventIdKey + eventId;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return cacheKey;
    }

    /**
     * Same user-suffix rule, under the momentTopicIdNew prefix.
     */
    public static String momentTopicIdCacheKey(String topicId) {
        String cacheKey = momentTopicIdKey + topicId;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return cacheKey;
    }

    /**
     * Same user-suffix rule, under the momentTopicMomentList prefix, so a topic's moment list gets
     * a key separate from the topic itself.
     */
    public static String momentTopicMomentListCacheKey(String topicId) {
        String cacheKey = momentTopicMomentListKey + topicId;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return cacheKey;
    }

    /**
     * Same user-suffix rule, under the timelineId prefix.
     */
    public static String timelineIdCacheKey(String timelineId) {
        String cacheKey = timelineIdKey + timelineId;
        if (UserCache.currentUser != null) {
            cacheKey += UserCache.currentUser.uid;
        }
        if (UserCache.currentUser != null && null != UserCache.currentUser.vip) {
            cacheKey += UserCache.currentUser.vip.vip_status;
        }
        return cacheKey;
    }
}
