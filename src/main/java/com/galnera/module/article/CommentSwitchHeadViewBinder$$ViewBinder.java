/*
 * Connects a CommentSwitchHeadViewBinder to its item view: bind stores the comment switch TextView
 * in mCommentSwitch and sends its clicks to onClick, and unbind clears the field.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CommentSwitchHeadViewBinder$$ViewBinder<T extends CommentSwitchHeadViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_switch, "field 'mCommentSwitch' and method 'onClick'");
    target.mCommentSwitch = finder.castView(view, R.id.tv_comment_switch, "field 'mCommentSwitch'");
    // Clicks pass through a DebouncingOnClickListener before reaching the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCommentSwitch = null;
  }
}
