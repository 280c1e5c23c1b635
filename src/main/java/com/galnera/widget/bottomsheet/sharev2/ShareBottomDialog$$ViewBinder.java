/*
 * Binds ShareBottomDialog's view fields to views in the inflated share layout, and clears them
 * again. bind runs when ShareBottomDialog calls ButterKnife.bind with its root view. Each field is
 * looked up by resource id through the Finder and then cast to the field's declared type. Every
 * lookup is required, so a layout that lacks any of these ids stops binding with an exception
 * naming the field. unbind nulls the same fields. The fields are package-private and this class
 * shares their package, which lets it assign them directly, so the list here must match the @Bind
 * annotations in ShareBottomDialog.
 */
package com.galnera.widget.bottomsheet.sharev2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;

/**
 * Generic over T so the same binder also serves subclasses of ShareBottomDialog. ButterKnife finds
 * it by the $$ViewBinder suffix on the target class name.
 */
public class ShareBottomDialog$$ViewBinder<T extends ShareBottomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable, reused for every lookup before its cast.
        View view;
        // The third argument only feeds the error message when the id is missing; here the message
        // would name field 'mShareAppLl'.
        view = (View) finder.findRequiredView(source, R.id.ll_share_app, "field 'mShareAppLl'");
        // castView checks the found view against LinearLayout, so a wrong widget type in the
        // layout surfaces here rather than later, when the field is used.
        target.mShareAppLl = (LinearLayout) finder.castView(view, R.id.ll_share_app, "field 'mShareAppLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
        target.mImageIv = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_qrcode_bottom_text, "field 'mQRCodeBottomTextTv'");
        target.mQRCodeBottomTextTv = (TextView) finder.castView(view, R.id.tv_qrcode_bottom_text, "field 'mQRCodeBottomTextTv'");
        view = (View) finder.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
        target.mShareLayout = (LinearLayout) finder.castView(view, R.id.share_layout, "field 'mShareLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_share_close, "field 'mShareClose'");
        target.mShareClose = (ImageView) finder.castView(view, R.id.iv_share_close, "field 'mShareClose'");
        view = (View) finder.findRequiredView(source, R.id.ll_share_show_text, "field 'mShareShowTextLl'");
        target.mShareShowTextLl = (LinearLayout) finder.castView(view, R.id.ll_share_show_text, "field 'mShareShowTextLl'");
        view = (View) finder.findRequiredView(source, R.id.tv_once_line, "field 'mOnceLineTv'");
        target.mOnceLineTv = (TextView) finder.castView(view, R.id.tv_once_line, "field 'mOnceLineTv'");
        view = (View) finder.findRequiredView(source, R.id.ll_progress, "field 'mProgressLayout'");
        target.mProgressLayout = (LinearLayout) finder.castView(view, R.id.ll_progress, "field 'mProgressLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'mContentBgLayout'");
        target.mContentBgLayout = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'mContentBgLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_qq, "field 'mQQIv'");
        target.mQQIv = (ImageView) finder.castView(view, R.id.iv_qq, "field 'mQQIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_qq, "field 'mQQLl'");
        target.mQQLl = (LinearLayout) finder.castView(view, R.id.ll_qq, "field 'mQQLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        target.mWechatFriendIv = (ImageView) finder.castView(view, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        target.mWechatCycleIv = (ImageView) finder.castView(view, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_work, "field 'mWechatWorkIv'");
        target.mWechatWorkIv = (ImageView) finder.castView(view, R.id.iv_wechat_work, "field 'mWechatWorkIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_copy_url, "field 'mCopyUrlLl'");
        target.mCopyUrlLl = (LinearLayout) finder.castView(view, R.id.ll_copy_url, "field 'mCopyUrlLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_weibo, "field 'mWeiboIv'");
        target.mWeiboIv = (ImageView) finder.castView(view, R.id.iv_weibo, "field 'mWeiboIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_weibo, "field 'mWeiboLl'");
        target.mWeiboLl = (LinearLayout) finder.castView(view, R.id.ll_weibo, "field 'mWeiboLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mSystemIv'");
        target.mSystemIv = (ImageView) finder.castView(view, R.id.iv_more, "field 'mSystemIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_more_all, "field 'mSystemLl'");
        target.mSystemLl = (LinearLayout) finder.castView(view, R.id.ll_more_all, "field 'mSystemLl'");
        view = (View) finder.findRequiredView(source, R.id.iv_save_to_gallery, "field 'mSaveToGalleryIv'");
        target.mSaveToGalleryIv = (ImageView) finder.castView(view, R.id.iv_save_to_gallery, "field 'mSaveToGalleryIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_save_to_gallery, "field 'mSaveToGalleryLl'");
        target.mSaveToGalleryLl = (LinearLayout) finder.castView(view, R.id.ll_save_to_gallery, "field 'mSaveToGalleryLl'");
        // This field is declared as a plain View, so no cast step is needed; the same holds for
        // the three layout fields at the end.
        target.mShareMakePictureView = (View) finder.findRequiredView(source, R.id.share_make_picture, "field 'mShareMakePictureView'");
        // IndicatorSeekBar is the app's own widget, and the cast requires the layout to use that
        // class at indicator_sb.
        view = (View) finder.findRequiredView(source, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
        target.mIndicatorSeekBar = (IndicatorSeekBar) finder.castView(view, R.id.indicator_sb, "field 'mIndicatorSeekBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mShareCloseIv'");
        target.mShareCloseIv = (ImageView) finder.castView(view, R.id.iv_close, "field 'mShareCloseIv'");
        target.mTopCloseLayout = (View) finder.findRequiredView(source, R.id.share_title_layout, "field 'mTopCloseLayout'");
        target.mBottomCloseLayout = (View) finder.findRequiredView(source, R.id.fl_close, "field 'mBottomCloseLayout'");
        target.mFontSizeLayout = (View) finder.findRequiredView(source, R.id.font_size_layout, "field 'mFontSizeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mShareAppLl = null;
        target.mImageIv = null;
        target.mQRCodeBottomTextTv = null;
        target.mShareLayout = null;
        target.mShareClose = null;
        target.mShareShowTextLl = null;
        target.mOnceLineTv = null;
        target.mProgressLayout = null;
        target.mContentBgLayout = null;
        target.mQQIv = null;
        target.mQQLl = null;
        target.mWechatFriendIv = null;
        target.mWechatCycleIv = null;
        target.mWechatWorkIv = null;
        target.mCopyUrlLl = null;
        target.mWeiboIv = null;
        target.mWeiboLl = null;
        target.mSystemIv = null;
        target.mSystemLl = null;
        target.mSaveToGalleryIv = null;
        target.mSaveToGalleryLl = null;
        target.mShareMakePictureView = null;
        target.mIndicatorSeekBar = null;
        target.mShareCloseIv = null;
        target.mTopCloseLayout = null;
        target.mBottomCloseLayout = null;
        target.mFontSizeLayout = null;
    }
}
