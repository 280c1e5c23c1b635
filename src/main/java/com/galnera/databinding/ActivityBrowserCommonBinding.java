/*
 * View binding for activity_browser_common. It holds a browser view, back and next arrows, a share
 * icon and its container, a back container, a bottom bar, a progress bar and a title bar. inflate
 * inflates detached, optionally adds the root to the parent, then calls bind. bind checks nine
 * child ids in a fixed order and throws NullPointerException for the first one missing. rootLayout
 * is not looked up: it is the root itself under a second name.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.android.browser.widget.AndroidBrowserView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBrowserCommonBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;
    @NonNull
    public final AndroidBrowserView browserView;
    @NonNull
    public final DnImageView imgBrowserBack;
    @NonNull
    public final DnImageView imgBrowserNext;
    @NonNull
    public final DnImageView ivShare;
    @NonNull
    public final RelativeLayout layoutBack;
    @NonNull
    public final RelativeLayout layoutShare;
    @NonNull
    public final DnLinearLayout llBottomRoot;
    @NonNull
    public final DnProgressBar progressBar;
    /**
     * Refers to the same object as rootView, exposed under a public name.
     */
    @NonNull
    public final DnLinearLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;

    private ActivityBrowserCommonBinding(
            @NonNull DnLinearLayout rootView,
            @NonNull AndroidBrowserView browserView,
            @NonNull DnImageView imgBrowserBack,
            @NonNull DnImageView imgBrowserNext,
            @NonNull DnImageView ivShare,
            @NonNull RelativeLayout layoutBack,
            @NonNull RelativeLayout layoutShare,
            @NonNull DnLinearLayout llBottomRoot,
            @NonNull DnProgressBar progressBar,
            @NonNull DnLinearLayout rootLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.browserView = browserView;
        this.imgBrowserBack = imgBrowserBack;
        this.imgBrowserNext = imgBrowserNext;
        this.ivShare = ivShare;
        this.layoutBack = layoutBack;
        this.layoutShare = layoutShare;
        this.llBottomRoot = llBottomRoot;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added by hand, so the inflated view is what gets
        // bound. attachToParent true requires a parent.
        View root = inflater.inflate(R.layout.activity_browser_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserCommonBinding bind(@NonNull View rootView) {
        // Records the id currently being searched for the error message after the block.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several views are missing, the first one here is
            // the one reported.
            id = R.id.browserView;
            AndroidBrowserView browserView = ViewBindings.findChildViewById(rootView, id);
            if (browserView == null) {
                break missingId;
            }

            id = R.id.img_browser_back;
            DnImageView imgBrowserBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBrowserBack == null) {
                break missingId;
            }

            id = R.id.img_browser_next;
            DnImageView imgBrowserNext = ViewBindings.findChildViewById(rootView, id);
            if (imgBrowserNext == null) {
                break missingId;
            }

            id = R.id.iv_share;
            DnImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.layout_back;
            RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }

            id = R.id.layout_share;
            RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.ll_bottom_root;
            DnLinearLayout llBottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (llBottomRoot == null) {
                break missingId;
            }

            id = R.id.progressBar;
            DnProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is reused here with no lookup, so no id is set and this step cannot take
            // the error path.
            DnLinearLayout rootLayout = (DnLinearLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView and rootLayout are passed the same view, and the root cast requires a
            // DnLinearLayout.
            return new ActivityBrowserCommonBinding((DnLinearLayout) rootView, browserView,
                    imgBrowserBack, imgBrowserNext, ivShare, layoutBack, layoutShare, llBottomRoot,
                    progressBar, rootLayout, titleBar);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
