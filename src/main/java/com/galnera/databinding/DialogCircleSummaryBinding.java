/*
 * Binds the dialog_circle_summary layout: a BaseRelativeLayout root holding one BaseImageView and
 * two BaseTextViews. inflate builds the view tree, and bind resolves iv_close, tv_circle_name and
 * tv_circle_summary in that order. The binding is constructed only when all three exist; otherwise
 * bind throws with the first missing ID.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRelativeLayout;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCircleSummaryBinding implements ViewBinding {
    @NonNull
    private final BaseRelativeLayout rootView;

    @NonNull
    public final BaseImageView ivClose;

    @NonNull
    public final BaseTextView tvCircleName;

    @NonNull
    public final BaseTextView tvCircleSummary;

    private DialogCircleSummaryBinding(@NonNull BaseRelativeLayout rootView,
            @NonNull BaseImageView ivClose, @NonNull BaseTextView tvCircleName,
            @NonNull BaseTextView tvCircleSummary) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCircleName = tvCircleName;
        this.tvCircleSummary = tvCircleSummary;
    }

    @Override
    @NonNull
    public BaseRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCircleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCircleSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned and passed to bind. parent only
        // supplies layout parameters until the addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_circle_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCircleSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves the block with id set to that view's ID. If only
        // tv_circle_summary were absent, the first two lookups would succeed and the message would
        // name tv_circle_summary.
        missingId: {
            id = R.id.iv_close;
            BaseImageView ivClose = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_circle_name;
            BaseTextView tvCircleName = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_circle_summary;
            BaseTextView tvCircleSummary = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleSummary == null) {
                break missingId;
            }

            // The root is cast to BaseRelativeLayout, so bind accepts only a root of that type.
            return new DialogCircleSummaryBinding((BaseRelativeLayout) rootView, ivClose,
                    tvCircleName, tvCircleSummary);
        }
        // getResourceName expands the missing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
