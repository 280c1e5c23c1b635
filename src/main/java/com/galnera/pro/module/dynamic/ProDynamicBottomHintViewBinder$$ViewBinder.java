/*
 * Fills the view fields of ProDynamicBottomHintViewBinder from views found in a source, and clears
 * them again. bind looks up each of twelve resource ids with findRequiredView and casts the result
 * to the field's type. unbind sets the same twelve fields to null. bind must therefore run before
 * any field is read, and the fields should not be used after unbind.
 */
package com.galnera.pro.module.dynamic;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDynamicBottomHintViewBinder$$ViewBinder<T extends ProDynamicBottomHintViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a description of the field, so a missing id fails with a message that
        // names the field. findRequiredView throws instead of returning null, so once bind
        // returns, every field is set.
        target.mFloatBarCl = finder.castView(finder.findRequiredView(source, R.id.cl_float_root, "field 'mFloatBarCl'"), R.id.cl_float_root, "field 'mFloatBarCl'");
        target.mDynamicBottomHintBarFl = finder.castView(finder.findRequiredView(source, R.id.fl_dynamic_bottom_hint_bar, "field 'mDynamicBottomHintBarFl'"), R.id.fl_dynamic_bottom_hint_bar, "field 'mDynamicBottomHintBarFl'");
        target.mCompanyNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mMarketTypeTv = finder.castView(finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mSymbolTv = finder.castView(finder.findRequiredView(source, R.id.tv_symbol, "field 'mSymbolTv'"), R.id.tv_symbol, "field 'mSymbolTv'");
        target.mSharePriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mQuoteChangeTv = finder.castView(finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        target.mOptionalTextTv = finder.castView(finder.findRequiredView(source, R.id.tv_optional_text, "field 'mOptionalTextTv'"), R.id.tv_optional_text, "field 'mOptionalTextTv'");
        target.mOptionalLl = finder.castView(finder.findRequiredView(source, R.id.ll_optional, "field 'mOptionalLl'"), R.id.ll_optional, "field 'mOptionalLl'");
        target.mOptionalPlusSignTextTv = finder.castView(finder.findRequiredView(source, R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'"), R.id.tv_optional_plus_sign_text, "field 'mOptionalPlusSignTextTv'");
        target.mCloseIv = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close, "field 'mCloseIv'");
        target.mCardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'mCardView'"), R.id.card_view, "field 'mCardView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references into the view hierarchy. Code in the target that
        // runs later, such as the global layout listener, has to null-check these fields before
        // using them.
        target.mFloatBarCl = null;
        target.mDynamicBottomHintBarFl = null;
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mSymbolTv = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
        target.mOptionalTextTv = null;
        target.mOptionalLl = null;
        target.mOptionalPlusSignTextTv = null;
        target.mCloseIv = null;
        target.mCardView = null;
    }
}
