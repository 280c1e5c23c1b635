/*
 * MultiType binder for the black card column. It inflates its own card layout and hands the
 * PayColumn to a dedicated holder.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.holder.PayColumnBlackCardHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The black card (VIP) column.
 */
public class PayColumnBlackCardItemViewBinder extends ItemViewBinder<PayColumn, PayColumnBlackCardHolder> {

    @NonNull
    @Override
    protected PayColumnBlackCardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the view.
        return new PayColumnBlackCardHolder(inflater.inflate(R.layout.list_item_pay_column_black_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PayColumnBlackCardHolder holder, @NonNull PayColumn item) {
        // Rebinds the card from the PayColumn on every bind.
        holder.bind(item);
    }
}
