/*
 * Compares an old and a new list of Banner or Classify elements in order. Each method first checks
 * that the lists are non-empty and the same size, then compares elements pairwise with their own
 * equals.
 */
package com.galnera.pro.module.main.deep.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.main.deep.model.Banner;
import com.galnera.pro.module.main.deep.model.Classify;

import java.util.List;

@Deprecated
public class DeepObjectEqualsUtils {

    public static boolean isBannerEquals(List<Banner> oldData, List<Banner> newData) {
        // Two null or empty lists count as not equal, so callers see a change whenever either side
        // has no data.
        if (ObjectUtils.isEmpty(oldData) || ObjectUtils.isEmpty(newData)) return false;
        if (oldData.size() != newData.size()) return false;
        for (int index = 0; index < oldData.size(); index++) {
            Banner oldBanner = oldData.get(index);
            Banner newBanner = newData.get(index);
            if (ObjectUtils.isEmpty(oldBanner) && ObjectUtils.isNotEmpty(newData)) return false;
            if (ObjectUtils.isNotEmpty(oldBanner) && ObjectUtils.isEmpty(newData)) return false;
            // Element equality is delegated to the model's equals and checked in index order. The
            // loop stops at the first mismatch.
            if (!oldBanner.equals(newBanner)) return false;
        }
        return true;
    }

    public static boolean isClassifyEquals(List<Classify> oldData, List<Classify> newData) {
        if (ObjectUtils.isEmpty(oldData) || ObjectUtils.isEmpty(newData)) return false;
        if (oldData.size() != newData.size()) return false;
        for (int index = 0; index < oldData.size(); index++) {
            Classify oldBanner = oldData.get(index);
            Classify newBanner = newData.get(index);
            if (ObjectUtils.isEmpty(oldBanner) && ObjectUtils.isNotEmpty(newData)) return false;
            if (ObjectUtils.isNotEmpty(oldBanner) && ObjectUtils.isEmpty(newData)) return false;
            if (!oldBanner.equals(newBanner)) return false;
        }
        return true;
    }
}
