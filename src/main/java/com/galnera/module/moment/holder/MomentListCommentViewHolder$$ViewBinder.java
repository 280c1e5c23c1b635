/*
 * Connects the view fields of MomentListCommentViewHolder to the child views of one comment row,
 * and releases them again. bind finds each view by resource id in the source and casts it to the
 * field's type. unbind sets the same twelve fields back to null.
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
 * The type parameter lets this binder fill the holder class and any subclass of it through one
 * bind call.
 */
public class MomentListCommentViewHolder$$ViewBinder<T extends MomentListCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception that names the field when the id is not in the
        // inflated layout. A layout without any of these views therefore fails as soon as binding
        // runs, not later on first use. castView then checks that the view has the field's type.
        target.mTvContent = (QMUISpanTouchFixTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mCommentLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_moment_comment_all, "field 'mCommentLayout'"), R.id.ll_moment_comment_all, "field 'mCommentLayout'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mIvPraise = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'"), R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mIvOppose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mIvOppose'"), R.id.iv_oppose, "field 'mIvOppose'");
        target.mTvOpposeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mTvOpposeNumber'"), R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
        target.mPraiseAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseAll'"), R.id.ll_praise_all, "field 'mPraiseAll'");
        target.mOpposeAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_oppose_all, "field 'mOpposeAll'"), R.id.ll_oppose_all, "field 'mOpposeAll'");
        target.mCommentLabelRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'"), R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'");
        target.mCommentLabelLeftIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'"), R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'");
        // This view is stored as a plain View with no castView step, so the layout may use any
        // view type for this id.
        target.mAuthorPraisedTv = (View) finder.findRequiredView(source, R.id.tv_author_praised, "field 'mAuthorPraisedTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the row's views be garbage-collected. Holder code must not
        // read these fields after unbind.
        target.mTvContent = null;
        target.mCommentLayout = null;
        target.mTvTime = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvOppose = null;
        target.mTvOpposeNumber = null;
        target.mPraiseAll = null;
        target.mOpposeAll = null;
        target.mCommentLabelRightIv = null;
        target.mCommentLabelLeftIv = null;
        target.mAuthorPraisedTv = null;
    }
}
