/*
 * Binds the company share-price header used in a detail view. inflate builds the
 * pro_company_share_price_info_in_detail tree, and bind resolves nine child views by ID in a fixed
 * order. The root itself becomes the tenth public field. The DnRelativeLayout root fills both the
 * private rootView and the public rlTopCompanyInfo field, so both refer to one object. Any missing
 * ID stops binding with an exception that names it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRelativeLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 详情中公司信息的视图绑定类
 */
public final class ProCompanySharePriceInfoInDetailBinding implements ViewBinding {

    @NonNull
    private final DnRelativeLayout rootView;

    /**
     * Typed as a plain LinearLayout, unlike the Dn and Base types of the other fields, so only
     * LinearLayout members are reachable without a cast.
     */
    @NonNull
    public final LinearLayout llCompanyName;

    @NonNull
    public final BaseLinearLayout llOptional;

    @NonNull
    public final DnLinearLayout llSharePrice;

    /**
     * Not looked up by ID. It is the root cast to DnRelativeLayout, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final DnRelativeLayout rlTopCompanyInfo;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvMarket;

    @NonNull
    public final BaseTextView tvOptionalPlusSignText;

    @NonNull
    public final BaseTextView tvOptionalText;

    @NonNull
    public final DnTextView tvQuoteChange;

    @NonNull
    public final DnTextView tvSharePrice;

    private ProCompanySharePriceInfoInDetailBinding(@NonNull DnRelativeLayout rootView, @NonNull LinearLayout llCompanyName, @NonNull BaseLinearLayout llOptional, @NonNull DnLinearLayout llSharePrice, @NonNull DnRelativeLayout rlTopCompanyInfo, @NonNull DnTextView tvCompanyName, @NonNull DnTextView tvMarket, @NonNull BaseTextView tvOptionalPlusSignText, @NonNull BaseTextView tvOptionalText, @NonNull DnTextView tvQuoteChange, @NonNull DnTextView tvSharePrice) {
        this.rootView = rootView;
        this.llCompanyName = llCompanyName;
        this.llOptional = llOptional;
        this.llSharePrice = llSharePrice;
        this.rlTopCompanyInfo = rlTopCompanyInfo;
        this.tvCompanyName = tvCompanyName;
        this.tvMarket = tvMarket;
        this.tvOptionalPlusSignText = tvOptionalPlusSignText;
        this.tvOptionalText = tvOptionalText;
        this.tvQuoteChange = tvQuoteChange;
        this.tvSharePrice = tvSharePrice;
    }

    @NonNull
    public static ProCompanySharePriceInfoInDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and left alone on failure, so it names the first
        // missing view. For example, if ll_company_name and ll_optional exist but ll_share_price
        // does not, the message reports ll_share_price and no text view is searched.
        int id = R.id.ll_company_name;
        LinearLayout llCompanyName = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_company_name);
        if (llCompanyName != null) {
            id = R.id.ll_optional;
            BaseLinearLayout llOptional = (BaseLinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_optional);
            if (llOptional != null) {
                id = R.id.ll_share_price;
                DnLinearLayout llSharePrice = (DnLinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_share_price);
                if (llSharePrice != null) {
                    // The root is cast only after the three layout lookups succeed. A root of
                    // another type gets past them and fails here with ClassCastException rather
                    // than the missing-view exception.
                    DnRelativeLayout rlTopCompanyInfo = (DnRelativeLayout) rootView;
                    id = R.id.tv_company_name;
                    DnTextView tvCompanyName = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_company_name);
                    if (tvCompanyName != null) {
                        id = R.id.tv_market;
                        DnTextView tvMarket = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_market);
                        if (tvMarket != null) {
                            id = R.id.tv_optional_plus_sign_text;
                            BaseTextView tvOptionalPlusSignText = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.tv_optional_plus_sign_text);
                            if (tvOptionalPlusSignText != null) {
                                id = R.id.tv_optional_text;
                                BaseTextView tvOptionalText = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.tv_optional_text);
                                if (tvOptionalText != null) {
                                    id = R.id.tv_quote_change;
                                    DnTextView tvQuoteChange = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_quote_change);
                                    if (tvQuoteChange != null) {
                                        id = R.id.tv_share_price;
                                        DnTextView tvSharePrice = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share_price);
                                        if (tvSharePrice != null) {
                                            // rlTopCompanyInfo is passed twice, once as rootView
                                            // and once as the public field, which keeps the two
                                            // references identical.
                                            return new ProCompanySharePriceInfoInDetailBinding(rlTopCompanyInfo, llCompanyName, llOptional, llSharePrice, rlTopCompanyInfo, tvCompanyName, tvMarket, tvOptionalPlusSignText, tvOptionalText, tvQuoteChange, tvSharePrice);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // view rather than its numeric ID, so it can be matched against the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProCompanySharePriceInfoInDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProCompanySharePriceInfoInDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view by hand makes the result the
        // inflated root itself, which bind needs. Attaching during inflate would instead return
        // the parent.
        View root = inflater.inflate(R.layout.pro_company_share_price_info_in_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public DnRelativeLayout getRoot() {
        return rootView;
    }

}
