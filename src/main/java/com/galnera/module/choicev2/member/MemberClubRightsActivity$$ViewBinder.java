/*
 * Binds the four view fields of MemberClubRightsActivity from their layout ids and clears them
 * again. bind looks up each id as a required view, casts it to the field's type and assigns it.
 * unbind sets the same four fields back to null, so the activity keeps no view references after
 * it.
 */
package com.galnera.module.choicev2.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.webview.BaseWebView;

public class MemberClubRightsActivity$$ViewBinder<T extends com.galnera.module.choicev2.member.MemberClubRightsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is the text ButterKnife puts in its error when the view is
        // missing or has the wrong type, so each lookup and cast pair must name the same id and
        // field.
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (BaseWebView) finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_next_step, "field 'mNextStepTv'");
        target.mNextStepTv = (TextView) finder.castView(view, R.id.tv_next_step, "field 'mNextStepTv'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mWebView = null;
        target.mTitleBar = null;
        target.mNextStepTv = null;
    }
}
