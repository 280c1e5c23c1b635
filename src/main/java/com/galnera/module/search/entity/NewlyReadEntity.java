/*
 * Holds the recent-reading section of the search home, view type 9080. SearchHomeDataController
 * fills it from the article read records.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.RecentReading;

import java.util.List;

/**
 * 最近阅读
 */
public class NewlyReadEntity extends BaseMultiItemModel {

    public List<RecentReading> recentReadings;

    @Override
    public int getItemType() {
        return 9080;
    }
}
