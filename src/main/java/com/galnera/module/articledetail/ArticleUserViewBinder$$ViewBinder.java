/*
 * Finds the seven view fields of ArticleUserViewBinder by id in the given source and sends clicks
 * on four of them (name, intro, avatar, follow row) to the target's single onClick(View). bind
 * uses findRequiredView for every id, so a missing view raises an error that quotes the field
 * rather than leaving a null field. unbind clears the same seven fields so the target no longer
 * references the views.
 */
package com.galnera.module.articledetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

/**
 * Writes the target's view fields directly, so T must be ArticleUserViewBinder or a subclass and
 * those fields must not be private.
 */
public class ArticleUserViewBinder$$ViewBinder<T extends ArticleUserViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'onClick'");
    target.mUsernameTv = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.onClick, which
    // switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mIntroduceTv' and method 'onClick'");
    target.mIntroduceTv = finder.castView(view, R.id.tv_introduce, "field 'mIntroduceTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      }
    );
    // The avatar mark, the follow text and the mark layout get no click listener here; they are
    // only assigned.
    view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mFollowLl' and method 'onClick'");
    target.mFollowLl = finder.castView(view, R.id.ll_follow, "field 'mFollowLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mFollowTv'");
    target.mFollowTv = finder.castView(view, R.id.tv_follow, "field 'mFollowTv'");
    view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
    target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, so the target stops holding the views.
    target.mUsernameTv = null;
    target.mIntroduceTv = null;
    target.mAvatarIv = null;
    target.mAvatarMarkIv = null;
    target.mFollowLl = null;
    target.mFollowTv = null;
    target.mUmlLayout = null;
  }
}
