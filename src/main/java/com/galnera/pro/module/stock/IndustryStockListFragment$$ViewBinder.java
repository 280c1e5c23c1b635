package com.galnera.pro.module.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class IndustryStockListFragment$$ViewBinder<T extends IndustryStockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is read with finder.f and then passed through finder.c, using the same id and
    // field description.
    view = finder.f(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.c(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.f(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.c(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.f(source, R.id.iv_switch, "field 'mIvSwitch'");
    target.mIvSwitch = finder.c(view, R.id.iv_switch, "field 'mIvSwitch'");
    view = finder.f(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.c(view, R.id.tv_title, "field 'mTvTitle'");
    // mTitleBarRl is typed as plain View, so it is assigned straight from finder.f without the
    // finder.c step.
    target.mTitleBarRl = finder.f(source, R.id.rl_title_bar, "field 'mTitleBarRl'");
    view = finder.f(source, R.id.tv_name_code, "field 'mTvNameCode'");
    target.mTvNameCode = finder.c(view, R.id.tv_name_code, "field 'mTvNameCode'");
    view = finder.f(source, R.id.horizontalScrollView1, "field 'mTopScrollView'");
    target.mTopScrollView = finder.c(view, R.id.horizontalScrollView1, "field 'mTopScrollView'");
    view = finder.f(source, R.id.horizontalScrollView2, "field 'mBottomScrollView'");
    target.mBottomScrollView = finder.c(view, R.id.horizontalScrollView2, "field 'mBottomScrollView'");
    view = finder.f(source, R.id.recyclerView1, "field 'mLeftRecyclerView'");
    target.mLeftRecyclerView = finder.c(view, R.id.recyclerView1, "field 'mLeftRecyclerView'");
    view = finder.f(source, R.id.recyclerView2, "field 'mRightRecyclerView'");
    target.mRightRecyclerView = finder.c(view, R.id.recyclerView2, "field 'mRightRecyclerView'");
    view = finder.f(source, R.id.iv_circle_witch, "field 'mCircleSwitchIv'");
    target.mCircleSwitchIv = finder.c(view, R.id.iv_circle_witch, "field 'mCircleSwitchIv'");
    view = finder.f(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.c(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.f(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.c(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.f(source, R.id.tv_quote_change, "field 'mQuoteChangeStv'");
    target.mQuoteChangeStv = finder.c(view, R.id.tv_quote_change, "field 'mQuoteChangeStv'");
  }

  /**
   * Clears every bound field. Fragment code that runs after unbind must not touch these views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvSearch = null;
    target.mIvSwitch = null;
    target.mTvTitle = null;
    target.mTitleBarRl = null;
    target.mTvNameCode = null;
    target.mTopScrollView = null;
    target.mBottomScrollView = null;
    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;
    target.mCircleSwitchIv = null;
    target.mRefreshLayout = null;
    target.mMultiStateLayout = null;
    target.mQuoteChangeStv = null;
  }
}
