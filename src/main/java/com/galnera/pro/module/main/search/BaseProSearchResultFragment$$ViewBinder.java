/*
 * Butter Knife binding for BaseProSearchResultFragment. bind looks up the recycler view and the
 * state layout by id in the source and assigns them to the fragment's fields. unbind clears both
 * fields.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class BaseProSearchResultFragment$$ViewBinder<T extends BaseProSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // findRequiredView fails when the id is missing from the layout. The quoted field name is used
    // in that error message.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view,
        "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout,
        "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, mMultiStateLayout is null, so setStateSafely and postRefreshExposure return
    // early instead of touching a released view.
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
  }
}
