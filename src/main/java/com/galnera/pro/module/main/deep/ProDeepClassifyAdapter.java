/*
 * Binds Classify items to ProDeepClassifyItemViewHolder and inflates
 * pro_list_item_main_deep_classify_item for every row, whatever the view type. convert runs the
 * base binding first and then passes the item to the holder's setData.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepClassifyItemViewHolder;
import com.galnera.pro.module.main.deep.model.Classify;

public class ProDeepClassifyAdapter extends BaseAdvancedAdapter<Classify, ProDeepClassifyItemViewHolder> {
    public ProDeepClassifyAdapter() {
        // 0 is passed as the layout id because each row view is inflated in onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected void convert(@NonNull ProDeepClassifyItemViewHolder holder, Classify classify) {
        super.convert(holder, classify);
        holder.setData(classify);
    }

    @NonNull
    @Override
    protected ProDeepClassifyItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProDeepClassifyItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_main_deep_classify_item, parent, false));
    }
}
