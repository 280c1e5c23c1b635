/*
 * Shows a list of Goods rows inflated from item_choice_order and filled by MyOrderHolder.setData.
 * It also joins the adapter library's load-more support by implementing LoadMoreModule.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.Goods;
import com.galnera.ui.holder.MyOrderHolder;

public class ChoiceOrderAdapter extends BaseQuickAdapter<Goods, MyOrderHolder> implements LoadMoreModule {
    public ChoiceOrderAdapter() {
        super(R.layout.item_choice_order);
    }



    /**
     * The holder fills each row from the item; the adapter adds no per-position state.
     */
    @Override
    protected void convert(MyOrderHolder holder, Goods item) {
        holder.setData(item);
    }

    /**
     * Satisfies LoadMoreModule by handing this adapter and the given one to LoadMoreModule.DefaultImpls.addLoadMoreModule.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
