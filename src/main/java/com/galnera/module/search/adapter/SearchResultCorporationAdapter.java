/*
 * Binds each Company search result to a SearchCorporationViewHolder using
 * item_search_result_corporation, skipping null entries so the reused row keeps its old content.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.search.viewholder.SearchCorporationViewHolder;

public class SearchResultCorporationAdapter extends BaseQuickAdapter<Company, SearchCorporationViewHolder> {

    public SearchResultCorporationAdapter() {
        super(R.layout.item_search_result_corporation);
    }

    @Override
    protected void convert(SearchCorporationViewHolder helper, Company item) {
        if (item == null) return;

        helper.bind(item);
    }
}
