/*
 * Binds and releases the three views that CompanyDetailWebViewFragment keeps in package-visible
 * fields. bind looks up each id in source through the finder, which requires the view to be
 * present, and casts it to the field's type. unbind clears the same three fields, so the fragment
 * stops holding those views once its view is gone.
 */
package com.galnera.module.choicev2.company;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class CompanyDetailWebViewFragment$$ViewBinder<T extends CompanyDetailWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View)finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mMultiStateLayout = (MultiStateLayout)finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    view = (View)finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar)finder.castView(view, R.id.pb, "field 'mProgressBar'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, leaving the fragment's other
   * state alone.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mMultiStateLayout = null;
    target.mProgressBar = null;
  }
}
