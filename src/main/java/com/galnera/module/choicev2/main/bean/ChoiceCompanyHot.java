/*
 * Hot-companies row of the Choice list, holding its companies and reporting a fixed item type.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot companies row.
 */
public class ChoiceCompanyHot extends BaseMultiItemModel {

    /**
     * Starts as an empty list, not null.
     */
    public List<Company> data = new ArrayList<>();

    @Override
    public int getItemType() {
        return 29;
    }
}
