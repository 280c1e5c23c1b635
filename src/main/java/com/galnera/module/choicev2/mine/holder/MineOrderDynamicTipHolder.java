/*
 * Holder for the order-dynamic tip row in the activity list, inflated from LAYOUT_RES_ID by the
 * adapter.
 */
package com.galnera.module.choicev2.mine.holder;

import android.view.View;

import com.galnera.R;
import com.galnera.base.BaseInjectViewHolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.mine.bean.MineOrderDynamicTip;

public class MineOrderDynamicTipHolder extends BaseInjectViewHolder implements IViewHolder<MineOrderDynamicTip> {

    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_mine_order_dynamic_tip;

    public MineOrderDynamicTipHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item is not read, so the row shows only what the layout itself declares.
     */
    @Override
    public void bind(MineOrderDynamicTip item) {

    }
}
