/*
 * Connects PushConfigActivity's annotated fields to its layout: bind looks up each view by
 * resource id in source, casting the switches, title bar and description text to their field
 * types, and unbind sets all eight fields back to null.
 */
package com.galnera.ui.activity;

import butterknife.ButterKnife;

import com.galnera.R;

public class PushConfigActivity$$ViewBinder<T extends PushConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids makes bind fail rather than
    // leave a field null.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mVipSwitchBtn = finder.castView(finder.findRequiredView(source, R.id.sb_vip, "field 'mVipSwitchBtn'"), R.id.sb_vip, "field 'mVipSwitchBtn'");
    target.mNotifySwitchBtn = finder.castView(finder.findRequiredView(source, R.id.switch_reply_notify, "field 'mNotifySwitchBtn'"), R.id.switch_reply_notify, "field 'mNotifySwitchBtn'");
    target.mVipDescTv = finder.castView(finder.findRequiredView(source, R.id.tv_vip_desc, "field 'mVipDescTv'"), R.id.tv_vip_desc, "field 'mVipDescTv'");
    target.mPushSwitchBtn = finder.castView(finder.findRequiredView(source, R.id.switch_close_push, "field 'mPushSwitchBtn'"), R.id.switch_close_push, "field 'mPushSwitchBtn'");
    // The three row containers are declared as plain View, so they are assigned without a cast.
    target.mPushRl = finder.findRequiredView(source, R.id.rl_push, "field 'mPushRl'");
    target.mVipRl = finder.findRequiredView(source, R.id.rl_vip, "field 'mVipRl'");
    target.mReplyRl = finder.findRequiredView(source, R.id.rl_reply, "field 'mReplyRl'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mVipSwitchBtn = null;
    target.mNotifySwitchBtn = null;
    target.mVipDescTv = null;
    target.mPushSwitchBtn = null;
    target.mPushRl = null;
    target.mVipRl = null;
    target.mReplyRl = null;
  }
}
