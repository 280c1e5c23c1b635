/*
 * Copies views out of a fragment's inflated layout into its view fields, and clears them again.
 * bind looks up each layout id in the source and checks that the view exists. Where the field is
 * narrower than View, it casts the view to the field's type before assigning it to the target.
 * unbind sets the same eighteen fields back to null. bind must run after the layout exists, and
 * every field read after unbind is null.
 */
package com.galnera.component.sharecard;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ShareMomentFragmentV2$$ViewBinder<T extends ShareMomentFragmentV2>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id, or a view of the wrong type, stops binding with a message naming the field.
     * Fields assigned before that point stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This single local is reused for every lookup. It only carries each found view into the
        // cast or assignment that follows.
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
        target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
        view = finder.findRequiredView(source, R.id.text_company_position, "field 'mTvCompanyPosition'");
        target.mTvCompanyPosition = finder.castView(view, R.id.text_company_position, "field 'mTvCompanyPosition'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.text_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
        target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
        view = finder.findRequiredView(source, R.id.iv_single, "field 'mIvSingle'");
        target.mIvSingle = finder.castView(view, R.id.iv_single, "field 'mIvSingle'");
        // mCornerBgView, mAnimatedIv and mSingleParentView are typed as plain View, so the found
        // view is assigned as is, without a cast.
        view = finder.findRequiredView(source, R.id.corner_bg, "field 'mCornerBgView'");
        target.mCornerBgView = view;
        view = finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        target.mAnimatedIv = view;
        view = finder.findRequiredView(source, R.id.single_parent, "field 'mSingleParentView'");
        target.mSingleParentView = view;
        view = finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'");
        target.mImageContainer = finder.castView(view, R.id.ll_image_container, "field 'mImageContainer'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
        target.mUmlLayout = finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        view = finder.findRequiredView(source, R.id.follow_root_view, "field 'mFollowRootView'");
        target.mFollowRootView = finder.castView(view, R.id.follow_root_view, "field 'mFollowRootView'");
        view = finder.findRequiredView(source, R.id.iv_operate_more, "field 'mOperateMoreIv'");
        target.mOperateMoreIv = finder.castView(view, R.id.iv_operate_more, "field 'mOperateMoreIv'");
    }

    /**
     * Every field bound above is nulled here, so the fragment holds no view from the old
     * hierarchy. Any field added to bind needs a matching line in this method.
     */
    @Override
    public void unbind(T target) {
        target.mIvHead = null;
        target.mTvUsername = null;
        target.mTvCompanyPosition = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mIvVideo = null;
        target.mIvSingle = null;
        target.mCornerBgView = null;
        target.mAnimatedIv = null;
        target.mSingleParentView = null;
        target.mImageContainer = null;
        target.mFlContent = null;
        target.mIvQrCode = null;
        target.mUmlLayout = null;
        target.mIvAvatar = null;
        target.mAvatarMarkIv = null;
        target.mFollowRootView = null;
        target.mOperateMoreIv = null;
    }
}
