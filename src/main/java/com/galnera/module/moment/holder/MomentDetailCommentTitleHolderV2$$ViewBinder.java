/*
 * Connects MomentDetailCommentTitleHolderV2's fields. line_view is stored as a plain View with no
 * cast, and tv_title is cast to TextView. unbind clears both, and a missing id makes
 * findRequiredView fail.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentDetailCommentTitleHolderV2$$ViewBinder<T extends MomentDetailCommentTitleHolderV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_view, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mLine = null;
    target.mTvTitle = null;
  }
}
