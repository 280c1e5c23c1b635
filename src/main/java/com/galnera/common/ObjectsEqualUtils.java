/*
 * Compares an old and a new list item by item, by position. The three typed checks share one flow.
 * Both lists null or empty counts as equal, and only one empty counts as different. Lists of
 * unequal size differ. Otherwise the items at each index are compared by id, and any exception
 * thrown while comparing turns into false. isEqualList is the general form, using element equals.
 */
package com.galnera.common;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.FeedItem;

import java.util.List;
import java.util.Objects;

public class ObjectsEqualUtils {

    /**
     * The lists match when each index holds FeedItems whose aid or whose hid match. Example: old
     * item aid a1, hid h1 and new item aid a1, hid h2 match through aid.
     */
    public static boolean equalsChoiceList(List<FeedItem> oldList, List<FeedItem> newList) {
        try {
            if (ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList)) {
                return true;
            } else if ((ObjectUtils.isEmpty(oldList) && !ObjectUtils.isEmpty(newList)) || (!ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList))) {
                return false;
            } else {
                if (oldList.size() != newList.size()) {
                    return false;
                }
                for (int i = 0; i < oldList.size(); i++) {
                    FeedItem oldItem = oldList.get(i);
                    FeedItem newItem = newList.get(i);

                    if ((oldItem == null && newItem != null) || (oldItem != null && newItem == null)) {
                        return false;
                    }

                    // An id that is empty on both items counts as not matching, so two items whose
                    // aid and hid are both empty make the lists differ. If only the old item's id
                    // is null, equals throws and the catch returns false.
                    boolean equalsAid = ObjectUtils.isEmpty(oldItem.aid) && ObjectUtils.isEmpty(newItem.aid) ? false : oldItem.aid.equals(newItem.aid);
                    boolean equalsHid = ObjectUtils.isEmpty(oldItem.hid) && ObjectUtils.isEmpty(newItem.hid) ? false : oldItem.hid.equals(newItem.hid);

                    // Matching either id is enough, so items count as different only when aid and
                    // hid both fail.
                    if (oldItem != null && newItem != null && !equalsAid && !equalsHid) {//只有不相等的情况下才是判定为不相同列表
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same flow as equalsChoiceList, but BannerItem entries match on aid alone.
     */
    public static boolean equalsNewsBanner(List<BannerItem> oldList, List<BannerItem> newList) {
        try {
            if (ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList)) {
                return true;
            } else if ((ObjectUtils.isEmpty(oldList) && !ObjectUtils.isEmpty(newList)) || (!ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList))) {
                return false;
            } else {
                if (oldList.size() != newList.size()) {
                    return false;
                }
                for (int i = 0; i < oldList.size(); i++) {
                    BannerItem oldItem = oldList.get(i);
                    BannerItem newItem = newList.get(i);

                    if ((oldItem == null && newItem != null) || (oldItem != null && newItem == null)) {
                        return false;
                    }

                    boolean equalsAid = ObjectUtils.isEmpty(oldItem.aid) && ObjectUtils.isEmpty(newItem.aid) ? false : oldItem.aid.equals(newItem.aid);

                    if (oldItem != null && newItem != null && !equalsAid) {//只有不相等的情况下才是判定为不相同列表
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same rule as equalsNewsBanner, applied to FeedItem: hid is ignored, so items with the same
     * aid and different hids still compare equal.
     */
    public static boolean equalsArticleList(List<FeedItem> oldList, List<FeedItem> newList) {
        try {
            if (ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList)) {
                return true;
            } else if ((ObjectUtils.isEmpty(oldList) && !ObjectUtils.isEmpty(newList)) || (!ObjectUtils.isEmpty(oldList) && ObjectUtils.isEmpty(newList))) {
                return false;
            } else {
                if (oldList.size() != newList.size()) {
                    return false;
                }
                for (int i = 0; i < oldList.size(); i++) {
                    FeedItem oldItem = oldList.get(i);
                    FeedItem newItem = newList.get(i);

                    if ((oldItem == null && newItem != null) || (oldItem != null && newItem == null)) {
                        return false;
                    }

                    boolean equalsAid = ObjectUtils.isEmpty(oldItem.aid) && ObjectUtils.isEmpty(newItem.aid) ? false : oldItem.aid.equals(newItem.aid);

                    if (oldItem != null && newItem != null && !equalsAid) {//只有不相等的情况下才是判定为不相同列表
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the typed checks, this has no exception guard. The same reference, including two
     * nulls, returns true, so callers must pass non-null lists unless both are the same object.
     */
    public static boolean isEqualList(List oldList, List newList) {
        if (oldList == newList)
            return true;
        if (oldList.size() != newList.size())
            return false;

        final int size = oldList.size();

        // Objects.equals treats two null elements as equal, unlike the typed checks, which go
        // through the catch and return false.
        for (int i = 0; i < size; ++i)
            if (!Objects.equals(oldList.get(i), newList.get(i)))
                return false;

        return true;
    }
}
