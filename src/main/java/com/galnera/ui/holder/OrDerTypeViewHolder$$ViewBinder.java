/*
 * Fills an OrDerTypeViewHolder's three text fields from the given view by id, failing with a
 * message that names the field when one is absent. unbind sets the fields back to null.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class OrDerTypeViewHolder$$ViewBinder<T extends com.galnera.ui.holder.OrDerTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each found view is cast to its field's declared type by castView.
    view = finder.findRequiredView(source, R.id.ticket_type, "field 'ticket_type'");
    target.ticket_type = finder.castView(view, R.id.ticket_type, "field 'ticket_type'");
    view = finder.findRequiredView(source, R.id.ticket_price, "field 'ticket_price'");
    target.ticket_price = finder.castView(view, R.id.ticket_price, "field 'ticket_price'");
    view = finder.findRequiredView(source, R.id.ticket_num, "field 'ticket_num'");
    target.ticket_num = finder.castView(view, R.id.ticket_num, "field 'ticket_num'");
  }

  @Override
  public void unbind(T target) {
    target.ticket_type = null;
    target.ticket_price = null;
    target.ticket_num = null;
  }
}
