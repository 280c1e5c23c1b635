/*
 * Finds each annotated view of an AbstractMessageInteractiveViewBinder inside the given source and
 * assigns it to the matching field, then clears those fields on unbind. findRequiredView fails
 * when an id is absent, and the field-name string is used in that failure message. castView
 * converts each view to its TextView field type, while mLineView is stored as a plain View.
 */
package com.galnera.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class AbstractMessageInteractiveViewBinder$$ViewBinder<T extends AbstractMessageInteractiveViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'"), R.id.tv_username, "field 'mTvUserName'");
    target.mTvOptions = finder.castView(finder.findRequiredView(source, R.id.tv_options, "field 'mTvOptions'"), R.id.tv_options, "field 'mTvOptions'");
    target.mTvReplyContent = finder.castView(finder.findRequiredView(source, R.id.tv_reply_content, "field 'mTvReplyContent'"), R.id.tv_reply_content, "field 'mTvReplyContent'");
    target.mTvCommentContent = finder.castView(finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'"), R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.mTv24HoursContent = finder.castView(finder.findRequiredView(source, R.id.tv_24hours_content, "field 'mTv24HoursContent'"), R.id.tv_24hours_content, "field 'mTv24HoursContent'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mLineView = finder.findRequiredView(source, R.id.line, "field 'mLineView'");
  }

  /**
   * After the fields are set to null, any access to them before the next bind throws a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mTvUserName = null;
    target.mTvOptions = null;
    target.mTvReplyContent = null;
    target.mTvCommentContent = null;
    target.mTv24HoursContent = null;
    target.mTvTime = null;
    target.mLineView = null;
  }
}
