/*
 * Generated view binder that looks up the recycler view, multi-state layout and refresh layout by
 * id and assigns them to the fragment's package-private fields. bind must run before the fragment
 * touches these fields, and unbind sets them back to null.
 */
package com.galnera.module.extra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ExtraListFragment$$ViewBinder<T extends ExtraListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the inflated layout, and castView throws if
   * the view is not the field's type, so a layout mismatch fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HXRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * This runs from ButterKnife.unbind in the fragment's onDestroyView; afterwards the three fields
   * are null until the view is bound again.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
    target.mRefreshLayout = null;
  }
}
