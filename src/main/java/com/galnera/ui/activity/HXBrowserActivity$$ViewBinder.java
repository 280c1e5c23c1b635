/*
 * Connects the browser screen's layout to its fields and its click handler. bind looks up each
 * view by its id in source, casts it to the field's type and stores it on the target, then hooks
 * each clickable view to target.onClick. unbind clears only the stored fields, so it belongs after
 * bind, and it leaves the click listeners on the views.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.base.DnWebView;

public class HXBrowserActivity$$ViewBinder<T extends HXBrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block overwrites it before use.
        View view;
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so every view listed here must exist in the layout. castView then checks that the view
        // has the field's type.
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = (DnWebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
        // This view is both stored and clickable, so it is looked up once and used for both.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled. Every listener here forwards to the same target.onClick, which branches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_web_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_web_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.web_pb, "field 'mProgressBar'");
        target.mProgressBar = (DnProgressBar) finder.castView(view, R.id.web_pb, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.web_bottom_layout, "field 'mBottomLayout'");
        target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.web_bottom_layout, "field 'mBottomLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_browser_refresh, "field 'mIvRefresh' and method 'onClick'");
        target.mIvRefresh = (ImageView) finder.castView(view, R.id.img_browser_refresh, "field 'mIvRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last four ids only need a click handler, so they get no field and unbind has nothing
        // to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_bottom_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_browser_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_browser_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_bottom_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Nulls the eight fields set by bind so the target no longer holds those views. The listeners
     * attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mWebView = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mTvTitle = null;
        target.mProgressBar = null;
        target.mBottomLayout = null;
        target.mIvRefresh = null;
    }
}
