/*
 * Binds each ChoiceColumn to a row from the column item layout through its view holder, with
 * load-more support for paging.
 */
package com.galnera.pro.module.main.deep.column;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;

public class ColumnListAdapter extends BaseAdvancedQuickAdapter<ChoiceColumn, ColumnViewHolder> implements LoadMoreModule {

    public ColumnListAdapter() {
        super(R.layout.pro_list_item_column);
    }

    @Override
    protected void convert(@NonNull ColumnViewHolder helper, ChoiceColumn item) {
        // The base step runs before the holder's own binding.
        super.convert(helper, item);
        helper.bind(item);
    }
}
