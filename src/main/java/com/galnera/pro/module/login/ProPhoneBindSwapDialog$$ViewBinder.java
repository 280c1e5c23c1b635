/*
 * Implements ButterKnife's ViewBinder for ProPhoneBindSwapDialog: bind finds the close icon and
 * four text views in the source and stores them in the dialog's fields, each lookup throwing if
 * its id is absent, and unbind nulls the same five fields.
 */
package com.galnera.pro.module.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProPhoneBindSwapDialog$$ViewBinder<T extends ProPhoneBindSwapDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        // The four text views get an explicit TextView cast on castView's result, matching the
        // TextView fields declared in the dialog.
        target.mTitleTv = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = (android.widget.TextView) finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.tv_change_bind, "field 'mChangeBindTv'");
        target.mChangeBindTv = (android.widget.TextView) finder.castView(view, R.id.tv_change_bind, "field 'mChangeBindTv'");
        view = finder.findRequiredView(source, R.id.tv_think, "field 'mThinkTv'");
        target.mThinkTv = (android.widget.TextView) finder.castView(view, R.id.tv_think, "field 'mThinkTv'");
    }

    @Override
    public void unbind(T target) {
        target.mCloseIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mChangeBindTv = null;
        target.mThinkTv = null;
    }
}
