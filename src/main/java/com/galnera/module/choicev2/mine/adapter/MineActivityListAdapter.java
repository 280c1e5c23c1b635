/*
 * Feeds a RecyclerView list of BaseMultiItemModel rows and picks a view holder from each row's
 * item type. onCreateDefViewHolder inflates a layout and wraps it in the holder for that type.
 * convert then switches on the same type, read back from the holder, to cast the row and pass it
 * to that holder's bind. Type 5 rows go to ChoiceOrderDynamicHolder and type 13 rows to
 * MineOrderDynamicTipHolder, while any other type gets a plain holder that is never bound.
 */
package com.galnera.module.choicev2.mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.holder.ChoiceOrderDynamicHolder;
import com.galnera.module.choicev2.mine.bean.MineOrderDynamicTip;
import com.galnera.module.choicev2.mine.holder.MineOrderDynamicTipHolder;

import java.util.ArrayList;

public class MineActivityListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    /**
     * Starts with an empty list; rows are supplied later through the base adapter.
     */
    public MineActivityListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 5: {
                return new ChoiceOrderDynamicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choice_order_article_new, parent, false));
            }
            case 13: {
                return new MineOrderDynamicTipHolder(LayoutInflater.from(parent.getContext()).inflate(MineOrderDynamicTipHolder.LAYOUT_RES_ID, parent, false));
            }
            // Unknown types still need a holder, so they get the default layout; convert leaves
            // them untouched.
            default: {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseMultiItemModel item) {
        // The holder's view type equals the viewType passed to onCreateDefViewHolder, so each
        // holder cast matches. The row casts hold only if every type 5 row is a ChoiceItem and
        // every type 13 row is a MineOrderDynamicTip; otherwise they throw ClassCastException.
        switch (holder.getItemViewType()) {
            case 5: {
                ChoiceOrderDynamicHolder choiceOrderDynamicHolder = (ChoiceOrderDynamicHolder) holder;
                choiceOrderDynamicHolder.bindAdapter(this);
                // The adapter and a fixed origin code are set on the holder before the row itself
                // is bound.
                choiceOrderDynamicHolder.bindOrigin(7002);
                choiceOrderDynamicHolder.bind((ChoiceItem) item);
            }
            break;
            case 13: {
                ((MineOrderDynamicTipHolder) holder).bind((MineOrderDynamicTip) item);
            }
            break;
            default: {

            }
        }
    }
}
