/*
 * Connects the fragment's view fields to views found in an inflated layout, and releases them
 * again later. bind looks up each view by its resource id and casts it where the field is narrower
 * than View. unbind nulls the same eight fields, so the fragment stops holding the views once its
 * view is gone.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProEditQuotesFragment$$ViewBinder<T extends ProEditQuotesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'mRootView'");
        target.mRootView = view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'mBottomBarRl'");
        target.mBottomBarRl = view;
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAllTv'");
        target.mSelectAllTv = finder.castView(view, R.id.tv_select_all, "field 'mSelectAllTv'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv'");
        target.mDeleteTv = finder.castView(view, R.id.tv_delete, "field 'mDeleteTv'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'mFinishTv'");
        target.mFinishTv = finder.castView(view, R.id.tv_finish, "field 'mFinishTv'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field that bind sets. A field added to bind without a matching line
        // here keeps its view referenced after unbind.
        target.mRootView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBottomBarRl = null;
        target.mSelectAllTv = null;
        target.mDeleteTv = null;
        target.mFinishTv = null;
        target.mCloseIv = null;
    }
}
