/*
 * Binds the fragment's state layout and list view from its inflated layout by resource id, failing
 * if either view is missing. unbind nulls both fields, which is why the fragment's network
 * callbacks null-check them.
 */
package com.galnera.module.choicev2.tigergroup;

import butterknife.ButterKnife;

import com.galnera.R;

public class TigerGroupFragment$$ViewBinder<T extends TigerGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.tiger_multi_state_layout, "field 'mMultiStateLayout'"), R.id.tiger_multi_state_layout, "field 'mMultiStateLayout'");
    target.mTigerRv = finder.castView(finder.findRequiredView(source, R.id.rv_tiger, "field 'mTigerRv'"), R.id.rv_tiger, "field 'mTigerRv'");
  }

  @Override
  public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mTigerRv = null;
  }
}
