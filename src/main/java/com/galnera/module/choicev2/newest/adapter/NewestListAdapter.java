/*
 * List adapter that inflates item_choice_recent for each ChoiceItem and leaves the binding work to
 * ChoiceRecentChildHolder.
 */
package com.galnera.module.choicev2.newest.adapter;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.holder.ChoiceRecentChildHolder;

public class NewestListAdapter extends BaseAdvancedQuickAdapter<ChoiceItem, ChoiceRecentChildHolder> {

    public NewestListAdapter() {

        super(R.layout.item_choice_recent);
    }

    @Override
    protected void convert(ChoiceRecentChildHolder holder, ChoiceItem item) {

        // On every convert call, including recycled holders, the holder receives the fixed origin
        // value and this adapter before bind(item) runs.
        holder.bindOrigin(7005);

        holder.bindAdapter(this);

        holder.bind(item);
    }
}
