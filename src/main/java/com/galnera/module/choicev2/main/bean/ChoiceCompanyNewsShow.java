package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed companies with new data; showMoreEntrance shows the add-company entrance.
 */
public class ChoiceCompanyNewsShow extends BaseMultiItemModel {

    public int update_count;
    public boolean showMoreEntrance;
    public List<Company> data = new ArrayList<>();

    @Override
    public int getItemType() {
        return 20;
    }
}
