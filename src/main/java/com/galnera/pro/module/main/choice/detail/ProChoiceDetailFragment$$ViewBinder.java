/*
 * Binds ProChoiceDetailFragment's title bar, list and multi-state layout by layout id into its
 * fields, and clears them again. bind looks up each id in the source and fails with the quoted
 * field name if the view is missing or of the wrong type.
 */
package com.galnera.pro.module.main.choice.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProChoiceDetailFragment$$ViewBinder<T extends ProChoiceDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
  }

  /**
   * Sets to null the same three fields that bind filled, so the fragment keeps no views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
  }
}
