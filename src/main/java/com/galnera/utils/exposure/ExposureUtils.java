/*
 * Turns feed items and article records into GalreNia exposure-log records. A feed item's object id
 * and object type are found by scanning sExposureList: the first IExposure whose isHit accepts the
 * item supplies both values. The V1 transform methods fill a GalreNia directly from the user id,
 * the current time and the list position. The V2 methods build JSON page parameters through Param
 * and GalreNiaFactory instead. When no strategy in the list matches an item, the FeedItem paths
 * return null, so callers must check for it.
 */
package com.galnera.utils.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.article.info.CorpusArticleInfo;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * 扩展类 用于处理不同类型数据对应的曝光事件
 * 该类根据不同场景 获取对应参数 转化为{@link GalreNia}格式
 */
public class ExposureUtils {

    /**
     * Filled once by the static block at class load. The scan goes in insertion order and stops at
     * the first match, so this order decides which strategy wins if two isHit checks ever accept
     * the same item.
     */
    private static List<IExposure> sExposureList = new ArrayList<>();

    static {
        sExposureList.add(new NormalExposure());
        sExposureList.add(new AdOneExposure());
        sExposureList.add(new AdScrollExposure());
        sExposureList.add(new SpecialExposure());
        sExposureList.add(new ColumnExposure());
        sExposureList.add(new NewsPaperExposure());
        sExposureList.add(new RoundTableExposure());
        sExposureList.add(new CorpusExposure());
        sExposureList.add(new CorpusListExposure());
        sExposureList.add(new TimelineExposure());
        sExposureList.add(new ChoiceBigImageExposure());
        sExposureList.add(new ExtraExposure());
        sExposureList.add(new AdVideoExposure());
        sExposureList.add(new StickyVideoArticleExposure());
    }

    /**
     * User id comes from UserManager: 0 when the uid is empty, otherwise Integer.parseInt, which
     * throws NumberFormatException for a non-numeric uid. Algorithm, aid type and the last
     * argument are left null or 0 for anthology articles.
     */
    public static GalreNia transform(CorpusArticleInfo actionInfo, int refer, int position, int count) {
        int userId = TextUtils.isEmpty(UserManager.getInstance().getUid()) ? 0 : Integer.parseInt(UserManager.getInstance().getUid());
        long time = System.currentTimeMillis();
        int objectId = Utils.stringToInt(actionInfo.aid);
        int objectType = actionInfo.object_type;

        return new GalreNia(userId, refer, time, objectId, objectType, position, count, null, 0, null);
    }

    /**
     * Same user-id rule as above, but object id and type come from the strategy registry and aid
     * type from HaUtils.getAidType. The item's algorithm is carried into the record.
     */
    public static GalreNia transform(FeedItem item, int refer, int position, int count) {
        int userId = TextUtils.isEmpty(UserManager.getInstance().getUid()) ? 0 : Integer.parseInt(UserManager.getInstance().getUid());
        long time = System.currentTimeMillis();
        int objectId = Utils.stringToInt(getObjectId(item));
        int objectType = getObjectType(item);
        int aidType = HaUtils.getAidType(item.type, item.label);

        // getObjectType returns UNKNOWN only when no registered strategy accepts the item, so
        // unmatched items produce no record.
        if (objectType == ObjectType.UNKNOWN) {
            return null;
        }

        return new GalreNia(userId, refer, time, objectId, objectType, position, count, item.algorithm, aidType, null);
    }

    /************************************************V2版本***********************************************************/

    public static GalreNia transformV2(Context context, int objectId, int objectType, String pageName, String pageFrom) {
        return transformV2(context, objectId, objectType, pageName, pageFrom, null);
    }

    public static GalreNia transformV2(Context context, int objectId, int objectType, String pageName, String pageFrom, String objectIdText) {
        return transformV2(context, objectId, objectType, pageName, pageFrom, objectIdText, null);
    }

    /**
     * A non-empty objectIdText replaces the numeric id only inside the JSON params. The record's
     * objectId field still gets the int. Current and previous page names are read from the context
     * through the component-level HaUtils.
     */
    public static GalreNia transformV2(Context context, int objectId, int objectType, String pageName, String pageFrom, String objectIdText, Map<String, String> params) {
        JSONObject staParams = Param.createPvParams(pageName, pageFrom, TextUtils.isEmpty(objectIdText) ? String.valueOf(objectId) : objectIdText, params);
        GalreNia galreNia = GalreNiaFactory.createExposureLog(com.galnera.component.ha.utils.HaUtils.getActivityPageName(context),
                com.galnera.component.ha.utils.HaUtils.getActivityPrePage(context), staParams);
        // Assigned after the factory call, so the record carries the id and type passed to this
        // method.
        galreNia.objectType = objectType;
        galreNia.objectId = objectId;
        return galreNia;
    }

