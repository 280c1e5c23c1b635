package com.galnera.component.baichuan.handler;

import com.galnera.component.net.model.FeedItem;

import java.util.List;

import cn.zenvabex.bc.model.BCData;

/**
 * The news feed page: normal then recommended articles, the fixed-position collections at their
 * positions, then the feed ads at theirs (positions count the items already shown, unless this is
 * the first page).
 */
public class NewsFeedListHandlerV2 extends ChannelFeedListHandler {

    public NewsFeedListHandlerV2(int channelId, boolean isFirstPage, boolean isPreload,
                                 List<FeedItem> origin, List<FeedItem> normal, List<FeedItem> recommend,
                                 List<FeedItem> fixedCollections, List<BCData> bcDataList) {
        int offset = isFirstPage || origin == null ? 0 : origin.size();
        if (normal != null) {
            mProcessed.addAll(normal);
        }
        if (recommend != null) {
            mProcessed.addAll(recommend);
        }
        if (fixedCollections != null) {
            for (FeedItem item : fixedCollections) {
                insertAt(mProcessed, offset, item.position, item);
            }
        }
        insertAds(mProcessed, offset, bcDataList);
    }
}
