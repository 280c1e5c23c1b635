/*
 * List adapter that binds ProChoice search results into one fixed row layout, passing each item to
 * ProSearchChoiceViewHolder.setData, with load-more paging support.
 */
package com.galnera.pro.module.main.search;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;

public class ProSearchChoiceAdapter extends BaseAdvancedAdapter<ProChoice, ProSearchChoiceViewHolder> implements LoadMoreModule {

    public ProSearchChoiceAdapter() {
        super(R.layout.pro_list_item_search_choice);
    }

    /**
     * Forwards to LoadMoreModule.DefaultImpls, which supplies the interface's standard load-more
     * module for this adapter.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }

    /**
     * The base binding runs first, then the holder fills its views from the item.
     */
    @Override
    protected void convert(@NonNull ProSearchChoiceViewHolder holder, ProChoice item) {
        super.convert(holder, item);
        holder.setData(item);
    }
}
