/*
 * Binds the see-more view and the grid RecyclerView of ChoiceCompanyHotHolder by id, and clears
 * both on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceCompanyHotHolder$$ViewBinder<T extends com.galnera.module.choicev2.main.holder.ChoiceCompanyHotHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // mSeeMoreTV is kept as a plain View, so no type cast is checked. A missing id still makes the
    // bind fail.
    target.mSeeMoreTV = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreTV'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mSeeMoreTV = null;
    target.mRecyclerView = null;
  }
}
