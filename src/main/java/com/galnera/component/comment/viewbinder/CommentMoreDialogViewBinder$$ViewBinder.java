/*
 * Connects the comment-more panel's four views to a CommentMoreDialogViewBinder. bind looks up
 * each id in the source, casts it where needed and stores it in the matching field. unbind clears
 * the same four fields so the target no longer holds the views.
 */
package com.galnera.component.comment.viewbinder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CommentMoreDialogViewBinder$$ViewBinder<T extends com.galnera.component.comment.viewbinder.CommentMoreDialogViewBinder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, so every one of these four
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
    target.mIvComment = finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.iv_fold, "field 'mFoldIv'");
    target.mFoldIv = finder.castView(view, R.id.iv_fold, "field 'mFoldIv'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
    // The divider is stored as a plain View, so no cast is needed.
    target.mDividerView = view;
  }

  /**
   * Nulls each field that bind set, so a later bind must run before the fields are used again.
   */
  @Override public void unbind(T target) {
    target.mIvComment = null;
    target.mIvShare = null;
    target.mFoldIv = null;
    target.mDividerView = null;
  }
}
