/*
 * Binds FeedItem entries to list_item_news_corpus_child rows. Before binding the item, it gives
 * each CorpusChildViewHolder the adapter's arguments (when present) and the adapter's
 * RecyclerView, so bind can already use both.
 */
package com.galnera.ui.adapter;

import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.newsv2.CorpusChildViewHolder;

public class CorpusChildAdapter extends BaseAdvancedQuickAdapter<FeedItem, CorpusChildViewHolder> {

    public CorpusChildAdapter() {
        super(R.layout.list_item_news_corpus_child);
    }

    @Override
    protected void convert(CorpusChildViewHolder holder, FeedItem item) {
        if (item == null) {
            return;
        }

        if (getArguments() != null) {
            holder.setArguments(getArguments());
        }
        holder.bindRecyclerView(getRecyclerView());
        holder.bind(item);
    }
}
