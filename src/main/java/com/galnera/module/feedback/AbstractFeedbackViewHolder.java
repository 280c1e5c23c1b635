/*
 * Base for feedback list view holders that bind Session data. On construction it binds ButterKnife
 * views and keeps the context and a position. It also offers two fixed widths, 200dp and 100dp,
 * converted to pixels for subclasses.
 */
package com.galnera.module.feedback;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.component.net.model.Session;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.utils.CommonUtils;

public abstract class AbstractFeedbackViewHolder extends BaseViewHolder implements DataBindable<Session> {
    protected Context context;
    protected int position;

    AbstractFeedbackViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        // At construction the holder is not yet laid out, so RecyclerView reports NO_POSITION (-1)
        // here. A real value must come later through setPosition.
        this.position = getLayoutPosition();
    }

    protected int getWideWidth() {
        return CommonUtils.dpToPx(200.0F);
    }

    protected int getNarrowWidth() {
        return CommonUtils.dpToPx(100.0F);
    }

    protected void setPosition(int position) {
        this.position = position;
    }
}
