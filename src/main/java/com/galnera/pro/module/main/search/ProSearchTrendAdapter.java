/*
 * Creates a ProSearchTrendChildViewHolder for each row from an inflated
 * ProListItemSearchTrendBinding and passes each Trend to it through setData. It implements
 * LoadMoreModule so further pages can be appended at the end of the list.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.galnera.common.Trend;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemSearchTrendBinding;

/**
 * The trend rows of the search results, each bound by ProSearchTrendChildViewHolder.
 */
public class ProSearchTrendAdapter extends BaseAdvancedAdapter<Trend, BaseAdvancedViewHolder<Trend>> implements LoadMoreModule {

    public ProSearchTrendAdapter() {
        // The layout id is 0 because onCreateDefViewHolder inflates the binding itself instead of
        // using a layout resource.
        super(0);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<Trend> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProSearchTrendChildViewHolder(ProListItemSearchTrendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<Trend> holder, Trend item) {
        // The base convert runs first, and then the holder binds the item.
        super.convert(holder, item);
        holder.setData(item);
    }
}
