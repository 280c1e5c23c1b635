/*
 * MultiType binder for one ordered column row. It inflates the ordered-column layout and passes
 * the PaidColumn, a PayColumn subtype, to its holder.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.PaidColumn;
import com.galnera.ui.holder.PaidColumnOrderedHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A column the user has ordered.
 */
public class PaidColumnOrderedItemViewBinder extends ItemViewBinder<PaidColumn, PaidColumnOrderedHolder> {

    @NonNull
    @Override
    protected PaidColumnOrderedHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the view.
        return new PaidColumnOrderedHolder(inflater.inflate(R.layout.list_item_pay_column_ordered, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PaidColumnOrderedHolder holder, @NonNull PaidColumn item) {
        // Every bind, recycled or new, goes through the holder.
        holder.bind(item);
    }
}
