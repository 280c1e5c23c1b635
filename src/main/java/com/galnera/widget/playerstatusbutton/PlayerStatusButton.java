/*
 * A two-state toggle built on an image view: each click flips the checked flag, swaps the icon
 * between the earphone image (stopped) and the pause image (playing), and tells an optional
 * listener. The public start and stop methods set the same state from code, either with the
 * listener callback or silently, changing only the icon. The one- and two-argument constructors
 * call through to the three-argument one, whose init call sets the stopped icon and installs the
 * click handler.
 */
package com.galnera.widget.playerstatusbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

/**
 * 播放状态的按钮：停止、播放
 * 做成按钮状态
 * Just a button with 2 states:
 * STOPPED
 * START
 */
public class PlayerStatusButton extends AppCompatImageView {

    private OnChangedListener listener;

    private boolean checked;


    public PlayerStatusButton(@NonNull Context context) {
        this(context, null);

    }

    private void init() {
        setImageResource(R.drawable.earphone_icon);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the branch, so isChecked() below already reads the
                // new state: a click while stopped leads to showPlaying.
                setChecked(!isChecked());
                if (isChecked()) {
                    showPlaying();
                } else {
                    showStopped();
                }
            }
        });

    }

    /**
     * Shared by the click handler and startWithCallback; with no listener set, only the icon
     * changes.
     */
    private void showPlaying() {
        setImageResource(R.drawable.colum_list_image_pause);

        if (listener != null) {
            listener.onStart();
        }
    }

    private void showStopped() {
        setImageResource(R.drawable.earphone_icon);

        if (listener != null) {
            listener.onStop();
        }
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 这个方法里面有回调
     */
    public void startWithCallback() {
        setChecked(true);
        showPlaying();
    }

    /**
     * 这个方法里面没有回调
     */
    public void startSilently() {
        setChecked(true);
        // Same icon as showPlaying, but the listener is never called.
        setImageResource(R.drawable.colum_list_image_pause);
    }

    /**
     * 这个方法里面有回调
     */
    public void stopWithCallback() {
        setChecked(false);
        showStopped();
    }

    /**
     * 静默调用，没有回调
     */
    public void stopSilently() {
        setChecked(false);
        // Same icon as showStopped, but the listener is never called.
        setImageResource(R.drawable.earphone_icon);
    }

    /**
     * 状态改变的回调
     */
    public interface OnChangedListener {
        void onStart();
        void onStop();
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off, since both show methods
     * check for null.
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public PlayerStatusButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStatusButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


}
