/*
 * Connects the fragment's view fields to the views in its inflated layout, looked up by resource
 * id, and disconnects them again. bind fills all nine fields from the source, and unbind nulls the
 * same nine, so the fragment keeps no view references once it has been unbound.
 */
package com.galnera.pro.module.comment.ui.share;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProShareCommentFragment$$ViewBinder<T extends ProShareCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and its error names the
        // field given in the quoted description.
        target.mStatusBarView = finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        target.mBgView = finder.findRequiredView(source, R.id.view_bg, "field 'mBgView'");
        // castView converts the view to the field's declared TextView or ImageView type, while
        // plain View fields take the result without a cast.
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mAvatarIv = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mUserNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'"), R.id.tv_username, "field 'mUserNameTv'");
        target.mDateTv = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'"), R.id.tv_date, "field 'mDateTv'");
        target.mContentTv = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mIvQrCode = finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mProIncludeQrCode = finder.findRequiredView(source, R.id.pro_include_qr_code, "field 'mProIncludeQrCode'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so none of them may be used after unbind.
        target.mStatusBarView = null;
        target.mBgView = null;
        target.mTitleTv = null;
        target.mAvatarIv = null;
        target.mUserNameTv = null;
        target.mDateTv = null;
        target.mContentTv = null;
        target.mIvQrCode = null;
        target.mProIncludeQrCode = null;
    }
}