    /**
     * @param context  Context
     * @param item     FeedItem
     * @param position 坐标
     * @param pageName 页面名称
     */
    public static GalreNia transformV2FromHomePage(@Nonnull Context context, FeedItem item, int position, String pageName) {
        return transformV2FromHomePage(context, item, position, pageName, null);
    }

    /**
     * @param context  Context
     * @param item     FeedItem
     * @param position 坐标
     * @param pageName 页面名称
     * @param tab      页面Tab
     */
    public static GalreNia transformV2FromHomePage(@Nonnull Context context, FeedItem item, int position, String pageName, String tab) {
        // aidType is computed before the UNKNOWN check, so it is wasted work for items that end up
        // returning null.
        int objectId = Utils.stringToInt(getObjectId(item));
        int objectType = getObjectType(item);
        int aidType = HaUtils.getAidType(item.type, item.label);
        if (objectType == ObjectType.UNKNOWN) {
            return null;
        }
        // 未指定页面时按条目类型确定页面
        int itemType = item.getItemType();
        // Only runs when the caller gives no page name. Example: an ITEM_NORMAL item whose
        // bcData.content is non-null resolves to ObjectType.AD and gets "15"; the same item
        // without bcData gets "4". Item type 21 always gets "15". Item types not listed here, such
        // as special or column, keep an empty pageName and return null below.
        if (ObjectUtils.isEmpty(pageName)) {
            switch (itemType) {
                case FeedItem.ITEM_NORMAL:
                case FeedItem.ITEM_AD_ONE:
                case FeedItem.ITEM_NEWS_PAPER_DAY:
                case FeedItem.ITEM_NEWS_PAPER_NIGHT:
                case FeedItem.ITEM_CHOICE_BIG_IMAGE:
                    if (objectType == ObjectType.AD) {
                        pageName = "15";
                    } else {
                        pageName = "4";
                    }
                    break;
                case 21:
                    pageName = "15";
                    break;
                case FeedItem.ITEM_ANTHOLOGY:
                    pageName = "5";
                    break;
                case FeedItem.ITEM_EXTRA:
                    pageName = "13";
                    break;
                case FeedItem.ITEM_TIMELINE:
                    pageName = "14";
                    break;
                case FeedItem.ITEM_STICKY_VIDEO:
                    pageName = "43";
                    break;
            }
        }

        // pageName 为null时 不上报
        if (ObjectUtils.isEmpty(pageName)) return null;

        // The tab is passed as pageFrom. refer is then overwritten with the list position, and the
        // aid type found above is attached.
        GalreNia galreNia = transformV2(context, objectId, objectType, pageName, tab);
        galreNia.refer = position;
        galreNia.aidType = aidType;
        return galreNia;
    }

    /************************************************V2版本***********************************************************/

    public static String getObjectId(FeedItem item) {
        // Returns null both when no strategy matches and when the matching strategy itself yields
        // null.
        for (IExposure exposure : sExposureList) {
            if (exposure.isHit(item)) {
                return exposure.getObjectId(item);
            }
        }

        return null;
    }

    public static int getObjectType(FeedItem item) {
        // Falls back to ObjectType.UNKNOWN, which the transform methods treat as "do not report".
        for (IExposure exposure : sExposureList) {
            if (exposure.isHit(item)) {
                return exposure.getObjectType(item);
            }
        }

        return ObjectType.UNKNOWN;
    }

    /**
     * Each implementation claims items by item type in isHit. getObjectId and getObjectType are
     * only called on an item that the same strategy accepted.
     */
    static interface IExposure {

        boolean isHit(FeedItem item);

        String getObjectId(FeedItem item);

        int getObjectType(FeedItem item);
    }

