/*
 * Looks up each required child view of the comment/reply row by resource id, casts it to the
 * field's declared type and stores it on the holder, then clears the same fields on unbind. The
 * quoted field description goes to ButterKnife's finder, which reports it if the id is missing or
 * the cast fails, so a layout without any of these ids fails at bind time rather than later.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Generic over the holder type, so holder subclasses can reuse these lookups; it assigns the
 * holder's package-private fields directly, which is why it sits in the holder's package.
 */
public class MomentDetailCommentReplayHolderV2$$ViewBinder<T extends MomentDetailCommentReplayHolderV2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvContent = (QMUISpanTouchFixTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mCommentLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_moment_comment_all, "field 'mCommentLayout'"), R.id.ll_moment_comment_all, "field 'mCommentLayout'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mIvPraise = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'"), R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mIvOppose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mIvOppose'"), R.id.iv_oppose, "field 'mIvOppose'");
        target.mTvOpposeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mTvOpposeNumber'"), R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
        target.mPraiseAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseAll'"), R.id.ll_praise_all, "field 'mPraiseAll'");
        target.mOpposeAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_oppose_all, "field 'mOpposeAll'"), R.id.ll_oppose_all, "field 'mOpposeAll'");
        // This field and the two below typed as plain View are only ever used for visibility
        // changes, so they skip castView and take the found view as is.
        target.mGroupView = (View) finder.findRequiredView(source, R.id.group, "field 'mGroupView'");
        target.mHolderView = (View) finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mExcellentCommentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_excellent_comment, "field 'mExcellentCommentIv'"), R.id.iv_excellent_comment, "field 'mExcellentCommentIv'");
        target.mAuthorPraisedTv = (View) finder.findRequiredView(source, R.id.tv_author_praised, "field 'mAuthorPraisedTv'");
    }

    /**
     * Clears exactly the fields assigned in bind, dropping the holder's view references; nothing
     * should touch these fields again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mCommentLayout = null;
        target.mTvTime = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvOppose = null;
        target.mTvOpposeNumber = null;
        target.mPraiseAll = null;
        target.mOpposeAll = null;
        target.mGroupView = null;
        target.mHolderView = null;
        target.mExcellentCommentIv = null;
        target.mAuthorPraisedTv = null;
    }
}
