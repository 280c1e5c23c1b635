/*
 * Binds eight views of ApprovedSuccessShareFragment's share-card layout to its fields. Each id is
 * looked up as a required view in the source and cast to the field's declared type, so a missing
 * id or a wrong view type fails with the field name in the message. No listeners are set. unbind
 * nulls the same eight fields.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ApprovedSuccessShareFragment$$ViewBinder<T extends ApprovedSuccessShareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mUserTitle = finder.castView(finder.findRequiredView(source, R.id.tv_user_title, "field 'mUserTitle'"), R.id.tv_user_title, "field 'mUserTitle'");
        target.mIvRetailSpending = finder.castView(finder.findRequiredView(source, R.id.iv_retail_spending, "field 'mIvRetailSpending'"), R.id.iv_retail_spending, "field 'mIvRetailSpending'");
        // mContentLayout is the view the fragment returns from getShareView.
        target.mContentLayout = finder.castView(finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'"), R.id.content_layout, "field 'mContentLayout'");
        // mLine is a plain View, so it needs no cast.
        target.mLine = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
        target.mShareContentAll = finder.castView(finder.findRequiredView(source, R.id.rel_share_content_all, "field 'mShareContentAll'"), R.id.rel_share_content_all, "field 'mShareContentAll'");
        target.mQrCode = finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCode'"), R.id.iv_qr_code, "field 'mQrCode'");
        target.mHxInfo = finder.castView(finder.findRequiredView(source, R.id.hx_info, "field 'mHxInfo'"), R.id.hx_info, "field 'mHxInfo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields means pre-draw or share code that runs after unbind will see null
        // views.
        target.mTvName = null;
        target.mUserTitle = null;
        target.mIvRetailSpending = null;
        target.mContentLayout = null;
        target.mLine = null;
        target.mShareContentAll = null;
        target.mQrCode = null;
        target.mHxInfo = null;
    }
}
