/*
 * Binds the 13 view fields of ShareMomentCommentFragment to views in its layout, and clears them
 * again. bind finds each view by resource id through ButterKnife's Finder, checks its type, and
 * stores it in the fragment's package-private field. unbind nulls the same 13 fields. The fragment
 * reads these fields in setupViews and getShareView, so binding has to happen before either runs.
 */
package com.galnera.component.sharecard.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

/**
 * T is bounded to the fragment so its fields can be assigned with their declared view types.
 */
public class ShareMomentCommentFragment$$ViewBinder<T extends ShareMomentCommentFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent under source, and castView throws on a type
     * mismatch. The "field '...'" text names the field in either message, so a broken layout fails
     * here at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // iv_head is the header that showHeadImage sizes to half the screen width and fills with a
        // randomly chosen drawable.
        target.mIvHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
        target.mIvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
        target.mAvatarMarkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mTvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
        target.mTvCompanyPosition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_company_position, "field 'mTvCompanyPosition'"), R.id.text_company_position, "field 'mTvCompanyPosition'");
        target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        // fl_content is the container that getShareView returns, so this id decides which part of
        // the layout forms the card.
        target.mFlContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mIvQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mSupport = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_support, "field 'mSupport'"), R.id.iv_support, "field 'mSupport'");
        target.mSupportNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_support_num, "field 'mSupportNum'"), R.id.tv_support_num, "field 'mSupportNum'");
        target.mOppose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_oppose, "field 'mOppose'"), R.id.iv_oppose, "field 'mOppose'");
        target.mOpposeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mOpposeNum'"), R.id.tv_oppose_num, "field 'mOpposeNum'");
        target.mUmlLayout = (UserMarkFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
    }

    /**
     * Clears exactly the fields that bind sets. A field added to bind needs a matching null
     * assignment here.
     */
    @Override
    public void unbind(T target) {
        target.mIvHead = null;
        target.mIvAvatar = null;
        target.mAvatarMarkIv = null;
        target.mTvUsername = null;
        target.mTvCompanyPosition = null;
        target.mTvContent = null;
        target.mFlContent = null;
        target.mIvQrCode = null;
        target.mSupport = null;
        target.mSupportNum = null;
        target.mOppose = null;
        target.mOpposeNum = null;
        target.mUmlLayout = null;
    }
}
