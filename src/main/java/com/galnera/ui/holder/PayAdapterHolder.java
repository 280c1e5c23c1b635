package com.galnera.ui.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.ConfirmPayEntity;

/**
 * Row of the recharge list: the pack's title and its price in whole yuan. The chosen row is drawn
 * selected.
 */
public class PayAdapterHolder extends BaseViewHolder {

    public PayAdapterHolder(View view) {
        super(view);
    }

    public void bind(ConfirmPayEntity.PurchaseDataList item) {
        setText(R.id.tv_title, item.title);
        setText(R.id.tv_price, Math.round(item.sku_price) + itemView.getContext().getString(R.string.yuan));
        itemView.setSelected(item.isSelect);
    }
}
