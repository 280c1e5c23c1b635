/*
 * Binds the nine view fields of DynamicVerticalPageActivity to views found in a layout source, and
 * clears them again. bind looks up each id through the ButterKnife finder, which reports the
 * quoted field description if a required view is missing, and then casts the view to the field's
 * type. unbind sets exactly the same fields back to null, so a field added to one method must also
 * be added to the other.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.choicev2.corporate.dynamic.widget.AgreeBarView;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

public class DynamicVerticalPageActivity$$ViewBinder<T extends DynamicVerticalPageActivity>
implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls, a lookup and then a cast; the quoted string only labels the field
   * in error messages. The lookups do not depend on each other, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (DnMultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mCommentTv'");
    target.mCommentTv = (DnTextView) finder.castView(view, R.id.tv_comment, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mContainer'");
    target.mContainer = (InterceptTouchEventFrameLayout) finder.castView(view, R.id.fragment_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.fragment_container_current, "field 'mCurrentFragmentContainer'");
    target.mCurrentFragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container_current, "field 'mCurrentFragmentContainer'");
    view = finder.findRequiredView(source, R.id.fragment_container_previous, "field 'mPreviousFragmentContainer'");
    target.mPreviousFragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container_previous, "field 'mPreviousFragmentContainer'");
    view = finder.findRequiredView(source, R.id.fragment_container_next, "field 'mNextFragmentContainer'");
    target.mNextFragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container_next, "field 'mNextFragmentContainer'");
    view = finder.findRequiredView(source, R.id.ll_float_view, "field 'mFloatView'");
    target.mFloatView = (BaseLinearLayout) finder.castView(view, R.id.ll_float_view, "field 'mFloatView'");
    view = finder.findRequiredView(source, R.id.agree_bar_view, "field 'mAgreeBarView'");
    target.mAgreeBarView = (AgreeBarView) finder.castView(view, R.id.agree_bar_view, "field 'mAgreeBarView'");
  }

  /**
   * After this runs, code in the activity that still reads these fields sees null; handlers there
   * that null-check mTitleBar, mMultiStateLayout or mAgreeBarView are guarding against this state.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mMultiStateLayout = null;
    target.mCommentTv = null;
    target.mContainer = null;
    target.mCurrentFragmentContainer = null;
    target.mPreviousFragmentContainer = null;
    target.mNextFragmentContainer = null;
    target.mFloatView = null;
    target.mAgreeBarView = null;
  }
}
