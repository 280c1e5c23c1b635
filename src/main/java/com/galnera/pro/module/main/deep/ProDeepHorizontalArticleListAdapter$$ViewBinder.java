/*
 * Assigns the adapter's mRecyclerView field the view with id recycler_view from the given source,
 * and sets it back to null on unbind. If the id is absent, findRequiredView's failure message
 * names the field.
 */
package com.galnera.pro.module.main.deep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepHorizontalArticleListAdapter$$ViewBinder<T extends ProDeepHorizontalArticleListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
