package com.galnera.pro.module.main.search;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.choice.bean.ProChoice;

/**
 * Every item uses pro_list_item_search_choice. convert runs the base convert first, then has the
 * holder bind the ProChoice.
 */
public class ProSearchChoiceAdapter extends BaseAdvancedAdapter<ProChoice, ProSearchChoiceViewHolder> implements m_2 {

    public ProSearchChoiceAdapter() {
        super(R.layout.pro_list_item_search_choice);
    }

    @Override
    public h_2 g(BaseQuickAdapter baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }

    @Override
    protected void convert(@NonNull ProSearchChoiceViewHolder holder, ProChoice item) {
        super.convert(holder, item);
        holder.bindData(item);
    }
}
