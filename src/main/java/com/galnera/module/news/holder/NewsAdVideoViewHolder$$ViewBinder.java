/*
 * Finds the required title view by id, casts it into the holder's title field, and clears that
 * field on unbind.
 */
package com.galnera.module.news.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsAdVideoViewHolder$$ViewBinder<T extends NewsAdVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the field name if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_video_title, "field 'mVideoTitle'");
        target.mVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'mVideoTitle'");
    }

    @Override public void unbind(T target) {
        target.mVideoTitle = null;
    }
}
