/*
 * Adapter that creates ProSkuViewHolder rows and chooses their look from the arguments bundle.
 * When the class-name argument equals ConfirmPayFragment's class name, it inflates the new SKU
 * layout and swaps the label background. Otherwise it uses the default SKU layout.
 */
package com.galnera.module.choicev2.pay.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.pay.ConfirmPayFragment;
import com.galnera.module.choicev2.pay.entity.ProSku;

public class ProSkuAdapter extends BaseAdvancedAdapter<ProSku, ProSkuViewHolder> {

    public ProSkuAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull ProSkuViewHolder holder, ProSku dataTypeItem) {
        // setData runs first and may apply pro_shape_sku_top_label to the label. The confirm-pay
        // background set below then overrides it, so this order matters.
        super.convert(holder, dataTypeItem);

        holder.setData(dataTypeItem);

        String dialogClassName = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ConfirmPayFragment.class.getName(), dialogClassName)) {
            holder.mLabelTv.setBackgroundResource(R.drawable.pro_shape_sku_label);
        }
    }

    @Override
    protected ProSkuViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The default layout is kept for any other or missing class-name argument.
        int layoutId = ProSkuViewHolder.LAYOUT_SKU;
        String dialogClassName = getArguments().getString("com.galnera.arg_class_name");
        if (TextUtils.equals(ConfirmPayFragment.class.getName(), dialogClassName)) {
            layoutId = ProSkuViewHolder.LAYOUT_NEW_SKU;
        }
        return new ProSkuViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
