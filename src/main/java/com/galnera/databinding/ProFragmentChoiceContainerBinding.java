/*
 * Binds a layout with a LinearLayout root that holds a DnSlidingTabLayout and an HXViewPager,
 * exposed as public final fields. inflate creates the view tree from the layout resource and
 * passes it to bind. bind finds both children and builds the binding, or throws naming the first
 * id it could not find, so every instance has both fields non-null.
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

public final class ProFragmentChoiceContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DnSlidingTabLayout tabLayout;
    @NonNull
    public final HXViewPager viewPager;
    private ProFragmentChoiceContainerBinding(@NonNull LinearLayout rootView,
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
    public static ProFragmentChoiceContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentChoiceContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. parent only provides layout parameters, and
        // attaching is handled by the addView call below.
        View root = inflater.inflate(R.layout.pro_fragment_choice_container, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here, so callers that want
            // attachment must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentChoiceContainerBinding bind(@NonNull View rootView) {

        int id;
        // Tab layout first, then view pager. If both are missing, only tab_layout is reported.
        missingId: {
            id = R.id.tab_layout;
            DnSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // id is updated before this lookup so that a null result reports view_pager rather
            // than tab_layout.
            id = R.id.view_pager;
            HXViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ProFragmentChoiceContainerBinding((LinearLayout) rootView, tabLayout,
                    viewPager);
        }
        // Only a break reaches here, and id holds the id of the missing view. Its resource name
        // goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
