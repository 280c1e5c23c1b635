/*
 * Butter Knife binder that finds the label and progress bar in the dialog's content by id, casts
 * them into the dialog's package-visible fields, and clears both fields on unbind.
 */
package com.galnera.widget.progressdialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.galnera.R;

public class HXProgressDialog$$ViewBinder<T extends HXProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error raised when the id is
    // not found.
    view = (View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = (TextView) finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'");
    target.mProgressBar = (ContentLoadingProgressBar) finder.castView(view, R.id.pb_loading, "field 'mProgressBar'");
  }

  /**
   * After this, the dialog's view fields are null again, which dismissDelayed treats as nothing to
   * do.
   */
  @Override public void unbind(T target) {
    target.mLabelTv = null;
    target.mProgressBar = null;
  }
}
