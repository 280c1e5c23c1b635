/*
 * Turns the footer layout into typed view references. The inflate methods build the view tree from
 * pro_choice_detail_footer and pass it to bind. bind finds the recycler view and the module-name
 * text view and casts the root to BaseLinearLayout. Callers then use the public fields and
 * getRoot.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProChoiceDetailFooterBinding implements ViewBinding {

    @NonNull
    private final BaseLinearLayout rootView;

    @NonNull
    public final BaseRecyclerView recommendRecyclerView;

    @NonNull
    public final DnTextView tvModuleName;

    private ProChoiceDetailFooterBinding(@NonNull BaseLinearLayout rootView, @NonNull BaseRecyclerView recommendRecyclerView, @NonNull DnTextView tvModuleName) {
        this.rootView = rootView;
        this.recommendRecyclerView = recommendRecyclerView;
        this.tvModuleName = tvModuleName;
    }

    @NonNull
    public static ProChoiceDetailFooterBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the exception names the first one missing. For
        // example, if recommend_recycler_view exists but tv_module_name does not, id is
        // R.id.tv_module_name when the checks fall through.
        int id = R.id.recommend_recycler_view;
        BaseRecyclerView recommendRecyclerView = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, R
                .id.recommend_recycler_view);
        if (recommendRecyclerView != null) {
            id = R.id.tv_module_name;
            DnTextView tvModuleName = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_module_name);
            if (tvModuleName != null) {
                return new ProChoiceDetailFooterBinding((BaseLinearLayout) rootView, recommendRecyclerView, tvModuleName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProChoiceDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProChoiceDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false here, so the parent only supplies layout params. The addView below
        // does the attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pro_choice_detail_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public BaseLinearLayout getRoot() {
        return rootView;
    }

}
