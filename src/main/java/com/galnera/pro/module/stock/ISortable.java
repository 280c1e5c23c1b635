/*
 * Contract for views or lists that can be re-sorted: the Sorter enum ties each sort state to an
 * icon, a text colour and an order keyword, and callers read the current state with getSorter and
 * apply a new one with sort.
 */
package com.galnera.pro.module.stock;

import com.galnera.R;

/**
 * Description: 使可排序
 */
public interface ISortable {

    enum Sorter {
        /**
         * 不排序
         */
        NONE(R.drawable.pro_sort_default_dark, null, R.color.pro_standard_gray_747b89_dark),
        /**
         * 升序排序
         */
        ASC(R.drawable.pro_sort_up_dark, "asc", R.color.pro_standard_white_ffffff_dark),
        /**
         * 降序排序
         */
        DESC(R.drawable.pro_sort_down_dark, "desc",  R.color.pro_standard_white_ffffff_dark);

        int drawableRes;
        /**
         * Null for NONE; ASC and DESC carry "asc" and "desc".
         */
        String groupBy;
        int colorRes;

        Sorter(int drawableRes, String group, int color) {
            this.drawableRes = drawableRes;
            this.groupBy = group;
            this.colorRes = color;
        }
    }

    /**
     * 获取当前的排序方式
     */
    Sorter getSorter();

    /**
     * 排序
     */
    void sort(Sorter sorter);
}
