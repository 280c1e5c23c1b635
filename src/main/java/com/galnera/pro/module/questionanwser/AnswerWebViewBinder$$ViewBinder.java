/*
 * Finds the web view and shimmer container in the source view and assigns them to the target's
 * fields; findRequiredView fails if either view is missing. Unbind sets both fields back to null.
 */
package com.galnera.pro.module.questionanwser;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AnswerWebViewBinder$$ViewBinder<T extends AnswerWebViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.fl_shimmer_container, "field 'mShimmerFl'");
    target.mShimmerFl = finder.castView(view, R.id.fl_shimmer_container, "field 'mShimmerFl'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mShimmerFl = null;
  }
}
