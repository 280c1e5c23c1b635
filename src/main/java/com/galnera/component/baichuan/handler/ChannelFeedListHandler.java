package com.galnera.component.baichuan.handler;

import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import cn.zenvabex.bc.model.BCData;

/**
 * Merges a page of a channel's feed with its feed ads: each ad goes to its 1-based position in the
 * whole list (the items already shown count, unless the page replaces them).
 */
public class ChannelFeedListHandler {

    protected final List<FeedItem> mProcessed = new ArrayList<>();

    public ChannelFeedListHandler(boolean clear, List<FeedItem> current, List<FeedItem> items,
                                  List<BCData> bcDataList, String channelId) {
        if (items != null) {
            mProcessed.addAll(items);
        }
        insertAds(mProcessed, clear || current == null ? 0 : current.size(), bcDataList);
    }

    protected ChannelFeedListHandler() {
    }

    public List<FeedItem> getProcessedFeedList() {
        return mProcessed;
    }

    /** Puts each item at its 1-based position in the whole list; one before this page or past its end is dropped. */
    static void insertAt(List<FeedItem> page, int offset, int position, FeedItem item) {
        int index = position - 1 - offset;
        if (index >= 0 && index <= page.size()) {
            page.add(index, item);
        }
    }

    static void insertAds(List<FeedItem> page, int offset, List<BCData> bcDataList) {
        if (bcDataList == null || page.isEmpty()) {
            return;
        }
        List<BCData> sorted = new ArrayList<>(bcDataList);
        sorted.sort((a, b) -> Integer.compare(a.position, b.position));
        for (BCData bcData : sorted) {
            FeedItem ad = new FeedItem();
            ad.object_type = 1;
            ad.show_type = -2;
            ad.bcData = bcData;
            insertAt(page, offset, bcData.position, ad);
        }
    }
}
