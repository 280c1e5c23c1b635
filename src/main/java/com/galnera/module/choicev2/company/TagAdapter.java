package com.galnera.module.choicev2.company;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

/**
 * Shows Tag items in the item_value_list_tag layout. It runs the base conversion first, then calls
 * TagViewHolder.bind.
 */
public class TagAdapter extends BaseAdvancedQuickAdapter<Tag, TagViewHolder> {

    public TagAdapter() {
        super(R.layout.item_value_list_tag);
    }

    @Override
    protected void convert(TagViewHolder helper, Tag item) {
        super.convert(helper, item);
        helper.bind(item);
    }
}
