package com.galnera.common;

import androidx.annotation.Nullable;

import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class FeedItemUtils {

    /**
     * Returns false for null. A ranked item needs all three conditions: a matching type, pageSort
     * above zero, and position exactly zero.
     */
    public static boolean isRankedFeedItem(@Nullable FeedItem feedItem) {
        if (feedItem == null) {
            return false;
        }
        // Timeline, corpus, extra and round-table types are read from the object_type field, while
        // the choice big image is read through getItemType(). Either check lets an item pass.
        return (feedItem.object_type == ObjectType.TIME_LINE || feedItem.object_type == ObjectType.CORPUS || feedItem.object_type == ObjectType.EXTRA || feedItem.object_type == ObjectType.ROUND_TABLE || feedItem.getItemType() == FeedItem.ITEM_CHOICE_BIG_IMAGE) && feedItem.pageSort > 0 && feedItem.position == 0;
    }

    /**
     * The transformer must not be null. Whatever transform() returns, null included, is passed
     * back unchanged.
     */
    public static FeedItem transformItem(Transformer2<FeedItem> transformer) {
        return transformer.transform();
    }

    /**
     * The result keeps the order and the size of the input. A null list or a null element throws a
     * NullPointerException.
     */
    public static List<FeedItem> transformAll(List<? extends Transformer2<FeedItem>> transformers) {
        List<FeedItem> results = new ArrayList<FeedItem>(transformers.size());
        // A null result from transform() is still added, because ArrayList accepts null.
        for (Transformer2<FeedItem> transformer : transformers) {
            results.add(transformer.transform());
        }
        return results;
    }
}
