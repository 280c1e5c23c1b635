/*
 * Fills MyCreationActivity's six view fields from the layout by id and nulls them again in unbind.
 * Each lookup is required, so a layout lacking any of these ids fails during bind. No click
 * listeners are set here; the activity wires its own.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MyCreationActivity$$ViewBinder<T extends MyCreationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts each found view to the type of the field it is stored in, such as
        // MultiStateLayout or ViewPager.
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mIvLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'");
        target.mContributeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_contribute, "field 'mContributeTv'"), R.id.tv_contribute, "field 'mContributeTv'");
        target.mIvRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'"), R.id.iv_right, "field 'mIvRight'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbind.
        target.mMultiStateLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvLeft = null;
        target.mContributeTv = null;
        target.mIvRight = null;
    }
}
