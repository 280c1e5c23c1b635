/*
 * Copies eight views from the inflated layout into the fragment's package-visible fields on bind,
 * and clears the same eight fields on unbind so the fragment holds no view references once its
 * view is gone. Each lookup is by resource id. The string argument names the target field and
 * appears in the error raised when a required view is missing or has the wrong type.
 */
package com.galnera.pro.module.main.deep;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.widget.base.BaseRefreshLayout;

public class ProDeepRecommendFragment$$ViewBinder<T extends ProDeepRecommendFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mContentCl and mHeaderView are declared as plain View, so they skip castView; every
        // other field goes through castView, which checks the view against the field's declared
        // type.
        target.mContentCl = (View) finder.findRequiredView(source, R.id.cl_content, "field 'mContentCl'");
        target.mRefreshLayout = (BaseRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
        target.mKingKongZone = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.king_kong_zone, "field 'mKingKongZone'"), R.id.king_kong_zone, "field 'mKingKongZone'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mHeaderView = (View) finder.findRequiredView(source, R.id.view_header, "field 'mHeaderView'");
        target.mHeaderIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'mHeaderIv'"), R.id.iv_header, "field 'mHeaderIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling must cover exactly the fields assigned in bind; a field added there but not here
        // keeps its view alive after unbind.
        target.mContentCl = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mAppBarLayout = null;
        target.mKingKongZone = null;
        target.mMultiStateLayout = null;
        target.mHeaderView = null;
        target.mHeaderIv = null;
    }
}
