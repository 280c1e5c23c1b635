/*
 * Binds VideoSettingActivity's title bar and its three switches to views in its layout by id,
 * casts each view to its field's type, and clears the four fields again in unbind. No listeners
 * are attached here, because the activity adds its own listener to each switch.
 */
package com.galnera.ui.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class VideoSettingActivity$$ViewBinder<T extends VideoSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with an error naming the quoted field when the layout lacks the id.
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mVideoAutoPlayerSw = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.video_auto_player_sw, "field 'mVideoAutoPlayerSw'"), R.id.video_auto_player_sw, "field 'mVideoAutoPlayerSw'");
        target.mFloatVideoSc = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sc_float_video, "field 'mFloatVideoSc'"), R.id.sc_float_video, "field 'mFloatVideoSc'");
        target.mVideoBackPlaySc = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.sc_video_back_play, "field 'mVideoBackPlaySc'"), R.id.sc_video_back_play, "field 'mVideoBackPlaySc'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mVideoAutoPlayerSw = null;
        target.mFloatVideoSc = null;
        target.mVideoBackPlaySc = null;
    }
}
