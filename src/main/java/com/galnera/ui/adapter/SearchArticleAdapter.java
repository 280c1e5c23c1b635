/*
 * Shows article search results in one row layout. Each bind gives the holder the current result
 * count and the item, then the from and keyword strings stored through the setters.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.ui.holder.SearchHolder;

public class SearchArticleAdapter extends BaseQuickAdapter<FeedItem, SearchHolder> {


    private String from;
    private String keyword;

    public SearchArticleAdapter() {
        super(R.layout.item_search_list);
    }

    @Override
    protected void convert(SearchHolder helper, FeedItem item) {
        // This is the full data size at bind time, the same for every row, not the item's
        // position.
        helper.setSize(getData().size());
        helper.bind(item);
        helper.setFrom(from);
        helper.setKeyword(keyword);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
