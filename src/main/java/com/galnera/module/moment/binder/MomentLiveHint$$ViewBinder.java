/*
 * Connects MomentLiveHint's layout views to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and assigns it, and unbind sets the same three fields back
 * to null. No click listeners are attached here.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentLiveHint$$ViewBinder<T extends MomentLiveHint> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, so all three views must
        // exist.
        view = finder.findRequiredView(source, R.id.tv_live_desc, "field 'mLiveDescTv'");
        target.mLiveDescTv = finder.castView(view, R.id.tv_live_desc, "field 'mLiveDescTv'");
        view = finder.findRequiredView(source, R.id.ll_live_status_all, "field 'mLiveStatusLayout'");
        target.mLiveStatusLayout = finder.castView(view, R.id.ll_live_status_all, "field 'mLiveStatusLayout'");
        view = finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPointView'");
        target.mRedPointView = finder.castView(view, R.id.view_red_point, "field 'mRedPointView'");
    }

    @Override
    public void unbind(T target) {
        target.mLiveDescTv = null;
        target.mLiveStatusLayout = null;
        target.mRedPointView = null;
    }
}
