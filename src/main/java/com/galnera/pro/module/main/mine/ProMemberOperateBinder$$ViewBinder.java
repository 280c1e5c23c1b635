/*
 * Generated ButterKnife binder that finds the agreement checkbox, price, description and open-now
 * views in the source by id, casts each one and stores it in the target's fields. unbind clears
 * the same four fields.
 */
package com.galnera.pro.module.main.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * 操作区：价格、文案、支付按钮的绑定
 */
public class ProMemberOperateBinder$$ViewBinder<T extends ProMemberOperateBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, so the bound
        // layout must contain all four ids.
        target.mCheckBox = (CheckBox) finder.castView(
                (View) finder.findRequiredView(source, R.id.cb_agreement, "field 'mCheckBox'"),
                R.id.cb_agreement, "field 'mCheckBox'");
        target.mPriceTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'"),
                R.id.tv_price, "field 'mPriceTv'");
        target.mDescTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"),
                R.id.tv_desc, "field 'mDescTv'");
        target.mOpenNowTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_open_now, "field 'mOpenNowTv'"),
                R.id.tv_open_now, "field 'mOpenNowTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, so the target no longer
        // holds the old layout after unbind.
        target.mCheckBox = null;
        target.mPriceTv = null;
        target.mDescTv = null;
        target.mOpenNowTv = null;
    }
}
