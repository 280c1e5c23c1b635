/*
 * Binds and releases the two views that DiscussFragment adds on top of its parent binder, through
 * ButterKnife's Finder. bind lets the parent bind its fields first. It then looks up the
 * multi-state layout and the discussion RecyclerView by id and casts them into the target's
 * fields, and a missing view fails with the field name in the message. unbind clears the same two
 * fields after the parent's.
 */
package com.galnera.module.extrav3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class DiscussFragment$$ViewBinder<T extends DiscussFragment> extends BaseExtraFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.rv_discuss, "field 'mRvDiscuss'");
        target.mRvDiscuss = (RecyclerView) finder.castView(view, R.id.rv_discuss, "field 'mRvDiscuss'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mMultiStateLayout = null;
        target.mRvDiscuss = null;
    }
}
