/*
 * Wires MineSubscribeMoreHolder's three views. bind looks up more_layout, tv_title and pb in the
 * source and casts them to FrameLayout, TextView and ProgressBar. unbind clears all three.
 */
package com.galnera.module.choicev2.mine.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MineSubscribeMoreHolder$$ViewBinder<T extends MineSubscribeMoreHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: a missing id fails with the field description instead of
        // leaving a null field.
        target.mMoreLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.more_layout, "field 'mMoreLayout'"), R.id.more_layout, "field 'mMoreLayout'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'"), R.id.pb, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // All three references are cleared so the holder no longer points at the views.
        target.mMoreLayout = null;
        target.mTitleTv = null;
        target.mProgressBar = null;

    }
}
