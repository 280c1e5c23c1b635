/*
 * View binding for activity_activation_code. It holds the DnLinearLayout root plus two required
 * children, a fragment container and a title bar. inflate always inflates without attaching, adds
 * the root to the parent itself if asked, and then hands it to bind. bind looks up the children in
 * a fixed order and builds the binding only if every one is found. If one is missing, it throws
 * NullPointerException naming that id's resource.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityActivationCodeBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;
    @NonNull
    public final DnFrameLayout fragmentContainer;
    @NonNull
    public final TitleBar titleBar;

    private ActivityActivationCodeBinding(
            @NonNull DnLinearLayout rootView,
            @NonNull DnFrameLayout fragmentContainer,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent. Asking
        // for attach with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_activation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActivationCodeBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the error after the block names the first
        // child that was missing.
        int id;
        // A break leaves the block and skips the return, leading straight to the exception.
        missingId:
        {
            id = R.id.fragment_container;
            DnFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a DnLinearLayout.
            return new ActivityActivationCodeBinding((DnLinearLayout) rootView, fragmentContainer,
                    titleBar);
        }
        // For example, if the title bar is absent, id still holds R.id.title_bar and the message
        // shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
