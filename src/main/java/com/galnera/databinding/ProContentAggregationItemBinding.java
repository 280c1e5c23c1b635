/*
 * Binds one content-aggregation item. inflate builds the pro_content_aggregation_item tree. bind
 * resolves nine required child views, from card through total_click_tv, and casts the root to
 * ConstraintLayout. The item holds a nested recycler view, so callers fill both the item's text
 * and image views and that inner list through the public fields.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseCardView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProContentAggregationItemBinding implements ViewBinding {

    /**
     * Typed as the androidx ConstraintLayout, unlike the app's own Base and Dn view types used on
     * the other fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseCardView card;

    @NonNull
    public final BaseTextView goTv;

    @NonNull
    public final DnLinearLayout iconLayout;

    @NonNull
    public final DnImageView img;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final BaseTextView tipsTv;

    @NonNull
    public final BaseTextView titleTv;

    @NonNull
    public final BaseTextView totalAnswerTv;

    @NonNull
    public final BaseTextView totalClickTv;

    /**
     * Private; bind calls it only after all nine lookups succeed, so no field is ever null.
     */
    private ProContentAggregationItemBinding(@NonNull ConstraintLayout rootView, @NonNull BaseCardView card, @NonNull BaseTextView goTv, @NonNull DnLinearLayout iconLayout, @NonNull DnImageView img, @NonNull DnRecyclerView recyclerView, @NonNull BaseTextView tipsTv, @NonNull BaseTextView titleTv, @NonNull BaseTextView totalAnswerTv, @NonNull BaseTextView totalClickTv) {
        this.rootView = rootView;
        this.card = card;
        this.goTv = goTv;
        this.iconLayout = iconLayout;
        this.img = img;
        this.recyclerView = recyclerView;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
        this.totalAnswerTv = totalAnswerTv;
        this.totalClickTv = totalClickTv;
    }

    @NonNull
    public static ProContentAggregationItemBinding bind(@NonNull View rootView) {
        // Lookups go card, go_tv, icon_layout, img, recycler_view, tips_tv, title_tv,
        // total_answer_tv, total_click_tv. Each sets id first and stops at the first null, so a
        // layout lacking both img and tips_tv reports only img.
        int id = R.id.card;
        BaseCardView card = (BaseCardView) ViewBindings.findChildViewById(rootView, R.id.card);
        if (card != null) {
            id = R.id.go_tv;
            BaseTextView goTv = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.go_tv);
            if (goTv != null) {
                id = R.id.icon_layout;
                DnLinearLayout iconLayout = (DnLinearLayout) ViewBindings.findChildViewById(rootView, R.id.icon_layout);
                if (iconLayout != null) {
                    id = R.id.img;
                    DnImageView img = (DnImageView) ViewBindings.findChildViewById(rootView, R.id.img);
                    if (img != null) {
                        id = R.id.recycler_view;
                        // The nested list is a DnRecyclerView here, while the list-fragment
                        // binding in this package binds the same recycler_view ID as a
                        // BaseRecyclerView. Each layout fixes its own type for the name.
                        DnRecyclerView recyclerView = (DnRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                        if (recyclerView != null) {
                            id = R.id.tips_tv;
                            BaseTextView tipsTv = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.tips_tv);
                            if (tipsTv != null) {
                                id = R.id.title_tv;
                                BaseTextView titleTv = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
                                if (titleTv != null) {
                                    id = R.id.total_answer_tv;
                                    BaseTextView totalAnswerTv = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.total_answer_tv);
                                    if (totalAnswerTv != null) {
                                        id = R.id.total_click_tv;
                                        BaseTextView totalClickTv = (BaseTextView) ViewBindings.findChildViewById(rootView, R.id.total_click_tv);
                                        if (totalClickTv != null) {
                                            // Throws ClassCastException if the root is not a
                                            // ConstraintLayout, since that cast happens only here,
                                            // after every lookup.
                                            return new ProContentAggregationItemBinding((ConstraintLayout) rootView, card, goTv, iconLayout, img, recyclerView, tipsTv, titleTv, totalAnswerTv, totalClickTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form, so a missing go_tv ends the message
        // with com.galnera:id/go_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProContentAggregationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProContentAggregationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the item layout params from the parent without
        // adding it. The addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_content_aggregation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
