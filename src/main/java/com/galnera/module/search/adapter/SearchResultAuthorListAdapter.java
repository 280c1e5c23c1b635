/*
 * Binds each User in a search result author list to a SearchAuthorViewHolder using
 * item_search_result_user_list; null users are skipped without rebinding.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.User;
import com.galnera.module.search.viewholder.SearchAuthorViewHolder;

public class SearchResultAuthorListAdapter extends BaseQuickAdapter<User, SearchAuthorViewHolder> {

    public SearchResultAuthorListAdapter() {
        super(R.layout.item_search_result_user_list);
    }

    @Override
    protected void convert(SearchAuthorViewHolder helper, User item) {
        if (item == null) return;

        helper.bind(item);
    }
}
