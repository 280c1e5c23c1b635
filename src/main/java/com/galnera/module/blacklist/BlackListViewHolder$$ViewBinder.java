/*
 * Binds BlackListViewHolder's seven view fields from its item view. bind finds each required view
 * by id and casts it to the field's type, and unbind sets every field back to null. The holder's
 * constructor calls ButterKnife.bind, so the fields are set before any bind(User) call.
 */
package com.galnera.module.blacklist;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class BlackListViewHolder$$ViewBinder<T extends BlackListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    // mParent is stored as a plain View with no cast; the holder attaches its click and long-click
    // streams to it.
    view = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mParent = view;
    view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUserMarkFrameLayout'");
    target.mUserMarkFrameLayout = finder.castView(view, R.id.uml_layout, "field 'mUserMarkFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not remove the click subscriptions that bind(User) attached to
    // mParent.
    target.mAvatarIv = null;
    target.mAvatarMarkIv = null;
    target.mIvMore = null;
    target.mTvName = null;
    target.mTvIntroduction = null;
    target.mParent = null;
    target.mUserMarkFrameLayout = null;
  }
}
