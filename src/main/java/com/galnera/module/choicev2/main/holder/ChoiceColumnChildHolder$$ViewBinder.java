/*
 * Binds the column child holder's image and four text views by id, casting each to its widget
 * type, and nulls all five on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceColumnChildHolder$$ViewBinder<T extends ChoiceColumnChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description when the id is absent. castView
        // fails the same way if the found view has another type.
        view = finder.findRequiredView(source, R.id.iv_column, "field 'mColumnIv'");
        target.mColumnIv = (ImageView) finder.castView(view, R.id.iv_column, "field 'mColumnIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
        target.mPriceTv = (TextView) finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mUnitTv'");
        target.mUnitTv = (TextView) finder.castView(view, R.id.tv_unit, "field 'mUnitTv'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
        target.mLabelTv = (TextView) finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the holder's references to the item views once it is
        // unbound.
        target.mColumnIv = null;
        target.mTitleTv = null;
        target.mPriceTv = null;
        target.mUnitTv = null;
        target.mLabelTv = null;
    }
}
