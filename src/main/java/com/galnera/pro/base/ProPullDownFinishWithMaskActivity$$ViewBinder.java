/*
 * ButterKnife binder that copies four views from the activity's layout into its package-private
 * fields, and clears them again on unbind.
 */
package com.galnera.pro.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ProPullDownFinishWithMaskActivity$$ViewBinder<T extends ProPullDownFinishWithMaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an IllegalStateException naming the field when an id is absent,
        // so a layout missing any of these ids fails at bind time.
        target.mMaskView = (View) finder.findRequiredView(source, R.id.view_mask, "field 'mMaskView'");
        target.mHolderView = (View) finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mContainer = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mRefreshLayout = (HXRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // The activity's animation callbacks test mRefreshLayout == null before touching views, so
        // nulling these fields is what stops them.
        target.mMaskView = null;
        target.mHolderView = null;
        target.mContainer = null;
        target.mRefreshLayout = null;
    }
}
