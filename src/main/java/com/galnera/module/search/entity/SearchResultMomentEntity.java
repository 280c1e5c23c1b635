/*
 * Holds the moment section of the search results, view type 9082, with the total, the search text
 * and the matched moment items.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.MomentSearchResultItem;

import java.util.List;

/**
 *
 * 搜索后的动态列表
 */
public class SearchResultMomentEntity extends BaseSearchResultEntity {


    public int total;

    public CharSequence search;

    public List<MomentSearchResultItem> datalist;

    @Override
    public int getItemType() {
        return 9082;
    }

}
