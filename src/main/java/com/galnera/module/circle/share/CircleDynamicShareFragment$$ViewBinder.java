/*
 * Connects the share fragment's annotated view fields to the inflated layout. bind looks up each
 * of the fourteen views by resource id in the given source and assigns it to the matching field on
 * the target, and unbind clears the same fourteen fields, so bind has to run before any code reads
 * them.
 */
package com.galnera.module.circle.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, since only the fields
 * declared there are touched.
 */
public class CircleDynamicShareFragment$$ViewBinder<T extends CircleDynamicShareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout; castView then checks the found view against the field's declared type, here
        // ImageView.
        target.mIvSingle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_single, "field 'mIvSingle'"), R.id.iv_single, "field 'mIvSingle'");
        // Fields declared as plain View need no castView step, so only the lookup is done.
        target.mAnimatedIv = (View) finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        target.mCornerMaskView = (View) finder.findRequiredView(source, R.id.view_corner_mask, "field 'mCornerMaskView'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mNumTv'"), R.id.tv_num, "field 'mNumTv'");
        target.mPeopleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people, "field 'mPeopleTv'"), R.id.tv_people, "field 'mPeopleTv'");
        target.mIvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
        target.mUserNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'"), R.id.tv_username, "field 'mUserNameTv'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mImageContainer = (LinearLayoutCompat) finder.castView((View) finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'"), R.id.ll_image_container, "field 'mImageContainer'");
        target.mIvQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mProIncludeQrCode = (View) finder.findRequiredView(source, R.id.pro_include_qr_code, "field 'mProIncludeQrCode'");
        target.mStatusBarView = (View) finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    }

    @Override
    public void unbind(T target) {
        // Releases every view reference taken in bind so the fragment no longer holds the layout's
        // views once unbound.
        target.mIvSingle = null;
        target.mAnimatedIv = null;
        target.mCornerMaskView = null;
        target.mTitleTv = null;
        target.mNumTv = null;
        target.mPeopleTv = null;
        target.mIvAvatar = null;
        target.mUserNameTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
        target.mImageContainer = null;
        target.mIvQrCode = null;
        target.mProIncludeQrCode = null;
        target.mStatusBarView = null;
    }
}
