/*
 * Binds the views of the pro_list_item_quotes_publish_trend layout, a DnRelativeLayout root with
 * four required children, to public final fields. inflate creates the view tree and defers to
 * bind. Bind resolves the children in order, casts the root and calls the private constructor, so
 * a returned binding never holds a null view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnRelativeLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemQuotesPublishTrendBinding implements ViewBinding {

    /**
     * getRoot returns this as DnRelativeLayout, so callers get the concrete root type without
     * casting.
     */
    @NonNull
    private final DnRelativeLayout rootView;

    @NonNull
    public final DnImageView ivSelect;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvMarketType;

    @NonNull
    public final DnTextView tvSymbol;

    private ProListItemQuotesPublishTrendBinding(@NonNull DnRelativeLayout rootView,
            @NonNull DnImageView ivSelect, @NonNull DnTextView tvCompanyName,
            @NonNull DnTextView tvMarketType, @NonNull DnTextView tvSymbol) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvCompanyName = tvCompanyName;
        this.tvMarketType = tvMarketType;
        this.tvSymbol = tvSymbol;
    }

    @Override
    @NonNull
    public DnRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemQuotesPublishTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result has no parent and no layout
        // parameters taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemQuotesPublishTrendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted, so root is the inflated layout
        // itself. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_quotes_publish_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemQuotesPublishTrendBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order iv_select, tv_company_name, tv_market_type, tv_symbol. If the
        // first two are found and tv_market_type is not, id is left at R.id.tv_market_type and
        // only that view is named, even if tv_symbol is also missing.
        missingId: {
            id = R.id.iv_select;
            DnImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            DnTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_market_type;
            DnTextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketType == null) {
                break missingId;
            }

            id = R.id.tv_symbol;
            DnTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            // A root that is not a DnRelativeLayout fails here with ClassCastException.
            return new ProListItemQuotesPublishTrendBinding((DnRelativeLayout) rootView, ivSelect,
                    tvCompanyName, tvMarketType, tvSymbol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
