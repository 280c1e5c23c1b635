/*
 * View binding for activity_choose_circle. It holds the DnLinearLayout root, a list, a search
 * field and a title bar. inflate inflates detached, optionally adds the root to the parent, and
 * calls bind. bind resolves the three ids in order and builds the binding only if all are present.
 * Otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChooseCircleBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;
    @NonNull
    public final CommonListView commonListView;
    @NonNull
    public final DnEditText etSearch;
    @NonNull
    public final TitleBar titleBar;

    private ActivityChooseCircleBinding(
            @NonNull DnLinearLayout rootView,
            @NonNull CommonListView commonListView,
            @NonNull DnEditText etSearch,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.commonListView = commonListView;
        this.etSearch = etSearch;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseCircleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached at inflation so the root itself is returned; a true attach flag with a
        // null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_choose_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseCircleBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so a failure reports exactly that view.
        int id;
        // Each failed lookup breaks out of this block; reaching its end without returning means a
        // child is missing.
        missingId:
        {
            id = R.id.common_list_view;
            CommonListView commonListView = ViewBindings.findChildViewById(rootView, id);
            if (commonListView == null) {
                break missingId;
            }

            id = R.id.et_search;
            DnEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a DnLinearLayout for this cast to succeed.
            return new ActivityChooseCircleBinding((DnLinearLayout) rootView, commonListView,
                    etSearch, titleBar);
        }
        // For example, a layout without et_search stops after the list lookup and reports the
        // et_search resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
