/*
 * Binds the views of ProShareChoiceFragment by resource id in the ButterKnife style. bind looks up
 * each required view in source through the Finder and stores it in the matching field of target.
 * It casts with castView only where the field is typed narrower than View. unbind sets the same
 * fields back to null. The fields set here must match the fragment's @Bind fields, and bind has to
 * run before the fragment reads them.
 */
package com.galnera.pro.module.main.choice;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProShareChoiceFragment$$ViewBinder<T extends ProShareChoiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife's findRequiredView throws when the id is missing from source, and the text
        // passed with each id names the field in that error.
        target.mIvSingle = finder.castView(finder.findRequiredView(source, R.id.iv_single, "field 'mIvSingle'"), R.id.iv_single, "field 'mIvSingle'");
        // Fields declared as plain View are assigned directly because they need no cast.
        target.mAnimatedIv = finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        target.mCornerMaskView = finder.findRequiredView(source, R.id.view_corner_mask, "field 'mCornerMaskView'");
        target.mDateTv = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'"), R.id.tv_date, "field 'mDateTv'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mImageContainer = finder.castView(finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'"), R.id.ll_image_container, "field 'mImageContainer'");
        target.mIvQrCode = finder.castView(finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'"), R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mProIncludeQrCode = finder.findRequiredView(source, R.id.pro_include_qr_code, "field 'mProIncludeQrCode'");
        target.mBgView = finder.findRequiredView(source, R.id.view_bg, "field 'mBgView'");
        target.mStatusBarView = finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        target.mProIncludeHolderHeader = finder.findRequiredView(source, R.id.pro_include_holder_header, "field 'mProIncludeHolderHeader'");
        target.mMarketTypeTv = finder.castView(finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mCompanyName = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName'"), R.id.tv_company_name, "field 'mCompanyName'");
        target.mSharePriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mQuoteChangeTv = finder.castView(finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    }

    @Override
    public void unbind(T target) {
        target.mIvSingle = null;
        target.mAnimatedIv = null;
        target.mCornerMaskView = null;
        target.mDateTv = null;
        target.mTitleTv = null;
        target.mImageContainer = null;
        target.mIvQrCode = null;
        target.mProIncludeQrCode = null;
        target.mBgView = null;
        target.mStatusBarView = null;
        target.mProIncludeHolderHeader = null;
        target.mMarketTypeTv = null;
        target.mCompanyName = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
    }
}
