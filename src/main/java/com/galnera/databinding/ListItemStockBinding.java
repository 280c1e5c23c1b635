/*
 * Binds the list_item_stock layout, a DnConstraintLayout root holding four text views and a
 * constraint Barrier. inflate creates the tree and calls bind, which finds each of the five
 * children by id in a fixed order and builds the holder only when all of them are present.
 * Otherwise it throws with the resource name of the first absent id. The fields are final, so a
 * holder always refers to the views it was bound from.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemStockBinding implements ViewBinding {
    @NonNull
    private final DnConstraintLayout rootView;

    /**
     * The Barrier is a ConstraintLayout helper view, and bind treats it as required like the text
     * views. Removing its id from the layout therefore makes bind throw rather than leave this
     * field null.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvMarketType;

    /**
     * Declared as BaseTextView while the neighbouring text fields are DnTextView. The view at
     * tv_quote_change must be a BaseTextView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BaseTextView tvQuoteChange;

    @NonNull
    public final DnTextView tvStockCode;

    private ListItemStockBinding(@NonNull DnConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull DnTextView tvCompanyName, @NonNull DnTextView tvMarketType,
            @NonNull BaseTextView tvQuoteChange, @NonNull DnTextView tvStockCode) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.tvCompanyName = tvCompanyName;
        this.tvMarketType = tvMarketType;
        this.tvQuoteChange = tvQuoteChange;
        this.tvStockCode = tvStockCode;
    }

    @Override
    @NonNull
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout parameters. If
        // attachToParent is true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.list_item_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemStockBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break out of this labeled block leaves it
        // holding the id that was not found. Only the first missing view in this order is
        // reported.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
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
            BaseTextView tvQuoteChange = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteChange == null) {
                break missingId;
            }

            id = R.id.tv_stock_code;
            DnTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode == null) {
                break missingId;
            }

            // The root cast runs only after every child was found. A root that is not a
            // DnConstraintLayout therefore throws ClassCastException, but only once all five ids
            // resolved.
            return new ListItemStockBinding((DnConstraintLayout) rootView, barrier, tvCompanyName,
                    tvMarketType, tvQuoteChange, tvStockCode);
        }
        // For example, a layout lacking tv_stock_code but holding the other four gives id
        // R.id.tv_stock_code, and the message ends with a name of the form
        // package:id/tv_stock_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
