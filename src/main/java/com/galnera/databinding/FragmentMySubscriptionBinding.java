/*
 * Binds the fragment_my_subscription layout's content container, sliding tab layout and pager to
 * typed final fields. The inflate overloads inflate the layout without attaching it through the
 * inflater, optionally add it to the parent, then call bind. bind finds the three children by id
 * and builds the instance only when all are present; otherwise it throws with the missing id's
 * resource name.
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
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnSlidingTabLayout;

public final class FragmentMySubscriptionBinding implements ViewBinding {
    /**
     * Same object as the view bind received, cast to BaseConstraintLayout; getRoot returns it,
     * while clContent is a separate descendant found by id.
     */
    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final BaseConstraintLayout clContent;

    @NonNull
    public final DnSlidingTabLayout tabLayout;

    @NonNull
    public final HXViewPager viewPager;

    private FragmentMySubscriptionBinding(
        @NonNull BaseConstraintLayout rootView,
        @NonNull BaseConstraintLayout clContent,
        @NonNull DnSlidingTabLayout tabLayout,
        @NonNull HXViewPager viewPager
    ) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMySubscriptionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, if any, only supplies layout params here. Passing false keeps the return
        // value the layout's root, which bind needs, and the addView below attaches it instead. A
        // true attachToParent with a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.fragment_my_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySubscriptionBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error message.
        int id;
        // The order is cl_content, tab_layout, view_pager, so if the first two are both missing,
        // cl_content is the one named in the exception.
        missingId: {
            id = R.id.cl_content;
            BaseConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            DnSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            HXViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMySubscriptionBinding((BaseConstraintLayout) rootView, clContent,
                tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
