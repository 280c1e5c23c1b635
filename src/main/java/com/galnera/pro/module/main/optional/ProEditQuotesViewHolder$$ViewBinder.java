/*
 * Fills the five @Bind view fields of a ProEditQuotesViewHolder from its row view and sets them
 * back to null on unbind. Each field uses findRequiredView, so the row layout must contain
 * iv_select, tv_company_name, tv_market_type, tv_symbol and iv_drag; castView then casts each
 * found view to the type of its field.
 */
package com.galnera.pro.module.main.optional;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProEditQuotesViewHolder$$ViewBinder<T extends ProEditQuotesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSelectIv = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'mSelectIv'"), R.id.iv_select, "field 'mSelectIv'");
        target.mCompanyNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mMarketTypeTv = finder.castView(finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mSymbolTv = finder.castView(finder.findRequiredView(source, R.id.tv_symbol, "field 'mSymbolTv'"), R.id.tv_symbol, "field 'mSymbolTv'");
        target.mDrayIv = finder.castView(finder.findRequiredView(source, R.id.iv_drag, "field 'mDrayIv'"), R.id.iv_drag, "field 'mDrayIv'");
    }

    @Override
    public void unbind(final T target) {
        // After unbind, any use of these fields throws a NullPointerException until bind runs
        // again.
        target.mSelectIv = null;
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mSymbolTv = null;
        target.mDrayIv = null;
    }
}
