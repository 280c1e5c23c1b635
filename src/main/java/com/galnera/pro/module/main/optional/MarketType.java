/*
 * One selectable market category tab: display name, selection flag and numeric type.
 */
package com.galnera.pro.module.main.optional;

import com.galnera.component.net.model.BaseModel;

public class MarketType extends BaseModel {

    // 分类名字
    public String name;
    // 是否选中
    public boolean selected;
    // 分类类型
    public int type;
}
