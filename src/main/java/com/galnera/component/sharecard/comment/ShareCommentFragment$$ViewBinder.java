/*
 * Connects the views of the comment share card layout to the fields of ShareCommentFragment and
 * clears them again. bind resolves each id from the source through the Finder, and calls castView
 * for each field, even where the field is typed as a ViewGroup or FrameLayout, so every field is
 * type-checked against its layout element. unbind sets each of the same fields to null. Between
 * the two calls the fragment can read its views; after unbind, every field is null. Each id here
 * must exist in the layout the fragment inflates, because findRequiredView raises an error naming
 * the field when an id is missing.
 */
package com.galnera.component.sharecard.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

public class ShareCommentFragment$$ViewBinder<T extends ShareCommentFragment> implements ButterKnife.ViewBinder<T> {
    public ShareCommentFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same id is given to findRequiredView and castView, so both the lookup and the type
        // check report against this one field.
        target.mTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mAvatarIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarMarkIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'"), R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mTvCompanyPosition = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_company_position, "field 'mTvCompanyPosition'"), R.id.text_company_position, "field 'mTvCompanyPosition'");
        target.mUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_username, "field 'mUserName'"), R.id.tv_username, "field 'mUserName'");
        target.mContentTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        target.mSupport = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_support, "field 'mSupport'"), R.id.iv_support, "field 'mSupport'");
        target.mSupportNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_support_num, "field 'mSupportNum'"), R.id.tv_support_num, "field 'mSupportNum'");
        target.mOppose = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_oppose, "field 'mOppose'"), R.id.iv_oppose, "field 'mOppose'");
        target.mOpposeNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_oppose_num, "field 'mOpposeNum'"), R.id.tv_oppose_num, "field 'mOpposeNum'");
        // The field name is used as it stands in the description string, so errors name mQCCode.
        target.mQCCode = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_qrcode, "field 'mQCCode'"), R.id.iv_qrcode, "field 'mQCCode'");
        target.mBgImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_image, "field 'mBgImage'"), R.id.iv_image, "field 'mBgImage'");
        target.mMaskIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'"), R.id.iv_mask, "field 'mMaskIv'");
        // The top image container is bound as a FrameLayout; the fragment resizes it together with
        // the image and mask.
        target.mBgImageParent = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.top_pic_layout, "field 'mBgImageParent'"), R.id.top_pic_layout, "field 'mBgImageParent'");
        // Bound as a generic ViewGroup because the fragment only changes its visibility.
        target.mUserInfo = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.ll_user_info, "field 'mUserInfo'"), R.id.ll_user_info, "field 'mUserInfo'");
        // This scroll view is what the fragment returns as the view to share.
        target.mNestedScrollView = (NestedScrollView)finder.castView((View)finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'"), R.id.nestedScrollView, "field 'mNestedScrollView'");
        // A widget from this app's widget package; the fragment passes it the comment's user.
        target.mUmlLayout = (UserMarkFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to these views, and any access
        // after unbind sees null.
        target.mTitle = null;
        target.mAvatarIv = null;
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
        target.mUserInfo = null;
        target.mNestedScrollView = null;
        target.mUmlLayout = null;
    }
}
