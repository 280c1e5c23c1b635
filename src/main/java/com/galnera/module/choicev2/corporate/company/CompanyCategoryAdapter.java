/*
 * Binds tag rows for the company category strip: each row is inflated from the category layout,
 * and convert lets the base adapter bind first before the holder applies the tag.
 */
package com.galnera.module.choicev2.corporate.company;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.company.Tag;

public class CompanyCategoryAdapter extends BaseAdvancedAdapter<Tag, ProCompanyCategoryViewHolder> {


    public CompanyCategoryAdapter() {
        super(R.layout.pro_list_item_company_catetory);
    }

    @Override
    protected void convert(@NonNull ProCompanyCategoryViewHolder holder, Tag item) {
        super.convert(holder, item);
        holder.setData(item);
    }
}
