/*
 * Binds the views of the fragment_more_dialog layout to typed final fields, so callers reach its
 * six image views, five linear-layout containers and one text view without their own lookups.
 * Callers get an instance from either inflate overload, which inflates the layout and passes its
 * root to bind, or call bind directly on a view already inflated from that layout. bind looks up
 * each child by id in a fixed order, and the private constructor runs only after every lookup has
 * succeeded, so no field of a built instance is null. A layout without one of the ids makes bind
 * throw instead of returning.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseRelativeLayout;

public final class FragmentMoreDialogBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, cast to BaseRelativeLayout in bind and returned by getRoot;
     * every public field is a descendant found inside it.
     */
    @NonNull
    private final BaseRelativeLayout rootView;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivMediaSwitch;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final BaseLinearLayout llClean;

    @NonNull
    public final BaseLinearLayout llFavorite;

    @NonNull
    public final BaseLinearLayout llInfo;

    @NonNull
    public final BaseLinearLayout llMediaSwitch;

    @NonNull
    public final BaseLinearLayout llReport;

    @NonNull
    public final TextView tvMediaSwitch;

    /**
     * Private so that only bind builds an instance, and only after checking every lookup.
     */
    private FragmentMoreDialogBinding(
        @NonNull BaseRelativeLayout rootView,
        @NonNull ImageView ivClean,
        @NonNull ImageView ivClose,
        @NonNull ImageView ivFavorite,
        @NonNull ImageView ivInfo,
        @NonNull ImageView ivMediaSwitch,
        @NonNull ImageView ivReport,
        @NonNull BaseLinearLayout llClean,
        @NonNull BaseLinearLayout llFavorite,
        @NonNull BaseLinearLayout llInfo,
        @NonNull BaseLinearLayout llMediaSwitch,
        @NonNull BaseLinearLayout llReport,
        @NonNull TextView tvMediaSwitch
    ) {
        this.rootView = rootView;
        this.ivClean = ivClean;
        this.ivClose = ivClose;
        this.ivFavorite = ivFavorite;
        this.ivInfo = ivInfo;
        this.ivMediaSwitch = ivMediaSwitch;
        this.ivReport = ivReport;
        this.llClean = llClean;
        this.llFavorite = llFavorite;
        this.llInfo = llInfo;
        this.llMediaSwitch = llMediaSwitch;
        this.llReport = llReport;
        this.tvMediaSwitch = tvMediaSwitch;
    }

    @NonNull
    @Override
    public BaseRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params. With true, inflate would return the parent instead of the layout's root, and
        // bind needs the root, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_more_dialog, parent, false);
        // A true attachToParent needs a non-null parent, since parent.addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreDialogBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error message.
        int id;
        // The lookups run in field order, so when several ids are absent only the first is named:
        // a layout lacking both iv_info and ll_report reports iv_info. Only a break leaves this
        // block; a complete set of views returns from inside it.
        missingId: {
            id = R.id.iv_clean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.iv_media_switch;
            ImageView ivMediaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaSwitch == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.ll_clean;
            BaseLinearLayout llClean = ViewBindings.findChildViewById(rootView, id);
            if (llClean == null) {
                break missingId;
            }

            id = R.id.ll_favorite;
            BaseLinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
            if (llFavorite == null) {
                break missingId;
            }

            id = R.id.ll_info;
            BaseLinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_media_switch;
            BaseLinearLayout llMediaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llMediaSwitch == null) {
                break missingId;
            }

            id = R.id.ll_report;
            BaseLinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.tv_media_switch;
            TextView tvMediaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaSwitch == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top element is not a
            // BaseRelativeLayout, even when every child was found.
            return new FragmentMoreDialogBinding(
                (BaseRelativeLayout) rootView, ivClean, ivClose, ivFavorite, ivInfo, ivMediaSwitch,
                ivReport, llClean, llFavorite, llInfo, llMediaSwitch, llReport, tvMediaSwitch
            );
        }
        // id still holds the lookup that failed, and getResourceName turns it into the
        // package:type/entry string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
