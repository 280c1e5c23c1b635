/*
 * Binds the fragment_stock_guide_child layout, whose root is a DnMultiStateLayout, to typed fields
 * for a horizontal scroll view, two linear layouts, a RecyclerView and a text view. The inflate
 * overloads inflate without attaching through the inflater, add the root to the parent only when
 * asked, and pass it to bind. bind looks up the five children by id in field order. The instance
 * is built only when every one is found; otherwise a NullPointerException names the first missing
 * id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.HorizontalNestedScrollView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnMultiStateLayout;

public final class FragmentStockGuideChildBinding implements ViewBinding {
    /**
     * Returned by getRoot; the five public fields are descendants of this view found by id.
     */
    @NonNull
    private final DnMultiStateLayout rootView;

    @NonNull
    public final HorizontalNestedScrollView fakeScrollView;

    @NonNull
    public final DnLinearLayout fakeTableHeader;

    @NonNull
    public final BaseLinearLayout fakeTableHeaderContainer;

    @NonNull
    public final RecyclerView recyclerView3;

    @NonNull
    public final BaseTextView tvSwitchScreen;

    /**
     * Only bind calls this, after all five lookups have returned non-null views.
     */
    private FragmentStockGuideChildBinding(
        @NonNull DnMultiStateLayout rootView,
        @NonNull HorizontalNestedScrollView fakeScrollView,
        @NonNull DnLinearLayout fakeTableHeader,
        @NonNull BaseLinearLayout fakeTableHeaderContainer,
        @NonNull RecyclerView recyclerView3,
        @NonNull BaseTextView tvSwitchScreen
    ) {
        this.rootView = rootView;
        this.fakeScrollView = fakeScrollView;
        this.fakeTableHeader = fakeTableHeader;
        this.fakeTableHeaderContainer = fakeTableHeaderContainer;
        this.recyclerView3 = recyclerView3;
        this.tvSwitchScreen = tvSwitchScreen;
    }

    @NonNull
    @Override
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockGuideChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockGuideChildBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false keeps inflate's return value as the layout root even when parent is given,
        // since with true it would return the parent; parent then only contributes layout params.
        View root = inflater.inflate(R.layout.fragment_stock_guide_child, parent, false);
        // attachToParent true with a null parent fails at addView, so the two must go together.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockGuideChildBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error message.
        int id;
        // With both fake_table_header and recyclerView3 missing, fake_scroll_view passes,
        // fake_table_header breaks out, and recyclerView3 is never looked up, so the message names
        // fake_table_header.
        missingId: {
            id = R.id.fake_scroll_view;
            HorizontalNestedScrollView fakeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fakeScrollView == null) {
                break missingId;
            }

            id = R.id.fake_table_header;
            DnLinearLayout fakeTableHeader = ViewBindings.findChildViewById(rootView, id);
            if (fakeTableHeader == null) {
                break missingId;
            }

            id = R.id.fake_table_header_container;
            BaseLinearLayout fakeTableHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (fakeTableHeaderContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView3;
            RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView3 == null) {
                break missingId;
            }

            id = R.id.tv_switch_screen;
            BaseTextView tvSwitchScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchScreen == null) {
                break missingId;
            }

            return new FragmentStockGuideChildBinding((DnMultiStateLayout) rootView, fakeScrollView,
                fakeTableHeader, fakeTableHeaderContainer, recyclerView3, tvSwitchScreen);
        }
        // id is whatever the failed lookup set, never an id that was found, since each assignment
        // is followed by its own check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
