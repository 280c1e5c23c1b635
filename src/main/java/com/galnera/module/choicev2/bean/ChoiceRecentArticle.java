/*
 * List-row model holding an update count and the recent choice items, reported to the multi-type
 * adapter under a fixed item type.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.main.bean.ChoiceItem;

import java.util.List;

public class ChoiceRecentArticle extends BaseMultiItemModel {
    public int update_count;

    public List<ChoiceItem> datalist;

    @Override
    public int getItemType() {
        return 3;
    }
}
