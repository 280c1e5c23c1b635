/*
 * An image button showing either a playing or a paused image, with mChecked mirroring which image
 * is shown. A user tap toggles the state only after a login check passes, then notifies
 * OnChangedListener. showStartImage and showStopImage set the state from code and also notify,
 * while the WithNeedNotCallback variants change state and image silently.
 */
package com.galnera.widget.playerstatusbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnera.R;
import com.galnera.utils.LoginUtils;

public class ChoicePlayerStatusButton extends AppCompatImageView {

    /**
     * Starts false, matching the pause image set in init.
     */
    private boolean mChecked;

    private OnChangedListener mOnChangedListener;

    public ChoicePlayerStatusButton(Context context) {
        super(context);

        init();
    }

    public ChoicePlayerStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ChoicePlayerStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setImageResource(R.drawable.choice_home_play_status_pause);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login check fails the tap is ignored and the state stays unchanged.
                if (!LoginUtils.checkLogin(getContext())) {
                    return;
                }

                // Flipped before the image update, so the listener sees the new isChecked value.
                setChecked(!isChecked());

                if (isChecked()) {
                    handleShowStartImage();
                } else {
                    handleShowStopImage();
                }
            }
        });
    }

    private void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        mOnChangedListener = onChangedListener;
    }

    public void showStartImage() {
        setChecked(true);
        handleShowStartImage();
    }

    /**
     * Lets callers sync the button without onStart firing.
     */
    public void showStartImageWithNeedNotCallback() {
        setChecked(true);
        setImageResource(R.drawable.choice_play_playing);
    }

    private void handleShowStartImage() {
        setImageResource(R.drawable.choice_play_playing);

        if (mOnChangedListener != null) {
            mOnChangedListener.onStart();
        }
    }

    public void showStopImage() {
        setChecked(false);
        handleShowStopImage();
    }

    /**
     * Silent counterpart of showStopImage; onStop is not called.
     */
    public void showStopImageWithNeedNotCallback() {
        setChecked(false);
        setImageResource(R.drawable.choice_home_play_status_pause);
    }

    private void handleShowStopImage() {
        setImageResource(R.drawable.choice_home_play_status_pause);

        if (mOnChangedListener != null) {
            mOnChangedListener.onStop();
        }
    }

    public interface OnChangedListener {
        void onStart();

        void onStop();
    }
}
