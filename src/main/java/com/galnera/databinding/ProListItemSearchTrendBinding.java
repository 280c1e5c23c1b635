/*
 * Binds the search trend list item layout to typed references for three text views: time, title
 * and user name. The inflate variants create the tree and pass it to bind. Bind finds each view by
 * id and builds the binding only if all three exist; otherwise it throws an exception naming the
 * first id it could not find.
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
import com.galnera.widget.base.DnTextView;

public final class ProListItemSearchTrendBinding implements ViewBinding {

    /**
     * Root of the item, returned by getRoot. Bind casts it to ConstraintLayout, so the layout root
     * must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DnTextView tvTime;

    @NonNull
    public final DnTextView tvTitle;

    @NonNull
    public final DnTextView tvUserName;

    private ProListItemSearchTrendBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull DnTextView tvTime,
                                          @NonNull DnTextView tvTitle,
                                          @NonNull DnTextView tvUserName) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemSearchTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemSearchTrendBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Parent supplies layout params but attach stays false. The explicit addView then adds the
        // view once, and parent must not be null if attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_search_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemSearchTrendBinding bind(@NonNull View rootView) {
        int id;
        // Checks run as tv_time, tv_title, tv_user_name. If tv_title and tv_user_name are both
        // absent, the break happens with id equal to R.id.tv_title, so only that one is reported.
        missingId: {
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

            id = R.id.tv_user_name;
            DnTextView tvUserName = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Only reached when every lookup found a view; the root cast can still throw if the
            // root type differs.
            return new ProListItemSearchTrendBinding((ConstraintLayout) rootView, tvTime, tvTitle, tvUserName);
        }
        // Maps the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
