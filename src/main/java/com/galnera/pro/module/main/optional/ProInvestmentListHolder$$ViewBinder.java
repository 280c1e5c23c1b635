/*
 * Generated ButterKnife binder for ProInvestmentListHolder: bind looks up the title and tips
 * TextViews by id in the item view, casts them and assigns the holder's package-private fields,
 * and unbind nulls both fields again.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProInvestmentListHolder$$ViewBinder<T extends ProInvestmentListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTips = null;
  }
}
