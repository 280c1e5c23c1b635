/*
 * Binds company category Tag rows to the list item layout, passing each tag to its view holder.
 */
package com.galnera.module.choicev2.corporate.company;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.company.Tag;

public class ProCompanyCategoryAdapter extends BaseAdvancedQuickAdapter<Tag, ProCompanyCategoryViewHolder> {

    public ProCompanyCategoryAdapter() {
        super(R.layout.pro_list_item_company_catetory);
    }

    @Override
    protected void convert(final ProCompanyCategoryViewHolder holder, final Tag tag) {
        super.convert(holder, tag);
        holder.bind(tag);
    }
}
