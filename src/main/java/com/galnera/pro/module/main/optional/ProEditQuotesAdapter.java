package com.galnera.pro.module.main.optional;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

import drag.ItemDraggable;

/**
 * Drag-to-reorder adapter for quote rows. Rows are inflated in onCreateDefViewHolder, and isOrderChanged reports
 * whether any drag move has happened.
 */
public class ProEditQuotesAdapter extends BaseAdvancedAdapter<Company, ProEditQuotesViewHolder>
        implements ItemDraggable, LoadMoreModule {
    /**
     * Set by moveItem and never cleared here, so it stays true even if rows are later dragged back
     * to their first order.
     */
    private boolean orderChanged;

    public ProEditQuotesAdapter() {
        // item views are inflated in onCreateDefViewHolder
        super(0);
    }

    @Override
    protected void convert(@NonNull ProEditQuotesViewHolder helper, Company item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }

    @Override
    public void moveItem(int from, int to) {
        // The data is moved before the move is notified, so RecyclerView sees the new order when
        // it rebinds.
        getData().add(to, getData().remove(from));
        notifyItemMoved(from, to);
        orderChanged = true;
    }

    @Override
    protected ProEditQuotesViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProEditQuotesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_edit_quotes, parent, false));
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(final BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
