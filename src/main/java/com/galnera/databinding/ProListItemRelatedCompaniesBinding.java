/*
 * Binds the pro_list_item_related_companies layout to a DnConstraintLayout root and seven typed
 * children, among them a ConstraintLayout Barrier and a BaseView. inflate builds the tree and
 * passes it to bind. Bind finds each child by id in order and throws on the first absent one;
 * otherwise it casts the root and calls the private constructor, so every field of a binding is
 * set.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemRelatedCompaniesBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    /**
     * Barrier extends View through ConstraintHelper, so it is found by id and required like the
     * other children.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final DnImageView ivOptional;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvMarketType;

    @NonNull
    public final DnTextView tvQuoteChange;

    @NonNull
    public final DnTextView tvStockCode;

    @NonNull
    public final BaseView viewSpace;

    /**
     * Only bind calls this, passing views it has already checked.
     */
    private ProListItemRelatedCompaniesBinding(@NonNull DnConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull DnImageView ivOptional,
            @NonNull DnTextView tvCompanyName, @NonNull DnTextView tvMarketType,
            @NonNull DnTextView tvQuoteChange, @NonNull DnTextView tvStockCode,
            @NonNull BaseView viewSpace) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.ivOptional = ivOptional;
        this.tvCompanyName = tvCompanyName;
        this.tvMarketType = tvMarketType;
        this.tvQuoteChange = tvQuoteChange;
        this.tvStockCode = tvStockCode;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemRelatedCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemRelatedCompaniesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root itself. A given parent
        // only shapes its layout parameters, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.pro_list_item_related_companies, parent, false);
        // When attachToParent is true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemRelatedCompaniesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The barrier is checked first, so a layout missing both barrier and view_space reports
        // barrier. If only tv_quote_change is missing, the four lookups before it succeed, the
        // exception names tv_quote_change, and the last two are never checked.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.iv_optional;
            DnImageView ivOptional = ViewBindings.findChildViewById(rootView, id);
            if (ivOptional == null) {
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

            id = R.id.tv_quote_change;
            DnTextView tvQuoteChange = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteChange == null) {
                break missingId;
            }

            id = R.id.tv_stock_code;
            DnTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode == null) {
                break missingId;
            }

            id = R.id.view_space;
            BaseView viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a DnConstraintLayout.
            return new ProListItemRelatedCompaniesBinding((DnConstraintLayout) rootView, barrier,
                    ivOptional, tvCompanyName, tvMarketType, tvQuoteChange, tvStockCode, viewSpace);
        }
        // getResourceName turns the numeric id into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
