/*
 * Adapter for the classify list. Every row uses one item layout and one holder type, and convert
 * passes each Classify to the holder's setData.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepClassifyItemViewHolder;
import com.galnera.pro.module.main.deep.model.Classify;

public class ProDeepClassifyListAdapter extends BaseAdvancedQuickAdapter<Classify, ProDeepClassifyItemViewHolder> {

    public ProDeepClassifyListAdapter() {
        super(0);
    }

    @Override
    protected ProDeepClassifyItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. The row is inflated without attaching to the parent because
        // RecyclerView attaches it itself.
        return new ProDeepClassifyItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_main_deep_classify_item, parent, false));
    }

    @Override
    protected void convert(ProDeepClassifyItemViewHolder holder, Classify classify) {
        super.convert(holder, classify);
        holder.setData(classify);
    }
}
