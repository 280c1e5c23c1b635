/*
 * Connects an EventProgressTagViewHolder to its layout: bind looks up the top line, the root
 * RelativeLayout and the title TextView by id, casting the last two, and throws if any is missing;
 * unbind sets all three fields back to null.
 */
package com.galnera.module.article.eventprogress;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class EventProgressTagViewHolder$$ViewBinder<T extends com.galnera.module.article.eventprogress.EventProgressTagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_line_top, "field 'mLineTop'");
    target.mLineTop = view;
    view = finder.findRequiredView(source, R.id.ll_tag_root_view, "field 'mTagRootView'");
    target.mTagRootView = finder.castView(view, R.id.ll_tag_root_view, "field 'mTagRootView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mLineTop = null;
    target.mTagRootView = null;
    target.mTvTitle = null;
  }
}
