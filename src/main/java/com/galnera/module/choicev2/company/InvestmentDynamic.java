/*
 * A titled item model for multi-type lists that reports NORMAL as its item type whatever its
 * content.
 */
package com.galnera.module.choicev2.company;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class InvestmentDynamic extends BaseModel implements MultiItemEntity {
    public static final int LOAD_MORE = 1;
    public static final int NORMAL    = 2;

    @SerializedName("title")
    public String title;

    @Override
    public int getItemType() {
        return NORMAL;
    }
}
