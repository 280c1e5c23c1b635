/*
 * Wraps a layout whose root view is itself the calendar grid list. inflate reads
 * list_item_calendar_month_page_hole and hands the new view to bind, which casts it and builds the
 * holder. No child lookups happen, so binding can only fail on a null view or on a root that is
 * not a BaseRecyclerView.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListItemCalendarMonthPageHoleBinding implements ViewBinding {

    @NonNull
    private final BaseRecyclerView rootView;

    @NonNull
    public final BaseRecyclerView rvCalendarGrid;

    private ListItemCalendarMonthPageHoleBinding( @NonNull BaseRecyclerView rootView, @NonNull BaseRecyclerView rvCalendarGrid) {
        this.rootView = rootView;
        this.rvCalendarGrid = rvCalendarGrid;
    }

    @Override
    @NonNull
    public BaseRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCalendarMonthPageHoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCalendarMonthPageHoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_calendar_month_page_hole, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCalendarMonthPageHoleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // rootView and rvCalendarGrid end up as the same object. A root of any other class throws
        // ClassCastException here.
        BaseRecyclerView rvCalendarGrid = (BaseRecyclerView) rootView;
        return new ListItemCalendarMonthPageHoleBinding((BaseRecyclerView) rootView, rvCalendarGrid);
    }
}
