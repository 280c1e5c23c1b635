/*
 * Builds and drives the audio settings panel's view. A factory inflates one of two layouts,
 * depending on whether the context belongs to ProAudioPlayerActivity, and attaches it.
 * onViewCreated binds the views, fills the six speed gears, preselects the gear that matches the
 * player's current speed and pushes later gear changes back to the player. When the timer grid is
 * present, onDataBinding fills it with a fresh list of sleep timer options and flags the one whose
 * label matches SleepTimerManager's current timer. The close icon only forwards a request to the
 * DismissListener.
 */
package com.galnera.pro.module.audio;

import android.app.Activity;
import subscriber.ClickConsumer;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.pro.module.audio.seekbar.AudioIndicatorSeekBar;
import com.galnera.pro.module.audio.seekbar.GearChangeListener;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.ui.drawable.DrawableFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AudioSettingViewBinder extends ViewBinder<Object> implements Serializable {
    // 倍速选项
    private static class SpeedOption {
        public String label;
        public float speed;

        public SpeedOption(String label, float speed) {
            this.label = label;
            this.speed = speed;
        }
    }

    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.indicator_sb)
    AudioIndicatorSeekBar mAudioIndicatorSeekBar;
    @Nullable
    @Bind(R.id.rv_timer_list)
    RecyclerView mTimerSelectListRv;

    private DismissListener dismissListener;
    /**
     * The gear index equals the list position: 0 is 0.5x, 2 is 1x and 5 is 2x. Both the
     * preselection loop and the gear listener rely on this order.
     */
    private final List<SpeedOption> speedOptions = new ArrayList<>();
    private AudioPlayerController audioPlayer;
    private TimerListAdapter timerAdapter;

    public static AudioSettingViewBinder inflateBinder(Context context) {
        AudioSettingViewBinder audioSettingViewBinder = new AudioSettingViewBinder();
        // Inside ProAudioPlayerActivity the pt layout is used, elsewhere the dp layout. The corner
        // radius in onViewCreated follows the same split.
        boolean isProAudioPlayerActivity = ActivityUtils.getActivityByContext(context) instanceof ProAudioPlayerActivity;
        int layoutId = isProAudioPlayerActivity ? R.layout.layout_audio_setting_pt : R.layout.layout_audio_setting_dp;
        audioSettingViewBinder.attachView(View.inflate(context, layoutId, null));
        return audioSettingViewBinder;
    }

    /**
     * 构建定时器选项列表
     */
    private java.util.List<TimerOption> buildTimerOptions() {
        java.util.List<TimerOption> list = new java.util.ArrayList<>();

        // 按集数
        list.add(new TimerOption(0, 1, "播完当前"));
        list.add(new TimerOption(0, 2, "播完2集"));
        list.add(new TimerOption(0, 3, "播完3集"));

        // 按时间
        list.add(new TimerOption(1, 10 * 60 * 1000L, "10分钟"));
        list.add(new TimerOption(1, 20 * 60 * 1000L, "20分钟"));
        list.add(new TimerOption(1, 30 * 60 * 1000L, "30分钟"));
        list.add(new TimerOption(1, 60 * 60 * 1000L, "60分钟"));
        list.add(new TimerOption(1, 90 * 60 * 1000L, "90分钟"));

        // 关闭
        list.add(new TimerOption(true, 3, -1L, "关闭"));

        return list;
    }

    /**
     * Uses the same layout choice as inflateBinder, but stores the player before the view is
     * attached; onViewCreated reads it to preselect a gear.
     */
    public static AudioSettingViewBinder createWithPlayer(Context context, AudioPlayerController audioPlayer) {
        AudioSettingViewBinder audioSettingViewBinder = new AudioSettingViewBinder();
        audioSettingViewBinder.setAudioPlayer(audioPlayer);
        boolean isProAudioPlayerActivity = ActivityUtils.getActivityByContext(context) instanceof ProAudioPlayerActivity;
        int layoutId = isProAudioPlayerActivity ? R.layout.layout_audio_setting_pt : R.layout.layout_audio_setting_dp;
        audioSettingViewBinder.attachView(View.inflate(context, layoutId, null));
        return audioSettingViewBinder;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);

        speedOptions.add(new SpeedOption("0.5x", 0.5f));
        speedOptions.add(new SpeedOption("0.75x", 0.75f));
        speedOptions.add(new SpeedOption("1x", 1f));
        speedOptions.add(new SpeedOption("1.25x", 1.25f));
        speedOptions.add(new SpeedOption("1.5x", 1.5f));
        speedOptions.add(new SpeedOption("2x", 2f));

        // Deferred with post so it runs after this call returns. The radius is 24 pt inside
        // ProAudioPlayerActivity and 24 dp elsewhere, matching the layout chosen at inflation.
        view.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.getActivityByContext(view.getContext());
                boolean isProAudioPlayerActivity = activity instanceof ProAudioPlayerActivity;
                float topRadius = isProAudioPlayerActivity ? AdaptScreenUtils.pt2Px(24.0f) : SizeUtils.dp2px(24.0f);
                float bottomRadius = topRadius;
                Drawable drawable = DrawableFactory.roundRectDrawableRes(
                        activity,
                        topRadius,
                        bottomRadius,
                        0.0f,
                        0.0f,
                        R.color.pro_standard_white_ffffff_dark
                );
                ViewUtils2.setBackgroundAll(drawable, view);
            }
        });

        // A null player gives 0.0, which matches no option, so the default index 2 (1x) is kept.
        float savedSpeed = audioPlayer == null ? 0.0f : audioPlayer.getPlaybackSpeed();
        int index = 2;
        for (int i = 0; i < speedOptions.size(); ++i) {
            SpeedOption option = speedOptions.get(i);
            // Both BigDecimals hold the exact binary value of the float, so only an exactly equal
            // speed selects a gear: a saved 1.5f picks index 4, while 1.3f matches nothing and
            // leaves 1x.
            if (option != null && new BigDecimal(savedSpeed).equals(new BigDecimal(option.speed))) {
                index = i;
                break;
            }
        }

        mAudioIndicatorSeekBar.setGear(index);
        mAudioIndicatorSeekBar.addGearListener(new GearChangeListener() {
            @Override
            public void onGearChanged(int gearNum) {
                // A gear number outside 0..5 makes get throw; the exception is printed and the
                // speed is left unchanged.
                try {
                    SpeedOption option = speedOptions.get(gearNum);
                    if (option != null && audioPlayer != null) {
                        audioPlayer.setPlaybackSpeed(option.speed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Skipped when the layout has no timer grid. timerAdapter then stays null, so
        // onDataBinding returns early and getSelectedTimerOption returns null.
        if (mTimerSelectListRv != null) {
            // Three columns, so the nine timer options fill three rows.
            mTimerSelectListRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            timerAdapter = new TimerListAdapter();
            mTimerSelectListRv.setAdapter(timerAdapter);
        }

        bindCloseClick();
    }

    private void bindCloseClick() {
        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void v) {
                        // Without a listener a click does nothing; the dialog fragment sets one
                        // that dismisses itself.
                        if (dismissListener != null) {
                            dismissListener.onDismissRequested();
                        }
                    }
                });
    }

    public void setAudioPlayer(AudioPlayerController audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void onDataBinding(@NonNull View view, Object t) {
        // Both checks are needed because the grid is optional and the adapter exists only once
        // onViewCreated has found the grid.
        if (mTimerSelectListRv == null || timerAdapter == null) {
            return;
        }

        java.util.List<TimerOption> timerOptions = buildTimerOptions();

        // 查找当前选中的定时器选项
        TimerOption selectedOption = SleepTimerManager.getInstance().getTimer();
        if (selectedOption != null) {
            for (TimerOption option : timerOptions) {
                option.selected = selectedOption.label.equals(option.label);
            }
        }

        timerAdapter.setNewData(timerOptions);
    }

    /**
     * 获取选中的定时器选项
     *
     * @return TimerOption 或 null
     */
    public TimerOption getSelectedTimerOption() {
        if (timerAdapter != null) {
            // Returns the first flagged option in adapter order, or null when there is no adapter
            // or nothing is flagged.
            for (TimerOption option : timerAdapter.getData()) {
                if (option != null && option.selected) {
                    return option;
                }
            }
        }
        return null;
    }

    public interface DismissListener {
        void onDismissRequested();
    }
}
