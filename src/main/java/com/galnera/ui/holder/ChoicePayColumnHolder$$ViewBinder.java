/*
 * Wires a ChoicePayColumnHolder to its layout. bind looks up the image, title, VIP price, price
 * and description views by id, assigns them to the holder, and routes taps on the buy button to
 * onViewClicked. unbind nulls the five fields again.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ChoicePayColumnHolder$$ViewBinder<T extends ChoicePayColumnHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws, naming the field, if its id is absent from the layout, so all five
        // ids plus btn_buy are required.
        target.mImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mPriceVipTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_vip, "field 'mPriceVipTv'"), R.id.tv_price_vip, "field 'mPriceVipTv'");
        target.mPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'"), R.id.tv_price, "field 'mPriceTv'");
        target.mDescriptionTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'"), R.id.tv_description, "field 'mDescriptionTv'");
        ((View) finder.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mImageIv = null;
        target.mTitleTv = null;
        target.mPriceVipTv = null;
        target.mPriceTv = null;
        target.mDescriptionTv = null;
    }
}
