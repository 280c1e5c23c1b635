/*
 * ButterKnife binder that fills ProSkuViewHolder's six view fields from the inflated row by id and
 * clears them on unbind. Each lookup goes through findRequiredView, which fails when the id is
 * absent, so any layout bound here must contain all six ids. The typed fields also go through
 * castView, and the field name is passed along as the text used in the error.
 */
package com.galnera.module.choicev2.pay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

@SuppressWarnings("unchecked")
public class ProSkuViewHolder$$ViewBinder<T extends ProSkuViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // mBorderView is declared as a plain View, so it needs no castView step.
        target.mBorderView = (View) finder.findRequiredView(source, R.id.border, "field 'mBorderView'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mSkuNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_name, "field 'mSkuNameTv'"), R.id.tv_sku_name, "field 'mSkuNameTv'");
        target.mRmbSymbolTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb_symbol, "field 'mRmbSymbolTv'"), R.id.tv_rmb_symbol, "field 'mRmbSymbolTv'");
        target.mSkuDiscountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_discount, "field 'mSkuDiscountTv'"), R.id.tv_sku_discount, "field 'mSkuDiscountTv'");
        target.mOriginalPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_original_price, "field 'mOriginalPriceTv'"), R.id.tv_original_price, "field 'mOriginalPriceTv'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls all six fields, so the holder no longer references the row's views.
        target.mBorderView = null;
        target.mLabelTv = null;
        target.mSkuNameTv = null;
        target.mRmbSymbolTv = null;
        target.mSkuDiscountTv = null;
        target.mOriginalPriceTv = null;
    }
}
