package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.list_item_calendar_day. calendarDayLayout is the root itself, so
 * only ivHot and tvDate are looked up.
 */
public final class ListItemCalendarDayBinding implements c_2 {

    @m0_2
    private final DnLinearLayout rootView;

    @m0_2
    public final DnLinearLayout calendarDayLayout;

    @m0_2
    public final DnImageView ivHot;

    @m0_2
    public final DnTextView tvDate;

    private ListItemCalendarDayBinding(@m0_2 DnLinearLayout rootView,
            @m0_2 DnLinearLayout calendarDayLayout, @m0_2 DnImageView ivHot, @m0_2 DnTextView tvDate) {
        this.rootView = rootView;
        this.calendarDayLayout = calendarDayLayout;
        this.ivHot = ivHot;
        this.tvDate = tvDate;
    }

    @Override
    @m0_2
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ListItemCalendarDayBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ListItemCalendarDayBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
            boolean attachToParent) {
        // Attaching is manual, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ListItemCalendarDayBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            // This cast runs before any id is set. A root that is not a DnLinearLayout throws
            // ClassCastException, not the missing-view error.
            DnLinearLayout calendarDayLayout = (DnLinearLayout) rootView;

            id = R.id.iv_hot;
            DnImageView ivHot = (DnImageView) d_2.a(rootView, id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.tv_date;
            DnTextView tvDate = (DnTextView) d_2.a(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The root is passed twice, so getRoot() and calendarDayLayout are the same view.
            return new ListItemCalendarDayBinding((DnLinearLayout) rootView, calendarDayLayout, ivHot, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
