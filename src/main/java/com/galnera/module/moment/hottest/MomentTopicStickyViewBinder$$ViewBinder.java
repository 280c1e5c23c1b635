/*
 * Binds the two view fields of a MomentTopicStickyViewBinder to views in the source, looked up by
 * resource id and cast to FrameLayout and TextView, and sets both fields back to null on unbind.
 */
package com.galnera.module.moment.hottest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentTopicStickyViewBinder$$ViewBinder<T extends MomentTopicStickyViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView takes the field description to name the missing field in its error when
        // no view has that id.
        view = finder.findRequiredView(source, R.id.fl_sticky, "field 'mStickyFl'");
        target.mStickyFl = (FrameLayout) finder.castView(view, R.id.fl_sticky, "field 'mStickyFl'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
        target.mDateTv = (TextView) finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    }

    @Override
    public void unbind(T target) {
        target.mStickyFl = null;
        target.mDateTv = null;
    }
}
