/*
 * Wires the verify fragment's five view fields from its inflated layout and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and assigns it. unbind
 * nulls the same five fields so the fragment no longer holds its views.
 */
package com.galnera.module.user.delinstruction.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.user.delinstruction.VerificationCodeView;
import com.galnera.widget.titlebar.TitleBar;

public class UserDelInstructionVerifyFragment$$ViewBinder<T extends UserDelInstructionVerifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids makes binding fail rather
   * than leave a field null. The quoted field name identifies the field in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_countdown_get_code_hint, "field 'mCountdownGetCodeHint'");
    target.mCountdownGetCodeHint = (TextView) finder.castView(view, R.id.tv_countdown_get_code_hint, "field 'mCountdownGetCodeHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.tv_username, "field 'mUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobile'");
    target.mMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mMobile'");
    view = (View) finder.findRequiredView(source, R.id.verification_code_view, "field 'mVerificationCodeView'");
    target.mVerificationCodeView = (VerificationCodeView) finder.castView(view, R.id.verification_code_view, "field 'mVerificationCodeView'");
  }

  /**
   * This must clear exactly the fields that bind sets, so a field added to bind needs a matching
   * null assignment here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mCountdownGetCodeHint = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mVerificationCodeView = null;
  }
}
