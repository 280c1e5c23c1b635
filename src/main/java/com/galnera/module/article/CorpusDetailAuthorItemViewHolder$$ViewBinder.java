/*
 * Wires the author row's layout to CorpusDetailAuthorItemViewHolder. bind looks up each view by id
 * in source and casts it into the matching holder field. It also routes clicks on the root row and
 * on the follow area to the holder's onClick. unbind clears those fields again. ButterKnife.bind
 * in the holder's constructor runs bind, so every field is set before the holder's own bind is
 * called.
 */
package com.galnera.module.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

public class CorpusDetailAuthorItemViewHolder$$ViewBinder<T extends com.galnera.module.article.CorpusDetailAuthorItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not of the field's type; the quoted text only names the field or method in that
        // error message.
        view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUserMarkFrameLayout'");
        target.mUserMarkFrameLayout = finder.<UserMarkFrameLayout>castView(view, R.id.uml_layout, "field 'mUserMarkFrameLayout'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mAvatarMarkIv = finder.<ImageView>castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.<ImageView>castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
        target.mTvUserName = finder.<TextView>castView(view, R.id.tv_username, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_yijuhua, "field 'mTvYijuhua'");
        target.mTvYijuhua = finder.<TextView>castView(view, R.id.tv_yijuhua, "field 'mTvYijuhua'");
        view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mSubscribeAll'");
        target.mSubscribeAll = finder.<LinearLayout>castView(view, R.id.follow_root_view, "field 'mSubscribeAll'");
        view = finder.findRequiredView(source, R.id.text_subscribe, "field 'mSubscribe'");
        target.mSubscribe = finder.<TextView>castView(view, R.id.text_subscribe, "field 'mSubscribe'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.ll_author_root_view, "field 'mRootView' and method 'onClick'");
        target.mRootView = finder.<LinearLayout>castView(view, R.id.ll_author_root_view, "field 'mRootView'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so taps in quick succession do not all reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The follow area gets a click listener but no field; both listeners call the same
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.mUserMarkFrameLayout = null;
        target.mAvatarMarkIv = null;
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvYijuhua = null;
        target.mSubscribeAll = null;
        target.mSubscribe = null;
        target.mTitle = null;
        target.mRootView = null;
    }
}
