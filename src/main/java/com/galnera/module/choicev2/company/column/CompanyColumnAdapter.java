/*
 * Adapter that lists FeedItem articles in CompanyColumnViewHolder rows and supports paged loading
 * through BaseQuickAdapter's load-more module, which CompanyColumnFragment drives.
 */
package com.galnera.module.choicev2.company.column;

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
 * Passing 0 is harmless because onCreateDefViewHolder always inflates pro_list_item_article264, whatever the
 * viewType.
 */
public class CompanyColumnAdapter extends BaseAdvancedAdapter<FeedItem, CompanyColumnViewHolder> implements LoadMoreModule {

    public CompanyColumnAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull CompanyColumnViewHolder holder, FeedItem feed) {
        super.convert(holder, feed);
        // The base binding runs first, then the holder fills its views from the FeedItem.
        holder.setData(feed);
    }

    @NonNull
    @Override
    protected CompanyColumnViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CompanyColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_article264, parent, false));
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // DefaultImpls is how Java reaches the Kotlin interface's default body; it builds the
        // module that CompanyColumnFragment later reads through getLoadMoreModule().
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
