/*
 * Connects the views of the account-binding screen to BindAccountsActivity. bind looks up each
 * required view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. It then attaches debounced click listeners to three rows, all of which
 * forward to the target's mOnClick. unbind clears every field that bind set, so bind must run
 * before the fields are used and unbind only once the views are no longer touched. The quoted
 * description strings go to the finder so that a failed lookup or cast can name the field or
 * method involved.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * T is bounded by BindAccountsActivity so the generated assignments can write its package-private
 * view fields directly.
 */
public class BindAccountsActivity$$ViewBinder<T extends BindAccountsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source instead of returning null,
        // so every field assigned below is non-null once bind returns. castView then converts the
        // View to the field's type, so a mismatch between the layout and the field declaration
        // shows up here.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar,
                "field 'mTitleBar'");
        target.alterPassWord = finder.castView((View) finder.findRequiredView(source, R.id.xiugai_mima_text, "field 'alterPassWord'"),
                R.id.xiugai_mima_text, "field 'alterPassWord'");
        target.mPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.text_phoneNumber, "field 'mPhoneNumber'"),
                R.id.text_phoneNumber, "field 'mPhoneNumber'");
        target.phoneRightIcon = finder.castView((View) finder.findRequiredView(source, R.id.phone_right_icon, "field 'phoneRightIcon'"),
                R.id.phone_right_icon, "field 'phoneRightIcon'");
        target.mPhoneIcon = finder.castView((View) finder.findRequiredView(source, R.id.image_phone_icon, "field 'mPhoneIcon'"),
                R.id.image_phone_icon, "field 'mPhoneIcon'");
        target.mMailText = finder.castView((View) finder.findRequiredView(source, R.id.text_mail, "field 'mMailText'"), R.id.text_mail,
                "field 'mMailText'");
        target.mMailIcon = finder.castView((View) finder.findRequiredView(source, R.id.image_mail_icon, "field 'mMailIcon'"),
                R.id.image_mail_icon, "field 'mMailIcon'");
        target.mailRightIcon = finder.castView((View) finder.findRequiredView(source, R.id.mail_right_icon, "field 'mailRightIcon'"),
                R.id.mail_right_icon, "field 'mailRightIcon'");
        // The five switches are UntouchableSwitch fields; only the views are stored here, and
        // their taps are wired by the activity through setOnLayerClickListener, not by this
        // binder.
        target.mSwitchWx = finder.castView((View) finder.findRequiredView(source, R.id.switch_wx, "field 'mSwitchWx'"),
                R.id.switch_wx, "field 'mSwitchWx'");
        target.mWxIcon = finder.castView((View) finder.findRequiredView(source, R.id.weixin_image, "field 'mWxIcon'"),
                R.id.weixin_image, "field 'mWxIcon'");
        target.mWxNikeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_wx_nikename, "field 'mWxNikeName'"),
                R.id.tv_wx_nikename, "field 'mWxNikeName'");
        target.mSwitchQQ = finder.castView((View) finder.findRequiredView(source, R.id.switch_qq, "field 'mSwitchQQ'"),
                R.id.switch_qq, "field 'mSwitchQQ'");
        target.mQqIcon = finder.castView((View) finder.findRequiredView(source, R.id.qq_image, "field 'mQqIcon'"),
                R.id.qq_image, "field 'mQqIcon'");
        target.mQqNikeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_qqnikename, "field 'mQqNikeName'"),
                R.id.tv_qqnikename, "field 'mQqNikeName'");
        target.mSwitchWeiBo = finder.castView((View) finder.findRequiredView(source, R.id.switch_weibo, "field 'mSwitchWeiBo'"),
                R.id.switch_weibo, "field 'mSwitchWeiBo'");
        target.mWeiBoIcon = finder.castView((View) finder.findRequiredView(source, R.id.weibo_image, "field 'mWeiBoIcon'"),
                R.id.weibo_image, "field 'mWeiBoIcon'");
        target.mWeiBoNikeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_weibo_nikename, "field 'mWeiBoNikeName'"),
                R.id.tv_weibo_nikename, "field 'mWeiBoNikeName'");
        target.mSwitchAli = finder.castView((View) finder.findRequiredView(source, R.id.switch_ali, "field 'mSwitchAli'"),
                R.id.switch_ali, "field 'mSwitchAli'");
        target.mAliPayIcon = finder.castView((View) finder.findRequiredView(source, R.id.alipay_image, "field 'mAliPayIcon'"),
                R.id.alipay_image, "field 'mAliPayIcon'");
        target.mAliNikeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_aliNikename, "field 'mAliNikeName'"),
                R.id.tv_aliNikename, "field 'mAliNikeName'");
        target.mXiaoMiAll = finder.castView((View) finder.findRequiredView(source, R.id.xiaomi_all, "field 'mXiaoMiAll'"),
                R.id.xiaomi_all, "field 'mXiaoMiAll'");
        target.mXiaoMiImgIv = finder.castView((View) finder.findRequiredView(source, R.id.xiaomi_image, "field 'mXiaoMiImgIv'"),
                R.id.xiaomi_image, "field 'mXiaoMiImgIv'");
        target.mXiaoMiUserNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_xiaomiNikename,
                "field 'mXiaoMiUserNameTv'"), R.id.tv_xiaomiNikename, "field 'mXiaoMiUserNameTv'");
        target.mSwitchXiaoMi = finder.castView((View) finder.findRequiredView(source, R.id.switch_xiaomi, "field 'mSwitchXiaoMi'"),
                R.id.switch_xiaomi, "field 'mSwitchXiaoMi'");
        // mLineXiaomi is declared as a plain View, so the found view is stored without a castView
        // step.
        target.mLineXiaomi = (View) finder.findRequiredView(source, R.id.xiaomi_line, "field 'mLineXiaomi'");
        target.mUserDelInstruction = finder.castView((View) finder.findRequiredView(source, R.id.ll_user_del_instruction,
                "field 'mUserDelInstruction'"), R.id.ll_user_del_instruction, "field 'mUserDelInstruction'");
        ((View) finder.findRequiredView(source, R.id.xiugai_mima, "method 'mOnClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // Each row gets its own DebouncingOnClickListener, which drops taps that
                    // follow each other too quickly, and then passes the clicked view on.
                    @Override
                    public void doClick(View view) {
                        // All three rows share one handler, and the id of the passed view decides
                        // whether it opens the password screen or handles the mail or phone row.
                        target.mOnClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.root_view_mail, "method 'mOnClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.mOnClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.root_view_phone, "method 'mOnClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.mOnClick(view);
                    }
                });
    }

    /**
     * Nulls the fields that bind assigned so the activity no longer holds the views. The click
     * listeners set in bind stay on the views and still refer to the target.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind assigns them, so any field added to bind
        // needs a matching null here.
        target.mTitleBar = null;
        target.alterPassWord = null;
        target.mPhoneNumber = null;
        target.phoneRightIcon = null;
        target.mPhoneIcon = null;
        target.mMailText = null;
        target.mMailIcon = null;
        target.mailRightIcon = null;
        target.mSwitchWx = null;
        target.mWxIcon = null;
        target.mWxNikeName = null;
        target.mSwitchQQ = null;
        target.mQqIcon = null;
        target.mQqNikeName = null;
        target.mSwitchWeiBo = null;
        target.mWeiBoIcon = null;
        target.mWeiBoNikeName = null;
        target.mSwitchAli = null;
        target.mAliPayIcon = null;
        target.mAliNikeName = null;
        target.mXiaoMiAll = null;
        target.mXiaoMiImgIv = null;
        target.mXiaoMiUserNameTv = null;
        target.mSwitchXiaoMi = null;
        target.mLineXiaomi = null;
        target.mUserDelInstruction = null;
    }
}
