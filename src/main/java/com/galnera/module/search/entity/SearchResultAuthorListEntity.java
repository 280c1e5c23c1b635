/*
 * Holds the author section of the search results, view type 9083, with the total, the search text
 * and the matched users.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.User;

import java.util.List;

/**
 * 搜索后的作者列表的bean类
 */
public class SearchResultAuthorListEntity extends BaseSearchResultEntity {

    public int total;

    public CharSequence search;
    public List<User> datalist;

    @Override
    public int getItemType() {
        return 9083;
    }
}
