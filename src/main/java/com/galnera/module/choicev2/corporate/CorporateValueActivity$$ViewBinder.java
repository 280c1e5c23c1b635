/*
 * Binds the activity's views by id into its package-visible fields and connects the back icon's
 * click to its onClick handler. bind looks up each required view, casts it to the field's type and
 * stores it on the target. unbind clears the same nine fields, so the activity stops holding its
 * views.
 */
package com.galnera.module.choicev2.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.module.choicev2.corporate.dynamic.widget.DynamicTabSortView;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnMultiStateLayout;

public class CorporateValueActivity$$ViewBinder<T extends com.galnera.module.choicev2.corporate.CorporateValueActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id makes binding fail instead of leaving a
     * null field. The quoted text names the field, and the handler, in that failure message. The
     * one local view variable is reused for every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
        target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
        target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_back_gray, "field 'mBackGrayIv' and method 'onClick'");
        target.mBackGrayIv = (ImageView) finder.castView(view, R.id.iv_back_gray, "field 'mBackGrayIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ExposureViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_page_title, "field 'mPageTitle'");
        target.mPageTitle = (TextView) finder.castView(view, R.id.tv_page_title, "field 'mPageTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'mAdditionIv'");
        target.mAdditionIv = (ImageView) finder.castView(view, R.id.iv_add, "field 'mAdditionIv'");
        view = (View) finder.findRequiredView(source, R.id.dynamic_tab_sort_view, "field 'mDynamicTabSortView'");
        target.mDynamicTabSortView = (DynamicTabSortView) finder.castView(view, R.id.dynamic_tab_sort_view, "field 'mDynamicTabSortView'");
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (DnMultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    /**
     * Nulls every field that bind set, in the same order. After this, the activity's view fields
     * must not be dereferenced without a null check.
     */
    @Override
    public void unbind(T target) {
        target.mAppBarLayout = null;
        target.mToolbarLayout = null;
        target.mBackGrayIv = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mPageTitle = null;
        target.mAdditionIv = null;
        target.mDynamicTabSortView = null;
        target.mMultiStateLayout = null;
    }
}
