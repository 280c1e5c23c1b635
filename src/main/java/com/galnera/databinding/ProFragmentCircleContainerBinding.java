/*
 * Binds a layout with a LinearLayout root that holds a DnSlidingTabLayout and an HXViewPager as
 * public final fields. Instances are only built by bind, which checks that both children are
 * present. inflate creates the view tree from the layout resource, optionally adds it to a parent,
 * and then delegates to bind. A missing child produces a NullPointerException naming it, so a
 * returned binding never has null fields.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.base.DnSlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentCircleContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DnSlidingTabLayout tabLayout;
    @NonNull
    public final HXViewPager viewPager;
    private ProFragmentCircleContainerBinding(@NonNull LinearLayout rootView,
            @NonNull DnSlidingTabLayout tabLayout, @NonNull HXViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentCircleContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentCircleContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater does not attach the view, which avoids adding it twice.
        // The parent's layout parameters still apply.
        View root = inflater.inflate(R.layout.pro_fragment_circle_container, parent, false);
        if (attachToParent) {
            // This call requires parent to be non-null. The single-argument inflate never reaches
            // it, since it passes attachToParent as false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentCircleContainerBinding bind(@NonNull View rootView) {

        int id;
        // Lookups stop at the first miss: a missing tab_layout is reported even if view_pager is
        // also absent.
        missingId: {
            id = R.id.tab_layout;
            DnSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reassigning id here makes a failed lookup report view_pager.
            id = R.id.view_pager;
            HXViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ProFragmentCircleContainerBinding((LinearLayout) rootView, tabLayout,
                    viewPager);
        }
        // Reached only when a lookup returned null. id names that view, and its resource name is
        // put in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
