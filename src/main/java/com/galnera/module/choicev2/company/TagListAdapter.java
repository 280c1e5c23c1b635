/*
 * Adapter that binds Tag items into TagViewHolder rows laid out by item_value_list_tag; each row
 * gets the base binding first, then the holder's setData.
 */
package com.galnera.module.choicev2.company;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

public class TagListAdapter extends BaseAdvancedAdapter<Tag, TagViewHolder> {

    public TagListAdapter() {
        super(R.layout.item_value_list_tag);
    }

    @Override
    protected void convert(@NonNull TagViewHolder holder, Tag data) {
        super.convert(holder, data);
        holder.setData(data);
    }
}
