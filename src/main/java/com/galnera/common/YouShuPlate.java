package com.galnera.common;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.base.ProResponseWrapper;

import java.util.List;

/** An industry's plate: its stock guide sectors (one tab each) and the content recommended beside them. */
public class YouShuPlate {
    public List<YouShuStockSector> stock_sector;
    public ProResponseWrapper<BaseMultiItemModel> recommend_data;
}
