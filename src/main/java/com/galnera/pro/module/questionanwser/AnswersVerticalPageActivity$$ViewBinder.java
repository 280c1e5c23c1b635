/*
 * Connects the view fields of AnswersVerticalPageActivity to the views in its layout through
 * ButterKnife's Finder. bind looks up each id in source and assigns the result, using castView for
 * the fields that need a specific view type. unbind sets all seven of those fields back to null,
 * so the target keeps no view references after unbinding.
 */
package com.galnera.pro.module.questionanwser;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class AnswersVerticalPageActivity$$ViewBinder<T extends AnswersVerticalPageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView gets the field description so that a missing id is reported against the
     * field it was meant for.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mBackIv = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mFontSizeIv = (View) finder.findRequiredView(source, R.id.iv_font_size, "field 'mFontSizeIv'");
        target.mShareIv = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mBottomBarCl = (View) finder.findRequiredView(source, R.id.cl_bottom_bar, "field 'mBottomBarCl'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackIv = null;
        target.mFontSizeIv = null;
        target.mShareIv = null;
        target.mMultiStateLayout = null;
        target.mViewPager = null;
        target.mBottomBarCl = null;
    }
}
