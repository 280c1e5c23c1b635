/*
 * Binds the pro_user_login_handler layout, exposing its BaseFrameLayout root and one required
 * child container named content. inflate builds the view tree and passes it to bind, which finds
 * content and throws if it is missing; otherwise both views are kept for the life of the binding.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 登录组件
 */
public final class ProUserLoginHandlerBinding implements ViewBinding {

    @NonNull
    private final BaseFrameLayout rootView;

    @NonNull
    public final BaseLinearLayout content;

    private ProUserLoginHandlerBinding(@NonNull BaseFrameLayout rootView, @NonNull BaseLinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public BaseFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProUserLoginHandlerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProUserLoginHandlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching is left to the check below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_user_login_handler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProUserLoginHandlerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single required child, the labeled block either returns the binding or breaks
        // with id set to R.id.content for the error message.
        missingId:
        {
            id = R.id.content;
            BaseLinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new ProUserLoginHandlerBinding((BaseFrameLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
