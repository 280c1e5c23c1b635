/*
 * Filters feed items fetched from the network against the ones already shown. distinct builds a
 * new list of the fetched items that are not yet in the current list. distinctBySpecificRule edits
 * the fetched list in place and may drop its first item, depending on the item types where the two
 * lists meet.
 */
package com.galnera.component.controller;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class FeedsDistinctController {

    /**
     * Membership uses FeedItem.equals through contains, so each fetched item costs a scan of the
     * current list; nulls are skipped and duplicates within requestList are all kept. Example:
     * original [A, B] with request [B, null, C, C] gives [C, C].
     */
    public List<FeedItem> distinct(@Nonnull List<FeedItem> originalList,
                                       @Nonnull List<FeedItem> requestList) {

        List<FeedItem> implode = new ArrayList<>();
        for (FeedItem bean : requestList) {
            if (bean == null) {
                continue;
            }
            if (!originalList.contains(bean)) {
                implode.add(bean);
            }
        }
        return implode;
    }

    /**
     * 特定规则的去重
     * <p>
     * 规则：原列表最后一个条目是特定类型之一，并且远程列表的第一个条目是FLOAT_VIEW(1)时，
     * 认为该条目是之前获取过的，将其从远程列表中移除
     *
     * @param originalList
     * @param remoteList   {@link #distinct(List, List)}
     * @return
     */
    public List<FeedItem> distinctBySpecificRule(@Nonnull List<FeedItem> originalList,
                                                     @Nonnull List<FeedItem> remoteList) {

        // If either list is empty, the remote list comes back untouched.
        if (!ObjectUtils.isEmpty(originalList) && !ObjectUtils.isEmpty(remoteList)) {
            final FeedItem lastItem = originalList.get(originalList.size() - 1);
            final FeedItem firstItemOfRemote = remoteList.get(0);

            boolean lastItemIsSpecialType = false;
            boolean firstItemOfRemoteIsSpecialType = false;
            boolean firstItemOfRemoteIsFloatType = false;

            if (lastItem.getItemType() == FeedItem.ITEM_SPECIAL || lastItem.getItemType() == FeedItem.ITEM_COLUMN || lastItem.getItemType() == FeedItem.ITEM_NORMAL
                    || lastItem.getItemType() == FeedItem.ITEM_EXTRA || lastItem.getItemType() == FeedItem.ITEM_ANTHOLOGY || lastItem.getItemType() == FeedItem.ITEM_ANTHOLOGY_LIST
                    || lastItem.getItemType() == FeedItem.ITEM_TIMELINE || lastItem.getItemType() == FeedItem.ITEM_TIMELINE_LIST || lastItem.getItemType() == FeedItem.ITEM_CHOICE_BIG_IMAGE
            ) {
                lastItemIsSpecialType = true;
            }

            if (firstItemOfRemote.getItemType() == FeedItem.ITEM_SPECIAL || firstItemOfRemote.getItemType() == FeedItem.ITEM_COLUMN || firstItemOfRemote.getItemType() == FeedItem.ITEM_NORMAL
                    || lastItem.getItemType() == FeedItem.ITEM_EXTRA || lastItem.getItemType() == FeedItem.ITEM_ANTHOLOGY || lastItem.getItemType() == FeedItem.ITEM_ANTHOLOGY_LIST
                    || lastItem.getItemType() == FeedItem.ITEM_TIMELINE || lastItem.getItemType() == FeedItem.ITEM_TIMELINE_LIST || lastItem.getItemType() == FeedItem.ITEM_CHOICE_BIG_IMAGE
            ) {
                firstItemOfRemoteIsSpecialType = true;
            }

            // Together with the checks above, the removal below happens when the last current item
            // has one of the listed types and the first remote item is ITEM_NORMAL.
            if (firstItemOfRemote.getItemType() == FeedItem.ITEM_NORMAL) {
                firstItemOfRemoteIsFloatType = true;
            }

            if (lastItemIsSpecialType && firstItemOfRemoteIsSpecialType && firstItemOfRemoteIsFloatType) {
                // Removes the first equal element, which is this index 0 item, from the caller's
                // own list; the returned value is that same list object.
                remoteList.remove(firstItemOfRemote);
            }
        }

        return remoteList;
    }

}
