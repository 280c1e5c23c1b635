/*
 * Connects WithDrawActivity's view fields to the views of its layout and wires their clicks. bind
 * looks up each view by resource id through the Finder, casts it to the field's widget type and
 * stores it on the target. The delete icon, the submit button and the change-account row also get
 * listeners that forward to the target's single onClick, which tells them apart by view id. unbind
 * clears the same eight fields, so no field holds a view before bind or after unbind.
 */
package com.galnera.module.balance.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

/**
 * The type parameter lets one binder serve WithDrawActivity and any subclass, since every field
 * and onClick is reached through target.
 */
public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is missing from
        // source, and castView fails likewise when the view is not the declared widget type.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mWXNicknameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wx_nickname, "field 'mWXNicknameTv'"), R.id.tv_wx_nickname, "field 'mWXNicknameTv'");
        View mDeleteIv = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'mDeleteIv' and method 'onClick'");
        target.mDeleteIv = (ImageView) finder.castView(mDeleteIv, R.id.iv_delete, "field 'mDeleteIv'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid repeat taps reach onClick once.
        mDeleteIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAmountEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'mAmountEt'"), R.id.et_amount, "field 'mAmountEt'");
        target.mAvailableCashTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_available_cash, "field 'mAvailableCashTv'"), R.id.tv_available_cash, "field 'mAvailableCashTv'");
        View mSubmitWithdrawBtn = (View) finder.findRequiredView(source, R.id.btn_submit_withdraw, "field 'mSubmitWithdrawBtn' and method 'onClick'");
        target.mSubmitWithdrawBtn = (Button) finder.castView(mSubmitWithdrawBtn, R.id.btn_submit_withdraw, "field 'mSubmitWithdrawBtn'");
        mSubmitWithdrawBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDescriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'"), R.id.tv_description, "field 'mDescriptionTv'");
        View mChangeWXAccountLl = (View) finder.findRequiredView(source, R.id.ll_change_wx, "field 'mChangeWXAccountLl' and method 'onClick'");
        target.mChangeWXAccountLl = (LinearLayout) finder.castView(mChangeWXAccountLl, R.id.ll_change_wx, "field 'mChangeWXAccountLl'");
        mChangeWXAccountLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mWXNicknameTv = null;
        target.mDeleteIv = null;
        target.mAmountEt = null;
        target.mAvailableCashTv = null;
        target.mSubmitWithdrawBtn = null;
        target.mDescriptionTv = null;
        target.mChangeWXAccountLl = null;
    }
}
