/*
 * Helpers over feed lists of FeedItem and lists of BCData ads. Index helpers find normal articles
 * by aid or around a fixed start slot. The parallax helpers scan a feed for scroll-ad rows and
 * measure each one's place counting only shown rows. They then either delete the ad's stored
 * record or save one holding the aids of the nearest visible normal articles on each side. Filters
 * split ads into feed and "turn_img" parallax sets, keeping one random feed ad per position.
 */
package com.galnera.component.baichuan;

import android.text.TextUtils;
import android.view.View;

import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.ParallaxScrollEntity;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.db.baichuan.ParallaxBannerDatabaseManager;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BcUtils {

    /**
     * 按 aid 查找普通文章在 List<FeedItem> 列表中的索引
     */
    public static int indexOfByAid(List<FeedItem> list, String aid) {
        // Returns the index of the first normal article with this aid, or -1 for an empty aid, an
        // empty list or no match; other item kinds are skipped even if their aid matches.
        if (TextUtils.isEmpty(aid)) return -1;
        if (ObjectUtils.isEmpty(list)) return -1;
        for (int i = 0; i < list.size(); i++) {
            FeedItem feedItem = list.get(i);
            if (ArticleJudge.isNormalArticle(feedItem)) {
                if (aid.equals(feedItem.aid)) {
                    return i;
                }
            } else {
                continue;
            }
        }
        return -1;
    }

    /**
     * 获取 List<FeedItem> 列表内部初始化索引
     *
     * @param list          列表数据
     * @param offsetFromTop 顶部偏移元素
     */
    public static int getInitializeIndex(List<FeedItem> list, int offsetFromTop) {
        // Fewer than three items give -1; otherwise the slot is 3 minus the offset, e.g. offset 1
        // gives 2. Offsets above 3 give a negative slot, which the aid helpers treat as no index.
        if (ObjectUtils.isEmpty(list)) return -1;
        if (list.size() < 3) return -1;
        return 3 - offsetFromTop;
    }

    // 递增方向
    public static String getInnerInitializeIndexNextAid(List<FeedItem> list, int index) {
        // Scans forward from index inclusive and returns the first normal article's aid, or null
        // for a negative or out-of-range index or no match.
        if (index < 0) return null;
        if (ObjectUtils.isEmpty(list)) return null;
        if (list.size() <= index) return null;
        for (int i = index; i < list.size(); i++) {
            FeedItem feedItem = list.get(i);
            if (ArticleJudge.isNormalArticle(feedItem)) {
                return feedItem.aid;
            }
        }
        return null;
    }

    // 递减方向
    public static String getInnerInitializeIndexPreviousAid(List<FeedItem> list, int index) {
        // Scans backward from index - 1, so the item at index is not checked; indexes below 2
        // return null.
        if (index < 2) return null;
        if (ObjectUtils.isEmpty(list)) return null;
        if (list.size() <= index) return null;
        for (int i = index - 1; i >= 0; i--) {
            FeedItem feedItem = list.get(i);
            if (ArticleJudge.isNormalArticle(feedItem)) {
                return feedItem.aid;
            }
        }
        return null;
    }

    /**
     * From dataCount on, returns the first index whose non-null item has no bcData. An empty list
     * or negative dataCount gives -1, while finding none (or starting past the end) gives 0.
     */
    public static int getNextParallaxADIndex(List<FeedItem> list, int dataCount) {
        if (ObjectUtils.isEmpty(list)) return -1;
        if (dataCount < 0) return -1;
        int index = dataCount;
        for (int i = index; i < list.size(); i++) {
            FeedItem feedItem = list.get(i);
            if (feedItem == null) continue;
            if (feedItem.bcData == null) {
                index = i;
                return index;
            }
        }
        return 0;
    }

    /**
     * 获取 List<FeedItem> 列表内部初始化索引处的下一个 aid
     */
    public static String getInitializeIndexNextAid(List<FeedItem> list, int offsetFromTop) {
        // Forward scan from the start slot, e.g. offset 1 scans from index 2.
        return getInnerInitializeIndexNextAid(list, getInitializeIndex(list, offsetFromTop));
    }

    /**
     * 获取 List<FeedItem> 列表内部初始化索引处的上一个 aid
     */
    public static String getInitializeIndexPreviousAid(List<FeedItem> list, int offsetFromTop) {
        // Backward scan from the slot; offset 1 gives slot 2, so only rows 1 and 0 are checked.
        return getInnerInitializeIndexPreviousAid(list, getInitializeIndex(list, offsetFromTop));
    }


    // 重新计算视差广告
    public static void recalculateParallaxADPosition(int channelId, List<FeedItem> list) {
        // Runs the recalculation once on the io scheduler and ignores the emitted value.
        Observable.just(Integer.valueOf(channelId))
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        recalculateParallaxADPositionInternal(channelId, list);
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Integer>() {
                    @Override
                    public void onCall(Integer integer) {

                    }
                });
    }

    /**
     * 重新计算视差广告位置
     *
     * @param channelId 频道 Id
     * @param list      接口返回的文章列表数据
     */
    private static void recalculateParallaxADPositionInternal(int channelId, List<FeedItem> list) {
        // Only ITEM_AD_SCROLL rows are handled; a list with none leaves the database untouched.
        if (ObjectUtils.isEmpty(list)) return;
        List<FeedItem> bcList = new ArrayList<>();
        for (FeedItem feedItem : list) {
            if (feedItem == null) continue;
            // 8: 视差广告条目类型
            if (feedItem.getItemType() == FeedItem.ITEM_AD_SCROLL) {
                bcList.add(feedItem);
            }
        }
        if (ObjectUtils.isEmpty(bcList)) return;

        ParallaxBannerDatabaseManager databaseManager = new ParallaxBannerDatabaseManager(App.getInstance());
        for (FeedItem feedItem : bcList) {
            // indexOf uses equals, so an item equal to an earlier one maps to that earlier index.
            int dataCount = list.indexOf(feedItem);
            if (dataCount < 0) {
                LogUtil.e("BcUtils", "通栏位置获取错误: " + feedItem.toString());
                continue;
            }
            // Example with all rows visible: article, article, other, article, ad gives position 4
            // and count 3, so the ad is kept. An ad at visible position 2 is deleted.
            int position = indexOfVisibleItem(list, feedItem);
            int count = getVisibleNormalArticleCountBeforeByPosition(list, position);
            // 视差广告上方占位文章小于 2 务比删除
            if (position < 3 || count < 2) {
                // Ads too near the top lose any record stored under their planId and get no new
                // one.
                databaseManager.deleteByKey(feedItem.bcData.planId);
                continue;
            }

            BCData bcData = feedItem.bcData;
            ParallaxScrollEntity parallaxScrollEntity = new ParallaxScrollEntity();
            // Channel 3 becomes "c3"; bcData.content must be non-null for the start hour read
            // below.
            parallaxScrollEntity.setChannelId(getBcChannelId(channelId));
            parallaxScrollEntity.setBgnHour(bcData.content.bgnHour);
            parallaxScrollEntity.setPlanId(bcData.planId);

            // Neighbours are the nearest visible normal feed articles around the ad's raw index,
            // -1 when absent.
            int previousDataCount = getPreviousVisibleNormalArticleIndex(list, dataCount);
            int nextDataCount = getNextVisibleNormalArticleIndex(list, dataCount);

            String previousArticleAid = null;
            String nextArticleAid = null;
            if (previousDataCount >= 0) {
                FeedItem previousItem = list.get(previousDataCount);
                previousArticleAid = previousItem.aid;
            }

            if (nextDataCount >= 0) {
                FeedItem nextItem = list.get(nextDataCount);
                nextArticleAid = nextItem.aid;
            }

            // An ad with no neighbour aid is skipped; a missing side is stored as "" so both
            // fields are set.
            if (TextUtils.isEmpty(previousArticleAid) && TextUtils.isEmpty(nextArticleAid)) continue;
            previousArticleAid = (previousArticleAid == null ? "" : previousArticleAid);
            parallaxScrollEntity.setPreviousArticleAid(previousArticleAid);

            nextArticleAid = (nextArticleAid == null ? "" : nextArticleAid);
            parallaxScrollEntity.setNextArticleAid(nextArticleAid);

            databaseManager.insertOrReplace(parallaxScrollEntity);
        }
    }

    /**
     * Returns the nearest lower index whose item is non-null, VISIBLE and a normal feed article;
     * dataCount 0 or out of range gives -1.
     */
    private static int getPreviousVisibleNormalArticleIndex(List<FeedItem> list, int dataCount) {
        if (ObjectUtils.isEmpty(list)) return -1;
        if (dataCount <= 0) return -1;
        if (dataCount >= list.size()) return -1;
        for (int i = dataCount - 1; i >= 0; i--) {
            FeedItem feedItem = list.get(i);
            // 忽略隐藏数据
            if (feedItem != null && feedItem.visibility == View.VISIBLE && ArticleJudge.isNormalFeedArticle(feedItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same test scanning upward; dataCount 0 or out of range gives -1.
     */
    private static int getNextVisibleNormalArticleIndex(List<FeedItem> list, int dataCount) {
        if (ObjectUtils.isEmpty(list)) return -1;
        if (dataCount <= 0) return -1;
        if (dataCount >= list.size()) return -1;
        for (int i = dataCount + 1; i < list.size(); i++) {
            FeedItem feedItem = list.get(i);
            // 忽略隐藏数据
            if (feedItem != null && feedItem.visibility == View.VISIBLE && ArticleJudge.isNormalFeedArticle(feedItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前列表 N 之前的正常文章数
     */
    private static int getVisibleNormalArticleCountBeforeByPosition(List<FeedItem> list, int dataCount) {
        // Only VISIBLE rows advance position; null, INVISIBLE and GONE rows are passed over.
        // Returns how many of the first dataCount visible rows are normal feed articles, 0 for an
        // empty list.
        if (ObjectUtils.isEmpty(list)) return 0;

        int position = 0;
        int count = 0;
        for (FeedItem feedItem : list) {
            if (feedItem == null) continue;
            if (!(position < dataCount)) break;
            if (feedItem.visibility == View.VISIBLE) {
                if (ArticleJudge.isNormalFeedArticle(feedItem)) {
                    count++;
                }
                position++;
            }
        }
        return count;
    }

    /**
     * 获取当前 Item 在列表中的位置, 该位置剔出列表隐藏数据
     */
    private static int indexOfVisibleItem(List<FeedItem> dataList, FeedItem feedItem) {
        if (ObjectUtils.isEmpty(dataList)) return -1;
        if (feedItem == null) return -1;

        // For a visible item, one is subtracted for each null or GONE entry before it; INVISIBLE
        // rows still count. E.g. raw index 5 with one GONE row ahead gives 4. An absent item
        // returns -1.
        int position = dataList.indexOf(feedItem);
        if (!(position >= 0)) return position;
        int offset = position;
        for (FeedItem itemObject : dataList) {
            if (itemObject == null || itemObject.visibility == View.GONE) {
                offset--;
                continue;
            }
            if (itemObject.equals(feedItem)) break;
        }
        return offset;
    }

    /**
     * Feed ads use channel 1 in the same "c" form as getBcChannelId.
     */
    public static String getNewsFeedChannelId() {
        return "c1";
    }

    public static String getBcChannelId(String channel) {
        return "c" + channel;
    }

    public static String getBcChannelId(int channel) {
        return "c" + String.valueOf(channel);
    }

    public static String getBcColumnId(String columnId) {
        return "z" + columnId;
    }

    /**
     * 过滤信息流广告数据
     */
    public static List<BCData> filterFeedBcDataList(List<BCData> list) {
        // Keeps non-null FEED items with content whose theme is not "turn_img", then reduces them
        // to one per position.
        List<BCData> filterList = new ArrayList<>();
        if (ObjectUtils.isEmpty(list)) return filterList;
        for (BCData bcData : list) {
            boolean isFilter = bcData != null
                    && bcData.content != null
                    && !"turn_img".equals(bcData.content.theme)
                    && !TextUtils.isEmpty(bcData.type)
                    && "FEED".equals(bcData.type);
            if (isFilter) {
                filterList.add(bcData);
            }
        }
        return filterSamePositionReturnRandom(filterList);
    }

    /**
     * 过滤相同 position 只取一条
     */
    private static List<BCData> filterSamePositionReturnRandom(List<BCData> list) {
        // Collects distinct non-zero positions in first-seen order and picks one item for each;
        // position 0 is always dropped. E.g. positions 3, 5, 3, 0 yield two items, one chosen
        // between the two at 3.
        List<BCData> filterList = new ArrayList<>();
        List<Integer> positionList = new ArrayList<>();
        for (BCData bcData : list) {
            if (bcData == null) continue;
            if (bcData.position == 0) continue;
            if (positionList.contains(bcData.position)) continue;
            positionList.add(bcData.position);
        }
        for (Integer position : positionList) {
            BCData bcData = queryRandomBcDataByPosition(position, list);
            if (bcData == null) continue;
            filterList.add(bcData);
        }
        return filterList;
    }

    /**
     * 获取相同 position 随机一条
     */
    private static BCData queryRandomBcDataByPosition(int position, List<BCData> list) {
        List<BCData> bcDataList = new ArrayList<>();
        for (BCData bcData : list) {
            if (bcData == null) continue;
            if (bcData.position == position) {
                bcDataList.add(bcData);
            }
        }
        // Shuffling makes the pick random, so repeated calls may return different items.
        Collections.shuffle(bcDataList);
        return ObjectUtils.isEmpty(bcDataList) ? null : bcDataList.get(0);
    }

    /**
     * 过滤列表视差广告
     */
    public static List<BCData> filterParallaxBcDataList(List<BCData> list) {
        // Keeps non-null FEED items whose theme is "turn_img"; no per-position reduction is
        // applied.
        List<BCData> filterList = new ArrayList<>();
        if (ObjectUtils.isEmpty(list)) return filterList;
        for (BCData bcData : list) {
            boolean isFilter = bcData != null
                    && !TextUtils.isEmpty(bcData.type)
                    && "FEED".equals(bcData.type)
                    && bcData.content != null
                    && "turn_img".equals(bcData.content.theme);
            if (isFilter) {
                filterList.add(bcData);
            }
        }
        return filterList;
    }

    /**
     * 检测通栏是否过期
     */
    public static boolean isExpired(BCData bcData) {
        // expireDate is compared with System.currentTimeMillis, so it is in epoch milliseconds;
        // reaching exactly now counts as expired. bcData must be non-null.
        return (bcData.expireDate - System.currentTimeMillis()) <= 0;
    }

}
