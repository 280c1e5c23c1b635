/*
 * Copies the four views that the update dialog layout must contain into the dialog fragment's
 * package-visible fields on bind, and sets the same fields back to null on unbind.
 */
package com.galnera.component.update.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ForceUpdateDownloadApkDialogFragment$$ViewBinder<T extends ForceUpdateDownloadApkDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, so each bound field is
        // non-null once bind returns.
        target.mTvFileSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_file_size, "field 'mTvFileSize'"), R.id.tv_file_size, "field 'mTvFileSize'");
        target.mTvNetSpeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_net_speed, "field 'mTvNetSpeed'"), R.id.tv_net_speed, "field 'mTvNetSpeed'");
        target.mPb = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb, "field 'mPb'"), R.id.pb, "field 'mPb'");
        // The action button field mStart is looked up by tv_update.
        target.mStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update, "field 'mStart'"), R.id.tv_update, "field 'mStart'");
    }

    @Override
    public void unbind(T target) {
        target.mTvFileSize = null;
        target.mTvNetSpeed = null;
        target.mPb = null;
        target.mStart = null;
    }
}
