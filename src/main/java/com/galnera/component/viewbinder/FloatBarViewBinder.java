package com.galnera.component.viewbinder;

import android.view.View;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.AudioPlayerManager.PlayStatus;
import com.galnera.component.audioplayer.bean.Mp3Info;

/**
 * The bottom bar of the audio being played: a tap opens the player, the bar is marked selected
 * while audio plays, and it hides when playback stops.
 */
public class FloatBarViewBinder extends ViewBinder<Mp3Info> {

    @Override
    protected void onViewCreated(View view) {
        view.setOnClickListener(v -> AudioPlayerManager.getInstance().openPlayerPopup());
    }

    @Override
    protected void onDataBinding(View view, Mp3Info data) {
        view.setSelected(AudioPlayerManager.getInstance().isPlaying());
    }

    public void onAudioStatusChanged(int status) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setSelected(status == PlayStatus.PLAYING);
        if (status == PlayStatus.STOPPED || status == PlayStatus.RESET) {
            view.setVisibility(View.GONE);
        }
    }
}
