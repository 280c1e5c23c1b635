/*
 * Connects the add-stock dialog to its layout. bind finds four required views by id, stores the
 * three button views as plain View fields and casts only the recycler, and unbind clears all four
 * fields.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProOptionalAddStockDialogFragment$$ViewBinder<T extends ProOptionalAddStockDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mChangeTv'");
    // No cast is needed because the dialog only attaches click streams and a background to these
    // views.
    target.mChangeTv = view;
    view = finder.findRequiredView(source, R.id.tv_add_one_click, "field 'mAddStockTv'");
    target.mAddStockTv = view;
    view = finder.findRequiredView(source, R.id.tv_next_time, "field 'mNextTimeTv'");
    target.mNextTimeTv = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mChangeTv = null;
    target.mAddStockTv = null;
    target.mNextTimeTv = null;
    target.mRecyclerView = null;
  }
}
