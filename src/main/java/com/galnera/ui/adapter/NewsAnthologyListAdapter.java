package com.galnera.ui.adapter;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.ui.holder.NewsAnthologyListChildViewHolder;

/**
 * Horizontal list of anthology cards in a feed row; the cards get the list's arguments and origin.
 */
public class NewsAnthologyListAdapter extends BaseAdvancedQuickAdapter<Anthology, NewsAnthologyListChildViewHolder> {

    private int mOrigin;

    public NewsAnthologyListAdapter() {
        super(R.layout.list_item_anthology_list_child);
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    @Override
    protected void convert(NewsAnthologyListChildViewHolder helper, Anthology item) {
        super.convert(helper, item);
        helper.setOrigin(mOrigin);
        helper.bind(item);
    }
}
