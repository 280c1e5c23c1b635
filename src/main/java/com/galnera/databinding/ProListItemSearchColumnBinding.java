/*
 * Binds the column list item layout, whose root is a DnConstraintLayout, to typed references for
 * an image, a column name and a label. The inflate variants build the tree and pass it to bind.
 * Bind takes the root itself as clRoot and looks up the other three children by id in a fixed
 * order. A missing child ends binding with an exception that names its id.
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

/**
 * 专栏显示item
 */
public final class ProListItemSearchColumnBinding implements ViewBinding {

    /**
     * Holds the same object as clRoot, because bind passes the cast root for both. getRoot and
     * clRoot are interchangeable.
     */
    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final DnConstraintLayout clRoot;

    @NonNull
    public final DnImageView ivImage;

    @NonNull
    public final DnTextView tvColumnName;

    /**
     * Typed BaseTextView, unlike the DnTextView fields, so the widget declared in the layout must
     * match this cast in bind.
     */
    @NonNull
    public final BaseTextView tvNewLabel;

    private ProListItemSearchColumnBinding(@NonNull DnConstraintLayout rootView,
                                           @NonNull DnConstraintLayout clRoot,
                                           @NonNull DnImageView ivImage,
                                           @NonNull DnTextView tvColumnName,
                                           @NonNull BaseTextView tvNewLabel) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivImage = ivImage;
        this.tvColumnName = tvColumnName;
        this.tvNewLabel = tvNewLabel;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemSearchColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment; the caller places the
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemSearchColumnBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent only supplies layout params here. The separate addView attaches once, and it
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_search_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemSearchColumnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clRoot is not looked up by id, so it has no missing-view check. A root of another
            // type throws ClassCastException here, before any child lookup runs.
            DnConstraintLayout clRoot = (DnConstraintLayout) rootView;

            // Lookups run in this order: iv_image, tv_column_name, then tv_new_label. The first
            // null breaks out with id still set to that view's id.
            id = R.id.iv_image;
            DnImageView ivImage = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_column_name;
            DnTextView tvColumnName = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColumnName == null) {
                break missingId;
            }

            id = R.id.tv_new_label;
            BaseTextView tvNewLabel = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewLabel == null) {
                break missingId;
            }

            return new ProListItemSearchColumnBinding((DnConstraintLayout) rootView, clRoot, ivImage, tvColumnName, tvNewLabel);
        }
        // Only reached through a break, with id naming the first missing view, which is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
