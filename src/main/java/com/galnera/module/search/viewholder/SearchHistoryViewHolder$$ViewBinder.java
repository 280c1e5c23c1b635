/*
 * Finds the required tv_tag view, stores it in SearchHistoryViewHolder.mTag, and unbind clears
 * that field again.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class SearchHistoryViewHolder$$ViewBinder<T extends SearchHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing tv_tag fails with an error naming mTag.
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.tv_tag, "field 'mTag'");
  }

  @Override
  public void unbind(T target) {
    target.mTag = null;
  }
}
