/*
 * Lists FeedItem articles, building every row as a CommonArticleViewHolderSince264 and handing
 * each item to the holder's setData after the base adapter's own binding. It also takes part in
 * paged loading through LoadMoreModule.
 */
package com.galnera.pro.module.columnarticle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

/**
 * 专栏文章列表 Adapter
 */
public class ColumnArticleAdapter extends BaseAdvancedAdapter<FeedItem, CommonArticleViewHolder<FeedItem>> implements LoadMoreModule {

    public ColumnArticleAdapter() {
        // The layout id is 0 because onCreateDefViewHolder inflates pro_list_item_article264 itself for every view
        // type.
        super(0);
    }

    @Override
    protected void convert(@NonNull CommonArticleViewHolder<FeedItem> helper, FeedItem feedItem) {
        super.convert(helper, feedItem);
        helper.setData(feedItem);
    }

    @NonNull
    @Override
    protected CommonArticleViewHolder<FeedItem> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder and layout; the second argument is true here, while
        // SearchColumnArticleViewHolder passes false.
        return new CommonArticleViewHolderSince264<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_article264, parent, false), true);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
