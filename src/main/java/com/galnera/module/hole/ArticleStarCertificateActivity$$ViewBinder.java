/*
 * Binds the certificate activity's view fields to views found by id in the given source, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name if the id is absent. castView then converts each found view to the field's declared
 * type, while the two fields declared as plain View skip that cast. unbind sets the same eleven
 * fields back to null so the activity stops holding those views.
 */
package com.galnera.module.hole;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

/**
 * The bound on T lets this binder serve the activity or any subclass, since it only writes fields
 * declared on the activity.
 */
public class ArticleStarCertificateActivity$$ViewBinder<T extends ArticleStarCertificateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields are assigned in order, so a layout missing a later id makes bind fail after the
        // earlier fields are already set.
        target.mSeeListTv = (View) finder.findRequiredView(source, R.id.tv_see_list, "field 'mSeeListTv'");
        target.mGroup = (View) finder.findRequiredView(source, R.id.group, "field 'mGroup'");
        target.mIvQrCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrCode'"), R.id.iv_qrcode, "field 'mIvQrCode'");
        target.mUserNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'"), R.id.tv_user_name, "field 'mUserNameTv'");
        target.mDescTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_xiu_start_desc, "field 'mDescTv'"), R.id.tv_xiu_start_desc, "field 'mDescTv'");
        target.mWorksNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_works_name, "field 'mWorksNameTv'"), R.id.tv_works_name, "field 'mWorksNameTv'");
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mShareTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'mShareTv'"), R.id.tv_share, "field 'mShareTv'");
        target.mSendFriendTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_send_friend, "field 'mSendFriendTv'"), R.id.tv_send_friend, "field 'mSendFriendTv'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mUWorksTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_u_works, "field 'mUWorksTv'"), R.id.tv_u_works, "field 'mUWorksTv'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind but not here would keep its
     * view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mSeeListTv = null;
        target.mGroup = null;
        target.mIvQrCode = null;
        target.mUserNameTv = null;
        target.mDescTv = null;
        target.mWorksNameTv = null;
        target.mTitleBar = null;
        target.mShareTv = null;
        target.mSendFriendTv = null;
        target.mMultiStateLayout = null;
        target.mUWorksTv = null;
    }
}
