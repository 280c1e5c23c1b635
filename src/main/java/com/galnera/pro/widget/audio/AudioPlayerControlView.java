/*
 * Builds a horizontal row in code, an icon followed by a text, and routes taps on the whole row
 * through a two-step listener. The icon starts in the paused state. showPlaying and showPaused
 * swap its image and setText replaces the label, so callers drive the look from the player's
 * state.
 */
package com.galnera.pro.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galnera.R;

/**
 * Play/pause icon with a text (length or progress) for an article's audio. A tap asks the
 * listener's onPreClick first and calls onClick only when it returns true.
 */
public class AudioPlayerControlView extends LinearLayout {

    /**
     * onPreClick acts as a gate: when it returns false, onClick is not called for that tap.
     */
    public interface OnViewClickListener {
        boolean onPreClick();

        void onClick(@Nullable View view);
    }

    private final ImageView iconView;
    private final TextView textView;
    private OnViewClickListener listener;

    public AudioPlayerControlView(Context context) {
        this(context, null);
    }

    public AudioPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        // A 4dp gap before the text, rounded to whole pixels from the screen density.
        textView.setPadding(Math.round(4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(iconView);
        addView(textView);
        showPaused(false);
        setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null && listener.onPreClick()) {
                listener.onClick(v);
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * @param animated true to show the animated playing icon
     */
    public void showPlaying(boolean animated) {
        iconView.setImageResource(animated ? R.drawable.pro_audio_playing_gif : R.drawable.pro_audio_playing);
    }

    public void showPaused(boolean animated) {
        iconView.setImageResource(R.drawable.pro_audio_paused);
    }
}
