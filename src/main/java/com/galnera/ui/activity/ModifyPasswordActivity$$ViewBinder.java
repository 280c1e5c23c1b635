/*
 * Connects ModifyPasswordActivity's annotated fields to its layout: bind finds each view by
 * resource id in source and casts it to the field's type, and unbind sets the same five fields
 * back to null so the activity stops referencing those views.
 */
package com.galnera.ui.activity;

import butterknife.ButterKnife;

import com.galnera.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout without one of these ids makes bind fail instead of
    // leaving a null field.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.edit_password1 = finder.castView(finder.findRequiredView(source, R.id.edit_password1, "field 'edit_password1'"), R.id.edit_password1, "field 'edit_password1'");
    target.edit_password2 = finder.castView(finder.findRequiredView(source, R.id.edit_password2, "field 'edit_password2'"), R.id.edit_password2, "field 'edit_password2'");
    target.edit_password3 = finder.castView(finder.findRequiredView(source, R.id.edit_password3, "field 'edit_password3'"), R.id.edit_password3, "field 'edit_password3'");
    target.mErrorTv = finder.castView(finder.findRequiredView(source, R.id.tv_error, "field 'mErrorTv'"), R.id.tv_error, "field 'mErrorTv'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.edit_password1 = null;
    target.edit_password2 = null;
    target.edit_password3 = null;
    target.mErrorTv = null;
  }
}
