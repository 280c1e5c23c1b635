/*
 * Binds the list_item_calendar_day layout, a DnLinearLayout root with a DnImageView and a
 * DnTextView. Both inflate overloads hand the inflated tree to bind. bind checks iv_hot and then
 * tv_date and throws a NullPointerException naming the first missing ID. calendarDayLayout is not
 * a child: bind assigns the root to it, so it and getRoot refer to the same view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemCalendarDayBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    /**
     * The root itself under a second name; no ID lookup produces it.
     */
    @NonNull
    public final DnLinearLayout calendarDayLayout;

    @NonNull
    public final DnImageView ivHot;

    @NonNull
    public final DnTextView tvDate;

    private ListItemCalendarDayBinding(@NonNull DnLinearLayout rootView,
            @NonNull DnLinearLayout calendarDayLayout, @NonNull DnImageView ivHot, @NonNull DnTextView tvDate) {
        this.rootView = rootView;
        this.calendarDayLayout = calendarDayLayout;
        this.ivHot = ivHot;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; if attachToParent is true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.list_item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCalendarDayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the cast root rather than looked up, because findChildViewById searches
            // only beneath the root. No id is assigned, since this step cannot break out of the
            // block; a root of another type throws ClassCastException.
            DnLinearLayout calendarDayLayout = (DnLinearLayout) rootView;

            id = R.id.iv_hot;
            DnImageView ivHot = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.tv_date;
            DnTextView tvDate = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the same object lands in both
            // rootView and calendarDayLayout.
            return new ListItemCalendarDayBinding((DnLinearLayout) rootView, calendarDayLayout, ivHot, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
