/*
 * Gives typed access to six child views of the pro_activity_debug_fontsize layout, rooted in a
 * BaseConstraintLayout. inflate creates the tree and hands it to bind. bind resolves ll_bottom,
 * rn_frame, sb_font_size, title_bar, tv_font_size and tv_native_text in that order, so the first
 * absent one is what the thrown exception names. The binding only holds references: it sets no
 * listeners, reads no values and keeps no state beyond the final view fields.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseSeekBar;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProActivityDebugFontsizeBinding implements ViewBinding {
    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final BaseLinearLayout llBottom;

    @NonNull
    public final BaseFrameLayout rnFrame;

    @NonNull
    public final BaseSeekBar sbFontSize;

    /**
     * TitleBar comes from a different widget package than the other fields but is found by id the
     * same way. The layout must therefore give it the id title_bar and make it an instance of
     * TitleBar.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final BaseTextView tvFontSize;

    @NonNull
    public final BaseTextView tvNativeText;

    /**
     * Assigns already-resolved views and validates nothing, which is why bind must finish every
     * null check before calling it.
     */
    private ProActivityDebugFontsizeBinding(@NonNull BaseConstraintLayout rootView,
            @NonNull BaseLinearLayout llBottom, @NonNull BaseFrameLayout rnFrame,
            @NonNull BaseSeekBar sbFontSize, @NonNull TitleBar titleBar,
            @NonNull BaseTextView tvFontSize, @NonNull BaseTextView tvNativeText) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.rnFrame = rnFrame;
        this.sbFontSize = sbFontSize;
        this.titleBar = titleBar;
        this.tvFontSize = tvFontSize;
        this.tvNativeText = tvNativeText;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProActivityDebugFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProActivityDebugFontsizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout parameters apply. The root is attached
        // separately below, which means a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.pro_activity_debug_fontsize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProActivityDebugFontsizeBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so that, after a break from this labeled block, id
        // names the view that came back null. getResourceName then turns it into readable text for
        // the exception.
        missingId: {
            id = R.id.ll_bottom;
            BaseLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rn_frame;
            BaseFrameLayout rnFrame = ViewBindings.findChildViewById(rootView, id);
            if (rnFrame == null) {
                break missingId;
            }

            id = R.id.sb_font_size;
            // findChildViewById infers its return type from this assignment. A view at
            // sb_font_size that is not a BaseSeekBar therefore throws ClassCastException here
            // instead of reaching the missing-id path.
            BaseSeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
            if (sbFontSize == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_font_size;
            BaseTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFontSize == null) {
                break missingId;
            }

            id = R.id.tv_native_text;
            BaseTextView tvNativeText = ViewBindings.findChildViewById(rootView, id);
            if (tvNativeText == null) {
                break missingId;
            }

            // The root cast comes last, after all six lookups succeeded. A root that is not a
            // BaseConstraintLayout fails with ClassCastException only at this point.
            return new ProActivityDebugFontsizeBinding((BaseConstraintLayout) rootView, llBottom,
                    rnFrame, sbFontSize, titleBar, tvFontSize, tvNativeText);
        }
        // For example, if rn_frame is missing but ll_bottom was found, id is R.id.rn_frame. The
        // message then ends with a name of the form package:id/rn_frame, and the remaining ids are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
