/*
 * Binds the pro_list_item_recommend_live_child4 layout to a ConstraintLayout root plus six typed
 * children. The inflate overloads create the tree and pass its root to bind, the only caller of
 * the private constructor. Bind checks each child in a fixed order and throws on the first one
 * that is absent, so a binding it returns has all six fields set.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemRecommendLiveChild4Binding implements ViewBinding {

    /**
     * Returned by getRoot typed as ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DnImageView ivPicture;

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

    private ProListItemRecommendLiveChild4Binding(@NonNull ConstraintLayout rootView,
            @NonNull DnImageView ivPicture, @NonNull SignalAnimationView liveLoadingView,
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
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemRecommendLiveChild4Binding inflate(@NonNull LayoutInflater inflater) {
        // The returned binding's root has no parent; the caller adds it to a hierarchy if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemRecommendLiveChild4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching is left to the addView below, so
        // that the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.pro_list_item_recommend_live_child4, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemRecommendLiveChild4Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks to the code after this block with id set to the child that was
        // not found. With iv_picture present and live_loading_view absent, the exception names
        // live_loading_view and the later four views are never checked.
        missingId: {
            id = R.id.iv_picture;
            DnImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.live_loading_view;
            // findChildViewById returns a generic type. A view with this id that is not a
            // SignalAnimationView therefore throws ClassCastException at this assignment rather
            // than being reported as missing.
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

            // The cast assumes the layout's root is a ConstraintLayout.
            return new ProListItemRecommendLiveChild4Binding((ConstraintLayout) rootView, ivPicture,
                    liveLoadingView, llLiveStatus, tvLiveStatus, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
