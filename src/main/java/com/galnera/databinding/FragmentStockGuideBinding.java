/*
 * Binds the fragment_stock_guide layout's LinearLayout container, DnTabLayout and ViewPager2 to
 * typed final fields on an instance whose root is a DnMultiStateLayout. Both inflate overloads end
 * in bind, which finds the three children by id in order. bind either builds the instance or
 * throws naming the first id it could not find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTabLayout;

public final class FragmentStockGuideBinding implements ViewBinding {
    /**
     * The layout's top view as passed to bind; unlike the public fields it is not looked up by id
     * but cast from the root.
     */
    @NonNull
    private final DnMultiStateLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final DnTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentStockGuideBinding(
        @NonNull DnMultiStateLayout rootView,
        @NonNull LinearLayout container,
        @NonNull DnTabLayout tabLayout,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent-derived layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockGuideBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_stock_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockGuideBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error message.
        int id;
        // container is tried first, then tabLayout, then viewPager; with only viewPager absent the
        // first two succeed and the message names viewPager.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            DnTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new FragmentStockGuideBinding((DnMultiStateLayout) rootView, container, tabLayout,
                viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
