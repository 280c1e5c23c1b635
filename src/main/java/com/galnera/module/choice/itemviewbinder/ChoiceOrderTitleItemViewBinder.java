/*
 * MultiType binder for the ordered-section title row. It inflates the row's layout and hands each
 * ChoiceOrderTitle, which the list model builds with an empty flag, to the holder.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.ChoiceOrderTitle;
import com.galnera.ui.holder.ChoiceOrderTitleViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Title row above the ordered columns.
 */
public class ChoiceOrderTitleItemViewBinder extends ItemViewBinder<ChoiceOrderTitle, ChoiceOrderTitleViewHolder> {

    @NonNull
    @Override
    protected ChoiceOrderTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the view.
        return new ChoiceOrderTitleViewHolder(inflater.inflate(R.layout.list_item_choice_order_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChoiceOrderTitleViewHolder holder, @NonNull ChoiceOrderTitle item) {
        // All display logic lives in the holder's bind.
        holder.bind(item);
    }
}
