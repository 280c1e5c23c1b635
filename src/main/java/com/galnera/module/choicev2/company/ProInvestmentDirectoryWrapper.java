/*
 * One page of directory entries with its paging fields, usable as a row in a multi-type list. Its
 * row type is whatever is stored in itemType, which defaults to 0, so a caller must set it before
 * the row is shown.
 */
package com.galnera.module.choicev2.company;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProInvestmentDirectoryWrapper<T> extends BaseModel implements MultiItemEntity {
    public int       itemType;
    public boolean   isRecommend;
    /**
     * These hold the paging values as received: current page, page count, total items and page
     * size.
     */
    public int       cur_page;
    public int       total_pages;
    public int       total;
    public int       pagesize;
    public List<T>   datalist;
    public String head;

    @Override
    public int getItemType() {
        return
                itemType;
    }
}
