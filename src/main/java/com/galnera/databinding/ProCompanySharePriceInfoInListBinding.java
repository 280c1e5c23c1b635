/*
 * Binds the compact share-price row used in lists. inflate builds the
 * pro_company_share_price_info_in_list tree, and bind takes its FlexboxLayout root. bind then
 * requires tv_company_name, tv_market_type, tv_quote_change and tv_share_price, in that order. The
 * root doubles as rlTopCompanyInfo, so the caller reaches it through either that field or getRoot.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.galnera.R;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 列表公司信息的视图绑定类
 */
public final class ProCompanySharePriceInfoInListBinding implements ViewBinding {

    @NonNull
    private final FlexboxLayout rootView;

    /**
     * Same object as rootView; both are set from the one cast root in bind.
     */
    @NonNull
    public final FlexboxLayout rlTopCompanyInfo;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvMarketType;

    @NonNull
    public final DnTextView tvQuoteChange;

    @NonNull
    public final DnTextView tvSharePrice;

    private ProCompanySharePriceInfoInListBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout rlTopCompanyInfo, @NonNull DnTextView tvCompanyName, @NonNull DnTextView tvMarketType, @NonNull DnTextView tvQuoteChange, @NonNull DnTextView tvSharePrice) {
        this.rootView = rootView;
        this.rlTopCompanyInfo = rlTopCompanyInfo;
        this.tvCompanyName = tvCompanyName;
        this.tvMarketType = tvMarketType;
        this.tvQuoteChange = tvQuoteChange;
        this.tvSharePrice = tvSharePrice;
    }

    @NonNull
    public static ProCompanySharePriceInfoInListBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a FlexboxLayout throws
        // ClassCastException at once, ahead of any missing-view check.
        FlexboxLayout rlTopCompanyInfo_ = (FlexboxLayout) rootView;
        // id follows the lookup in progress. With tv_company_name and tv_market_type present but
        // tv_quote_change missing, the exception names tv_quote_change and tv_share_price is not
        // searched.
        int id = R.id.tv_company_name;
        DnTextView tvCompanyName = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_company_name);
        if (tvCompanyName != null) {
            id = R.id.tv_market_type;
            DnTextView tvMarketType = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_market_type);
            if (tvMarketType != null) {
                id = R.id.tv_quote_change;
                DnTextView tvQuoteChange = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_quote_change);
                if (tvQuoteChange != null) {
                    id = R.id.tv_share_price;
                    DnTextView tvSharePrice = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share_price);
                    if (tvSharePrice != null) {
                        return new ProCompanySharePriceInfoInListBinding(rlTopCompanyInfo_, rlTopCompanyInfo_, tvCompanyName, tvMarketType, tvQuoteChange, tvSharePrice);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProCompanySharePriceInfoInListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProCompanySharePriceInfoInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the layout params. Attachment happens in the addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_company_share_price_info_in_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FlexboxLayout getRoot() {
        return rootView;
    }

}
