/*
 * Binds the seven view fields of ShareBtDialog.CustomDialog from its inflated layout, and clears
 * them again. bind looks up each id in source through the finder and casts the view to the field's
 * type. unbind sets the same fields back to null so the dialog no longer holds the views.
 */
package com.galnera.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class ShareBtDialog$CustomDialog$$ViewBinder<T extends com.galnera.widget.ShareBtDialog.CustomDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the description string names the field in
   * that error. CustomDialog calls ButterKnife.bind right after setContentView, so every id here
   * must exist in pro_dialog_member_share.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wechat_friends, "field 'mShareFriendsIv'");
    target.mShareFriendsIv = finder.castView(view, R.id.iv_wechat_friends, "field 'mShareFriendsIv'");
    view = finder.findRequiredView(source, R.id.iv_wechat_firends_circle, "field 'mShareFriendsCircleIv'");
    target.mShareFriendsCircleIv = finder.castView(view, R.id.iv_wechat_firends_circle, "field 'mShareFriendsCircleIv'");
    view = finder.findRequiredView(source, R.id.iv_wechat_work, "field 'mShareWechatWorkIv'");
    target.mShareWechatWorkIv = finder.castView(view, R.id.iv_wechat_work, "field 'mShareWechatWorkIv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
    target.mIndicatorSeekBar = finder.castView(view, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
  }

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
