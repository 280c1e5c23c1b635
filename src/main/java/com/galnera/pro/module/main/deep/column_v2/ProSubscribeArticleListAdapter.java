/*
 * Binds FeedItem rows for a subscription article list. Each row's view is inflated from
 * pro_list_item_article264 and wrapped in a ProSubscribeArticleListViewHolder, which receives its
 * item in convert. Implementing LoadMoreModule and delegating addLoadMoreModule to the library's
 * default implementation lets the BaseQuickAdapter paging support attach a load-more module to
 * this adapter.
 */
package com.galnera.pro.module.main.deep.column_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

public class ProSubscribeArticleListAdapter extends BaseAdvancedAdapter<FeedItem, ProSubscribeArticleListViewHolder> implements LoadMoreModule {

    public ProSubscribeArticleListAdapter() {
        // Holders and their layout come from onCreateDefViewHolder, not from this argument.
        super(0);
    }

    @Override
    protected void convert(@NonNull ProSubscribeArticleListViewHolder holder, FeedItem item) {
        // The superclass binding runs first, so setData applies the row's own content after any
        // shared binding.
        super.convert(holder, item);
        holder.setData(item);
    }

    @NonNull
    @Override
    protected ProSubscribeArticleListViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_article264, parent, false);
        return new ProSubscribeArticleListViewHolder(view);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
