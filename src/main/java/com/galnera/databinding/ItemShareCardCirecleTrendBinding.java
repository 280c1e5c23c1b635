/*
 * Binds the item_share_card_cirecle_trend layout, whose root is a BaseConstraintLayout containing
 * a BaseImageView, a BaseView, three BaseTextViews and a BaseLinearLayout. Both inflate overloads
 * lead into bind. bind resolves the six children by ID in field order and builds the binding only
 * after all six are found. getRoot returns the root typed as BaseConstraintLayout, so callers can
 * use that class's own methods without a cast. A missing child produces a NullPointerException
 * carrying that child's resource name instead of leaving a null field.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShareCardCirecleTrendBinding implements ViewBinding {

    /**
     * Private root reference, exposed only through getRoot.
     */
    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final BaseImageView ivAvatar;

    @NonNull
    public final BaseView lineView;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvTime;

    @NonNull
    public final BaseTextView tvUsername;

    @NonNull
    public final BaseLinearLayout userLayout;

    /**
     * Private, so instances exist only once bind has found all six children.
     */
    private ItemShareCardCirecleTrendBinding(@NonNull BaseConstraintLayout rootView,
            @NonNull BaseImageView ivAvatar, @NonNull BaseView lineView, @NonNull BaseTextView tvContent,
            @NonNull BaseTextView tvTime, @NonNull BaseTextView tvUsername,
            @NonNull BaseLinearLayout userLayout) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.lineView = lineView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvUsername = tvUsername;
        this.userLayout = userLayout;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareCardCirecleTrendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareCardCirecleTrendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends its layout params type, but the view is not attached here whatever the flag
        // says; attaching happens in the next step.
        View root = inflater.inflate(R.layout.item_share_card_cirecle_trend, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareCardCirecleTrendBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the throw below can report it. For example, if only
        // user_layout is missing, the five earlier lookups succeed, id ends as R.id.user_layout
        // and the message names user_layout.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById searches beneath the root, not the root itself, and returns null
            // when nothing matches, which the null checks rely on. A match of the wrong class
            // fails this cast with ClassCastException instead of the missing-ID message.
            BaseImageView ivAvatar = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.line_view;
            BaseView lineView = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            BaseTextView tvTime = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_username;
            BaseTextView tvUsername = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.user_layout;
            BaseLinearLayout userLayout = (BaseLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            // The root must be a BaseConstraintLayout, or this cast throws ClassCastException.
            return new ItemShareCardCirecleTrendBinding((BaseConstraintLayout) rootView, ivAvatar, lineView, tvContent,
                    tvTime, tvUsername, userLayout);
        }
        // Reached only through a break, when id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
