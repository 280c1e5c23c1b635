/*
 * Merges the author's pending moments into a page of published ones, newest publish_time first.
 * Pending items older than the page's last item are kept in a shared singleton buffer and retried
 * on the next call.
 */
package com.galnera.module.moment.helper;

import com.galnera.module.moment.info.Moment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Merges the author's moments still under review into the published feed by publish time. Items
 * older than the last moment of the current page wait for a later page; a pull-to-refresh drops
 * them.
 */
public class MomentFeedMergeHelper {
    private static final MomentFeedMergeHelper INSTANCE = new MomentFeedMergeHelper();
    /**
     * Moments held back until a later page reaches their time; every merge takes all of them out
     * first.
     */
    private final List<Moment> mRemainingAuthorCheckFeed = new ArrayList<>();

    public static MomentFeedMergeHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void clearRemainingAuthorCheckFeed() {
        mRemainingAuthorCheckFeed.clear();
    }

    public synchronized List<Moment> merge(List<Moment> publishList, List<Moment> authorCheckList) {
        List<Moment> pending = new ArrayList<>(mRemainingAuthorCheckFeed);
        mRemainingAuthorCheckFeed.clear();
        if (authorCheckList != null) {
            pending.addAll(authorCheckList);
        }
        List<Moment> result = publishList == null ? new ArrayList<>() : new ArrayList<>(publishList);
        // With an empty page nothing is older than Long.MIN_VALUE, so every pending moment is
        // inserted.
        long oldest = result.isEmpty() ? Long.MIN_VALUE : result.get(result.size() - 1).publish_time;
        Set<Integer> ids = new HashSet<>();
        for (Moment moment : result) {
            ids.add(moment.moment_id);
        }
        for (Moment moment : pending) {
            // Ids already in the page, or seen earlier in the pending list, are skipped.
            if (!ids.add(moment.moment_id)) {
                continue;
            }
            if (moment.publish_time < oldest) {
                mRemainingAuthorCheckFeed.add(moment);
                continue;
            }
            int index = 0;
            // Inserts after every item with an equal or newer time. For page times 100, 90 and 80,
            // a pending 95 stops at index 1, giving 100, 95, 90, 80; a pending 70 is below 80 and
            // is deferred instead.
            while (index < result.size() && result.get(index).publish_time >= moment.publish_time) {
                index++;
            }
            result.add(index, moment);
        }
        return result;
    }
}
