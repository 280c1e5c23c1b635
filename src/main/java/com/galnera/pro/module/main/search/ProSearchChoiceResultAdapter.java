/*
 * Binds choice search results to rows inflated from one layout, with load-more enabled. Each row
 * is first bound by the base convert and then by the holder's setData.
 */
package com.galnera.pro.module.main.search;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;

public class ProSearchChoiceResultAdapter extends BaseAdvancedQuickAdapter<ProChoice, ProSearchChoiceViewHolder> implements LoadMoreModule {

    public ProSearchChoiceResultAdapter() {
        super(R.layout.pro_list_item_search_choice);
    }

    @Override
    protected void convert(ProSearchChoiceViewHolder holder, ProChoice item) {
        super.convert(holder, item);
        holder.setData(item);
    }
}
