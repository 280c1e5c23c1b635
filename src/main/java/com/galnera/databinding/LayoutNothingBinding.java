package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;

import k0.c_2;

/**
 * Holds only the root of R.layout.layout_nothing. No child views are bound.
 */
public final class LayoutNothingBinding implements c_2 {

    @m0_2
    private final BaseFrameLayout rootView;

    private LayoutNothingBinding(@m0_2 BaseFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @m0_2
    public BaseFrameLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static LayoutNothingBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static LayoutNothingBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent adds the root by hand, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_nothing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static LayoutNothingBinding bind(@m0_2 View rootView) {
        // With no child lookups, nothing else would stop a null root. This check keeps getRoot()
        // from ever returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutNothingBinding((BaseFrameLayout) rootView);
    }
}
