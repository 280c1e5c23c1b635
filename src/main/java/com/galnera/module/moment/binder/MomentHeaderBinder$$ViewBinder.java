/*
 * Binds MomentHeaderBinder's header views through ButterKnife. bind looks up each header view by
 * resource id in the given source and stores it in the target field of the same name. For the
 * clickable ids, bind also attaches a listener that forwards the click to target.onClick. unbind
 * clears the same fields. ButterKnife.bind(this, view) in MomentHeaderBinder reaches this class,
 * so a field or id renamed on one side must be renamed here as well, or the build or the binding
 * fails.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * The type parameter lets the same binder serve subclasses of MomentHeaderBinder, whose inherited
 * fields it fills.
 */
public class MomentHeaderBinder$$ViewBinder<T extends MomentHeaderBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the message names the
   * field or method. The header layout must therefore contain every id used here. castView then
   * casts to the field's declared type, so a view of the wrong class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsername' and method 'onClick'");
    target.mUsername = finder.castView(view, R.id.tv_username, "field 'mUsername'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a double tap yields one onClick. Every clickable header view shares
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mSubscribeAll' and method 'onClick'");
    target.mSubscribeAll = finder.castView(view, R.id.follow_root_view, "field 'mSubscribeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_subscribe and the other views bound with a field only get no listener, so their clicks
    // never reach onClick.
    view = finder.findRequiredView(source, R.id.text_subscribe, "field 'mSubscribe'");
    target.mSubscribe = finder.castView(view, R.id.text_subscribe, "field 'mSubscribe'");
    view = finder.findRequiredView(source, R.id.iv_operate_more, "field 'mIvOperateMore' and method 'onClick'");
    target.mIvOperateMore = finder.castView(view, R.id.iv_operate_more, "field 'mIvOperateMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_talent, "field 'mTalent'");
    target.mTalent = finder.castView(view, R.id.iv_talent, "field 'mTalent'");
    view = finder.findRequiredView(source, R.id.text_company_position, "field 'mCompanyAndPosition' and method 'onClick'");
    target.mCompanyAndPosition = finder.castView(view, R.id.text_company_position, "field 'mCompanyAndPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    view = finder.findRequiredView(source, R.id.item24_hot, "field 'item24Hot'");
    target.item24Hot = finder.castView(view, R.id.item24_hot, "field 'item24Hot'");
    view = finder.findRequiredView(source, R.id.rl_right_top_delete, "field 'mRightTopDelete' and method 'onClick'");
    target.mRightTopDelete = finder.castView(view, R.id.rl_right_top_delete, "field 'mRightTopDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_moment_feed_head_all, "field 'mMomentFeedHeadAllLl'");
    target.mMomentFeedHeadAllLl = finder.castView(view, R.id.ll_moment_feed_head_all, "field 'mMomentFeedHeadAllLl'");
    view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
    target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_follow is bound only for its click, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target drops its view references; the click
   * listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mUsername = null;
    target.mSubscribeAll = null;
    target.mSubscribe = null;
    target.mIvOperateMore = null;
    target.mTalent = null;
    target.mCompanyAndPosition = null;
    target.mAvatarMarkIv = null;
    target.recommend = null;
    target.item24Hot = null;
    target.mRightTopDelete = null;
    target.mStatusTv = null;
    target.mMomentFeedHeadAllLl = null;
    target.mUmlLayout = null;
    target.mAvatarIv = null;
  }
}
