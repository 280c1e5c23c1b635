/*
 * Connects the audio row's title, time and status-icon views to the holder and sends clicks on the
 * root view to onCLick. The root view is found only to attach the listener and is never stored, so
 * unbind clears just the three fields.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class AudioListHolder$$ViewBinder<T extends AudioListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.ivAudioStatus = finder.castView(finder.findRequiredView(source, R.id.iv_audio, "field 'ivAudioStatus'"), R.id.iv_audio, "field 'ivAudioStatus'");
        View view;
        view = finder.findRequiredView(source, R.id.rootview, "method 'onCLick'");
        // The debouncing listener ignores taps that land before it re-enables itself, so one burst
        // produces one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.time = null;
        target.ivAudioStatus = null;
    }
}
