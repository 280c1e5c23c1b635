/*
 * Holds the search-history section of the search home. addSearchHistory wraps each non-empty
 * keyword in a SearchHistoryTagEntity and appends it in input order, newest first as saved.
 */
package com.galnera.module.search.entity;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索历史
 */
public class SearchHistoryEntity extends BaseMultiItemModel {

    public List<SearchHistoryTagEntity> mSearchHistoryList;

    public void addSearchHistory(List<String> list) {

        // Null or empty input leaves mSearchHistoryList as it was, possibly null. The list is only
        // created when there is something to add.
        if (list != null && list.size() > 0) {

            if (mSearchHistoryList == null) {
                mSearchHistoryList = new ArrayList<>();
            }

            for (int i = 0; i < list.size(); i++) {
                SearchHistoryTagEntity searchHistoryTagEntity = new SearchHistoryTagEntity();
                if (!TextUtils.isEmpty(list.get(i))) {
                    searchHistoryTagEntity.tag = list.get(i);
                    mSearchHistoryList.add(searchHistoryTagEntity);
                }
            }
        }
    }

    @Override
    public int getItemType() {
        // View type of the history section, placed first by SearchHomeDataController.
        return 9078;
    }
}
