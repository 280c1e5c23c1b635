/*
 * Wires the nine views of a 24-hour message row into the matching fields of an
 * AbstractMessage24HoursViewBinder, and clears them again. bind looks up each view by resource id
 * through the ButterKnife finder and casts it to the field's type. unbind sets every one of those
 * fields back to null, so the target no longer holds the row's views.
 */
package com.galnera.module.message;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AbstractMessage24HoursViewBinder$$ViewBinder<T extends AbstractMessage24HoursViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name is the
    // label used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_options, "field 'mTvOptions'");
    target.mTvOptions = finder.castView(view, R.id.tv_options, "field 'mTvOptions'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'mTvReplyContent'");
    target.mTvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'mTvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvMyName'");
    target.mTvMyName = finder.castView(view, R.id.tv_my_name, "field 'mTvMyName'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
    view = finder.findRequiredView(source, R.id.horizontal_divider, "field 'mViewDivider'");
    // The divider field is a plain View, so it is assigned without going through castView.
    target.mViewDivider = view;
    view = finder.findRequiredView(source, R.id.tv_from_24hours, "field 'mTvFrom24Hours'");
    target.mTvFrom24Hours = finder.castView(view, R.id.tv_from_24hours, "field 'mTvFrom24Hours'");
    view = finder.findRequiredView(source, R.id.tv_24hours_content, "field 'mTv24HoursContent'");
    target.mTv24HoursContent = finder.castView(view, R.id.tv_24hours_content, "field 'mTv24HoursContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override
  public void unbind(T target) {
    // Unbind mirrors bind field by field, and a field bound above but not nulled here would keep
    // its view referenced after unbind.
    target.mTvUserName = null;
    target.mTvOptions = null;
    target.mTvReplyContent = null;
    target.mTvMyName = null;
    target.mTvCommentContent = null;
    target.mViewDivider = null;
    target.mTvFrom24Hours = null;
    target.mTv24HoursContent = null;
    target.mTvTime = null;
  }
}
