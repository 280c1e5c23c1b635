/*
 * Filters a new batch of news or feed items down to those not already in an earlier list, so
 * callers can add only the new entries. Both methods follow the same steps and match items through
 * the element type's equals, by way of List.contains.
 */
package listmerge;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.company.news.bean.News;

import java.util.ArrayList;
import java.util.List;

public class ListMerger {

    /**
     * A null or empty news list is returned as it is; when old is empty, news is returned whole,
     * null entries included. Otherwise nulls are skipped, and the result is a new list.
     */
    @Nullable
    public static List<News> mergeNews(@Nullable List<News> old,
                                       @Nullable List<News> news) {
        if (ObjectUtils.isEmpty(news)) {
            return news;
        }

        if (ObjectUtils.isEmpty(old)) {
            return news;
        }

        List<News> mResult = new ArrayList<>();
        for (News item : news) {
            if (item == null) {
                continue;
            }
            // contains scans old from start to end, so the cost grows with old size times news
            // size.
            if (old.contains(item)) {
                continue;
            }
            mResult.add(item);
        }
        return mResult;
    }

    /**
     * Follows the same rules as mergeNews: old [a, b] with add [b, null, c] gives [c].
     */
    @Nullable
    public static List<FeedItem> mergeFeedItems(@Nullable List<FeedItem> old,
                                                @Nullable List<FeedItem> add) {
        if (ObjectUtils.isEmpty(add)) {
            return add;
        }

        if (ObjectUtils.isEmpty(old)) {
            return add;
        }

        List<FeedItem> mResult = new ArrayList<>();
        for (FeedItem item : add) {
            if (item == null) {
                continue;
            }
            if (old.contains(item)) {
                continue;
            }
            mResult.add(item);
        }
        return mResult;
    }
}
