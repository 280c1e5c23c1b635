/*
 * Binds the 17 view fields of ShareExtraCommentFragment to views in its layout, and clears them
 * again. bind looks up each view by resource id through ButterKnife's Finder, checks its type, and
 * writes it straight into the matching field on target. The fragment declares those fields without
 * an access modifier so they can be assigned this way. unbind sets the same 17 fields back to
 * null. bind must run before any code reads the fields, and unbind only after the last such read.
 */
package com.galnera.component.sharecard.extra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

/**
 * T is bounded to ShareExtraCommentFragment so target exposes the fields with their declared view
 * types. The same binder also serves any subclass of the fragment.
 */
public class ShareExtraCommentFragment$$ViewBinder<T extends ShareExtraCommentFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when no view with the id exists under source. castView throws when
     * the found view is not of the target type. The "field '...'" text names the field in either
     * error, so a layout edit that drops or retypes one of these ids fails here at bind time
     * instead of later as a null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'"), R.id.iv_avatar, "field 'mAvatar'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mUmlLayout = (UserMarkFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
        target.mAvatarMarkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mTvCompanyPosition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_company_position, "field 'mTvCompanyPosition'"), R.id.text_company_position, "field 'mTvCompanyPosition'");
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUserName'"), R.id.tv_username, "field 'mUserName'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        target.mSupport = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_support, "field 'mSupport'"), R.id.iv_support, "field 'mSupport'");
        target.mSupportNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_support_num, "field 'mSupportNum'"), R.id.tv_support_num, "field 'mSupportNum'");
        target.mOppose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mOppose'"), R.id.iv_oppose, "field 'mOppose'");
        target.mOpposeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mOpposeNum'"), R.id.tv_oppose_num, "field 'mOpposeNum'");
        target.mQCCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'mQCCode'"), R.id.iv_qrcode, "field 'mQCCode'");
        // iv_image is the background picture that setImage loads from the share parameters and
        // that the immersion bar treats as the title bar.
        target.mBgImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mBgImage'"), R.id.iv_image, "field 'mBgImage'");
        target.mMaskIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'"), R.id.iv_mask, "field 'mMaskIv'");
        // top_pic_layout is the header container that showHeadImage resizes to a square, together
        // with iv_image and iv_mask.
        target.mBgImageParent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_pic_layout, "field 'mBgImageParent'"), R.id.top_pic_layout, "field 'mBgImageParent'");
        // The scroll view bound here is the one getShareView returns, so this id decides which
        // part of the layout forms the card.
        target.mNestedScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'"), R.id.nestedScrollView, "field 'mNestedScrollView'");
    }

    /**
     * Clears exactly the fields that bind sets, so the fragment keeps no view references after
     * unbinding. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mAvatar = null;
        target.mTitle = null;
        target.mUmlLayout = null;
        target.mAvatarMarkIv = null;
        target.mTvCompanyPosition = null;
        target.mUserName = null;
        target.mContentTv = null;
        target.mTime = null;
        target.mSupport = null;
        target.mSupportNum = null;
        target.mOppose = null;
        target.mOpposeNum = null;
        target.mQCCode = null;
        target.mBgImage = null;
        target.mMaskIv = null;
        target.mBgImageParent = null;
        target.mNestedScrollView = null;
    }
}
