/*
 * Looks up the title TextView by id for a channel row and releases it on unbind, and binding fails
 * if the row layout lacks tv_title.
 */
package com.galnera.module.menu.channel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Binding Class For:
 *
 * @see ViewHolder
 */
public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
    }
}
