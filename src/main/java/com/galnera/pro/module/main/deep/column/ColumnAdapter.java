package com.galnera.pro.module.main.deep.column;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.chad.library.adapter.base.r_2;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;

/**
 * Rows use pro_list_item_column, and ColumnViewHolder.bind fills each one after the base
 * conversion.
 */
public class ColumnAdapter extends BaseAdvancedAdapter<ChoiceColumn, ColumnViewHolder> implements m_2 {
    public ColumnAdapter() {
        super(R.layout.pro_list_item_column);
    }


    @Override
    protected void convert(@NonNull ColumnViewHolder helper, ChoiceColumn item) {
        super.convert(helper, item);
        helper.bind(item);
    }
    @Override
    public h_2 g(r_2 adapter) {
        return l_2.a(this, adapter);
    }
}
