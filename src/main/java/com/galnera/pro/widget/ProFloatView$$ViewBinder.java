/*
 * Binds ProFloatView's four child views by id. It routes clicks on the audio button, the close
 * view and the cover to target.onClick through debouncing listeners. findRequiredView fails when
 * an id is missing, and the description string names the field and method in the message. unbind
 * clears the same four fields but leaves the click listeners set on the views.
 */
package com.galnera.pro.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

@SuppressWarnings("ALL")
public class ProFloatView$$ViewBinder<T extends com.galnera.pro.widget.ProFloatView> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.iv_audio_btn, "field 'mIvAudioBtn' and method 'onClick'");
        target.mIvAudioBtn = finder.castView(view, R.id.iv_audio_btn, "field 'mIvAudioBtn'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_audio_close, "field 'mIvClose' and method 'onClick'");
        // mIvClose is a plain View field, so it is assigned without a cast.
        target.mIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The percent view is bound as a field only, with no click listener.
        target.mPercentView = finder.castView((View) finder.findRequiredView(source, R.id.percent_view, "field 'mPercentView'"), R.id.percent_view, "field 'mPercentView'");
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'onClick'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvAudioBtn = null;
        target.mIvClose = null;
        target.mPercentView = null;
        target.mIvCover = null;
    }
}
