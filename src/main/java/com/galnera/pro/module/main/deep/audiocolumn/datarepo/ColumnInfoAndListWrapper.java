/*
 * Response model for one page of a column's feed, carrying paging counters, the column's details
 * and that page's feed items.
 */
package com.galnera.pro.module.main.deep.audiocolumn.datarepo;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choice.bean.PayColumn;

import java.util.List;

public class ColumnInfoAndListWrapper extends BaseModel {
    public int total;
    public int pagesize;
    public int cur_page;
    public PayColumn column_info;
    public List<FeedItem> datalist;
}
