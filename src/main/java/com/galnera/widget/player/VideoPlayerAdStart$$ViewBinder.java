/*
 * ButterKnife binder for VideoPlayerAdStart: bind finds the required thumbImage view in source,
 * casts it and stores it in mThumbIv, and unbind sets that field back to null.
 */
package com.galnera.widget.player;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * view binder
 */
public class VideoPlayerAdStart$$ViewBinder<T extends VideoPlayerAdStart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.thumbImage, "field 'mThumbIv'");
        target.mThumbIv = finder.castView(view, R.id.thumbImage, "field 'mThumbIv'");
    }

    @Override
    public void unbind(T target) {
        target.mThumbIv = null;
    }
}
