/*
 * Binds the search article child list item layout to typed references for its five required child
 * views. Both inflate variants build the view tree and pass it to bind. Bind looks up each child
 * by id, checks it for null, and passes them all with the root to the private constructor. A
 * missing child stops the lookup with an exception that names its id, so a binding that is
 * returned holds every view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

public final class ProListItemSearchArticleChildBinding implements ViewBinding {

    /**
     * The root of the inflated tree, returned by getRoot. Bind casts the given root to
     * ConstraintLayout, so a layout whose root is another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DnView cornerView;

    @NonNull
    public final DnImageView ivPicture;

    @NonNull
    public final DnTextView tvTime;

    @NonNull
    public final DnTextView tvTitle;

    @NonNull
    public final DnTextView tvType;

    private ProListItemSearchArticleChildBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull DnView cornerView,
                                                 @NonNull DnImageView ivPicture,
                                                 @NonNull DnTextView tvTime,
                                                 @NonNull DnTextView tvTitle,
                                                 @NonNull DnTextView tvType) {
        this.rootView = rootView;
        this.cornerView = cornerView;
        this.ivPicture = ivPicture;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemSearchArticleChildBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere, so the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemSearchArticleChildBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // leaving the add to the next step, so the view is attached at most once. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.pro_list_item_search_article_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemSearchArticleChildBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. When a check fails it still holds that id, which
        // the error after the block reports.
        int id;
        // Each lookup leaves the labeled block at the first null, so the checks run in this order
        // and only the first missing view is reported. For example, if both iv_picture and tv_time
        // are absent, id is R.id.iv_picture at the break and the message names it.
        missingId:
        {
            id = R.id.corner_view;
            DnView cornerView = (DnView) ViewBindings.findChildViewById(rootView, id);
            if (cornerView == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            DnImageView ivPicture = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tv_time;
            DnTextView tvTime = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            DnTextView tvType = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view.
            return new ProListItemSearchArticleChildBinding((ConstraintLayout) rootView, cornerView, ivPicture, tvTime, tvTitle, tvType);
        }
        // Turns the numeric id into its full resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
