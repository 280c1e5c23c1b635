/*
 * Looks up each of the eight required child views of an author search row by resource id, casts it
 * to the type of the matching SearchAuthorViewHolder field and stores it there, and unbind later
 * clears all eight fields. bind has to run before the holder touches any view, because the
 * holder's click wiring and data binding read these fields directly.
 */
package com.galnera.module.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

public class SearchAuthorViewHolder$$ViewBinder<T extends SearchAuthorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder , final T target , Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, rather
    // than leaving the field null, so a successful bind always fills every field.
    view = finder.findRequiredView(source, R.id.ll_rootview, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.ll_rootview, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
    target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
    view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mFollowRootView'");
    target.mFollowRootView = finder.castView(view, R.id.follow_root_view, "field 'mFollowRootView'");
    view = finder.findRequiredView(source, R.id.text_subscribe, "field 'mTvSubscribe'");
    target.mTvSubscribe = finder.castView(view, R.id.text_subscribe, "field 'mTvSubscribe'");
    view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
    target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once the fields are nulled, any further use of the holder's views would hit null references.
    target.mRootView = null;
    target.mAvatarMarkIv = null;
    target.mAvatarIv = null;
    target.mTvName = null;
    target.mTvIntroduction = null;
    target.mFollowRootView = null;
    target.mTvSubscribe = null;
    target.mUmlLayout = null;
  }
}
