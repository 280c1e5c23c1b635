/*
 * Recycler adapter for the article entries of the browsing history. Each FeedItem row gets a
 * holder built from an article item layout that is inflated here, and convert runs the base
 * binding before handing the item to the holder. The adapter's load-more support comes from the
 * list library's default implementation.
 */
package com.galnera.module.browserecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

public class ProBrowseColumnAdapter extends BaseAdvancedAdapter<FeedItem, ProBrowseColumnArticleViewHolder> implements LoadMoreModule {

    /**
     * Passes layout 0 because onCreateDefViewHolder inflates the item view itself.
     */
    public ProBrowseColumnAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull ProBrowseColumnArticleViewHolder holder, FeedItem item) {
        // The base binding runs first, so setData can build on whatever the parent adapter already
        // set on the holder.
        super.convert(holder, item);
        holder.setData(item);
    }

    @Override
    @NonNull
    protected ProBrowseColumnArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not this call, adds the row to its
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_article264, parent, false);
        return new ProBrowseColumnArticleViewHolder(view);
    }

    @Override
    public com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Java classes do not inherit Kotlin interface defaults, so the call is forwarded to the
        // generated DefaultImpls helper.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
