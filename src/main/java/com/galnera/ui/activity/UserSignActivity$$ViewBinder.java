/*
 * Binds the views of UserSignActivity's layout into its fields and wires its row taps, in the form
 * Butter Knife's ViewBinder contract expects. bind looks up each id in source through the Finder
 * and casts the view to the field's type. Eight row containers also get a
 * DebouncingOnClickListener, and each one forwards to the single target.onClick. unbind sets the
 * same twenty-two fields back to null.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class UserSignActivity$$ViewBinder<T extends UserSignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView fails with an exception when an id is absent from source, and
   * the quoted description names the field in that message. Every view here is required, so the
   * layout must contain all of these ids. target is final so the anonymous listeners can capture
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener applies to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The description names both the field and onClick because this one view backs a field and a
    // click handler.
    view = finder.findRequiredView(source, R.id.lyaout_touxiang, "field 'mRelAvatarAll' and method 'onClick'");
    target.mRelAvatarAll = finder.castView(view, R.id.lyaout_touxiang, "field 'mRelAvatarAll'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, and onClick tells the rows apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.username_rl, "field 'mRelUserNameAll' and method 'onClick'");
    target.mRelUserNameAll = finder.castView(view, R.id.username_rl, "field 'mRelUserNameAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.text_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.yijuhua_rl, "field 'mYiJuHuaAll' and method 'onClick'");
    target.mYiJuHuaAll = finder.castView(view, R.id.yijuhua_rl, "field 'mYiJuHuaAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.text_sign, "field 'mTvSign'");
    // This container is bound for visibility changes only and gets no click listener.
    view = finder.findRequiredView(source, R.id.vip_ll, "field 'mVipAll'");
    target.mVipAll = finder.castView(view, R.id.vip_ll, "field 'mVipAll'");
    view = finder.findRequiredView(source, R.id.email_rl, "field 'mRelEmailAll' and method 'onClick'");
    target.mRelEmailAll = finder.castView(view, R.id.email_rl, "field 'mRelEmailAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.text_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.vip_time, "field 'mVipTime'");
    target.mVipTime = finder.castView(view, R.id.vip_time, "field 'mVipTime'");
    view = finder.findRequiredView(source, R.id.weixin_rl, "field 'mWxRel' and method 'onClick'");
    target.mWxRel = finder.castView(view, R.id.weixin_rl, "field 'mWxRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_weixin, "field 'mTvWeiXin'");
    target.mTvWeiXin = finder.castView(view, R.id.text_weixin, "field 'mTvWeiXin'");
    view = finder.findRequiredView(source, R.id.guanzhu_rl, "field 'mRelFollowAll' and method 'onClick'");
    target.mRelFollowAll = finder.castView(view, R.id.guanzhu_rl, "field 'mRelFollowAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_guanzhu, "field 'mTvFollow'");
    target.mTvFollow = finder.castView(view, R.id.text_guanzhu, "field 'mTvFollow'");
    view = finder.findRequiredView(source, R.id.rl_company, "field 'mCompanyRl' and method 'onClick'");
    target.mCompanyRl = finder.castView(view, R.id.rl_company, "field 'mCompanyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.tv_company, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.zhiye_rl, "field 'mRelOccupationAll' and method 'onClick'");
    target.mRelOccupationAll = finder.castView(view, R.id.zhiye_rl, "field 'mRelOccupationAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_zhiye, "field 'mTvOccupation'");
    target.mTvOccupation = finder.castView(view, R.id.text_zhiye, "field 'mTvOccupation'");
    // The three label views have no listeners; showFocusTags fills them and shows or hides them.
    view = finder.findRequiredView(source, R.id.biaoqian_1, "field 'mLabe1'");
    target.mLabe1 = finder.castView(view, R.id.biaoqian_1, "field 'mLabe1'");
    view = finder.findRequiredView(source, R.id.biaoqian_2, "field 'mLabe2'");
    target.mLabe2 = finder.castView(view, R.id.biaoqian_2, "field 'mLabe2'");
    view = finder.findRequiredView(source, R.id.biaoqian_3, "field 'mLabe3'");
    target.mLabe3 = finder.castView(view, R.id.biaoqian_3, "field 'mLabe3'");
  }

  /**
   * unbind needs no source because it only clears the twenty-two references set in bind, in the
   * same order.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRelAvatarAll = null;
    target.mIvAvatar = null;
    target.mRelUserNameAll = null;
    target.mTvUserName = null;
    target.mYiJuHuaAll = null;
    target.mTvSign = null;
    target.mVipAll = null;
    target.mRelEmailAll = null;
    target.mTvEmail = null;
    target.mVipTime = null;
    target.mWxRel = null;
    target.mTvWeiXin = null;
    target.mRelFollowAll = null;
    target.mTvFollow = null;
    target.mCompanyRl = null;
    target.mCompanyTv = null;
    target.mRelOccupationAll = null;
    target.mTvOccupation = null;
    target.mLabe1 = null;
    target.mLabe2 = null;
    target.mLabe3 = null;
  }
}
