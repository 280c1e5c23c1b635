package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * Related values list of the followed companies, under a title.
 */
public class ChoiceRelatedValuesList extends BaseMultiItemModel {

    public String title;
    public List<Dynamic> data = new ArrayList<>();

    @Override
    public int getItemType() {
        return 22;
    }
}
