/*
 * Shows moment search results in the same row layout as the article search list, binding each item
 * through its holder with no extra state.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.MomentSearchResultItem;
import com.galnera.ui.holder.SearchHoursHolder;

public class SearchHoursAdapter extends BaseQuickAdapter<MomentSearchResultItem, SearchHoursHolder> {


    public SearchHoursAdapter() {
        super(R.layout.item_search_list);
    }

    @Override
    protected void convert(SearchHoursHolder helper, MomentSearchResultItem item) {
        helper.bind(item);
    }
}
