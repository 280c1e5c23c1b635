/*
 * Single-layout adapter: each RecentReading row is inflated from item_search_home_newly_read into
 * a SearchHomeNewlyReadItemViewHolder, which binds it. A null item leaves its row unbound.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.RecentReading;
import com.galnera.module.search.viewholder.SearchHomeNewlyReadItemViewHolder;

/**
 * Rows of the recently-read section on the search home page.
 */
public class SearchHomeNewlyReadTagAdapter extends BaseQuickAdapter<RecentReading, SearchHomeNewlyReadItemViewHolder> {

    public SearchHomeNewlyReadTagAdapter() {
        super(R.layout.item_search_home_newly_read);
    }

    @Override
    protected void convert(SearchHomeNewlyReadItemViewHolder holder, RecentReading item) {
        if (item == null) return;
        holder.bind(item);
    }
}
