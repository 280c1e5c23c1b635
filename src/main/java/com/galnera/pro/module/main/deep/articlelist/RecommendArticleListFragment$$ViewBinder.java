/*
 * Binds three views of the fragment's layout to its fields by resource id, and clears them again
 * on unbind.
 */
package com.galnera.pro.module.main.deep.articlelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.BaseRefreshLayout;

public class RecommendArticleListFragment$$ViewBinder<T extends RecommendArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails at bind time and not
    // later at first use; the string names the field in that error.
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRefreshLayout = (BaseRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulling the fields lets the fragment drop its views once unbound, which is why the fragment's
   * callbacks null-check these fields.
   */
  @Override public void unbind(T target) {
    target.mMultiStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
