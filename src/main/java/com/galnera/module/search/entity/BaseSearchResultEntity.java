/*
 * Base class for the search result sections, giving each a priority so the sections can be sorted
 * into ascending order.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * 搜索后模块的结果的基类,主要是为了可以在搜索结果中排序
 *
 */
public abstract class BaseSearchResultEntity extends BaseMultiItemModel implements Comparable<BaseSearchResultEntity> {

    /**
     * 每个分区展示多少个
     */
    public static final int SEARCH_RESULT_COUNT = 5;

    public int priority;

    @Override
    public int compareTo(BaseSearchResultEntity o) {
        // Priority 1 against 3 gives -2, so lower priorities sort first.
        return priority - o.priority;
    }

}
