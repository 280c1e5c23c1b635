/*
 * Connects the views of the tag screen's layout to its fields and routes their events to it. bind
 * looks up each required view by id, casts it into the matching field on the target, then attaches
 * a listener that forwards to the target's afterTextChanged or mOnClick. unbind clears the four
 * stored fields.
 */
package com.galnera.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class BiaoQianActivity$$ViewBinder<T extends BiaoQianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.id_myflowlayout, "field 'id_myflowlayout'");
    target.id_myflowlayout = finder.castView(view, R.id.id_myflowlayout, "field 'id_myflowlayout'");
    // Of the three watcher callbacks, only afterTextChanged is forwarded; the other two are left
    // empty.
    view = finder.findRequiredView(source, R.id.edit_add, "field 'edit_add' and method 'afterTextChanged'");
    target.edit_add = finder.castView(view, R.id.edit_add, "field 'edit_add'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label, "field 'mLabelIv' and method 'mOnClick'");
    target.mLabelIv = finder.castView(view, R.id.iv_label, "field 'mLabelIv'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled. All three click handlers go to mOnClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    // text_quit and text_over are not kept in fields; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.text_quit, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_over, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.id_myflowlayout = null;
    target.edit_add = null;
    target.mLabelIv = null;
  }
}
