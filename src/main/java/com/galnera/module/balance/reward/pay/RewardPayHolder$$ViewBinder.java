/*
 * Looks up the four text views of a reward payment row by id and stores them in the holder's
 * package-private fields, then clears those fields again on unbind.
 */
package com.galnera.module.balance.reward.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class RewardPayHolder$$ViewBinder<T extends RewardPayHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once if the row layout lacks the id, and the quoted field name
        // is the label used in that failure message.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTypeTv'");
        target.mTypeTv = finder.<TextView>castView(view, R.id.tv_type, "field 'mTypeTv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = finder.<TextView>castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'");
        target.mAmountTv = finder.<TextView>castView(view, R.id.tv_amount, "field 'mAmountTv'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the holder's text views are null, so calling bind on the holder
        // again would fail until views are bound anew.
        target.mTypeTv = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mAmountTv = null;
    }
}
