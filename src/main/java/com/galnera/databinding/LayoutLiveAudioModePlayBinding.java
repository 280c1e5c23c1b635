package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.layout_live_audio_mode_play. The root and topLayout are both
 * BaseLinearLayout but are separate views, since topLayout is looked up by id.
 */
public final class LayoutLiveAudioModePlayBinding implements c_2 {

    @m0_2
    private final BaseLinearLayout rootView;

    @m0_2
    public final SignalAnimationView liveLoadingView;

    @m0_2
    public final BaseLinearLayout topLayout;

    @m0_2
    public final DnTextView tvLiveStatus;

    @m0_2
    public final BaseTextView tvSwitchToVideo;

    private LayoutLiveAudioModePlayBinding(@m0_2 BaseLinearLayout rootView,
            @m0_2 SignalAnimationView liveLoadingView, @m0_2 BaseLinearLayout topLayout,
            @m0_2 DnTextView tvLiveStatus, @m0_2 BaseTextView tvSwitchToVideo) {
        this.rootView = rootView;
        this.liveLoadingView = liveLoadingView;
        this.topLayout = topLayout;
        this.tvLiveStatus = tvLiveStatus;
        this.tvSwitchToVideo = tvSwitchToVideo;
    }

    @Override
    @m0_2
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static LayoutLiveAudioModePlayBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static LayoutLiveAudioModePlayBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only. Adding to it happens below, so attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_audio_mode_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static LayoutLiveAudioModePlayBinding bind(@m0_2 View rootView) {
        int id;
        // Views are fetched in field order, and a null at any step skips the remaining lookups. id
        // then names the missing view.
        missingId: {
            id = R.id.live_loading_view;
            // liveLoadingView must be a SignalAnimationView, or the cast throws ClassCastException
            // rather than giving the missing-view message.
            SignalAnimationView liveLoadingView = (SignalAnimationView) d_2.a(rootView, id);
            if (liveLoadingView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            BaseLinearLayout topLayout = (BaseLinearLayout) d_2.a(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            DnTextView tvLiveStatus = (DnTextView) d_2.a(rootView, id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_switch_to_video;
            BaseTextView tvSwitchToVideo = (BaseTextView) d_2.a(rootView, id);
            if (tvSwitchToVideo == null) {
                break missingId;
            }

            // The cast fails if the layout root is not a BaseLinearLayout.
            return new LayoutLiveAudioModePlayBinding((BaseLinearLayout) rootView, liveLoadingView, topLayout,
                    tvLiveStatus, tvSwitchToVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
