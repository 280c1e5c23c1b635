/*
 * Binds the layout_live_audio_mode_play layout, whose root is a BaseLinearLayout holding a
 * SignalAnimationView, a nested BaseLinearLayout and two text views. The root and topLayout share
 * a type but are different views: topLayout comes from an ID lookup beneath the root, while
 * getRoot returns the root itself. bind resolves the four children in field order and throws a
 * NullPointerException naming the first ID it cannot find. Both inflate overloads end in bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLiveAudioModePlayBinding implements ViewBinding {

    /**
     * The outer BaseLinearLayout, separate from topLayout, returned by getRoot.
     */
    @NonNull
    private final BaseLinearLayout rootView;

    @NonNull
    public final SignalAnimationView liveLoadingView;

    @NonNull
    public final BaseLinearLayout topLayout;

    @NonNull
    public final DnTextView tvLiveStatus;

    @NonNull
    public final BaseTextView tvSwitchToVideo;

    /**
     * Private, so all four child references are non-null whenever an instance exists.
     */
    private LayoutLiveAudioModePlayBinding(@NonNull BaseLinearLayout rootView,
            @NonNull SignalAnimationView liveLoadingView, @NonNull BaseLinearLayout topLayout,
            @NonNull DnTextView tvLiveStatus, @NonNull BaseTextView tvSwitchToVideo) {
        this.rootView = rootView;
        this.liveLoadingView = liveLoadingView;
        this.topLayout = topLayout;
        this.tvLiveStatus = tvLiveStatus;
        this.tvSwitchToVideo = tvSwitchToVideo;
    }

    @Override
    @NonNull
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveAudioModePlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params taken from a container until
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveAudioModePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent shapes the layout params only; with attachToParent true it must also be non-null
        // for the addView call.
        View root = inflater.inflate(R.layout.layout_live_audio_mode_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveAudioModePlayBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup. For example, with live_loading_view present but
        // top_layout absent, the method stops at the second check and the message names
        // top_layout.
        int id;
        missingId: {
            id = R.id.live_loading_view;
            // A view found under live_loading_view that is not a SignalAnimationView fails here
            // with ClassCastException, not with the missing-ID message.
            SignalAnimationView liveLoadingView = (SignalAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (liveLoadingView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            BaseLinearLayout topLayout = (BaseLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            DnTextView tvLiveStatus = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_switch_to_video;
            BaseTextView tvSwitchToVideo = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchToVideo == null) {
                break missingId;
            }

            // The root must be a BaseLinearLayout, or this cast throws ClassCastException.
            return new LayoutLiveAudioModePlayBinding((BaseLinearLayout) rootView, liveLoadingView, topLayout,
                    tvLiveStatus, tvSwitchToVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
