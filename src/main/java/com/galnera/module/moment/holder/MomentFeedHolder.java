/*
 * Feed row for a plain Moment that adds one extra step: after the base bind fills every part of
 * the row, the item is also passed to a MomentGrowingIOBinder.
 */
package com.galnera.module.moment.holder;

import android.view.View;

import com.galnera.module.moment.binder.MomentGrowingIOBinder;
import com.galnera.module.moment.info.Moment;

/**
 * 24小时/详情内容展示页
 */
public class MomentFeedHolder extends BaseMomentFeedHolder<Moment> {

    /**
     * This binder is never attached to a view here; it only receives data.
     */
    private MomentGrowingIOBinder mGrowingIOBinder = new MomentGrowingIOBinder();

    public MomentFeedHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Moment item) {
        super.bind(item);
        mGrowingIOBinder.setData(item);
    }

    @Override
    public void setItemPosition(int itemPosition) {
        this.mItemPosition = itemPosition;
    }
}
