/*
 * Sets the seven view fields of a TimelineListChildViewHolder from its row layout when
 * ButterKnife.bind runs, and clears them on unbind. Each lookup goes through findRequiredView, so
 * a layout missing any of these ids fails at bind time with a message naming the field. castView
 * then checks that the found view has the expected type.
 */
package com.galnera.module.news.timeline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.VoteView;

public class TimelineListChildViewHolder$$ViewBinder<T extends TimelineListChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The order of these lookups does not matter, because each one reads a separate id from
        // the same source view.
        target.mRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootLayout'"), R.id.fl_root, "field 'mRootLayout'");
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mMaskIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'"), R.id.iv_mask, "field 'mMaskIv'");
        target.mJoinPersonNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNumTv'"), R.id.tv_join_person_num, "field 'mJoinPersonNumTv'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mVoteView = (VoteView) finder.castView((View) finder.findRequiredView(source, R.id.vote_view, "field 'mVoteView'"), R.id.vote_view, "field 'mVoteView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every view field is null, and the holder no longer holds references to the
        // row's views.
        target.mRootLayout = null;
        target.mImageView = null;
        target.mTitleTv = null;
        target.mMaskIv = null;
        target.mJoinPersonNumTv = null;
        target.mLabelTv = null;
        target.mVoteView = null;
    }
}
