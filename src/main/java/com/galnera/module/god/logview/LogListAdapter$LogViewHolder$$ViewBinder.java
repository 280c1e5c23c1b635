/*
 * Binds the ButterKnife field mLogTv of LogListAdapter.LogViewHolder. bind finds R.id.tv_log in
 * the item view and fails if it is absent, and unbind sets the field back to null.
 */
package com.galnera.module.god.logview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class LogListAdapter$LogViewHolder$$ViewBinder<T extends LogListAdapter.LogViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLogTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_log, "field 'mLogTv'"), R.id.tv_log, "field 'mLogTv'");
    }

    @Override
    public void unbind(T target) {
        target.mLogTv = null;
    }
}
