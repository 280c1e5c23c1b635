/*
 * Fills the title bar, tab strip and pager fields of ProMyPraiseContainerFragment from the
 * inflated view, and nulls them on unbind. Each lookup is required, so a layout missing any of
 * these ids fails at bind time with the field name in the message.
 */
package com.galnera.module.praise;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProMyPraiseContainerFragment$$ViewBinder<T extends ProMyPraiseContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
