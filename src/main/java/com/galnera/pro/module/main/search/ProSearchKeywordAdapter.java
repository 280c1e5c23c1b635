/*
 * Shows search keyword strings in the keyword row layout, running the base binding first and then
 * passing the string to ProSearchKeywordChildViewHolder.setData.
 */
package com.galnera.pro.module.main.search;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

public class ProSearchKeywordAdapter extends BaseAdvancedAdapter<String, ProSearchKeywordChildViewHolder> {
    public ProSearchKeywordAdapter() {
        super(R.layout.pro_list_item_keyword);
    }

    @Override
    protected void convert(@NonNull ProSearchKeywordChildViewHolder holder, String item) {
        super.convert(holder, item);
        holder.setData(item);
    }
}
