/*
 * Binds moment search results to SearchHoursHolder rows, first giving the holder the total list
 * size and then the item; null items are skipped.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.MomentSearchResultItem;
import com.galnera.ui.holder.SearchHoursHolder;

public class SearchResultMomentAdapter extends BaseQuickAdapter<MomentSearchResultItem, SearchHoursHolder> {

    public SearchResultMomentAdapter() {
        super(R.layout.item_search_moment);
    }

    @Override
    protected void convert(SearchHoursHolder helper, MomentSearchResultItem item) {
        if (item == null) return;

        helper.setSize(getData().size());
        helper.bind(item);
    }
}
