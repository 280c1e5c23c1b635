/*
 * Binds the activity_xml_ext layout, whose NestedScrollView root contains fourteen views reachable
 * as tv1 to tv14. Despite the shared prefix, the fields differ in type: tv12 and tv13 are
 * DnEditText, tv14 is DnButton, tv2 is BaseTextView and the rest are DnTextView. inflate creates
 * the view tree, and bind resolves every view by ID in a fixed order. It returns a binding only if
 * all fourteen are present and otherwise throws with the first missing ID.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnButton;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is final and set once in the private constructor.
 */
public final class ActivityXmlExtBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final DnTextView tv1;

    @NonNull
    public final DnTextView tv10;

    @NonNull
    public final DnTextView tv11;

    /**
     * Typed DnEditText despite the tv prefix; tv13 below has the same type.
     */
    @NonNull
    public final DnEditText tv12;

    @NonNull
    public final DnEditText tv13;

    /**
     * A DnButton, the only button among the bound views.
     */
    @NonNull
    public final DnButton tv14;

    /**
     * The only field typed BaseTextView rather than DnTextView; the cast in bind must match the
     * view declared under this ID.
     */
    @NonNull
    public final BaseTextView tv2;

    @NonNull
    public final DnTextView tv3;

    @NonNull
    public final DnTextView tv4;

    @NonNull
    public final DnTextView tv5;

    @NonNull
    public final DnTextView tv6;

    @NonNull
    public final DnTextView tv7;

    @NonNull
    public final DnTextView tv8;

    @NonNull
    public final DnTextView tv9;

    /**
     * Parameters follow the same order as the lookups in bind: tv1, tv10 to tv14, then tv2 to tv9.
     * This is the string order of the names, not their numeric order.
     */
    private ActivityXmlExtBinding(@NonNull NestedScrollView rootView, @NonNull DnTextView tv1,
            @NonNull DnTextView tv10, @NonNull DnTextView tv11, @NonNull DnEditText tv12,
            @NonNull DnEditText tv13, @NonNull DnButton tv14, @NonNull BaseTextView tv2,
            @NonNull DnTextView tv3, @NonNull DnTextView tv4, @NonNull DnTextView tv5,
            @NonNull DnTextView tv6, @NonNull DnTextView tv7, @NonNull DnTextView tv8,
            @NonNull DnTextView tv9) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv13 = tv13;
        this.tv14 = tv14;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXmlExtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXmlExtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; parent, if given, only
        // supplies the root's layout parameters until addView attaches it.
        View root = inflater.inflate(R.layout.activity_xml_ext, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXmlExtBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path knows which ID failed.
        int id;
        // Lookups run tv1, tv10, tv11, tv12, tv13, tv14, tv2 and on to tv9. If both tv3 and tv11
        // were absent, the error would name tv11, since it comes first in this order.
        missingId: {
            id = R.id.tv1;
            DnTextView tv1 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv10;
            DnTextView tv10 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv10 == null) {
                break missingId;
            }

            id = R.id.tv11;
            DnTextView tv11 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv12;
            // Cast to DnEditText; if the view under R.id.tv12 is of another type, this fails with
            // ClassCastException before any missing-view check.
            DnEditText tv12 = (DnEditText) ViewBindings.findChildViewById(rootView, id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tv13;
            DnEditText tv13 = (DnEditText) ViewBindings.findChildViewById(rootView, id);
            if (tv13 == null) {
                break missingId;
            }

            id = R.id.tv14;
            DnButton tv14 = (DnButton) ViewBindings.findChildViewById(rootView, id);
            if (tv14 == null) {
                break missingId;
            }

            id = R.id.tv2;
            BaseTextView tv2 = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            DnTextView tv3 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            DnTextView tv4 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            DnTextView tv5 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            DnTextView tv6 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            DnTextView tv7 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv8;
            DnTextView tv8 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv9;
            DnTextView tv9 = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tv9 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views; the root must be a
            // NestedScrollView for this cast to succeed.
            return new ActivityXmlExtBinding((NestedScrollView) rootView, tv1, tv10, tv11, tv12,
                    tv13, tv14, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9);
        }
        // id still holds the ID whose lookup returned null, and getResourceName turns it into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
