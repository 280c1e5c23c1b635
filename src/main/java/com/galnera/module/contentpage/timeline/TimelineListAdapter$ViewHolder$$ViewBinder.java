/*
 * Binds the six view fields of a timeline row's view holder to views found by resource id, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a row layout that lacks any
 * of these ids fails during bind instead of leaving a null field. castView then casts the found
 * view to the field's declared type.
 */
package com.galnera.module.contentpage.timeline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.VoteView;

public class TimelineListAdapter$ViewHolder$$ViewBinder<T extends TimelineListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
        target.mImageIv = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageIv'");
        view = finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
        target.mMaskIv = (ImageView) finder.castView(view, R.id.iv_mask, "field 'mMaskIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        // The tv_time view is bound to mJoinPersonNum, and the holder writes the join count into
        // it, not a time.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mJoinPersonNum'");
        target.mJoinPersonNum = (TextView) finder.castView(view, R.id.tv_time, "field 'mJoinPersonNum'");
        view = finder.findRequiredView(source, R.id.vote_view, "field 'mVoteView'");
        target.mVoteView = (VoteView) finder.castView(view, R.id.vote_view, "field 'mVoteView'");
        view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
        target.mRootLayout = (FrameLayout) finder.castView(view, R.id.root, "field 'mRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same six fields that bind sets, so a field added to bind must also be cleared
        // here.
        target.mImageIv = null;
        target.mMaskIv = null;
        target.mTitleTv = null;
        target.mJoinPersonNum = null;
        target.mVoteView = null;
        target.mRootLayout = null;
    }
}
