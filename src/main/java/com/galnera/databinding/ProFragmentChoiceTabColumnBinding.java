/*
 * Binds a layout whose root is a DnMultiStateLayout and which also contains a
 * BaseConstraintLayout, a DnSlidingTabLayout and an HXViewPager. As in other bindings, the root is
 * both returned by getRoot and stored in the public multiStateLayout field, so the two always
 * refer to the same object. bind resolves the three children in order and casts the root for the
 * shared field. Instances only come from bind, either directly or through inflate after it builds
 * the tree.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnSlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentChoiceTabColumnBinding implements ViewBinding {
    @NonNull
    private final DnMultiStateLayout rootView;

    @NonNull
    public final BaseConstraintLayout clContent;
    /**
     * Same object as rootView, because bind takes it from the root view instead of looking it up.
     */
    @NonNull
    public final DnMultiStateLayout multiStateLayout;
    @NonNull
    public final DnSlidingTabLayout tabLayoutChoice;
    @NonNull
    public final HXViewPager viewPager;

    private ProFragmentChoiceTabColumnBinding(@NonNull DnMultiStateLayout rootView,
            @NonNull BaseConstraintLayout clContent,
            @NonNull DnMultiStateLayout multiStateLayout,
            @NonNull DnSlidingTabLayout tabLayoutChoice, @NonNull HXViewPager viewPager) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.multiStateLayout = multiStateLayout;
        this.tabLayoutChoice = tabLayoutChoice;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentChoiceTabColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentChoiceTabColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. parent contributes layout parameters, and the explicit
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.pro_fragment_choice_tab_column, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentChoiceTabColumnBinding bind(@NonNull View rootView) {

        int id;
        // Order matters for errors: cl_content is checked first, so if it is missing the
        // NullPointerException is thrown before the root cast below ever runs.
        missingId: {
            id = R.id.cl_content;
            BaseConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The root is cast only after cl_content is found. With a wrong root type, this throws
            // ClassCastException instead of the missing-view error.
            DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

            id = R.id.tab_layout_choice;
            DnSlidingTabLayout tabLayoutChoice = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutChoice == null) {
                break missingId;
            }

            // Example: if cl_content and tab_layout_choice are found but view_pager is not, id
            // equals R.id.view_pager at the break and the message names view_pager.
            id = R.id.view_pager;
            HXViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ProFragmentChoiceTabColumnBinding((DnMultiStateLayout) rootView, clContent,
                    multiStateLayout, tabLayoutChoice, viewPager);
        }
        // getResourceName converts the numeric id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
