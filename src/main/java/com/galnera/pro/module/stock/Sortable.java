/*
 * Contract for views that show and remember a sort order; for each state, SortOrder bundles the
 * icon drawable, a text color and a string label.
 */
package com.galnera.pro.module.stock;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galnera.R;

public interface Sortable {

    enum SortOrder {
        NONE(R.drawable.pro_sort_default_dark, null, R.color.pro_standard_gray_747b89_dark),
        ASC(R.drawable.pro_sort_up_dark, "asc", R.color.pro_standard_white_ffffff_dark),
        DESC(R.drawable.pro_sort_down_dark, "desc", R.color.pro_standard_white_ffffff_dark);

        @DrawableRes
        public int iconRes;
        /**
         * Null for NONE and "asc" or "desc" otherwise, so any reader of label must handle null.
         */
        public String label;
        @ColorRes
        public int colorRes;

        SortOrder(@DrawableRes int iconRes, String label, int colorRes) {
            this.iconRes = iconRes;
            this.label = label;
            this.colorRes = colorRes;
        }
    }

    // 设置排序类型
    void setSorter(SortOrder sortOrder);

    // 获取排序类型
    SortOrder getSorter();
}
