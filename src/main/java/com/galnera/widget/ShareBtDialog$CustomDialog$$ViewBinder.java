package com.galnera.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class ShareBtDialog$CustomDialog$$ViewBinder<T extends com.galnera.widget.ShareBtDialog.CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.f(source, R.id.iv_wechat_friends, "field 'mShareFriendsIv'");
    target.mShareFriendsIv = finder.c(view, R.id.iv_wechat_friends, "field 'mShareFriendsIv'");
    view = finder.f(source, R.id.iv_wechat_firends_circle, "field 'mShareFriendsCircleIv'");
    target.mShareFriendsCircleIv = finder.c(view, R.id.iv_wechat_firends_circle, "field 'mShareFriendsCircleIv'");
    view = finder.f(source, R.id.iv_wechat_work, "field 'mShareWechatWorkIv'");
    target.mShareWechatWorkIv = finder.c(view, R.id.iv_wechat_work, "field 'mShareWechatWorkIv'");
    view = finder.f(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = finder.c(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.f(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.c(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.f(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.c(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.f(source, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
    target.mIndicatorSeekBar = finder.c(view, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
  }

  /**
   * Clears every bound field. After this, the click and seek bar code in CustomDialog would reach
   * null views.
   */
  @Override public void unbind(T target) {
    target.mShareFriendsIv = null;
    target.mShareFriendsCircleIv = null;
    target.mShareWechatWorkIv = null;
    target.mCloseIv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mIndicatorSeekBar = null;
  }
}
