package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.m0_2;
import c.o0_2;

import com.galnera.R;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.keep_alive_live_notification_layout. The private rootLayout and the
 * public rootView both refer to the view passed to bind.
 */
public final class KeepAliveLiveNotificationLayoutBinding implements c_2 {

    @m0_2
    private final RelativeLayout rootLayout;

    @m0_2
    public final ImageView cover;

    @m0_2
    public final RelativeLayout rootView;

    @m0_2
    public final TextView tips;

    @m0_2
    public final TextView title;

    private KeepAliveLiveNotificationLayoutBinding(@m0_2 RelativeLayout rootLayout, @m0_2 ImageView cover,
            @m0_2 RelativeLayout rootView, @m0_2 TextView tips, @m0_2 TextView title) {
        this.rootLayout = rootLayout;
        this.cover = cover;
        this.rootView = rootView;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @m0_2
    public static KeepAliveLiveNotificationLayoutBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static KeepAliveLiveNotificationLayoutBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Attaching is manual, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.keep_alive_live_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static KeepAliveLiveNotificationLayoutBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            id = R.id.cover;
            ImageView cover = (ImageView) d_2.a(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // The public rootView is the root itself, not a looked-up child. This cast runs before
            // tips and title are checked, so a root that is not a RelativeLayout throws
            // ClassCastException instead of the missing-view error.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tips;
            TextView tips = (TextView) d_2.a(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) d_2.a(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The first argument and rootView_ are the same object, so getRoot() and rootView
            // return one view.
            return new KeepAliveLiveNotificationLayoutBinding((RelativeLayout) rootView, cover, rootView_, tips,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
