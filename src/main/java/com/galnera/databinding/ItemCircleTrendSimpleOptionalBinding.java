/*
 * Holds typed references to the views of the item_circle_trend_simple_optional layout: a
 * ConstraintLayout root and seven children below it. Callers can inflate the layout through either
 * inflate overload, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by ID in a fixed order and builds an instance only when all seven are
 * found. The first ID that is not found becomes a NullPointerException naming that resource. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCircleTrendSimpleOptionalBinding implements ViewBinding {

    /**
     * Outermost view of the inflated layout. It is private and reached only through getRoot, which
     * narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DnView bgView;

    @NonNull
    public final DnImageView ivAvatar;

    @NonNull
    public final DnTextView tvCircle;

    @NonNull
    public final DnTextView tvDynamic;

    @NonNull
    public final BaseTextView tvSeeMore;

    @NonNull
    public final DnTextView tvUsername;

    @NonNull
    public final BaseView viewUserCenter;

    /**
     * Private, so every instance comes from bind after all seven lookups have returned non-null
     * views.
     */
    private ItemCircleTrendSimpleOptionalBinding(@NonNull ConstraintLayout rootView, @NonNull DnView bgView,
            @NonNull DnImageView ivAvatar, @NonNull DnTextView tvCircle, @NonNull DnTextView tvDynamic,
            @NonNull BaseTextView tvSeeMore, @NonNull DnTextView tvUsername, @NonNull BaseView viewUserCenter) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivAvatar = ivAvatar;
        this.tvCircle = tvCircle;
        this.tvDynamic = tvDynamic;
        this.tvSeeMore = tvSeeMore;
        this.tvUsername = tvUsername;
        this.viewUserCenter = viewUserCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCircleTrendSimpleOptionalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCircleTrendSimpleOptionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params that
        // match the parent's type without adding the view; attaching is a separate step below.
        View root = inflater.inflate(R.layout.item_circle_trend_simple_optional, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCircleTrendSimpleOptionalBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each failed lookup leaves this block through break missingId and falls through to the
        // throw, while reaching the return means every lookup succeeded. For example, if tv_circle
        // is absent, bg_view and iv_avatar are found, id becomes R.id.tv_circle, the lookup yields
        // null and the exception names tv_circle; tv_dynamic and the later views are never
        // checked.
        missingId: {
            id = R.id.bg_view;
            DnView bgView = (DnView) ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            DnImageView ivAvatar = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_circle;
            DnTextView tvCircle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tv_dynamic;
            DnTextView tvDynamic = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDynamic == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            BaseTextView tvSeeMore = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tv_username;
            DnTextView tvUsername = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_user_center;
            BaseView viewUserCenter = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (viewUserCenter == null) {
                break missingId;
            }

            // The passed view itself must be a ConstraintLayout; any other root type throws
            // ClassCastException here even after all children were found.
            return new ItemCircleTrendSimpleOptionalBinding((ConstraintLayout) rootView, bgView, ivAvatar, tvCircle,
                    tvDynamic, tvSeeMore, tvUsername, viewUserCenter);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
