/*
 * Connects VideoPlayerFullActivity's layout to its view fields and its click handler. bind looks
 * up each required id in source, casts the view to the field's widget type and stores it on the
 * target. For twelve ids it also installs a debouncing listener that forwards the click to
 * target.onClick, which then switches on the view id. unbind clears the thirteen view fields
 * again.
 */
package com.galnera.component.video.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.DragDismissView;
import com.galnera.widget.player.VideoPlayerNormal;

/**
 * Typed on T so any subclass of VideoPlayerFullActivity can be bound; the fields it writes must
 * not be private in the activity, since this class assigns them directly.
 */
public class VideoPlayerFullActivity$$ViewBinder<T extends VideoPlayerFullActivity> implements
    ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: findRequiredView fails with the quoted description when the id is
     * absent from source, and castView fails with it when the view is not of the field's type. A
     * layout that drops or retypes any of these ids therefore stops binding at that point.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRootView = (FrameLayout) finder.castView(
                               (View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"),
                               R.id.root_view, "field 'mRootView'");
        target.mDismissView = (DragDismissView) finder.castView(
                                  (View) finder.findRequiredView(source, R.id.drag_dis_miss_view, "field 'mDismissView'"),
                                  R.id.drag_dis_miss_view, "field 'mDismissView'");
        target.mVideoView = (VideoPlayerNormal) finder
                            .castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"),
                               R.id.video_view, "field 'mVideoView'");
        // One local view is reused for each id that needs both a field and a click listener, so
        // the listener goes onto the same view that was just stored in the field.
        View view = (View) finder
                    .findRequiredView(source, R.id.image_dianzan, "field 'mPraise' and method 'onClick'");
        target.mPraise = (ImageView) finder.castView(view, R.id.image_dianzan, "field 'mPraise'");
        // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is
        // still being handled, so rapid repeat taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mCollection and the ids below follow the same pattern; all listeners forward to the
        // single target.onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.image_shoucang, "field 'mCollection' and method 'onClick'");
        target.mCollection = (ImageView) finder
                             .castView(view, R.id.image_shoucang, "field 'mCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // videoFullCompletionShare and videoFullCompletionBg form the end-of-video share overlay
        // that showCompletionShare shows and the full_share_close branch of onClick hides.
        target.videoFullCompletionShare = (RelativeLayout) finder
                                          .castView((View) finder.findRequiredView(source, R.id.share_video_full, "field \'videoFullCompletionShare\'"),
                                             R.id.share_video_full, "field 'videoFullCompletionShare'");
        target.videoFullCompletionBg = (ImageView) finder
                                       .castView((View) finder
                                          .findRequiredView(source, R.id.share_full_thum, "field \'videoFullCompletionBg\'"),
                                          R.id.share_full_thum, "field 'videoFullCompletionBg'");
        target.mShareTitle = (TextView) finder.castView(
                                 (View) finder.findRequiredView(source, R.id.share_full_title, "field 'mShareTitle'"),
                                 R.id.share_full_title, "field 'mShareTitle'");
        target.mTitleRight = (LinearLayout) finder.castView(
                                 (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'mTitleRight'"),
                                 R.id.ll_title_right, "field 'mTitleRight'");
        target.mCloseLayout = (LinearLayout) finder.castView(
                                  (View) finder
                                  .findRequiredView(source, R.id.layout_close, "field 'mCloseLayout'"),
                                  R.id.layout_close, "field 'mCloseLayout'");
        target.mCloseIv =
            (ImageView) finder
            .castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close,
               "field 'mCloseIv'");
        view = (View) finder
               .findRequiredView(source, R.id.full_share_close, "field 'mFullCloseIv' and method 'onClick'");
        target.mFullCloseIv = (ImageView) finder
                              .castView(view, R.id.full_share_close, "field 'mFullCloseIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_share, "field 'mImageShareIv' and method 'onClick'");
        target.mImageShareIv = (ImageView) finder.castView(view, R.id.image_share, "field 'mImageShareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the ids get only a click listener and no field, so the activity reaches
        // these views only through onClick's argument.
        view = (View) finder.findRequiredView(source, R.id.share_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_timeline, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.alipay_friend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.alipay_life, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // net4g_button and error_button are the last two listeners; onClick handles both in one
        // shared branch.
        view = (View) finder.findRequiredView(source, R.id.net4g_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.error_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the view fields. The click listeners set in bind stay on the views, and the
     * target keeps its other state.
     */
    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mDismissView = null;
        target.mVideoView = null;
        target.mPraise = null;
        target.mCollection = null;
        target.videoFullCompletionShare = null;
        target.videoFullCompletionBg = null;
        target.mShareTitle = null;
        target.mTitleRight = null;
        target.mCloseLayout = null;
        target.mCloseIv = null;
        target.mFullCloseIv = null;
        target.mImageShareIv = null;
    }
}
