/*
 * Compares an old list with a newly requested one, position by position, to tell whether they
 * match. The three list methods follow one pattern. Both lists empty (null or size 0, per
 * ObjectUtils.isEmpty) counts as equal, and one empty list or different sizes counts as unequal.
 * After that, each index is compared by aid, or for feed items by aid or hid. Any exception thrown
 * inside them is caught and reported as unequal. isListEqual is a plain element-by-element
 * Objects.equals check with no such guards.
 */
package com.galnera.common;

import androidx.annotation.Nullable;

import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.FeedItem;

import java.util.List;
import java.util.Objects;

public class ListEquality {

    /**
     * 请求过来的数据是否与当前列表中的数据相同
     */
    public static boolean isFeedItemAidListSame(@Nullable List<FeedItem> oldDatas, @Nullable List<FeedItem> newDatas) {
        // Runtime exceptions from the checks below, such as reading aid on a null item, land in
        // the catch and make the result false.
        try {
            // ObjectUtils.isEmpty treats null and a size-0 list alike, so a null list against an
            // empty list counts as the same.
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return true;
            }
            // Together with the next check, exactly one empty side means the lists differ.
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && !com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            // Both lists are non-null here because the checks above have returned otherwise, so
            // size() cannot throw.
            if (oldDatas.size() != newDatas.size()) {
                return false;
            }
            // Items are matched by index, so the same items in another order differ: [a, b]
            // against [b, a] returns false at i = 0.
            for (int i = 0; i < oldDatas.size(); i++) {
                FeedItem oldItem = oldDatas.get(i);
                FeedItem newItem = newDatas.get(i);
                // A null on one side only is unequal. A null at the same index on both sides
                // passes these checks and then throws when aid is read, so it also ends as false
                // through the catch.
                if (oldItem == null && newItem != null) {
                    return false;
                }
                if (oldItem != null && newItem == null) {
                    return false;
                }
                // If ObjectUtils.isEmpty holds for both aids, they count as different. Otherwise aid.equals
                // decides.
                boolean isSameAids = com.blankj.utilcode.util.ObjectUtils.isEmpty(oldItem.aid) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newItem.aid) ? false
                        : oldItem.aid.equals(newItem.aid);
                // newItem cannot be null at this point, since that case has already returned or
                // thrown, so isSameAids alone decides.
                if (newItem != null && !isSameAids) {
                    return false;
                }
            }
            // Reached only when every index matched.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 请求过来的数据是否与当前列表中的数据相同
     */
    public static boolean isFeedItemListSame(@Nullable List<FeedItem> oldDatas, @Nullable List<FeedItem> newDatas) {
        try {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return true;
            }
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && !com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            if (oldDatas.size() != newDatas.size()) {
                return false;
            }
            for (int i = 0; i < oldDatas.size(); i++) {
                FeedItem oldItem = oldDatas.get(i);
                FeedItem newItem = newDatas.get(i);
                if (oldItem == null && newItem != null) {
                    return false;
                }
                if (oldItem != null && newItem == null) {
                    return false;
                }
                // aid is compared as in isFeedItemAidListSame: two empty aids count as different,
                // and a null old aid beside a non-empty new aid throws into the catch.
                boolean isSameAids = com.blankj.utilcode.util.ObjectUtils.isEmpty(oldItem.aid) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newItem.aid) ? false
                        : oldItem.aid.equals(newItem.aid);
                // hid is evaluated even when the aids already matched, so a null old hid beside a
                // non-empty new hid still throws and the method returns false.
                boolean isSameHids = com.blankj.utilcode.util.ObjectUtils.isEmpty(oldItem.hid) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newItem.hid) ? false
                        : oldItem.hid.equals(newItem.hid);
                // An index passes when either field matches. For example, the same aid with
                // different hids passes, while different aids and different hids fail.
                if (newItem != null && !isSameAids && !isSameHids) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 请求过来的数据是否与当前列表中的数据相同
     */
    public static boolean isBannerListSame(@Nullable List<BannerItem> oldDatas, @Nullable List<BannerItem> newDatas) {
        try {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return true;
            }
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && !com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(oldDatas) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newDatas)) {
                return false;
            }
            if (oldDatas.size() != newDatas.size()) {
                return false;
            }
            for (int i = 0; i < oldDatas.size(); i++) {
                BannerItem oldItem = oldDatas.get(i);
                BannerItem newItem = newDatas.get(i);
                if (oldItem == null && newItem != null) {
                    return false;
                }
                if (oldItem != null && newItem == null) {
                    return false;
                }
                // Same aid rule as isFeedItemAidListSame, applied to BannerItem.aid.
                boolean isSameAids = com.blankj.utilcode.util.ObjectUtils.isEmpty(oldItem.aid) && com.blankj.utilcode.util.ObjectUtils.isEmpty(newItem.aid) ? false
                        : oldItem.aid.equals(newItem.aid);
                if (newItem != null && !isSameAids) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This method has no empty or null-list handling. Two null lists return true through the
     * identity check, but a single null list throws NullPointerException at size().
     */
    public static boolean isListEqual(List list1, List list2) {
        if (list1 == list2) {
            return true;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        for (int i = 0; i < list1.size(); i++) {
            // Objects.equals counts two null elements as equal, so [null] matches [null].
            // Otherwise it uses the elements' own equals.
            if (!Objects.equals(list1.get(i), list2.get(i))) {
                return false;
            }
        }

        return true;
    }
}
