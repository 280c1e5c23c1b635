/*
 * Binds the weekly date list item layout to typed references for three text views: content, date
 * time and type. Both inflate variants build the tree and then call bind. Bind finds each view by
 * id and constructs the binding only when all three exist; otherwise it throws an exception naming
 * the first missing id.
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
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

public final class ProListItemWeeklyDateBinding implements ViewBinding {

    /**
     * Root of the item, returned by getRoot. The cast in bind requires the layout root to be a
     * DnConstraintLayout.
     */
    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final DnTextView tvContent;

    @NonNull
    public final DnTextView tvDateTime;

    @NonNull
    public final DnTextView tvType;

    private ProListItemWeeklyDateBinding(@NonNull DnConstraintLayout rootView,
                                         @NonNull DnTextView tvContent,
                                         @NonNull DnTextView tvDateTime,
                                         @NonNull DnTextView tvType) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvDateTime = tvDateTime;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemWeeklyDateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params are applied and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemWeeklyDateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Parent contributes layout params while attach stays false. The explicit addView attaches
        // once and requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_weekly_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemWeeklyDateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as tv_content, tv_date_time, tv_type, breaking at the first null. If
        // tv_date_time is missing, id is R.id.tv_date_time when the block is left.
        missingId: {
            id = R.id.tv_content;
            DnTextView tvContent = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date_time;
            DnTextView tvDateTime = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            DnTextView tvType = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root cast can still fail for another
            // root type.
            return new ProListItemWeeklyDateBinding((DnConstraintLayout) rootView, tvContent, tvDateTime, tvType);
        }
        // Converts the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
