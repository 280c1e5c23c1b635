/*
 * Binds the fragment_pdf_support layout, whose top view is a DnMultiStateLayout, along with its
 * PDFView and TitleBar, to typed final fields. inflate hands the inflated root to bind, which
 * reuses that root as the multiStateLayout field, looks up the other two views by id, and throws
 * naming the first missing id.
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
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.titlebar.TitleBar;
import com.pdfview.PDFView;

public final class FragmentPdfSupportBinding implements ViewBinding {
    @NonNull
    private final DnMultiStateLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root in for both.
     */
    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TitleBar titleBar;

    private FragmentPdfSupportBinding(
        @NonNull DnMultiStateLayout rootView,
        @NonNull DnMultiStateLayout multiStateLayout,
        @NonNull PDFView pdfView,
        @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.pdfView = pdfView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPdfSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfSupportBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_pdf_support, parent, false);
        // Requires a non-null parent when true; the inflater call above never attaches, so this is
        // the only place the root joins the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root of another type fails with ClassCastException
     * before a missing child could be reported. pdfView is checked before title_bar, so when both
     * are absent the message names pdfView.
     */
    @NonNull
    public static FragmentPdfSupportBinding bind(@NonNull View rootView) {
        // The root view itself is the multi-state layout.
        DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

        int id;
        missingId: {
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentPdfSupportBinding((DnMultiStateLayout) rootView, multiStateLayout,
                    pdfView, titleBar);
          }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
