/*
 * Binds FeedItem entries to InnovationCaseListViewHolder rows of a layout chosen by the caller.
 * Before binding each item, it copies the adapter's column id, bought status, pay column and type
 * into the holder.
 */
package com.galnera.ui.adapter;

import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.holder.InnovationCaseListViewHolder;

public class InnovationCaseListAdapter extends BaseAdvancedQuickAdapter<FeedItem, InnovationCaseListViewHolder> {

    String columnId;

    int bought = 0;

    private PayColumn payCloumn;

    private int type;

    public InnovationCaseListAdapter(int layout, String columnId) {
        super(layout);
        this.columnId = columnId;
    }


    @Override
    protected void convert(InnovationCaseListViewHolder holder, FeedItem item) {
        super.convert(holder, item);
        if (item == null) {
            return;
        }

        holder.addColumn(columnId);
        holder.setBoughtStatus(bought);
        holder.setPayColumn(payCloumn);
        holder.setType(type);
        holder.bind(item);
    }

    /**
     * These setters only store the value and notify nothing, so rows already on screen change only
     * when they are bound again.
     */
    public void setBoughtStatus(int bought) {
        this.bought = bought;
    }

    public void setPayColumn(PayColumn payCloumn) {
        this.payCloumn = payCloumn;
    }

    public void setType(int type) {
        this.type = type;
    }
}
