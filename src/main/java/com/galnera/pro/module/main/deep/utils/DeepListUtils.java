/*
 * Deprecated helpers that report whether two banner lists, or two category lists, hold equal
 * elements in the same order. Element equality comes from each class's own equals.
 */
package com.galnera.pro.module.main.deep.utils;

import com.blankj.utilcode.util.ObjectUtils;

import androidx.annotation.Nullable;

import com.galnera.pro.module.main.deep.model.Banner;
import com.galnera.pro.module.main.deep.model.Classify;

import java.util.List;

@Deprecated
public class DeepListUtils {

    public static boolean isSameBannerList(@Nullable List<Banner> dst, @Nullable List<Banner> src) {
        // Null or empty on either side yields false, so two empty lists do not count as the same.
        if (ObjectUtils.isEmpty(dst)
                || ObjectUtils.isEmpty(src)) {
            return false;
        }
        if (dst.size() != src.size()) {
            return false;
        }
        // Order matters: comparing [A, B] with [B, A] fails at index 0.
        for (int i = 0; i < dst.size(); i++) {
            Banner o1 = dst.get(i);
            Banner o2 = src.get(i);
            if (ObjectUtils.isEmpty(o1) && ObjectUtils.isNotEmpty(src)) {
                return false;
            }
            if (ObjectUtils.isNotEmpty(o1) && ObjectUtils.isEmpty(src)) {
                return false;
            }
            if (!o1.equals(o2)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Follows the same steps as isSameBannerList. Element equality here comes from
     * Classify.equals, which compares only name, icon and link.
     */
    public static boolean isSameClassifyList(@Nullable List<Classify> dst, @Nullable  List<Classify> src) {
        if (ObjectUtils.isEmpty(dst)
                || ObjectUtils.isEmpty(src)) {
            return false;
        }
        if (dst.size() != src.size()) {
            return false;
        }
        for (int i = 0; i < dst.size(); i++) {
            Classify o1 = dst.get(i);
            Classify o2 = src.get(i);
            if (ObjectUtils.isEmpty(o1) && ObjectUtils.isNotEmpty(src)) {
                return false;
            }
            if (ObjectUtils.isNotEmpty(o1) && ObjectUtils.isEmpty(src)) {
                return false;
            }
            if (!o1.equals(o2)) {
                return false;
            }
        }
        return true;
    }
}
