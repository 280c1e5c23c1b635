/*
 * Copies the fragment's eight bound views out of its inflated layout, and clears them again when
 * the fragment lets go of its view. bind looks up each id as a required view and casts it when the
 * field has a specific widget type. unbind sets the same fields back to null so the fragment holds
 * no view references afterwards.
 */
package com.galnera.pro.module.main.deep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.pro.widget.ProFloatView;

/**
 * The bound T lets bind write straight into the fragment's package-visible fields, so this class
 * has to live in the same package as the fragment.
 */
public class ProDeepContainerFragment$$ViewBinder<T extends ProDeepContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id. The quoted text names the target field in that
        // failure message.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // mSearchLl and mEnterFl are declared as plain View, so the found view is assigned without
        // a cast.
        view = finder.findRequiredView(source, R.id.ll_search, "field 'mSearchLl'");
        target.mSearchLl = view;
        view = finder.findRequiredView(source, R.id.fl_enter, "field 'mEnterFl'");
        target.mEnterFl = view;
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv'");
        target.mSearchIv = finder.castView(view, R.id.iv_search, "field 'mSearchIv'");
        view = finder.findRequiredView(source, R.id.iv_enter, "field 'mEnterIv'");
        target.mEnterIv = finder.castView(view, R.id.iv_enter, "field 'mEnterIv'");
        view = finder.findRequiredView(source, R.id.tv_preview, "field 'mPreviewTv'");
        target.mPreviewTv = finder.castView(view, R.id.tv_preview, "field 'mPreviewTv'");
        view = finder.findRequiredView(source, R.id.float_view, "field 'mFloatView'");
        target.mFloatView = finder.castView(view, R.id.float_view, "field 'mFloatView'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mSearchLl = null;
        target.mEnterFl = null;
        target.mSearchIv = null;
        target.mEnterIv = null;
        target.mPreviewTv = null;
        target.mFloatView = null;
    }
}
