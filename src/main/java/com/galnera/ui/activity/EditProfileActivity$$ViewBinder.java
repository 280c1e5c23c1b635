/*
 * Binds EditProfileActivity's five view fields to the views found by id in the source, and sends
 * clicks on the confirm and exit views to target.onClick. unbind clears the same five fields
 * again.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class EditProfileActivity$$ViewBinder<T extends com.galnera.ui.activity.EditProfileActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so the layout must contain all
   * seven ids. castView then casts each view to the declared type of its field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.mSignAll = finder.castView((View) finder.findRequiredView(source, R.id.sign_ll, "field 'mSignAll'"), R.id.sign_ll, "field 'mSignAll'");
    target.mEditSign = finder.castView((View) finder.findRequiredView(source, R.id.edit_sign, "field 'mEditSign'"), R.id.edit_sign, "field 'mEditSign'");
    target.mWarning = finder.castView((View) finder.findRequiredView(source, R.id.warning, "field 'mWarning'"), R.id.warning, "field 'mWarning'");
    // Both listeners are DebouncingOnClickListener instances, so a burst of taps counts as one
    // click before reaching onClick.
    target.mEditNoSign = finder.castView((View) finder.findRequiredView(source, R.id.edit_no_sign, "field 'mEditNoSign'"), R.id.edit_no_sign, "field 'mEditNoSign'");
    ((View) finder.findRequiredView(source, R.id.text_sure, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.text_exit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mSignAll = null;
    target.mEditSign = null;
    target.mWarning = null;
    target.mEditNoSign = null;
  }
}
