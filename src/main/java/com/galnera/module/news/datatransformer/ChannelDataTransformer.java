package com.galnera.module.news.datatransformer;

import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a channel feed page into the rows the channel list shows: items the list has no row type
 * for (ITEM_DEFAULT) and empty entries are left out.
 */
public class ChannelDataTransformer {
    public static ChannelDataTransformer newInstance() {
        return new ChannelDataTransformer();
    }

    public List<FeedItem> transform(List<FeedItem> source) {
        List<FeedItem> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (FeedItem item : source) {
            if (item != null && item.getItemType() != FeedItem.ITEM_DEFAULT) {
                result.add(item);
            }
        }
        return result;
    }
}
