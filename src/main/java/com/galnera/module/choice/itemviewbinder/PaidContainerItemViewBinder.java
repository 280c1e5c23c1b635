/*
 * MultiType binder for the container row that the list model adds after the order title when the
 * user has bought something. The holder receives the whole PaidContainer.
 */
package com.galnera.module.choice.itemviewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.module.choice.bean.PaidContainer;
import com.galnera.ui.holder.PaidContainerHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The user's bought columns and articles, each list paging on its own.
 */
public class PaidContainerItemViewBinder extends ItemViewBinder<PaidContainer, PaidContainerHolder> {

    @NonNull
    @Override
    protected PaidContainerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent without attaching it.
        return new PaidContainerHolder(inflater.inflate(R.layout.list_item_paid_container, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PaidContainerHolder holder, @NonNull PaidContainer item) {
        // The holder gets both lists at once on each bind.
        holder.bind(item);
    }
}
