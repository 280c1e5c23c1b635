/*
 * Binds the stockbroker list item layout to typed references for a logo image and six text views.
 * The inflate variants build the view tree and hand it to bind. Bind looks up the seven children
 * by id in a fixed order, and only after all of them are found does it cast the root and call the
 * private constructor. The first child that is missing stops binding with an exception that names
 * its resource id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

public final class ProListItemStockbrokerBinding implements ViewBinding {

    /**
     * Root of the item, returned by getRoot. It comes from casting the view passed to bind, so the
     * layout root must be a DnConstraintLayout.
     */
    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final DnImageView ivLogo;

    @NonNull
    public final DnTextView tvBenefit;

    @NonNull
    public final DnTextView tvBrokerage;

    @NonNull
    public final DnTextView tvLevel;

    /**
     * tvOpenAccount and tvRecommend are BaseTextView while the other text fields are DnTextView.
     * Each cast in bind must agree with the widget class in the layout, or a ClassCastException is
     * thrown.
     */
    @NonNull
    public final BaseTextView tvOpenAccount;

    @NonNull
    public final BaseTextView tvRecommend;

    @NonNull
    public final DnTextView tvTitle;

    private ProListItemStockbrokerBinding(@NonNull DnConstraintLayout rootView,
                                          @NonNull DnImageView ivLogo,
                                          @NonNull DnTextView tvBenefit,
                                          @NonNull DnTextView tvBrokerage,
                                          @NonNull DnTextView tvLevel,
                                          @NonNull BaseTextView tvOpenAccount,
                                          @NonNull BaseTextView tvRecommend,
                                          @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvBenefit = tvBenefit;
        this.tvBrokerage = tvBrokerage;
        this.tvLevel = tvLevel;
        this.tvOpenAccount = tvOpenAccount;
        this.tvRecommend = tvRecommend;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemStockbrokerBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form uses a null parent and no attach, leaving placement to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemStockbrokerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating against parent without attaching lets layout params come from parent. The
        // following addView attaches exactly once and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_stockbroker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemStockbrokerBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so that after a break it identifies the missing view.
        int id;
        // Seven lookups run in this order: iv_logo, tv_benefit, tv_brokerage, tv_level,
        // tv_open_account, tv_recommend, tv_title. If tv_level is absent, the first three succeed
        // and the break leaves id as R.id.tv_level. Later views are then never checked.
        missingId: {
            id = R.id.iv_logo;
            DnImageView ivLogo = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_benefit;
            DnTextView tvBenefit = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBenefit == null) {
                break missingId;
            }

            id = R.id.tv_brokerage;
            DnTextView tvBrokerage = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrokerage == null) {
                break missingId;
            }

            id = R.id.tv_level;
            DnTextView tvLevel = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_open_account;
            BaseTextView tvOpenAccount = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenAccount == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            BaseTextView tvRecommend = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all children were found, so a wrong root type
            // shows up as ClassCastException rather than a missing-id message.
            return new ProListItemStockbrokerBinding((DnConstraintLayout) rootView, ivLogo, tvBenefit, tvBrokerage, tvLevel, tvOpenAccount, tvRecommend, tvTitle);
        }
        // Converts the failed id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
