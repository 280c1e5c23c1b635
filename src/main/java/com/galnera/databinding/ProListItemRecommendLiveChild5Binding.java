/*
 * Binds the pro_list_item_recommend_live_child5 layout, with a DnFrameLayout root and six required
 * children, to typed fields. Callers either use one of the two inflate overloads or hand an
 * existing view to bind. Both routes end in bind, which checks every child before building the
 * binding, so no field of a returned instance is null.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemRecommendLiveChild5Binding implements ViewBinding {

    /**
     * Reachable only through getRoot, which returns it as DnFrameLayout.
     */
    @NonNull
    private final DnFrameLayout rootView;

    @NonNull
    public final BaseImageView ivPicture;

    @NonNull
    public final SignalAnimationView liveLoadingView;

    @NonNull
    public final DnLinearLayout llLiveStatus;

    @NonNull
    public final BaseTextView tvLiveStatus;

    @NonNull
    public final DnTextView tvTime;

    @NonNull
    public final DnTextView tvTitle;

    /**
     * Private, so only bind can create an instance, and only after its checks.
     */
    private ProListItemRecommendLiveChild5Binding(@NonNull DnFrameLayout rootView,
            @NonNull BaseImageView ivPicture, @NonNull SignalAnimationView liveLoadingView,
            @NonNull DnLinearLayout llLiveStatus, @NonNull BaseTextView tvLiveStatus,
            @NonNull DnTextView tvTime, @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
        this.liveLoadingView = liveLoadingView;
        this.llLiveStatus = llLiveStatus;
        this.tvLiveStatus = tvLiveStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public DnFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemRecommendLiveChild5Binding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree, the same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemRecommendLiveChild5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's top view. A given parent
        // only shapes its layout parameters until addView runs below.
        View root = inflater.inflate(R.layout.pro_list_item_recommend_live_child5, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemRecommendLiveChild5Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Only the first absent id, in the order below, reaches getResourceName, because id is not
        // reassigned after the break.
        missingId: {
            id = R.id.iv_picture;
            // The result is a generic type, so a view with this id but of another class throws
            // ClassCastException here instead of being reported as missing.
            BaseImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.live_loading_view;
            SignalAnimationView liveLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (liveLoadingView == null) {
                break missingId;
            }

            id = R.id.ll_live_status;
            DnLinearLayout llLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (llLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            BaseTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            DnTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ClassCastException if the root view is not a DnFrameLayout.
            return new ProListItemRecommendLiveChild5Binding((DnFrameLayout) rootView, ivPicture,
                    liveLoadingView, llLiveStatus, tvLiveStatus, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
