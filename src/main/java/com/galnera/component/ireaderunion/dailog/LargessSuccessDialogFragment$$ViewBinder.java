/*
 * Generated ButterKnife binder that fills the nine package-private view fields of
 * LargessSuccessDialogFragment from its inflated layout. The fragment triggers bind from
 * onCreateView, and unbind sets the same nine fields back to null.
 */
package com.galnera.component.ireaderunion.dailog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LargessSuccessDialogFragment$$ViewBinder<T extends LargessSuccessDialogFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found by id in source and then cast to its field's type. The quoted field name
     * is used only in the error raised when an id is missing from the layout or the view has the
     * wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBackIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_thank_text, "field 'mThankTextTv'");
        target.mThankTextTv = (TextView) finder.castView(view, R.id.tv_thank_text, "field 'mThankTextTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        target.mWechatFriendIv = (ImageView) finder.castView(view, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        target.mWechatCycleIv = (ImageView) finder.castView(view, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        view = (View) finder.findRequiredView(source, R.id.ll_read_copy_url_all, "field 'mReadCopyUrAll'");
        target.mReadCopyUrAll = (ViewGroup) finder.castView(view, R.id.ll_read_copy_url_all, "field 'mReadCopyUrAll'");
        view = (View) finder.findRequiredView(source, R.id.iv_read_copy_url, "field 'mReadCopyUrIv'");
        target.mReadCopyUrIv = (ImageView) finder.castView(view, R.id.iv_read_copy_url, "field 'mReadCopyUrIv'");
    }

    /**
     * Clears exactly the fields that bind sets, so a field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mBackIv = null;
        target.mAvatarIv = null;
        target.mTitleTv = null;
        target.mNameTv = null;
        target.mThankTextTv = null;
        target.mWechatFriendIv = null;
        target.mWechatCycleIv = null;
        target.mReadCopyUrAll = null;
        target.mReadCopyUrIv = null;
    }
}
