/*
 * Fills and clears the dialog's view fields for ButterKnife. ButterKnife.bind(this, view) in the
 * dialog's initView finds this class by the dialog's class name plus $$ViewBinder and calls bind
 * with the inflated layout as source. bind looks up each view by id, casts it to the field's type
 * and assigns it; unbind sets the same fifteen fields back to null. A field added to the dialog
 * with @Bind needs a matching entry in both methods.
 */
package com.galnera.widget.bottomsheet.readextensions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;

/**
 * Generic over T so the binder also serves subclasses; it writes the target's fields directly, so
 * they must stay non-private and in this package.
 */
public class ReadExtensionsBottomDialog$$ViewBinder<T extends ReadExtensionsBottomDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from source;
        // castView then checks the view against the field type, e.g. indicator_sb must be an
        // IndicatorSeekBar.
        target.mIndicatorSeekBar = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.indicator_sb, "field 'mIndicatorSeekBar'"), R.id.indicator_sb, "field 'mIndicatorSeekBar'");
        // The overlay field is a plain View, so no cast is needed.
        target.mBrightnessOverlayView = (View) finder.findRequiredView(source, R.id.view_brightness_overlay, "field 'mBrightnessOverlayView'");
        target.mBrightnessSeekBar = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb, "field 'mBrightnessSeekBar'"), R.id.sb, "field 'mBrightnessSeekBar'");
        target.mCollectionIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'"), R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv'"), R.id.tv_collection, "field 'mCollectionTv'");
        target.mCollectionLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_collection, "field 'mCollectionLl'"), R.id.ll_collection, "field 'mCollectionLl'");
        target.mReadCopyUrlLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_read_copy_url, "field 'mReadCopyUrlLl'"), R.id.ll_read_copy_url, "field 'mReadCopyUrlLl'");
        target.mCopyUrlLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_copy_url, "field 'mCopyUrlLl'"), R.id.ll_copy_url, "field 'mCopyUrlLl'");
        target.mQQIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qq, "field 'mQQIv'"), R.id.iv_qq, "field 'mQQIv'");
        target.mWechatWorkIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_work, "field 'mWechatWorkIv'"), R.id.iv_wechat_work, "field 'mWechatWorkIv'");
        target.mWechatFriendIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_friend, "field 'mWechatFriendIv'"), R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        target.mWechatCycleIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'"), R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        target.mWeiboIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_weibo, "field 'mWeiboIv'"), R.id.iv_weibo, "field 'mWeiboIv'");
        // The view with id iv_more fills mSystemIv, the MORE share channel.
        target.mSystemIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mSystemIv'"), R.id.iv_more, "field 'mSystemIv'");
        target.mDarkModeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dark_mode, "field 'mDarkModeTv'"), R.id.tv_dark_mode, "field 'mDarkModeTv'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the layout is gone; the fields
        // stay null until the next bind.
        target.mIndicatorSeekBar = null;
        target.mBrightnessOverlayView = null;
        target.mBrightnessSeekBar = null;
        target.mCollectionIv = null;
        target.mCollectionTv = null;
        target.mCollectionLl = null;
        target.mReadCopyUrlLl = null;
        target.mCopyUrlLl = null;
        target.mQQIv = null;
        target.mWechatWorkIv = null;
        target.mWechatFriendIv = null;
        target.mWechatCycleIv = null;
        target.mWeiboIv = null;
        target.mSystemIv = null;
        target.mDarkModeTv = null;
    }
}
