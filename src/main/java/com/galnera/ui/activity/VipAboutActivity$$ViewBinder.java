/*
 * Binds the about screen's title text, web view and state layout from the inflated source into the
 * target's fields, and sends clicks on the back view to the target's mOnClick. Each view is looked
 * up with findRequiredView, so an absent id stops binding with an exception instead of leaving a
 * field null.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.ArticleWebView;

public class VipAboutActivity$$ViewBinder<T extends com.galnera.ui.activity.VipAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = (TextView) finder.castView(view, R.id.header_title, "field 'header_title'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (ArticleWebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    // The back view gets only a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    // DebouncingOnClickListener ignores further taps that arrive in the same brief window, so a
    // quick double tap on back reaches mOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Clears only the three view fields; the back listener stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.header_title = null;
    target.webview = null;
    target.mMultiStateLayout = null;
  }
}
