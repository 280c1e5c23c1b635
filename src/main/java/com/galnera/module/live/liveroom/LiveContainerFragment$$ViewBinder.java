/*
 * Binds LiveContainerFragment's multi-state layout and view pager fields by their view ids and
 * clears them on unbind.
 */
package com.galnera.module.live.liveroom;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;

public class LiveContainerFragment$$ViewBinder<T extends com.galnera.module.live.liveroom.LiveContainerFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // labels that error.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(
                source,
                R.id.multi_state_layout,
                "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mViewPager = (HXViewPager) finder.castView((View) finder.findRequiredView(
                source,
                R.id.live_container_viewpager,
                "field 'mViewPager'"), R.id.live_container_viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the fragment's null checks on the views skip work after unbinding.
        target.mMultiStateLayout = null;
        target.mViewPager = null;
    }
}
