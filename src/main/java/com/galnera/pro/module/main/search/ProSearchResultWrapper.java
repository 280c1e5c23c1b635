/*
 * Wraps one page of results of type T with paging counts and an optional header, and serves as a
 * multi-item row whose getItemType returns the stored itemType.
 */
package com.galnera.pro.module.main.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;

import java.util.List;

public class ProSearchResultWrapper<T> extends BaseModel implements MultiItemEntity {

    public int total_pages;
    public int total;
    public String head;
    public int pagesize;
    public int cur_page;
    public List<T> datalist;

    /**
     * Chooses the row type in a multi-item list; it stays 0 unless assigned.
     */
    public int itemType;
    public boolean isRecommend;
    public List<ChoiceColumn> depthColumnList;

    @Override
    public int getItemType() {
        return itemType;
    }
}
