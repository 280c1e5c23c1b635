/*
 * Holds typed references to the five child views of the list_item_circle layout, whose root is a
 * DnCardView. Both inflate overloads lead into bind, which looks each child up by id and either
 * returns a fully populated holder or throws, so a holder with a null field is never built. The
 * fields are final and set once in the private constructor, so each holder stays tied to the view
 * tree it was bound from.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnCardView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemCircleBinding implements ViewBinding {
    @NonNull
    private final DnCardView rootView;

    @NonNull
    public final DnImageView ivImage;

    @NonNull
    public final DnTextView tvCircleName;

    @NonNull
    public final DnTextView tvCommunication;

    @NonNull
    public final BaseTextView tvFollow;

    @NonNull
    public final DnTextView tvJoin;

    private ListItemCircleBinding(@NonNull DnCardView rootView, @NonNull DnImageView ivImage,
            @NonNull DnTextView tvCircleName, @NonNull DnTextView tvCommunication,
            @NonNull BaseTextView tvFollow, @NonNull DnTextView tvJoin) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvCircleName = tvCircleName;
        this.tvCommunication = tvCommunication;
        this.tvFollow = tvFollow;
        this.tvJoin = tvJoin;
    }

    @Override
    @NonNull
    public DnCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToParent false lets the parent supply layout
        // parameters. Attachment, if requested, is done separately by addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCircleBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so when a lookup returns null and breaks out
        // of this block, id still names the missing view. Lookups run in this fixed order, so only
        // the first missing one is reported.
        missingId: {
            id = R.id.iv_image;
            // findChildViewById returns whatever type the assignment asks for. A view with this id
            // but of another class therefore fails with ClassCastException rather than the
            // missing-id error.
            DnImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_circle_name;
            DnTextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_communication;
            DnTextView tvCommunication = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunication == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            BaseTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_join;
            DnTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            return new ListItemCircleBinding((DnCardView) rootView, ivImage, tvCircleName,
                    tvCommunication, tvFollow, tvJoin);
        }
        // For example, if tv_follow is absent while the earlier ids resolved, id holds
        // R.id.tv_follow, and the message ends with its resource name in the form
        // package:id/tv_follow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
