/*
 * Connects a CouponViewHolder to its row layout. bind finds eight views by id and stores them in
 * the holder's fields, casting each to TextView or Button. unbind clears the same eight fields.
 */
package com.galnera.module.coupons.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CouponViewHolder$$ViewBinder<T extends CouponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when an id is missing from the layout, and castView fails when
        // the view found is not the field's type. Every id below must therefore exist in the row
        // layout with a matching view type.
        target.mLabelRmbTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_rmb, "field 'mLabelRmbTv'"), R.id.tv_label_rmb, "field 'mLabelRmbTv'");
        target.mAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'"), R.id.tv_amount, "field 'mAmountTv'");
        target.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        target.mUseBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_use, "field 'mUseBtn'"), R.id.btn_use, "field 'mUseBtn'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mInvalidTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_invalid, "field 'mInvalidTv'"), R.id.tv_invalid, "field 'mInvalidTv'");
        target.mDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
        target.mToBeExpiredTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_be_expired, "field 'mToBeExpiredTv'"), R.id.tv_to_be_expired, "field 'mToBeExpiredTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views. A field added to the
        // binding but left out here would keep its view referenced.
        target.mLabelRmbTv = null;
        target.mAmountTv = null;
        target.mContentTv = null;
        target.mUseBtn = null;
        target.mTimeTv = null;
        target.mInvalidTv = null;
        target.mDescTv = null;
        target.mToBeExpiredTv = null;
    }
}
