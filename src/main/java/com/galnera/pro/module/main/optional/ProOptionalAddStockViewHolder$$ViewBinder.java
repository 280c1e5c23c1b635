/*
 * Wires the six view fields of ProOptionalAddStockViewHolder from an item layout. bind finds each
 * id as a required view and passes five of them through castView to TextView or ImageView, while
 * mSpaceView stays a plain View. unbind sets all six fields back to null. The ids match the @Bind
 * annotations on the holder's fields, and each message string names the field that its lookup
 * fills.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProOptionalAddStockViewHolder$$ViewBinder<T extends ProOptionalAddStockViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCompanyNameTv =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"),
                        R.id.tv_company_name,
                        "field 'mCompanyNameTv'");
        target.mMarketTypeTv =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"),
                        R.id.tv_market_type,
                        "field 'mMarketTypeTv'");
        target.mSymbolTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_symbol, "field 'mSymbolTv'"),
                R.id.tv_symbol, "field 'mSymbolTv'");
        target.mQuoteChange =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChange'"),
                        R.id.tv_quote_change,
                        "field 'mQuoteChange'");
        target.mChoseIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_chose, "field 'mChoseIv'"),
                R.id.iv_chose, "field 'mChoseIv'");
        // No cast is needed, because the holder only uses this view as a click target.
        target.mSpaceView = (View) finder.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mSymbolTv = null;
        target.mQuoteChange = null;
        target.mChoseIv = null;
        target.mSpaceView = null;
    }
}
