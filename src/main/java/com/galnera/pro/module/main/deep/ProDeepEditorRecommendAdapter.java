/*
 * Binds VipColumn items to ProDeepEditorRecommendItemViewHolder rows, each inflated from
 * pro_list_item_main_editor_recommend whatever the view type. The base convert runs before the
 * holder's setData receives the column.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.net.model.VipColumn;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepEditorRecommendItemViewHolder;

public class ProDeepEditorRecommendAdapter extends BaseAdvancedAdapter<VipColumn, ProDeepEditorRecommendItemViewHolder> {
    public ProDeepEditorRecommendAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull ProDeepEditorRecommendItemViewHolder holder, VipColumn column) {
        super.convert(holder, column);
        holder.setData(column);
    }

    @Override
    protected ProDeepEditorRecommendItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // parent is passed so the layout params resolve against it, but attachToRoot is false,
        // leaving RecyclerView to add the row.
        return new ProDeepEditorRecommendItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_main_editor_recommend, parent, false));
    }
}
