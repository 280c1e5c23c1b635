/*
 * Wires the bottom-bar binder's view fields to views found by id in the source, and routes taps on
 * five of those views to the target's single onClick handler. bind assigns eight fields and
 * attaches debounced listeners. unbind clears the same eight fields and leaves the listeners on
 * the views. Each required lookup fails with the quoted field or method description if its id is
 * absent, so the layout must contain every id used here.
 */
package com.galnera.module.article.binder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TimelineBottomBarViewBinder$$ViewBinder<T extends com.galnera.module.article.binder.TimelineBottomBarViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mPraiseLayout = finder.castView(finder.findRequiredView(source, R.id.agree_all, "field 'mPraiseLayout'"), R.id.agree_all, "field 'mPraiseLayout'");
        // The same local is reused for each id that needs both a field and a listener, so the
        // found view is cast into the field and then gets the listener.
        View view;
        view = finder.findRequiredView(source, R.id.footer_message_all, "field 'mCommentLayout' and method 'onClick'");
        target.mCommentLayout = finder.castView(view, R.id.footer_message_all, "field 'mCommentLayout'");
        // ButterKnife's DebouncingOnClickListener drops taps that come in quick succession, so a
        // burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCommentIv = finder.castView(finder.findRequiredView(source, R.id.iv_articletocomment, "field 'mCommentIv'"), R.id.iv_articletocomment, "field 'mCommentIv'");
        target.mCommentNumTv = finder.castView(finder.findRequiredView(source, R.id.text_commment_num, "field 'mCommentNumTv'"), R.id.text_commment_num, "field 'mCommentNumTv'");
        view = finder.findRequiredView(source, R.id.img_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = finder.castView(view, R.id.img_share, "field 'mIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mFollowRootView' and method 'onClick'");
        target.mFollowRootView = finder.castView(view, R.id.follow_root_view, "field 'mFollowRootView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSubscribe = finder.castView(finder.findRequiredView(source, R.id.text_subscribe, "field 'mTvSubscribe'"), R.id.text_subscribe, "field 'mTvSubscribe'");
        target.mTvComment = finder.castView(finder.findRequiredView(source, R.id.text_comment, "field 'mTvComment'"), R.id.text_comment, "field 'mTvComment'");
        // footer_back and bottom_bar get only a listener and no field; onClick tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.footer_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_bar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields are nulled here; the click listeners set in bind stay on the
        // views.
        target.mPraiseLayout = null;
        target.mCommentLayout = null;
        target.mCommentIv = null;
        target.mCommentNumTv = null;
        target.mIvShare = null;
        target.mFollowRootView = null;
        target.mTvSubscribe = null;
        target.mTvComment = null;
    }
}
