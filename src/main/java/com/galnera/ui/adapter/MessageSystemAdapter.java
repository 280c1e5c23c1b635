package com.galnera.ui.adapter;

import annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.messagebox.holder.MessageSystemViewHolder;

public class MessageSystemAdapter extends BaseAdvancedAdapter<TopicItem, MessageSystemViewHolder> implements m_2 {

    public MessageSystemAdapter() {
        super(R.layout.list_item_message_system);
    }

    @Override
    protected void convert(@NonNull MessageSystemViewHolder holder, TopicItem item) {
        // The base convert runs first, so whatever BaseAdvancedAdapter sets on the holder is in
        // place before holder.bind.
        super.convert(holder, item);
        holder.bind(item);
    }

    @Override
    public h_2 g(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }
}
