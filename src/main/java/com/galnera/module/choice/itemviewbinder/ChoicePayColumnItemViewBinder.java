/*
 * MultiType binder for a PayColumn on sale. It inflates the column layout per holder and delegates
 * each bind to the holder.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.ui.holder.ChoicePayColumnHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A paid column on sale.
 */
public class ChoicePayColumnItemViewBinder extends ItemViewBinder<PayColumn, ChoicePayColumnHolder> {

    @NonNull
    @Override
    protected ChoicePayColumnHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so layout params resolve, but the view is not attached here.
        return new ChoicePayColumnHolder(inflater.inflate(R.layout.list_item_choice_pay_column, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChoicePayColumnHolder holder, @NonNull PayColumn item) {
        // The holder fills the row from the PayColumn on every bind.
        holder.bind(item);
    }
}
