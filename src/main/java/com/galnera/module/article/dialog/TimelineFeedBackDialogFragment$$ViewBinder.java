/*
 * Connects the feedback dialog's views to the fragment. bind looks up the required content and
 * submit views, stores both in the fragment's fields, and sends clicks on the submit and back
 * views to the fragment's single onClick through debouncing listeners. unbind clears the two
 * stored fields.
 */
package com.galnera.module.article.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class TimelineFeedBackDialogFragment$$ViewBinder<T extends TimelineFeedBackDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mExContent'");
    target.mExContent = finder.castView(view, R.id.et_content, "field 'mExContent'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = finder.castView(view, R.id.tv_submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mExContent = null;
    target.mSubmit = null;
  }
}
