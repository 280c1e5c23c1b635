/*
 * A quote list item whose view type depends on columnTitle: a null or empty title gives type 2,
 * and any other title gives type 1. The JSON key market_type maps to marketType through Gson.
 */
package com.galnera.pro.module.main.optional;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class Quotes extends BaseModel implements MultiItemEntity {
    public static final int TYPE_HAS_COLUMN_UPDATED = 1;
    public static final int TYPE_NO_COLUMN_UPDATED = 2;

    public String symbol;
    @SerializedName("market_type")
    public String marketType;
    public String companyName;
    public String sharePrice;
    public float quoteChange;
    public String groupName;
    public String columnTitle;
    /**
     * Each new instance starts checked.
     */
    public boolean isChecked = true;

    @Override
    public int getItemType() {
        return ObjectUtils.isEmpty(columnTitle) ? TYPE_NO_COLUMN_UPDATED : TYPE_HAS_COLUMN_UPDATED;
    }
}
