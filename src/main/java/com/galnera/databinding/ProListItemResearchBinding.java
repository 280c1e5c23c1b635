/*
 * Binds the pro_list_item_research layout to a ConstraintLayout root and three DnTextView fields.
 * inflate builds the tree and calls bind. Bind looks up tv_label, tv_related_companies and
 * tv_title, stops at the first one missing, and otherwise casts the root and constructs the
 * binding, so each field is non-null.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemResearchBinding implements ViewBinding {

    /**
     * Returned by getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DnTextView tvLabel;

    @NonNull
    public final DnTextView tvRelatedCompanies;

    @NonNull
    public final DnTextView tvTitle;

    /**
     * Private, so bind is the only path that creates an instance.
     */
    private ProListItemResearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull DnTextView tvLabel, @NonNull DnTextView tvRelatedCompanies,
            @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvRelatedCompanies = tvRelatedCompanies;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemResearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemResearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout itself. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.pro_list_item_research, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemResearchBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // When tv_label is absent, the first break fires with id at R.id.tv_label, so the message
        // names tv_label and neither later view is looked up.
        missingId: {
            id = R.id.tv_label;
            DnTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_related_companies;
            DnTextView tvRelatedCompanies = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedCompanies == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ProListItemResearchBinding((ConstraintLayout) rootView, tvLabel,
                    tvRelatedCompanies, tvTitle);
        }
        // Resolves the id to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
