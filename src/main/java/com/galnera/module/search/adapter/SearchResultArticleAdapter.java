/*
 * Lists article search results as FeedItems, handing each holder the current list size and the
 * content type set through setContentType before binding.
 */
package com.galnera.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.ui.holder.SearchHolder;

public class SearchResultArticleAdapter extends BaseQuickAdapter<FeedItem, SearchHolder> {

    /**
     * Stays 0 until setContentType is called; a change reaches only rows bound afterwards, since
     * setting it triggers no refresh.
     */
    private int mType;

    public SearchResultArticleAdapter() {
        super(R.layout.item_search_search_result_article);
    }

    @Override
    protected void convert(SearchHolder helper, FeedItem item) {
        if (item == null) return;

        helper.setDataSize(getData().size());
        helper.setContentType(mType);
        helper.bind(item);
    }

    public void setContentType(int type) {
        mType = type;
    }
}
