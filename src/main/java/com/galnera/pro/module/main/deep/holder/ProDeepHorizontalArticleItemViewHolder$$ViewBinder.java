/*
 * Finds the required recycler_view in the source, casts it into the holder's mRecyclerView field,
 * and sets that field back to null on unbind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepHorizontalArticleItemViewHolder$$ViewBinder<T extends ProDeepHorizontalArticleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) (finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'")), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
