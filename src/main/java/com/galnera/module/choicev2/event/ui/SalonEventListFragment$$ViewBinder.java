/*
 * Binds the salon event list fragment's twelve view fields to views found in the given source by
 * resource id, and clears the same fields again. bind must run before the fragment reads any of
 * these fields. unbind runs once the view is gone, so the fragment keeps no references to views
 * that are no longer shown.
 */
package com.galnera.module.choicev2.event.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class SalonEventListFragment$$ViewBinder<T extends com.galnera.module.choicev2.event.ui.SalonEventListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the quoted field name in its message
     * when the id is absent from the source, and castView fails when the found view is not of the
     * field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHXRefreshLayout = (HXRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'"), R.id.refresh_layout, "field 'mHXRefreshLayout'");
        target.mTitleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.column_title_layout, "field 'mTitleLayout'"), R.id.column_title_layout, "field 'mTitleLayout'");
        // The status bar holder is declared as a plain View, so it is assigned directly and needs
        // no cast.
        target.mStatusBarHolderView = (View) finder.findRequiredView(source, R.id.view_status_bar_holder, "field 'mStatusBarHolderView'");
        target.mTopTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitleTv'"), R.id.tv_top_title, "field 'mTopTitleTv'");
        target.mBackGrayIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_gray, "field 'mBackGrayIv'"), R.id.iv_back_gray, "field 'mBackGrayIv'");
        target.mBackWhiteIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv'"), R.id.iv_back_white, "field 'mBackWhiteIv'");
        target.mHeaderBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'"), R.id.iv_header_bg, "field 'mHeaderBg'");
        target.mColumnTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_column_title, "field 'mColumnTitle'"), R.id.tv_column_title, "field 'mColumnTitle'");
        target.mColumnDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_column_desc, "field 'mColumnDesc'"), R.id.tv_column_desc, "field 'mColumnDesc'");
        target.mColumnDesc2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_column_desc2, "field 'mColumnDesc2'"), R.id.tv_column_desc2, "field 'mColumnDesc2'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.column_multi_state_layout, "field 'mMultiStateLayout'"), R.id.column_multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_column, "field 'mRecyclerView'"), R.id.rv_column, "field 'mRecyclerView'");
    }

    /**
     * Nulls exactly the fields that bind assigns, so any field added to or removed from bind needs
     * the matching line here as well.
     */
    @Override
    public void unbind(T target) {
        target.mHXRefreshLayout = null;
        target.mTitleLayout = null;
        target.mStatusBarHolderView = null;
        target.mTopTitleTv = null;
        target.mBackGrayIv = null;
        target.mBackWhiteIv = null;
        target.mHeaderBg = null;
        target.mColumnTitle = null;
        target.mColumnDesc = null;
        target.mColumnDesc2 = null;
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}
