/*
 * Connects MomentDetailActivity's six layout fields to their views. bind looks up each field's
 * view by resource id through the ButterKnife Finder as a required view and casts it to the
 * field's type, and unbind clears the same six fields. Each lookup passes the quoted field
 * description, which the Finder uses in its error message.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class MomentDetailActivity$$ViewBinder<T extends MomentDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is written only after the required-view lookup and the cast both succeed, so the
    // activity's initViews, which dereferences these fields, depends on bind having run first.
    target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'"));
    target.mRefreshLayout = ((HXRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'"));
    target.mMultiStateLayout = ((MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'"));
    target.mLlBottomAll = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_all, "field 'mLlBottomAll'"), R.id.ll_detail_all, "field 'mLlBottomAll'"));
    target.mBottomBar = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'"), R.id.bottom_bar, "field 'mBottomBar'"));
    target.mRootView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_root_view, "field 'mRootView'"), R.id.rel_root_view, "field 'mRootView'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, and any later use of them
    // fails.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultiStateLayout = null;
    target.mLlBottomAll = null;
    target.mBottomBar = null;
    target.mRootView = null;
  }
}
