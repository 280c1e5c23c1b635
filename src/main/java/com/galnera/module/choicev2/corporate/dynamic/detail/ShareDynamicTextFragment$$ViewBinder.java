/*
 * Connects each annotated view field of ShareDynamicTextFragment to the view with the matching id
 * inside source, and sets all eleven fields back to null in unbind. The plain View fields take the
 * found view directly, while the TextView and ImageView fields go through castView to reach their
 * declared type.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ShareDynamicTextFragment$$ViewBinder<T extends com.galnera.module.choicev2.corporate.dynamic.detail.ShareDynamicTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the quoted text names the field
    // in that failure, so a layout id that goes missing shows up here rather than as a null field
    // later.
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTv'");
    // castView converts the found view to the field's type, reusing the id and description if the
    // cast does not hold.
    target.mDateTv = finder.castView(view, R.id.tv_date, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'mBgView'");
    target.mBgView = view;
    view = finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'");
    target.mMarketTypeTv = finder.castView(view, R.id.tv_market_type, "field 'mMarketTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'");
    target.mSharePriceTv = finder.castView(view, R.id.tv_share_price, "field 'mSharePriceTv'");
    view = finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    target.mQuoteChangeTv = finder.castView(view, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.pro_include_qr_code, "field 'mProIncludeQrCode'");
    target.mProIncludeQrCode = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the old view tree, so a fragment that outlives
    // its view does not keep it reachable.
    target.mStatusBarView = null;
    target.mDateTv = null;
    target.mBgView = null;
    target.mMarketTypeTv = null;
    target.mCompanyName = null;
    target.mSharePriceTv = null;
    target.mQuoteChangeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mIvQrCode = null;
    target.mProIncludeQrCode = null;
  }
}
