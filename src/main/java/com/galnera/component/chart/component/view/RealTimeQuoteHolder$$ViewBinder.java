/*
 * Butter Knife view binder that wires the holder's five view fields to children of the row by id,
 * and clears them on unbind.
 */
package com.galnera.component.chart.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class RealTimeQuoteHolder$$ViewBinder<T extends RealTimeQuoteHolder> implements ButterKnife.ViewBinder<T> {
    public RealTimeQuoteHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the row layout, so every id here must
        // exist there. castView then checks the found view against the field's type.
        target.mTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
        target.mAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.amount, "field 'mAmount'"), R.id.amount, "field 'mAmount'");
        // This field is typed as a plain View, so no cast is needed.
        target.mPriceLayout = (View)finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
        target.mPercentLayout = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.percent_layout, "field 'mPercentLayout'"), R.id.percent_layout, "field 'mPercentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the row's views, so any use of these fields
        // after unbind sees null.
        target.mTitle = null;
        target.mPrice = null;
        target.mAmount = null;
        target.mPriceLayout = null;
        target.mPercentLayout = null;
    }
}
