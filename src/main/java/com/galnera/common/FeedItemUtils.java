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
        // Types 17, 13, 16 and 9 are read from the object_type field, while 22 is read through
        // getItemType(). An item passes if either check matches.
        return (feedItem.object_type == 17 || feedItem.object_type == 13 || feedItem.object_type == 16 || feedItem.object_type == 9 || feedItem.getItemType() == FeedItem.ITEM_CHOICE_BIG_IMAGE) && feedItem.pageSort > 0 && feedItem.position == 0;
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
