/*
 * Shows system-message TopicItem rows from list_item_message_system and supports load-more paging.
 * Each row first gets the base adapter's per-row binding, then MessageSystemViewHolder.bind fills
 * it from the item.
 */
package com.galnera.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.messagebox.holder.MessageSystemViewHolder;

public class MessageSystemAdapter extends BaseAdvancedAdapter<TopicItem, MessageSystemViewHolder> implements LoadMoreModule {

    public MessageSystemAdapter() {
        super(R.layout.list_item_message_system);
    }

    /**
     * super.convert runs before holder.bind, so whatever BaseAdvancedAdapter does for each row is
     * in place before the holder's own binding.
     */
    @Override
    protected void convert(@NonNull MessageSystemViewHolder holder, TopicItem item) {
        super.convert(holder, item);
        holder.bind(item);
    }

    /**
     * LoadMoreModule is a Kotlin interface, so a Java class reaches its default implementation
     * through the DefaultImpls bridge and passes itself as the receiver.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
