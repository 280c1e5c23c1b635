/*
 * Fills a SystemMessageHolder's view fields from its item layout and clears them again, in
 * ButterKnife's binder form. bind looks up each of the seven views by resource ID in source and
 * casts it to the field's declared type. unbind sets the same fields back to null.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SystemMessageHolder$$ViewBinder<T extends SystemMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout, and the quoted text names the
    // field so the error points at it.
    view = finder.findRequiredView(source, R.id.content_system, "field 'contentSystem'");
    target.contentSystem = finder.castView(view, R.id.content_system, "field 'contentSystem'");
    view = finder.findRequiredView(source, R.id.reason_linearlayout, "field 'reasonLinearlayout'");
    target.reasonLinearlayout = finder.castView(view, R.id.reason_linearlayout, "field 'reasonLinearlayout'");
    view = finder.findRequiredView(source, R.id.from_reson, "field 'fromReson'");
    target.fromReson = finder.castView(view, R.id.from_reson, "field 'fromReson'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so it needs no cast.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.reason_text, "field 'reasonText'");
    target.reasonText = finder.castView(view, R.id.reason_text, "field 'reasonText'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.layout_tolook, "field 'layoutTolook'");
    target.layoutTolook = finder.castView(view, R.id.layout_tolook, "field 'layoutTolook'");
  }

  @Override
  public void unbind(T target) {
    // Once the fields are cleared, the holder no longer refers to the detached views, and using it
    // again requires a new bind.
    target.contentSystem = null;
    target.reasonLinearlayout = null;
    target.fromReson = null;
    target.viewLine = null;
    target.reasonText = null;
    target.time = null;
    target.layoutTolook = null;
  }
}