    /**
     * An item counts as an ad when both bcData and bcData.content are non-null; then it reports
     * planId with type AD, otherwise aid with type ARTICLE. The 0x1 == (cond ? 0x1 : 0) form
     * reduces to cond.
     */
    static class NormalExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_NORMAL == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return 0x1 == (item.bcData != null && item.bcData.content != null ? 0x1 : 0) ? item.bcData.planId : item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return 0x1 == (item.bcData != null && item.bcData.content != null ? 0x1 : 0) ? ObjectType.AD : ObjectType.ARTICLE;
        }
    }

    /**
     * Uses the same ad test as NormalExposure, applied to the single-ad item type.
     */
    static class AdOneExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_AD_ONE == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return 0x1 == (item.bcData != null && item.bcData.content != null ? 0x1 : 0) ? item.bcData.planId : item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return 0x1 == (item.bcData != null && item.bcData.content != null ? 0x1 : 0) ? ObjectType.AD : ObjectType.ARTICLE;
        }
    }

    /**
     * The type is always AD. The id is planId whenever bcData exists; unlike NormalExposure,
     * bcData.content is not checked. Without bcData the id is null.
     */
    static class AdScrollExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_AD_SCROLL == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return 0x1 == (item.bcData == null ? 0 : 0x1) ? item.bcData.planId : null;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.AD;
        }
    }

    /**
     * Reports the item's special_id with type SPECIAL.
     */
    static class SpecialExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_SPECIAL == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.special_id;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.SPECIAL;
        }
    }

    /**
     * Reports aid with the literal type 0xd rather than an ObjectType constant.
     */
    static class ColumnExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_COLUMN == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return 0xd;
        }
    }

    /**
     * Day and night paper items are both reported as articles by aid.
     */
    static class NewsPaperExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_NEWS_PAPER_DAY == item.getItemType() || FeedItem.ITEM_NEWS_PAPER_NIGHT == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.ARTICLE;
        }
    }

    /**
     * Prefers aid, falls back to hid when aid is empty, and gives null when both are empty or the
     * item is null.
     */
    static class RoundTableExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_VIP_NEW_YUANZHUO == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            if (item != null && !TextUtils.isEmpty(item.aid)) {
                return item.aid;
            } else if (item != null && !TextUtils.isEmpty(item.hid)) {
                return item.hid;
            } else {
                return null;
            }
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.ROUND_TABLE;
        }
    }

    /**
     * Uses the id of the first collection_list entry; null when the list is null or empty.
     */
    static class CorpusExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_ANTHOLOGY == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            if (item != null && ObjectUtils.isNotEmpty(item.collection_list)) {
                return item.collection_list.get(0).id;
            } else {
                return null;
            }
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.CORPUS;
        }
    }

    /**
     * Never has an id, but reports CORPUS so the item is not treated as UNKNOWN and dropped.
     */
    static class CorpusListExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_ANTHOLOGY_LIST == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return null;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.CORPUS;
        }
    }

    /**
     * Uses the id of the first timeline entry; null when the list or its first element is empty.
     */
    static class TimelineExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_TIMELINE == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return !ObjectUtils.isEmpty(item.timeline_list) && !ObjectUtils.isEmpty(item.timeline_list.get(0)) ? item.timeline_list.get(0).id : null;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.TIME_LINE;
        }
    }

    /**
     * ArticleJudge decides: article items report aid as ARTICLE, all others report hid as
     * ACTIVITY.
     */
    static class ChoiceBigImageExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_CHOICE_BIG_IMAGE == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return ArticleJudge.isArticle(item) ? item.aid : item.hid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ArticleJudge.isArticle(item) ? ObjectType.ARTICLE : ObjectType.ACTIVITY;
        }
    }

    /**
     * event_id is converted with String.valueOf, so the id is always that value's text form.
     */
    static class ExtraExposure implements IExposure {
        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_EXTRA == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return String.valueOf(item.event_id);
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.EXTRA;
        }
    }

    /**
     * Matches item type 21 by its literal value. The id is bcData.planId, or null without bcData;
     * the type is always AD.
     */
    static class AdVideoExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return 21 == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.bcData == null ? null : item.bcData.planId;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.AD;
        }
    }

    static class ChannelVideoExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_VIDEO == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.ARTICLE;
        }
    }

    /**
     * Sticky video items are reported by aid as articles.
     */
    static class StickyVideoArticleExposure implements IExposure {

        @Override
        public boolean isHit(FeedItem item) {
            return FeedItem.ITEM_STICKY_VIDEO == item.getItemType();
        }

        @Override
        public String getObjectId(FeedItem item) {
            return item.aid;
        }

        @Override
        public int getObjectType(FeedItem item) {
            return ObjectType.ARTICLE;
        }
    }
}
