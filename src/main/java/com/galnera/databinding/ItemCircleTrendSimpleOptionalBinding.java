package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.item_circle_trend_simple_optional. Every field is set once by the
 * private constructor, and bind only builds an instance after all seven views have been found.
 */
public final class ItemCircleTrendSimpleOptionalBinding implements c_2 {

    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final DnView bgView;

    @m0_2
    public final DnImageView ivAvatar;

    @m0_2
    public final DnTextView tvCircle;

    @m0_2
    public final DnTextView tvDynamic;

    @m0_2
    public final BaseTextView tvSeeMore;

    @m0_2
    public final DnTextView tvUsername;

    @m0_2
    public final BaseView viewUserCenter;

    private ItemCircleTrendSimpleOptionalBinding(@m0_2 ConstraintLayout rootView, @m0_2 DnView bgView,
            @m0_2 DnImageView ivAvatar, @m0_2 DnTextView tvCircle, @m0_2 DnTextView tvDynamic,
            @m0_2 BaseTextView tvSeeMore, @m0_2 DnTextView tvUsername, @m0_2 BaseView viewUserCenter) {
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
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ItemCircleTrendSimpleOptionalBinding inflate(@m0_2 LayoutInflater inflater) {
        // With no parent, the layout root gets no parent-made layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ItemCircleTrendSimpleOptionalBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params that suit it, but attaching is done
        // by hand below. So attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_circle_trend_simple_optional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ItemCircleTrendSimpleOptionalBinding bind(@m0_2 View rootView) {
        int id;
        // Each step sets id before its lookup. On break, id still names the first view that was
        // not found, and the views after it are never looked up.
        missingId: {
            id = R.id.bg_view;
            DnView bgView = (DnView) d_2.a(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            DnImageView ivAvatar = (DnImageView) d_2.a(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_circle;
            DnTextView tvCircle = (DnTextView) d_2.a(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tv_dynamic;
            DnTextView tvDynamic = (DnTextView) d_2.a(rootView, id);
            if (tvDynamic == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            BaseTextView tvSeeMore = (BaseTextView) d_2.a(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tv_username;
            DnTextView tvUsername = (DnTextView) d_2.a(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_user_center;
            BaseView viewUserCenter = (BaseView) d_2.a(rootView, id);
            if (viewUserCenter == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemCircleTrendSimpleOptionalBinding((ConstraintLayout) rootView, bgView, ivAvatar, tvCircle,
                    tvDynamic, tvSeeMore, tvUsername, viewUserCenter);
        }
        // Reached only through a break. The numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
