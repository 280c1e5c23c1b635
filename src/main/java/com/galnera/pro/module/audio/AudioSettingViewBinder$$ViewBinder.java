/*
 * Looks up the panel's views by ID in a source and stores them on an AudioSettingViewBinder's
 * fields; unbind clears the same three fields.
 */
package com.galnera.pro.module.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AudioSettingViewBinder$$ViewBinder<T extends AudioSettingViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The close icon and the seek bar are looked up as required views.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");

        view = finder.findRequiredView(source, R.id.indicator_sb, "field 'mAudioIndicatorSeekBar'");
        target.mAudioIndicatorSeekBar = finder.castView(view, R.id.indicator_sb, "field 'mAudioIndicatorSeekBar'");

        // The timer grid is looked up as optional, so a layout without it can still bind; the
        // target field is Nullable and is checked before use.
        view = finder.findOptionalView(source, R.id.rv_timer_list, null);
        target.mTimerSelectListRv = finder.castView(view, R.id.rv_timer_list, "field 'mTimerSelectListRv'");
    }

    @Override
    public void unbind(T target) {
        target.mCloseIv = null;
        target.mAudioIndicatorSeekBar = null;
        target.mTimerSelectListRv = null;
    }
}
