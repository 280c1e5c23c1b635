/*
 * RecyclerView adapter for paid columns. It starts with an empty backing list, inflates
 * list_item_pay_column_ordered into a PaidColumnViewHolder for each row, and passes each item to
 * the holder's bind method.
 */
package com.galnera.module.choice.bought;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.choice.bean.PaidColumn;
import com.galnera.ui.holder.PaidColumnViewHolder;

import java.util.ArrayList;

public class PaidColumnAdapter extends BaseQuickAdapter<PaidColumn, PaidColumnViewHolder> {

    public PaidColumnAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected PaidColumnViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PaidColumnViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pay_column_ordered, parent, false));
    }

    @Override
    protected void convert(PaidColumnViewHolder helper, PaidColumn item) {
        helper.bind(item);
    }

}
