/*
 * Connects AuthorDetailArticleTypeViewHelper to its inflated layout. bind looks up the arrow, sort
 * container, current-type label and sort label by id and stores them in the helper's fields. It
 * also routes clicks on the sort container to the helper's onClick. unbind clears all four fields.
 */
package com.galnera.utils.helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class AuthorDetailArticleTypeViewHelper$$ViewBinder<T extends AuthorDetailArticleTypeViewHelper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so each of these ids
    // must exist there.
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClick'");
    target.ll_sort = finder.castView(view, R.id.ll_sort, "field 'll_sort'");
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.onClick, which
    // toggles the sort popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_type, "field 'tv_current_type'");
    target.tv_current_type = finder.castView(view, R.id.tv_current_type, "field 'tv_current_type'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
    target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
  }

  /**
   * Clears exactly the four fields set in bind, so the views are no longer held after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_arrow = null;
    target.ll_sort = null;
    target.tv_current_type = null;
    target.tv_sort = null;
  }
}
