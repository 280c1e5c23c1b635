/*
 * Wires the password-recovery screen's views into FindPasswordActivity. bind looks up each
 * required view in the layout, casts it to the declared widget type and stores it in the
 * activity's field. For clickable views it also attaches a debounced listener that routes every
 * click to the activity's single mOnClick handler, which branches on the view id. The activity's
 * onCreate dereferences several of these fields, so binding must be done by then. unbind clears
 * the stored references afterwards.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.PasswordInputView;

/**
 * Generic in T, so the same binder serves FindPasswordActivity or any subclass of it. Every
 * assignment writes through the target reference, so these fields cannot be private in the
 * activity.
 */
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup overwrites it, so a view's listener has to
    // be attached before the next findRequiredView call replaces the reference.
    View view;
    // The third argument only describes the binding for error messages. findRequiredView fails
    // when the id is absent from the layout, and castView fails when the view is not the expected
    // type. A layout change that drops or retypes a view therefore breaks here at bind time rather
    // than later as a null.
    view = finder.findRequiredView(source, R.id.find_title, "field 'find_title'");
    target.find_title = (TextView) finder.castView(view, R.id.find_title, "field 'find_title'");
    view = finder.findRequiredView(source, R.id.xiugai_phone, "field 'xiugai_phone' and method 'mOnClick'");
    target.xiugai_phone = (TextView) finder.castView(view, R.id.xiugai_phone, "field 'xiugai_phone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_phone, "field 'reset_phone'");
    target.reset_phone = (TextView) finder.castView(view, R.id.reset_phone, "field 'reset_phone'");
    view = finder.findRequiredView(source, R.id.username_all, "field 'username_all'");
    target.username_all = (LinearLayout) finder.castView(view, R.id.username_all, "field 'username_all'");
    // Layout id username_edit maps to field usernameEdit, and password_edit and password_edit2
    // below follow the same pattern. Search by id, not by field name, when tracing one of these
    // views.
    view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit'");
    target.usernameEdit = (EditText) finder.castView(view, R.id.username_edit, "field 'usernameEdit'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'mOnClick'");
    target.img_clear = (ImageView) finder.castView(view, R.id.img_clear, "field 'img_clear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yanzhengma_edit, "field 'yanzhengma_edit'");
    // Cast to the app's PasswordInputView rather than a framework widget, so the layout must hold
    // that type under the id yanzhengma_edit.
    target.yanzhengma_edit = (PasswordInputView) finder.castView(view, R.id.yanzhengma_edit, "field 'yanzhengma_edit'");
    view = finder.findRequiredView(source, R.id.password_all, "field 'password_all'");
    target.password_all = (RelativeLayout) finder.castView(view, R.id.password_all, "field 'password_all'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = (EditText) finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.img_inputtype, "field 'img_inputtype' and method 'mOnClick'");
    target.img_inputtype = (ImageView) finder.castView(view, R.id.img_inputtype, "field 'img_inputtype'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'img_clear_pwd' and method 'mOnClick'");
    target.img_clear_pwd = (ImageView) finder.castView(view, R.id.img_clear_pwd, "field 'img_clear_pwd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_all2, "field 'password_all2'");
    target.password_all2 = (RelativeLayout) finder.castView(view, R.id.password_all2, "field 'password_all2'");
    view = finder.findRequiredView(source, R.id.password_edit2, "field 'passwordEdit2'");
    target.passwordEdit2 = (EditText) finder.castView(view, R.id.password_edit2, "field 'passwordEdit2'");
    view = finder.findRequiredView(source, R.id.img_inputtype2, "field 'img_inputtype2' and method 'mOnClick'");
    target.img_inputtype2 = (ImageView) finder.castView(view, R.id.img_inputtype2, "field 'img_inputtype2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear_pwd2, "field 'img_clear_pwd2' and method 'mOnClick'");
    target.img_clear_pwd2 = (ImageView) finder.castView(view, R.id.img_clear_pwd2, "field 'img_clear_pwd2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.log_in_button, "field 'log_in_button' and method 'mOnClick'");
    target.log_in_button = (Button) finder.castView(view, R.id.log_in_button, "field 'log_in_button'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_sms_agin, "field 'send_sms_agin' and method 'mOnClick'");
    target.send_sms_agin = (TextView) finder.castView(view, R.id.send_sms_agin, "field 'send_sms_agin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guojia_all, "field 'guojia_all' and method 'mOnClick'");
    target.guojia_all = (LinearLayout) finder.castView(view, R.id.guojia_all, "field 'guojia_all'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guojia_text, "field 'guojia_text'");
    target.guojia_text = (TextView) finder.castView(view, R.id.guojia_text, "field 'guojia_text'");
    // The back view only receives a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind stored, so the activity stops holding view references. The click
   * listeners attached in bind are not removed by this method.
   */
  @Override
  public void unbind(T target) {
    target.find_title = null;
    target.xiugai_phone = null;
    target.reset_phone = null;
    target.username_all = null;
    target.usernameEdit = null;
    target.img_clear = null;
    target.yanzhengma_edit = null;
    target.password_all = null;
    target.passwordEdit = null;
    target.img_inputtype = null;
    target.img_clear_pwd = null;
    target.password_all2 = null;
    target.passwordEdit2 = null;
    target.img_inputtype2 = null;
    target.img_clear_pwd2 = null;
    target.log_in_button = null;
    target.send_sms_agin = null;
    target.guojia_all = null;
    target.guojia_text = null;
  }
}
