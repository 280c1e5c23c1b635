/*
 * Shows search history tags with the item_search_history layout, passing each entity to its view
 * holder's bind.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.search.entity.SearchHistoryTagEntity;
import com.galnera.module.search.viewholder.SearchHistoryViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryTagEntity, SearchHistoryViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(SearchHistoryViewHolder holder, SearchHistoryTagEntity item) {
        // Null entries are skipped, leaving the recycled row with whatever it last showed.
        if (item == null) return;

        holder.bind(item);
    }
}
