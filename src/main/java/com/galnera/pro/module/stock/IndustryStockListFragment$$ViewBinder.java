/*
 * Binds the fourteen views that IndustryStockListFragment uses into its fields and clears them
 * again, as a ButterKnife ViewBinder. bind looks each view up in source by its resource id and
 * stores it on the target, and unbind sets the same fields back to null. bind has to run before
 * the fragment touches any of these fields, and unbind must clear exactly the set that bind fills.
 */
package com.galnera.pro.module.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * T is bounded by IndustryStockListFragment, so this binder also serves any subclass whose fields
 * live at the same names.
 */
public class IndustryStockListFragment$$ViewBinder<T extends IndustryStockListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, so a failed lookup can
   * report which field it was for; source is whatever the finder searches, such as the inflated
   * root view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as the holder for every lookup; each value is consumed by the castView
    // call right after it.
    View view;
    // Each field is read with finder.findRequiredView and then passed through finder.castView, using the same id and
    // field description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch'");
    target.mIvSwitch = finder.castView(view, R.id.iv_switch, "field 'mIvSwitch'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // mTitleBarRl is typed as plain View, so it is assigned straight from finder.findRequiredView without the
    // finder.castView step.
    target.mTitleBarRl = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleBarRl'");
    view = finder.findRequiredView(source, R.id.tv_name_code, "field 'mTvNameCode'");
    target.mTvNameCode = finder.castView(view, R.id.tv_name_code, "field 'mTvNameCode'");
    // The ids and field names differ here: horizontalScrollView1 becomes mTopScrollView and
    // horizontalScrollView2 becomes mBottomScrollView, and the same numbering holds for the two
    // recycler views below.
    view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'mTopScrollView'");
    target.mTopScrollView = finder.castView(view, R.id.horizontalScrollView1, "field 'mTopScrollView'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView2, "field 'mBottomScrollView'");
    target.mBottomScrollView = finder.castView(view, R.id.horizontalScrollView2, "field 'mBottomScrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mLeftRecyclerView'");
    target.mLeftRecyclerView = finder.castView(view, R.id.recyclerView1, "field 'mLeftRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'mRightRecyclerView'");
    target.mRightRecyclerView = finder.castView(view, R.id.recyclerView2, "field 'mRightRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_circle_witch, "field 'mCircleSwitchIv'");
    target.mCircleSwitchIv = finder.castView(view, R.id.iv_circle_witch, "field 'mCircleSwitchIv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeStv'");
    target.mQuoteChangeStv = finder.castView(view, R.id.tv_quote_change, "field 'mQuoteChangeStv'");
  }

  /**
   * Clears every field that bind assigned, so the fragment stops holding views after they are torn
   * down; a field added to bind needs a matching line here.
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
