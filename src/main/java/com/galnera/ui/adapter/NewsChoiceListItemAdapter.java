package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.ui.holder.ChoiceListViewHolder;

/**
 * Horizontal list of choice picture cards inside the news feed's choice row.
 */
public class NewsChoiceListItemAdapter extends BaseQuickAdapter<FeedItem, ChoiceListViewHolder> {

    public NewsChoiceListItemAdapter() {
        super(R.layout.list_item_news_choice_list);
    }

    @Override
    protected void convert(ChoiceListViewHolder helper, FeedItem item) {
        helper.bind(item);
    }
}
