/*
 * Connects the views of the article-text share card layout to the fragment's fields and clears
 * them again. bind looks each id up in the source through the Finder, and unbind sets every field
 * back to null, so the fragment's view fields are only usable between the two calls.
 */
package com.galnera.component.sharecard.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ShareArticleTextFragment$$ViewBinder<T extends ShareArticleTextFragment> implements ButterKnife.ViewBinder<T> {
    public ShareArticleTextFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Plain View fields skip castView, because findRequiredView already returns a View; the
        // quoted field name is used in the error raised when the id is absent from the source.
        target.mStatusBarView = (View) finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        // Fields narrower than View go through castView with the same id and description, so a
        // layout element of the wrong type is reported against this field.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mBgView = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mBgView'");
        target.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        target.mTvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
        target.mDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'"), R.id.tv_date, "field 'mDateTv'");
        target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mIvQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
        // Binds the included QR block as a plain View; the fragment only sets its background.
        target.mProIncludeQrCode = (View) finder.findRequiredView(source, R.id.pro_include_qr_code, "field 'mProIncludeQrCode'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to these views, and any access
        // after unbind sees null.
        target.mStatusBarView = null;
        target.mTitle = null;
        target.mBgView = null;
        target.mAvatarIv = null;
        target.mTvUsername = null;
        target.mDateTv = null;
        target.mTvContent = null;
        target.mIvQrCode = null;
        target.mProIncludeQrCode = null;
    }
}
