/*
 * Wires the views of a ChannelVideoViewHolder to its package-private fields and clears them again,
 * using ButterKnife's Finder. bind looks up each layout id in the source, casts the view to the
 * field's type and assigns it; unbind sets the same fifteen fields back to null.
 * ChannelVideoViewHolder calls ButterKnife.bind in its constructor before it subscribes click
 * streams on these fields, so the fields are set before the holder uses them.
 */
package com.galnera.module.news.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.player.VideoPlayerChannelVideo;

/**
 * The type parameter lets a subclass of ChannelVideoViewHolder reuse this binding, because every
 * assignment goes through T's inherited fields.
 */
public class ChannelVideoViewHolder$$ViewBinder<T extends ChannelVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source view. castView fails when the
        // view is not of the field's class. The quoted field description names the field in either
        // error. If a layout change drops or retypes any of these ids, the failure happens when
        // the holder is built, not later when it binds.
        target.mVideoView = (VideoPlayerChannelVideo) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        target.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarMarkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mArticleTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_article_title, "field 'mArticleTitleTv'"), R.id.tv_article_title, "field 'mArticleTitleTv'");
        target.mResumeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_resume_button, "field 'mResumeIv'"), R.id.iv_resume_button, "field 'mResumeIv'");
        target.mAuthorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_authorName, "field 'mAuthorNameTv'"), R.id.tv_authorName, "field 'mAuthorNameTv'");
        target.mPublishTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_time, "field 'mPublishTimeTv'"), R.id.tv_publish_time, "field 'mPublishTimeTv'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mAdLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_label, "field 'mAdLabelTv'"), R.id.tv_ad_label, "field 'mAdLabelTv'");
        target.mCollectionAllLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_collection_all, "field 'mCollectionAllLl'"), R.id.ll_collection_all, "field 'mCollectionAllLl'");
        target.mCollectionIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'"), R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_collection_num, "field 'mCollectionNumTv'"), R.id.tv_collection_num, "field 'mCollectionNumTv'");
        target.mShareAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_share_all, "field 'mShareAll'"), R.id.rl_share_all, "field 'mShareAll'");
        target.mArticleIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_article, "field 'mArticleIv'"), R.id.iv_article, "field 'mArticleIv'");
        // tv_original_label must be declared in the layout as the DnTextView widget, not as a
        // plain TextView, or this cast fails.
        target.mOriginalLabelTv = (DnTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_original_label, "field 'mOriginalLabelTv'"), R.id.tv_original_label, "field 'mOriginalLabelTv'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoView = null;
        target.mAvatarIv = null;
        target.mAvatarMarkIv = null;
        target.mArticleTitleTv = null;
        target.mResumeIv = null;
        target.mAuthorNameTv = null;
        target.mPublishTimeTv = null;
        target.mLabelTv = null;
        target.mAdLabelTv = null;
        target.mCollectionAllLl = null;
        target.mCollectionIv = null;
        target.mCollectionNumTv = null;
        target.mShareAll = null;
        target.mArticleIv = null;
        target.mOriginalLabelTv = null;
    }
}
