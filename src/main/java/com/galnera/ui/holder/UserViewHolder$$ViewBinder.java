/*
 * Connects the nine view fields of a UserViewHolder to the views in its row layout, and
 * disconnects them again. For each field, bind looks up the required view by resource id in the
 * source through the Finder and then casts it to the field's type. The quoted field name is passed
 * along so the Finder can report which field failed if a view is missing or has the wrong type.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class UserViewHolder$$ViewBinder<T extends UserViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_rootview, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.ll_rootview, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_introduction, "field 'mTvIntroduction'");
        target.mTvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'mTvIntroduction'");
        view = finder.findRequiredView(source, R.id.iv_subscribe_user, "field 'mIvSubscribeUser'");
        target.mIvSubscribeUser = finder.castView(view, R.id.iv_subscribe_user, "field 'mIvSubscribeUser'");
        view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mFollowRootView'");
        target.mFollowRootView = finder.castView(view, R.id.follow_root_view, "field 'mFollowRootView'");
        view = finder.findRequiredView(source, R.id.text_subscribe, "field 'mTvSubscribe'");
        target.mTvSubscribe = finder.castView(view, R.id.text_subscribe, "field 'mTvSubscribe'");
        view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
        target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
    }

    /**
     * Nulls the same nine fields that bind assigned, so the holder stops holding references to the
     * row's views.
     */
    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mAvatarIv = null;
        target.mAvatarMarkIv = null;
        target.mTvName = null;
        target.mTvIntroduction = null;
        target.mIvSubscribeUser = null;
        target.mFollowRootView = null;
        target.mTvSubscribe = null;
        target.mUmlLayout = null;
    }
}
