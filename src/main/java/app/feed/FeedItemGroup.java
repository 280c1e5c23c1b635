/*
 * Splits a flat feed item list into consecutive groups of at most three, each wrapped in a
 * FeedItemGroup, so callers can handle the feed three items at a time.
 */
package app.feed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class FeedItemGroup {
    private List<FeedItem> items;

    private FeedItemGroup() {
    }

    public FeedItemGroup(List<FeedItem> items) {
        this.items = items;
    }

    // Splits the items into consecutive groups of three
    public static List<FeedItemGroup> partition(@NonNull List<FeedItem> items) {
        List<FeedItemGroup> itemGroups = new ArrayList<>();
        final float perSize = 3f;
        // The group count rounds the size divided by three up. For example, 7 items give
        // ceil(2.33) = 3 groups, and an empty list gives 0.
        final int count = (int) Math.ceil(items.size() / perSize);
        for (int i = 0; i < count; ++i) {
            // The end index is clamped to the list size, so 7 items give [0,3), [3,6) and [6,7).
            // subList returns a view backed by the input list, not a copy.
            List<FeedItem> subList = items.subList(i * 3, Math.min((i + 1) * 3, items.size()));
            if (CollectionUtils.isNotEmpty(subList)) {
                itemGroups.add(new FeedItemGroup(subList));
            }
        }
        return itemGroups;
    }

    public List<FeedItem> getItems() {
        return items;
    }
}
