/*
 * Looks up the root, state layout, web view, title bar and bottom bar in the source and assigns
 * them to the matching target fields; findRequiredView fails if any of these ids is absent.
 */
package com.galnera.module.news.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AdVideoDetailFragment$$ViewBinder<T extends com.galnera.module.news.ad.AdVideoDetailFragment>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.fl_root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.ll_bottom_root, "field 'mBottomRoot'");
        target.mBottomRoot = finder.castView(view, R.id.ll_bottom_root, "field 'mBottomRoot'");
    }

    /**
     * Clears every bound field so the fragment stops holding its old views.
     */
    @Override
    public void unbind(T target) {
        target.mRootView = null;
        target.mMultiStateLayout = null;
        target.mWebView = null;
        target.mTitleBar = null;
        target.mBottomRoot = null;
    }
}
