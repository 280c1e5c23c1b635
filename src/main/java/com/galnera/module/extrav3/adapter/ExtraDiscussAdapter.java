/*
 * Builds and fills the rows of a multi-type list. onCreateViewHolder turns an integer view type
 * into a specific holder, each inflated from its own layout. convert later casts that holder back
 * by the same type and hands it the item. The two switches must stay in step, because convert
 * trusts that a type-10005 holder is an ExtraDiscussMineViewHolder and that its item is an
 * ExtraDiscuss; any mismatch fails with a ClassCastException.
 */
package com.galnera.module.extrav3.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extrav3.bean.DiscussContent;
import com.galnera.module.extrav3.holder.ExtraDiscussContentViewHolder;
import com.galnera.module.extrav3.holder.ExtraDiscussMineViewHolder;
import com.galnera.module.extrav3.holder.ExtraDiscussViewHolder;
import com.galnera.module.extrav3.holder.ExtraVoteViewHolderNew;

import java.util.ArrayList;

public class ExtraDiscussAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    public ExtraDiscussAdapter() {
        // Starts with its own empty mutable list rather than null data.
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Only four types get a custom holder; any other type is left to the superclass to create.
        switch (viewType) {
            case 10007:
                viewHolder = new ExtraDiscussContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_discuss_content, parent, false));
                break;
            case 10005:
                viewHolder = new ExtraDiscussMineViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_extra_discuss_mine, parent, false));
                break;
            case 10006:
                viewHolder = new ExtraDiscussViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_discuss_point, parent, false));
                break;
            case 10004:
                viewHolder = new ExtraVoteViewHolderNew(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_extra_vote_new, parent, false));
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        // A null item returns early and binds nothing, so a recycled row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        // Switches on the holder's view type, not the item's, so the casts below depend on
        // onCreateViewHolder having built this holder for the same type.
        switch (helper.getItemViewType()) {
            case 10007:
                ((ExtraDiscussContentViewHolder) helper).bind(((DiscussContent) item));
                break;
            case 10005:
                ExtraDiscussMineViewHolder viewHolder = ((ExtraDiscussMineViewHolder) helper);
                // Both discussion holders get the same from value, 6022 as a string, and it is set
                // before bind so it is already in place when bind runs.
                viewHolder.setFrom(String.valueOf(6022));
                viewHolder.bind(((ExtraDiscuss) item));
                break;
            case 10006:
                ExtraDiscussViewHolder discussViewHolder = ((ExtraDiscussViewHolder) helper);
                discussViewHolder.setFrom(String.valueOf(6022));
                discussViewHolder.bind(((ExtraDiscuss) item));
                break;
            case 10004:
                ((ExtraVoteViewHolderNew) helper).bind(((ExtraDiscuss) item));
                break;
            // Types created by the superclass are not filled here.
            default:
                break;
        }
    }
}
