/*
 * Wraps the inflated activity_rn_page layout, a ScrollView root holding ten TextViews, in one
 * object whose final fields give direct access to each view. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up every required child by ID and builds the object
 * only when all ten are found; otherwise it throws, naming the first ID it could not find. The
 * fields never change after construction, so callers can keep them for as long as the layout
 * lives.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRnPageBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which returns it already typed as
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView alertView;

    @NonNull
    public final TextView fontSize;

    @NonNull
    public final TextView home;

    @NonNull
    public final TextView industryContentList;

    @NonNull
    public final TextView industryList;

    @NonNull
    public final TextView loadingView;

    @NonNull
    public final TextView recyclerListView;

    @NonNull
    public final TextView requestPage;

    @NonNull
    public final TextView test;

    @NonNull
    public final TextView track;

    /**
     * Private so instances come only from bind, which has already found each argument and checked
     * it is non-null.
     */
    private ActivityRnPageBinding(@NonNull ScrollView rootView,
            @NonNull TextView alertView, @NonNull TextView fontSize, @NonNull TextView home,
            @NonNull TextView industryContentList, @NonNull TextView industryList,
            @NonNull TextView loadingView, @NonNull TextView recyclerListView,
            @NonNull TextView requestPage, @NonNull TextView test, @NonNull TextView track) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.fontSize = fontSize;
        this.home = home;
        this.industryContentList = industryContentList;
        this.industryList = industryList;
        this.loadingView = loadingView;
        this.recyclerListView = recyclerListView;
        this.requestPage = requestPage;
        this.test = test;
        this.track = track;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Form for a standalone view with no parent: no layout parameters are taken from a container
     * and nothing is attached.
     */
    @NonNull
    public static ActivityRnPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRnPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted. Passing parent still lets the
        // inflater build layout parameters for the root, and inflate then returns the layout root
        // rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_rn_page, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRnPageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break out of the block below it still names the view
        // that was missing.
        int id;
        // Each lookup breaks out of this labeled block on the first null and skips the rest, so
        // reaching the return means all ten were found. For example, if alertView and fontSize
        // exist but home does not, control leaves here with id equal to R.id.home.
        missingId: {
            id = R.id.alertView;
            // The cast assumes the view with this ID is a TextView; a view of another type raises
            // ClassCastException rather than the missing-view error.
            TextView alertView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }

            id = R.id.fontSize;
            TextView fontSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fontSize == null) {
                break missingId;
            }

            id = R.id.home;
            TextView home = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = R.id.industry_content_list;
            TextView industryContentList = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (industryContentList == null) {
                break missingId;
            }

            id = R.id.industry_list;
            TextView industryList = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (industryList == null) {
                break missingId;
            }

            id = R.id.loadingView;
            TextView loadingView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerListView;
            TextView recyclerListView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerListView == null) {
                break missingId;
            }

            id = R.id.requestPage;
            TextView requestPage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestPage == null) {
                break missingId;
            }

            id = R.id.test;
            TextView test = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (test == null) {
                break missingId;
            }

            id = R.id.track;
            TextView track = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (track == null) {
                break missingId;
            }

            // The root itself is cast to ScrollView, so bind accepts only a root of that type.
            return new ActivityRnPageBinding((ScrollView) rootView, alertView, fontSize, home,
                    industryContentList, industryList, loadingView, recyclerListView, requestPage,
                    test, track);
        }
        // getResourceName expands the failing ID into its full package:type/entry name, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means no binding with absent views can exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
