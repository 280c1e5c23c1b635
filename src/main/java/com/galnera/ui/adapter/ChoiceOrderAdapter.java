package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.galnera.R;
import com.galnera.component.net.model.Goods;
import com.galnera.ui.holder.MyOrderHolder;

/**
 * Binds each Goods row through MyOrderHolder with the item_choice_order layout.
 */
public class ChoiceOrderAdapter extends BaseQuickAdapter<Goods, MyOrderHolder> implements m_2 {
    public ChoiceOrderAdapter() {
        super(R.layout.item_choice_order);
    }



    @Override
    protected void convert(MyOrderHolder holder, Goods item) {
        holder.bindData(item);
    }

    /**
     * Satisfies m_2 by handing this adapter and the given one to l_2.a.
     */
    @Override
    public h_2 g(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }
}
