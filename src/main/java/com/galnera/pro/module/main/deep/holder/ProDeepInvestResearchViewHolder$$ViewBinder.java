/*
 * Fills the holder's title, see-more and list fields by finding each required view id in the
 * source and casting it, then sets all three to null in unbind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepInvestResearchViewHolder$$ViewBinder<T extends ProDeepInvestResearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id fails the bind with a message naming the field it was meant for.
    target.mTitleTv = finder.castView((View) (finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'")), R.id.tv_title, "field 'mTitleTv'");
    target.mSeeMoreTv = finder.castView((View) (finder.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMoreTv'")), R.id.tv_see_more, "field 'mSeeMoreTv'");
    target.mRecyclerView = finder.castView((View) (finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'")), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mSeeMoreTv = null;
    target.mRecyclerView = null;
  }
}
