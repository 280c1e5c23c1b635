/*
 * Connects the comment holder's view fields to the views in its row layout, and clears them again.
 * bind looks up each id through the ButterKnife finder in a fixed sequence. Where a field's
 * declared type is narrower than View, the result is cast to that type. unbind sets the same
 * fields back to null.
 */
package com.galnera.module.moment.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Typed on the holder so it can write the holder's package-private fields directly. It keeps no
 * state of its own.
 */
public class MomentDetailCommentHolderV2$$ViewBinder<T extends MomentDetailCommentHolderV2> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
     * with the quoted field description instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the target fields keep the results.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        // castView converts the found view to the field's type, here the QMUI text view. If the
        // view is of another type, it reports the same field description.
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // This view becomes mCommentLayout, the block whose screen position the holder reads for
        // replies and whose long presses open the action menu.
        view = (View) finder.findRequiredView(source, R.id.ll_moment_comment_all, "field 'mCommentLayout'");
        target.mCommentLayout = finder.castView(view, R.id.ll_moment_comment_all, "field 'mCommentLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_avatar_mark, "field 'mUserAvatarMarkIv'");
        target.mUserAvatarMarkIv = finder.castView(view, R.id.iv_user_avatar_mark, "field 'mUserAvatarMarkIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = (View) finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout'");
        target.mUserInfoLayout = finder.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'");
        view = (View) finder.findRequiredView(source, R.id.line_view, "field 'mLineView'");
        // Fields declared as plain View skip castView because no narrowing is needed. The same
        // applies to the group, holder and both author views below.
        target.mLineView = view;
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
        target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
        view = (View) finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mTvPraiseNumber = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        view = (View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mIvOppose'");
        target.mIvOppose = finder.castView(view, R.id.iv_oppose, "field 'mIvOppose'");
        view = (View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
        target.mTvOpposeNumber = finder.castView(view, R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
        view = (View) finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseAll'");
        target.mPraiseAll = finder.castView(view, R.id.ll_praise_all, "field 'mPraiseAll'");
        view = (View) finder.findRequiredView(source, R.id.ll_oppose_all, "field 'mOpposeAll'");
        target.mOpposeAll = finder.castView(view, R.id.ll_oppose_all, "field 'mOpposeAll'");
        view = (View) finder.findRequiredView(source, R.id.group, "field 'mGroupView'");
        target.mGroupView = view;
        view = (View) finder.findRequiredView(source, R.id.view_holder, "field 'mHolderView'");
        target.mHolderView = view;
        view = (View) finder.findRequiredView(source, R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'");
        target.mCommentLabelRightIv = finder.castView(view, R.id.iv_comment_label_right, "field 'mCommentLabelRightIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'");
        target.mCommentLabelLeftIv = finder.castView(view, R.id.iv_comment_label_left, "field 'mCommentLabelLeftIv'");
        view = (View) finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
        target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_author, "field 'mAuthorTv'");
        target.mAuthorTv = view;
        view = (View) finder.findRequiredView(source, R.id.tv_author_praised, "field 'mAuthorPraisedTv'");
        target.mAuthorPraisedTv = view;
    }

    /**
     * Nulls every field that bind set, dropping the references to the row's views. The holder must
     * not use them again until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mCommentLayout = null;
        target.mUserAvatarMarkIv = null;
        target.mAvatarIv = null;
        target.mTvUserName = null;
        target.mUserInfoLayout = null;
        target.mLineView = null;
        target.mTvTime = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvOppose = null;
        target.mTvOpposeNumber = null;
        target.mPraiseAll = null;
        target.mOpposeAll = null;
        target.mGroupView = null;
        target.mHolderView = null;
        target.mCommentLabelRightIv = null;
        target.mCommentLabelLeftIv = null;
        target.mUmlLayout = null;
        target.mAuthorTv = null;
        target.mAuthorPraisedTv = null;
    }
}
