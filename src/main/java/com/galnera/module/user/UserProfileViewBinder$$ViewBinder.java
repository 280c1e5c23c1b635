/*
 * Connects the user profile header's views to the fields of a UserProfileViewBinder and sends four
 * of those views' clicks to it. bind looks up each view by id in source through the finder, casts
 * it to the field's type and assigns it. The follow, article, moment and comment containers each
 * get a debouncing click listener, and every listener calls target.onViewClicked, which tells the
 * four apart by view id. unbind only clears the fields, so bind must run before the target touches
 * any of them.
 */
package com.galnera.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class UserProfileViewBinder$$ViewBinder<T extends UserProfileViewBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted description names
   * the field or method in that error. Every view listed here must therefore exist in the inflated
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mFollowTv'");
    target.mFollowTv = finder.castView(view, R.id.tv_follow, "field 'mFollowTv'");
    // One lookup serves both the mFollowLl field and the click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mFollowLl' and method 'onViewClicked'");
    target.mFollowLl = finder.castView(view, R.id.ll_follow, "field 'mFollowLl'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, which limits
    // duplicate follow requests on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.tv_description, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.tv_article_num, "field 'mArticleNumTv'");
    target.mArticleNumTv = finder.castView(view, R.id.tv_article_num, "field 'mArticleNumTv'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mContactTv'");
    target.mContactTv = finder.castView(view, R.id.tv_contact, "field 'mContactTv'");
    view = finder.findRequiredView(source, R.id.tv_moment_num, "field 'mMomentNumTv'");
    target.mMomentNumTv = finder.castView(view, R.id.tv_moment_num, "field 'mMomentNumTv'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'");
    target.mCommentNumTv = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumTv'");
    view = finder.findRequiredView(source, R.id.iv_vip_logo, "field 'mVipLogoIv'");
    target.mVipLogoIv = finder.castView(view, R.id.iv_vip_logo, "field 'mVipLogoIv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mBottomDivider'");
    // The field is declared as a plain View, so no castView step is needed.
    target.mBottomDivider = view;
    view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
    target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
    view = finder.findRequiredView(source, R.id.iv_user_mark, "field 'mUserMarkIv'");
    target.mUserMarkIv = finder.castView(view, R.id.iv_user_mark, "field 'mUserMarkIv'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.iv_default_bg, "field 'mAvatarDefaultBgIv'");
    target.mAvatarDefaultBgIv = finder.castView(view, R.id.iv_default_bg, "field 'mAvatarDefaultBgIv'");
    // The three tab containers are looked up only to attach listeners. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_article, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_moment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to their views and keep a
   * reference to target until those views are released.
   */
  @Override public void unbind(T target) {
    target.mFollowTv = null;
    target.mFollowLl = null;
    target.mUsernameTv = null;
    target.mDescriptionTv = null;
    target.mArticleNumTv = null;
    target.mContactTv = null;
    target.mMomentNumTv = null;
    target.mCommentNumTv = null;
    target.mVipLogoIv = null;
    target.mBottomDivider = null;
    target.mUmlLayout = null;
    target.mUserMarkIv = null;
    target.mAvatarIv = null;
    target.mAvatarDefaultBgIv = null;
  }
}
