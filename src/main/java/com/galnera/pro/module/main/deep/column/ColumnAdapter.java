/*
 * Renders ChoiceColumn items into ColumnViewHolder rows built from the pro_list_item_column
 * layout, and adds load-more support to the list. convert runs the base class binding first, then
 * lets the holder fill itself from the item.
 */
package com.galnera.pro.module.main.deep.column;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;

public class ColumnAdapter extends BaseAdvancedAdapter<ChoiceColumn, ColumnViewHolder> implements LoadMoreModule {
    public ColumnAdapter() {
        super(R.layout.pro_list_item_column);
    }


    @Override
    protected void convert(@NonNull ColumnViewHolder helper, ChoiceColumn item) {
        super.convert(helper, item);
        helper.bind(item);
    }
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Delegates to LoadMoreModule's default implementation, passing this adapter as the owner
        // of the load-more state.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
