/*
 * Connects the share preview dialog's view fields to the views of its inflated layout, and
 * disconnects them again. bind looks up each id in source through the Finder, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same 28 fields back to
 * null. The dialog calls ButterKnife.bind on its content view before it touches any bound field,
 * so every field is set once construction returns. After unbind, the dialog's own null checks on
 * fields such as mIvSave or mCopyUrlAllLl are what keep those setters from failing.
 */
package com.galnera.component.sharecard;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * T is bounded by the dialog class, so the binder can assign the dialog's package-private fields
 * directly.
 */
public class SharePreviewBottomDialog$$ViewBinder<T extends SharePreviewBottomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's type. The id and description are
        // repeated so that a view of another class, for example something other than a
        // LinearLayout at ll_progress, is reported by name.
        target.mProgressLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_progress,"field 'mProgressLayout'"), R.id.ll_progress, "field 'mProgressLayout'");
        target.mQQIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_qq, "field 'mQQIv'"), R.id.iv_qq, "field 'mQQIv'");
        target.mWechatWorkIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_work, "field 'mWechatWorkIv'"), R.id.iv_wechat_work, "field 'mWechatWorkIv'");
        target.mWechatFriendIv = finder.castView((View)
                finder.findRequiredView(source, R.id.iv_wechat_friend, "field 'mWechatFriendIv'"), R.id.iv_wechat_friend,
                "field 'mWechatFriendIv'");
        target.mWechatCycleIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'"), R.id.iv_wechat_cycle,
                "field 'mWechatCycleIv'");
        target.mWeiboIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_weibo, "field 'mWeiboIv'"), R.id.iv_weibo, "field 'mWeiboIv'");
        target.mSystemIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mSystemIv'"), R.id.iv_more, "field 'mSystemIv'");
        target.mIvSave =  finder.castView((View) finder.findRequiredView(source, R.id.iv_save, "field 'mIvSave'"), R.id.iv_save, "field 'mIvSave'");
        target.mShareClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_close, "field 'mShareClose'"), R.id.iv_share_close, "field 'mShareClose'");
        // mRlClose, mShareMakePictureView and mViewLine are declared as plain View, so these three
        // skip castView and take the found view as it is.
        target.mRlClose = finder.findRequiredView(source, R.id.rl_close,"field 'mRlClose'");
        target.mShareMakePictureView = finder.findRequiredView(source, R.id.share_make_picture,"field 'mShareMakePictureView'");
        target.mIvLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'");
        target.mIvRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'"), R.id.iv_right, "field 'mIvRight'");
        target.mIvMiddle = finder.castView((View) finder.findRequiredView(source, R.id.iv_middle, "field 'mIvMiddle'"), R.id.iv_middle, "field 'mIvMiddle'");
        target.mSharePreviewBottomLayoutFl = finder.castView((View) finder.findRequiredView(source, R.id.share_preview_bottom_layout,
                        "field 'mSharePreviewBottomLayoutFl'"), R.id.share_preview_bottom_layout,
                        "field 'mSharePreviewBottomLayoutFl'");
        target.mViewLine = finder.findRequiredView(source, R.id.view_line,"field 'mViewLine'");
        target.mSwitchBgTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_bg, "field 'mSwitchBgTv'"), R.id.tv_switch_bg, "field 'mSwitchBgTv'");
        target.mMakeCardLayoutFl = finder.castView((View) finder.findRequiredView(source, R.id.make_card_layout,
                "field 'mMakeCardLayoutFl'"), R.id.make_card_layout, "field 'mMakeCardLayoutFl'");
        target.mMakeCardTv = finder.castView((View) finder.findRequiredView(source,R.id.tv_make_card, "field 'mMakeCardTv'"), R.id.tv_make_card, "field 'mMakeCardTv'");
        target.mWeChatFriendTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_friend, "field 'mWeChatFriendTv'"),
                                             R.id.tv_wechat_friend, "field 'mWeChatFriendTv'");
        target.mWechatCycleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_cycle, "field 'mWechatCycleTv'"), R.id.tv_wechat_cycle, "field 'mWechatCycleTv'");
        target.mQQTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_qq, "field 'mQQTv'"), R.id.tv_qq,
                "field 'mQQTv'");
        target.mWeiBoTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_weibo, "field 'mWeiBoTv'"), R.id.tv_weibo,
                "field 'mWeiBoTv'");
        target.mCopyIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_copy_url, "field 'mCopyIv'"), R.id.iv_copy_url, "field 'mCopyIv'");
        target.mCopyUrlTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_copy_url, "field 'mCopyUrlTv'"), R.id.tv_copy_url, "field 'mCopyUrlTv'");
        target.mMoreAllLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_more_all, "field 'mMoreAllLl'"), R.id.ll_more_all, "field 'mMoreAllLl'");
        target.mMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'"), R.id.tv_more, "field 'mMoreTv'");
        target.mCopyUrlAllLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_copy_url, "field 'mCopyUrlAllLl'"), R.id.ll_copy_url, "field 'mCopyUrlAllLl'");
    }

    /**
     * Nulls all 28 fields that bind assigned, in the same order, so the dialog no longer holds its
     * layout's views. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mProgressLayout = null;
        target.mQQIv = null;
        target.mWechatWorkIv = null;
        target.mWechatFriendIv = null;
        target.mWechatCycleIv = null;
        target.mWeiboIv = null;
        target.mSystemIv = null;
        target.mIvSave = null;
        target.mShareClose = null;
        target.mRlClose = null;
        target.mShareMakePictureView = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mIvMiddle = null;
        target.mSharePreviewBottomLayoutFl = null;
        target.mViewLine = null;
        target.mSwitchBgTv = null;
        target.mMakeCardLayoutFl = null;
        target.mMakeCardTv = null;
        target.mWeChatFriendTv = null;
        target.mWechatCycleTv = null;
        target.mQQTv = null;
        target.mWeiBoTv = null;
        target.mCopyIv = null;
        target.mCopyUrlTv = null;
        target.mMoreAllLl = null;
        target.mMoreTv = null;
        target.mCopyUrlAllLl = null;
    }
}
