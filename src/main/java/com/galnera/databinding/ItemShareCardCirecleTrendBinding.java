package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.item_share_card_cirecle_trend. Its root is a BaseConstraintLayout
 * rather than a plain ConstraintLayout, and all six child views are required.
 */
public final class ItemShareCardCirecleTrendBinding implements c_2 {

    @m0_2
    private final BaseConstraintLayout rootView;

    @m0_2
    public final BaseImageView ivAvatar;

    @m0_2
    public final BaseView lineView;

    @m0_2
    public final BaseTextView tvContent;

    @m0_2
    public final BaseTextView tvTime;

    @m0_2
    public final BaseTextView tvUsername;

    @m0_2
    public final BaseLinearLayout userLayout;

    private ItemShareCardCirecleTrendBinding(@m0_2 BaseConstraintLayout rootView,
            @m0_2 BaseImageView ivAvatar, @m0_2 BaseView lineView, @m0_2 BaseTextView tvContent,
            @m0_2 BaseTextView tvTime, @m0_2 BaseTextView tvUsername,
            @m0_2 BaseLinearLayout userLayout) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.lineView = lineView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvUsername = tvUsername;
        this.userLayout = userLayout;
    }

    @Override
    @m0_2
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ItemShareCardCirecleTrendBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ItemShareCardCirecleTrendBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching happens below, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_share_card_cirecle_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ItemShareCardCirecleTrendBinding bind(@m0_2 View rootView) {
        int id;
        // Lookups stop at the first null. The id left in place is the one reported, so a layout
        // missing both tv_time and tv_username names only tv_time.
        missingId: {
            id = R.id.iv_avatar;
            BaseImageView ivAvatar = (BaseImageView) d_2.a(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.line_view;
            BaseView lineView = (BaseView) d_2.a(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = (BaseTextView) d_2.a(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            BaseTextView tvTime = (BaseTextView) d_2.a(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_username;
            BaseTextView tvUsername = (BaseTextView) d_2.a(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.user_layout;
            // userLayout must be a BaseLinearLayout, or the cast throws before the null check.
            BaseLinearLayout userLayout = (BaseLinearLayout) d_2.a(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            // A root of any other type than BaseConstraintLayout throws ClassCastException here,
            // after every child has been found.
            return new ItemShareCardCirecleTrendBinding((BaseConstraintLayout) rootView, ivAvatar, lineView, tvContent,
                    tvTime, tvUsername, userLayout);
        }
        // Only a break reaches this line, and it turns the failed id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
