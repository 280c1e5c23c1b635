package com.galnera.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar with GEAR_COUNT gears (0 to GEAR_COUNT - 1, e.g. the font sizes): on release the thumb snaps to the
 * nearest gear and the listener is told that gear.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    public static final int GEAR_COUNT = 5;
    private static final int STEP = 100;

    public interface OnGearChangeListener {
        void onGearChanged(int gear);
    }

    private OnGearChangeListener gearChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax((GEAR_COUNT - 1) * STEP);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int gear = Math.round(getProgress() / (float) STEP);
                setGear(gear);
                if (gearChangeListener != null) {
                    gearChangeListener.onGearChanged(gear);
                }
            }
        });
    }

    /** Moves the thumb to the gear without telling the listener. */
    public void setGear(int gear) {
        setProgress(Math.max(0, Math.min(GEAR_COUNT - 1, gear)) * STEP);
    }

    public void setOnGearChangeListener(OnGearChangeListener listener) {
        this.gearChangeListener = listener;
    }
}
