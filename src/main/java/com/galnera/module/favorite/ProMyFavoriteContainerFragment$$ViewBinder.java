/*
 * Wires the favorites container's title bar, tab strip and pager to ProMyFavoriteContainerFragment
 * by id, and detaches them. bind treats all three as required, so a layout missing any of them
 * fails at bind with the quoted field name. unbind nulls the three fields.
 */
package com.galnera.module.favorite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProMyFavoriteContainerFragment$$ViewBinder<T extends ProMyFavoriteContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        Object view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView((View) view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (SlidingTabLayout) finder.castView((View) view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView((View) view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields are null and must not be used until bind runs
        // again.
        target.mTitleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
