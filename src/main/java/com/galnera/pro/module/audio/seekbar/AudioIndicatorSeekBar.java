/*
 * Combines a SeekBar with a row of TextView labels into a gear selector whose positions sit every
 * 100 progress units. Tapping a label calls setGear, which jumps the bar, recolors the labels and
 * notifies listeners. Releasing a drag calls snapToGear, which rounds to the nearest gear,
 * animates the bar there and notifies listeners. Both paths use the same seekBar, label container
 * and listener list, which initViews sets up from every constructor.
 */
package com.galnera.pro.module.audio.seekbar;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

public class AudioIndicatorSeekBar extends FrameLayout {
    /**
     * With gears 100 units apart, this bound gives bar positions 0, 100, 200, 300, 400 and 500.
     */
    private static final int MAX_PROGRESS = 500;
    private static final int GEAR_COUNT = 5;

    private SeekBar seekBar;
    private ViewGroup gearContainer;
    /**
     * Listeners are notified in the order they were added, and null entries are skipped.
     */
    private List<GearChangeListener> gearListeners = new ArrayList<>();

    public AudioIndicatorSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public AudioIndicatorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioIndicatorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioIndicatorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Gives the label whose child index equals gear the highlight color and every other label the
     * normal color, so a gear outside the child range leaves all labels in the normal color.
     */
    private void highlightGear(int gear) {
        for (int i = 0; i < gearContainer.getChildCount(); i++) {
            TextView tv = (TextView) gearContainer.getChildAt(i);
            if (i == gear) {
                tv.setTextColor(getContext().getResources().getColor(R.color.pro_standard_red_f53452));
            } else {
                tv.setTextColor(getContext().getResources().getColor(R.color.pro_color_747b89));
            }
        }
    }

    private void initViews() {
        // Inflating with this as parent attaches the layout's views under this FrameLayout, so the
        // lookups below search the inflated tree.
        View root = View.inflate(getContext(), R.layout.widget_audio_indicator_seekbar, this);
        this.seekBar = (SeekBar) root.findViewById(R.id.sb);
        this.gearContainer = (ViewGroup) root.findViewById(R.id.view_group);
        // Every child of the container is cast to TextView, and the child at index i selects gear
        // i when clicked.
        for (int i = 0; i < gearContainer.getChildCount(); i++) {
            final int gear = i;
            TextView tv = (TextView) gearContainer.getChildAt(i);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGear(gear);
                }
            });
        }
        this.seekBar.setMax(MAX_PROGRESS);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress changes during a drag are ignored; snapping happens only when the touch is
            // released.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                snapToGear(progress);
            }
        });
    }

    /**
     * 根据当前进度平滑地吸附到最近的档位
     */
    private void snapToGear(int progress) {
        // Rounds to the nearest multiple of 100: for example, progress 260 gives 2.6, which rounds
        // to gear 3.
        int gear = Math.round(progress / 100.0F);
        // 更新高亮
        highlightGear(gear);
        final int snapPosition = gear * 100;
        // Duration scales with the distance to the target, 100 ms per 50 units: from 260 to 300
        // the distance is 40, percent is 0.8, so the animation takes 80 ms; the largest rounding
        // distance, 50, gives 100 ms.
        float percent = Math.abs(snapPosition - progress) / 50f;
        long mills = (long) (100L * percent);
        // 平滑动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progress, snapPosition);
        valueAnimator.setDuration(mills);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                seekBar.setProgress(value);
            }
        });
        valueAnimator.start();
        // 通知监听者
        for (GearChangeListener listener : gearListeners) {
            if (listener != null) {
                listener.onGearChanged(gear);
            }
        }
    }

    public void addGearListener(@NonNull GearChangeListener listener) {
        gearListeners.add(listener);
    }

    public void clearGearListeners() {
        gearListeners.clear();
    }

    public @Nullable SeekBar getSeekBar() {
        return seekBar;
    }

    public void removeGearListener(@NonNull GearChangeListener listener) {
        gearListeners.remove(listener);
    }

    // 手动设置档位
    public void setGear(int gear) {
        if (this.seekBar == null) return;
        // 更新高亮
        highlightGear(gear);
        this.seekBar.setProgress(gear * 100);

        // The gear is read back from the bar rather than taken from the argument, so after the
        // SeekBar clamps progress to 0..500 a call like setGear(7) reports gear 5 while the
        // highlight uses 7.
        int currentGear = Math.round(seekBar.getProgress() / 100.0F);
        // 通知监听者
        for (GearChangeListener listener : gearListeners) {
            if (listener != null) {
                listener.onGearChanged(currentGear);
            }
        }
    }

}
