/*
 * Binds the keep_alive_live_notification_layout, whose RelativeLayout root holds an ImageView and
 * two TextViews. Unlike most bindings here, the public field rootView is not a child: bind fills
 * it with the root view itself. So rootView and the private rootLayout returned by getRoot are the
 * same object. bind looks up cover, tips and title in that order and throws a NullPointerException
 * naming the first missing ID.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeepAliveLiveNotificationLayoutBinding implements ViewBinding {

    /**
     * The same object as the public rootView field; getRoot returns this private reference.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView cover;

    /**
     * Set from the root itself in bind, not from a child lookup, so it never refers to a separate
     * view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    private KeepAliveLiveNotificationLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView cover,
            @NonNull RelativeLayout rootView, @NonNull TextView tips, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.cover = cover;
        this.rootView = rootView;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static KeepAliveLiveNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeepAliveLiveNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. A true attachToParent with a null parent fails in
        // addView below.
        View root = inflater.inflate(R.layout.keep_alive_live_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeepAliveLiveNotificationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cover;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById looks only
            // below the root. id is not updated here because this step cannot break out of the
            // block; a root that is not a RelativeLayout throws ClassCastException instead.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.tips;
            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootLayout and once as rootView_.
            return new KeepAliveLiveNotificationLayoutBinding((RelativeLayout) rootView, cover, rootView_, tips,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
