/*
 * Generated ButterKnife binder that wires MomentMakeCardViewBinder's fourteen view fields to views
 * found by id in the inflated card layout, and clears them again on unbind. bind is reached from
 * ButterKnife.bind(this, view) in onViewCreated, so the fields are set before any of that class's
 * fill steps read them.
 */
package com.galnera.component.ireaderunion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;

/**
 * Assigns the target's package-private fields directly, which works because this binder sits in
 * the same package as the target class.
 */
public class MomentMakeCardViewBinder$$ViewBinder<T extends MomentMakeCardViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with an error naming the quoted field when the id is absent from
    // the source, and castView converts the found view to the field's declared type.
    target.mIvHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
    target.mTvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    target.mTvCompanyPosition = finder.castView(finder.findRequiredView(source, R.id.text_company_position, "field 'mTvCompanyPosition'"), R.id.text_company_position, "field 'mTvCompanyPosition'");
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mIvVideo = finder.castView(finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'"), R.id.iv_video, "field 'mIvVideo'");
    target.mIvSingle = finder.castView(finder.findRequiredView(source, R.id.iv_single, "field 'mIvSingle'"), R.id.iv_single, "field 'mIvSingle'");
    // Fields declared as plain View need no cast, so the found view is assigned as it is.
    target.mCornerBgView = finder.findRequiredView(source, R.id.corner_bg, "field 'mCornerBgView'");
    target.mAnimatedIv = finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
    target.mSingleParentView = finder.findRequiredView(source, R.id.single_parent, "field 'mSingleParentView'");
    target.mImageContainer = finder.castView(finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'"), R.id.ll_image_container, "field 'mImageContainer'");
    target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
    target.mIvQrCode = finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mUmlLayout = finder.castView(finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'"), R.id.uml_layout, "field 'mUmlLayout'");
    target.mAvatarIv = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind filled, dropping the target's references to the
    // views.
    target.mIvHead = null;
    target.mTvUsername = null;
    target.mTvCompanyPosition = null;
    target.mTvContent = null;
    target.mIvVideo = null;
    target.mIvSingle = null;
    target.mCornerBgView = null;
    target.mAnimatedIv = null;
    target.mSingleParentView = null;
    target.mImageContainer = null;
    target.mFlContent = null;
    target.mIvQrCode = null;
    target.mUmlLayout = null;
    target.mAvatarIv = null;
  }
}
