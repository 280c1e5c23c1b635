package com.galnera.pro.module.main.optional;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

import drag.ItemDraggable;

import java.util.Collections;

/**
 * Drag-to-reorder adapter for quote rows. Rows are inflated in M0, and isOrderChanged reports
 * whether any drag move has happened.
 */
public class ProEditQuotesAdapter extends BaseAdvancedAdapter<Company, ProEditQuotesViewHolder>
        implements ItemDraggable, m_2 {
    /**
     * Set by moveItem and never cleared here, so it stays true even if rows are later dragged back
     * to their first order.
     */
    private boolean orderChanged;

    public ProEditQuotesAdapter() {
        // item views are inflated in M0
        super(0);
    }

    @Override
    protected void convert(@NonNull ProEditQuotesViewHolder helper, Company item) {
        super.convert(helper, item);
        helper.bindData(item);
    }

    public boolean isOrderChanged() {
        return orderChanged;
    }

    @Override
    public void moveItem(int from, int to) {
        // The data is swapped before the move is notified, so RecyclerView sees the new order when
        // it rebinds.
        Collections.swap(a0(), from, to);
        notifyItemMoved(from, to);
        orderChanged = true;
    }

    @Override
    protected ProEditQuotesViewHolder M0(ViewGroup parent, int viewType) {
        ProEditQuotesViewHolder viewHolder = new ProEditQuotesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_edit_quotes, parent, false));
        return viewHolder;
    }

    @Override
    public h_2 g(final BaseQuickAdapter baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }
}
