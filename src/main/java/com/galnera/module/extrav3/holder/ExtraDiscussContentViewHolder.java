/*
 * Row holder that shows one discussion text. It binds its view through ButterKnife in the
 * constructor and resolves the hosting activity from the item view for the color lookup.
 */
package com.galnera.module.extrav3.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.extrav3.bean.DiscussContent;
import com.galnera.utils.ViewUtils;

public class ExtraDiscussContentViewHolder extends BaseViewHolder implements IViewHolder<DiscussContent> {

    private Context mContext;
    TextView mContent;

    public ExtraDiscussContentViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Resolved once from the view and used only for the color lookup in bind.
        mContext = ContextCompactUtils.getActivityFromView(itemView);
    }

    @Override
    public void bind(final DiscussContent item) {
        // A null item would throw here; ExtraDiscussAdapter returns before binding null items.
        mContent.setText(item.content);
        // The color is reapplied on every bind.
        mContent.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_4));
    }
}
