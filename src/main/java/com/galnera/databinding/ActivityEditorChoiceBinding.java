/*
 * Binds the activity_editor_choice layout to typed fields: a DnLinearLayout root holding a
 * CommonListView and a TitleBar. Inflation produces the tree and passes its root to bind. bind
 * finds both views by ID and builds the binding only when both exist; otherwise it throws with the
 * missing ID's resource name.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.titlebar.TitleBar;

public final class ActivityEditorChoiceBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final CommonListView commonListView;

    @NonNull
    public final TitleBar titleBar;

    private ActivityEditorChoiceBinding(@NonNull DnLinearLayout rootView,
            @NonNull CommonListView commonListView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.commonListView = commonListView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditorChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root for bind, while parent,
        // if given, only supplies layout params. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_editor_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditorChoiceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.common_list_view;
            // Searches only among rootView's descendants. The title bar is checked after this, so
            // if both views are absent the error names common_list_view.
            CommonListView commonListView = (CommonListView) ViewBindings.findChildViewById(rootView, id);
            if (commonListView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Requires the top view to be a DnLinearLayout; otherwise the cast throws
            // ClassCastException.
            return new ActivityEditorChoiceBinding((DnLinearLayout) rootView, commonListView,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
