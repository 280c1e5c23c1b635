/*
 * Wires the views of one comment row into an ExcellentCommentViewHolder through ButterKnife's
 * Finder. bind looks up each layout id in source, casts the view to the field's type where needed,
 * and stores it on the target. unbind sets the same seventeen fields back to null. bind has to run
 * before the holder reads any of its views, and after unbind none of those fields can be used.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ExcellentCommentViewHolder$$ViewBinder<T extends ExcellentCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from source, and uses the quoted field
        // description in its message. castView then checks the found view against the field's
        // declared type before the assignment.
        target.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mCrownIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_crown, "field 'mCrownIv'"), R.id.iv_crown, "field 'mCrownIv'");
        target.mUsernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'"), R.id.tv_username, "field 'mUsernameTv'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mTypeLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_label, "field 'mTypeLabelTv'"), R.id.tv_type_label, "field 'mTypeLabelTv'");
        target.mTopLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabel'"), R.id.tv_top_label, "field 'mTopLabel'");
        target.mOriginalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_original, "field 'mOriginalTv'"), R.id.tv_original, "field 'mOriginalTv'");
        target.mHonor1Tv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_honor1, "field 'mHonor1Tv'"), R.id.iv_honor1, "field 'mHonor1Tv'");
        target.mHonor2Tv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_honor2, "field 'mHonor2Tv'"), R.id.iv_honor2, "field 'mHonor2Tv'");
        // The four plain View fields from here on need no cast, so castView is skipped for them.
        // The image and text fields after them go back through castView.
        target.mSpace = (View) finder.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.mInteractView = (View) finder.findRequiredView(source, R.id.rel_commentboot, "field 'mInteractView'");
        target.mPraiseView = (View) finder.findRequiredView(source, R.id.ll_praise_all, "field 'mPraiseView'");
        target.mOpposeView = (View) finder.findRequiredView(source, R.id.ll_oppose_all, "field 'mOpposeView'");
        target.mIvPraise = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNumber'"), R.id.tv_praise_num, "field 'mTvPraiseNumber'");
        target.mIvOppose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mIvOppose'"), R.id.iv_oppose, "field 'mIvOppose'");
        target.mTvOpposeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mTvOpposeNumber'"), R.id.tv_oppose_num, "field 'mTvOpposeNumber'");
    }

    /**
     * Releases the views so the holder no longer keeps the row's view tree reachable once binding
     * ends.
     */
    @Override
    public void unbind(T target) {
        // Clears the same fields that bind sets, one for one. A field added to bind has to be
        // nulled here too, or it keeps its view after unbind.
        target.mAvatarIv = null;
        target.mCrownIv = null;
        target.mUsernameTv = null;
        target.mContentTv = null;
        target.mTypeLabelTv = null;
        target.mTopLabel = null;
        target.mOriginalTv = null;
        target.mHonor1Tv = null;
        target.mHonor2Tv = null;
        target.mSpace = null;
        target.mInteractView = null;
        target.mPraiseView = null;
        target.mOpposeView = null;
        target.mIvPraise = null;
        target.mTvPraiseNumber = null;
        target.mIvOppose = null;
        target.mTvOpposeNumber = null;
    }
}
