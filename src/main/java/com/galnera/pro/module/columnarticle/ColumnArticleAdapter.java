package com.galnera.pro.module.columnarticle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.m0_2;

import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.chad.library.adapter.base.r_2;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

/**
 * 专栏文章列表 Adapter
 */
public class ColumnArticleAdapter extends BaseAdvancedAdapter<FeedItem, CommonArticleViewHolder<FeedItem>> implements m_2 {

    public ColumnArticleAdapter() {
        // The layout id is 0 because M0 inflates pro_list_item_article264 itself for every view
        // type.
        super(0);
    }

    @Override
    protected void convert(@m0_2 CommonArticleViewHolder<FeedItem> helper, FeedItem feedItem) {
        super.convert(helper, feedItem);
        // The holder gets the whole FeedItem after the base convert has run.
        helper.setData(feedItem);
    }

    @m0_2
    @Override
    protected CommonArticleViewHolder<FeedItem> M0(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class with the flag set to true.
        return new CommonArticleViewHolderSince264<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_article264, parent, false), true);
    }

    @Override
    public h_2 g(r_2 adapter) {
        return l_2.a(this, adapter);
    }
}
