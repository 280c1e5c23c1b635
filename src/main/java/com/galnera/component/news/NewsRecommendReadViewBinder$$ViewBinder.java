/*
 * Binds the four views of the recommended-reading layout onto NewsRecommendReadViewBinder's
 * package-private fields by resource id, and clears those fields again on unbind.
 */
package com.galnera.component.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsRecommendReadViewBinder$$ViewBinder<T extends NewsRecommendReadViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_change_batch, "field 'mChangeBatchLayout'");
    target.mChangeBatchLayout = finder.castView(view, R.id.fl_change_batch, "field 'mChangeBatchLayout'");
    view = finder.findRequiredView(source, R.id.tv_change_batch, "field 'mChangeBatchTv'");
    target.mChangeBatchTv = finder.castView(view, R.id.tv_change_batch, "field 'mChangeBatchTv'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references so the binder no longer holds the old view tree
    // after unbinding.
    target.mRecyclerView = null;
    target.mChangeBatchLayout = null;
    target.mChangeBatchTv = null;
    target.mProgressBar = null;
  }
}
