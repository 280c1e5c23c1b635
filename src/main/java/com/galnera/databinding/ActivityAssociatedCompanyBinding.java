/*
 * View binding for activity_associated_company. It holds the BaseFrameLayout root, a list, a
 * search field, a title bar, a source label and a nested binding for an included dialog layer.
 * inflate inflates detached, adds the root to the parent itself if asked, then calls bind. bind
 * resolves the five ids in order. The float layer's view is wrapped by
 * ProDialogAssociatedCompanyBinding.bind, which runs its own lookups. The first missing id ends
 * the search with a NullPointerException naming it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAssociatedCompanyBinding implements ViewBinding {

    @NonNull
    private final BaseFrameLayout rootView;
    @NonNull
    public final CommonListView commonListView;
    @NonNull
    public final DnEditText etSearch;
    /**
     * A child binding, not a view; its views are reached through its own fields.
     */
    @NonNull
    public final ProDialogAssociatedCompanyBinding floatLayerBinding;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final DnTextView tvCompanySource;

    private ActivityAssociatedCompanyBinding(
            @NonNull BaseFrameLayout rootView,
            @NonNull CommonListView commonListView,
            @NonNull DnEditText etSearch,
            @NonNull ProDialogAssociatedCompanyBinding floatLayerBinding,
            @NonNull TitleBar titleBar,
            @NonNull DnTextView tvCompanySource) {
        this.rootView = rootView;
        this.commonListView = commonListView;
        this.etSearch = etSearch;
        this.floatLayerBinding = floatLayerBinding;
        this.titleBar = titleBar;
        this.tvCompanySource = tvCompanySource;
    }

    @Override
    @NonNull
    public BaseFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssociatedCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssociatedCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so the inflated root, not the parent, is returned.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_associated_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssociatedCompanyBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the error message can name whichever child was not found.
        int id;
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

            // The included layout is found as a plain View first; a missing include takes the same
            // error path as any other child.
            id = R.id.float_layer_binding;
            View floatLayerBinding = ViewBindings.findChildViewById(rootView, id);
            if (floatLayerBinding == null) {
                break missingId;
            }
            // Any failure inside the nested bind is thrown from there, before the remaining ids
            // here are checked.
            ProDialogAssociatedCompanyBinding binding_floatLayerBinding = ProDialogAssociatedCompanyBinding.bind(floatLayerBinding);

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_company_source;
            DnTextView tvCompanySource = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanySource == null) {
                break missingId;
            }

            // The cast assumes the layout root is a BaseFrameLayout.
            return new ActivityAssociatedCompanyBinding((BaseFrameLayout) rootView, commonListView,
                    etSearch, binding_floatLayerBinding, titleBar, tvCompanySource);
        }
        // The resource name of the last id tried is what the exception reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
