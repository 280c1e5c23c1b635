/*
 * Binds the activity's annotated view fields to the inflated layout and releases them again. bind
 * looks up each id in source through the finder, which raises an error quoting the field
 * description when a view is missing. castView then converts the view to the field's declared
 * type, while the two plain View fields take the lookup result directly. unbind nulls the same
 * nine fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ColumnIntroduceActivity$$ViewBinder<T extends ColumnIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string argument only names the field in the error raised when that id is absent from
   * source, so it should match the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_vip_no_purchase, "field 'mNotVipNoPurchaseAllLl'");
    target.mNotVipNoPurchaseAllLl = view;
    view = finder.findRequiredView(source, R.id.column_introduce_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.column_introduce_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rel_left, "field 'mLeftAll'");
    target.mLeftAll = finder.castView(view, R.id.rel_left, "field 'mLeftAll'");
    view = finder.findRequiredView(source, R.id.tv_bottom_left, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.tv_bottom_left, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.rel_right, "field 'mRightAll'");
    target.mRightAll = finder.castView(view, R.id.rel_right, "field 'mRightAll'");
    view = finder.findRequiredView(source, R.id.rel_right_tips, "field 'mRightTipsTv'");
    target.mRightTipsTv = finder.castView(view, R.id.rel_right_tips, "field 'mRightTipsTv'");
    view = finder.findRequiredView(source, R.id.rel_right_bg, "field 'mRightAllBg'");
    target.mRightAllBg = view;
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  /**
   * Clears every reference set in bind so the views can be released along with the target; this
   * list must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.mNotVipNoPurchaseAllLl = null;
    target.webview = null;
    target.mLeftAll = null;
    target.mLeftTv = null;
    target.mRightAll = null;
    target.mRightTipsTv = null;
    target.mRightAllBg = null;
    target.mMultiStateLayout = null;
    target.mTitleBar = null;
  }
}
