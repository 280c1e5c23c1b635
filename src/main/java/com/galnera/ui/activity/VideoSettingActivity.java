/*
 * Settings screen with three switches for video behaviour: auto-play, the floating video window
 * and background playback. onCreate wires the title bar's back button and loads each switch from
 * its store before attaching its listener, so the first setChecked does not trigger a save. Each
 * listener keeps a mirror boolean, ignores callbacks that match it, and writes the new value on
 * change. Auto-play is stored through PreferenceHelper under the TAG key and through
 * PreferenceStore, and the other two switches are stored through GalneraSpCache.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.PreferenceHelper;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.galnera.utils.UMEvent;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

public class VideoSettingActivity extends BaseActivity {
    /**
     * The class's simple name also serves as the preference key for the auto-play setting.
     */
    private static final String TAG = VideoSettingActivity.class.getSimpleName();

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.video_auto_player_sw)
    SwitchCompat mVideoAutoPlayerSw;
    @Bind(R.id.sc_float_video)
    SwitchCompat mFloatVideoSc;

    @Bind(R.id.sc_video_back_play)

    SwitchCompat mVideoBackPlaySc;
    /**
     * These mirror the switch states, and each listener compares against its mirror to skip
     * callbacks that change nothing.
     */
    private boolean mAutoPlayEnabled;
    private boolean mFloatVideoEnabled;
    private boolean mBackPlayEnabled;

    public static Intent newIntent(Context context) {
        return new Intent(context, VideoSettingActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_videp_player;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Applies the bar colours again for the new mode.
        initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarAndSwitches();
    }

    private void initTitleBarAndSwitches() {
        titleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button acts the same as the back key.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        initAutoPlaySwitch();
        initFloatVideoSwitch();
        initBackPlaySwitch();
    }

    private void initAutoPlaySwitch() {
        // Auto-play counts as on when the stored value is missing or empty, because the lookup's
        // default is empty. saveAutoPlaySetting writes an empty value for on and a non-empty
        // marker for off.
        mAutoPlayEnabled = TextUtils.isEmpty(PreferenceHelper.getString(this, TAG, ""));
        mVideoAutoPlayerSw.setChecked(mAutoPlayEnabled);
        mVideoAutoPlayerSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // setChecked runs before the listener is attached, so this guard only filters
                // later callbacks that repeat the current state.
                if (mAutoPlayEnabled == isChecked) {
                    return;
                }
                mAutoPlayEnabled = isChecked;
                if (mAutoPlayEnabled) {
                    // Sends an analytics event under the app_usercenter key, and the on branch and
                    // the off branch each use their own label.
                    UMEvent.eventMap(App.getInstance(), "app_usercenter",
                            "\u89c6\u9891\u81ea\u52a8\u64ad\u653e\u9875\uff0c\u70b9\u51fb\u5173\u95ed\u81ea\u52a8\u64ad\u653e\u5f00\u5173\u7684\u6570\u91cf");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_usercenter",
                            "\u89c6\u9891\u81ea\u52a8\u64ad\u653e\u9875\uff0c\u70b9\u51fb\u6253\u5f00\u81ea\u52a8\u64ad\u653e\u5f00\u5173\u7684\u6570\u91cf");
                }
                saveAutoPlaySetting();
            }
        });
    }

    private void saveAutoPlaySetting() {
        // The same state is written to two stores, PreferenceHelper under TAG and
        // PreferenceStore's flag.
        PreferenceHelper.putString(this, TAG, mAutoPlayEnabled ? "" : "auto_player_video");
        PreferenceStore.setFlag(mAutoPlayEnabled);
    }

    private void initFloatVideoSwitch() {
        mFloatVideoEnabled = GalneraSpCache.isSettingFloatVideo();
        mFloatVideoSc.setChecked(mFloatVideoEnabled);
        mFloatVideoSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mFloatVideoEnabled == isChecked) {
                    return;
                }
                mFloatVideoEnabled = isChecked;
                GalneraSpCache.setSettingFloatVideo(mFloatVideoEnabled);
                // Turning the floating video off also closes any window LiveWindow is showing now,
                // and does not wait for the next playback.
                if (!mFloatVideoEnabled) {
                    LiveWindow.getInstance().dismissWindow();
                }
            }
        });
    }

    private void initBackPlaySwitch() {
        mBackPlayEnabled = GalneraSpCache.isSettingVideoBackPlay();
        mVideoBackPlaySc.setChecked(mBackPlayEnabled);
        mVideoBackPlaySc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mBackPlayEnabled == isChecked) {
                    return;
                }
                mBackPlayEnabled = isChecked;
                // Only the stored value changes here, and nothing playing right now is touched.
                GalneraSpCache.setSettingVideoBackPlay(mBackPlayEnabled);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // If the base class set up no helper, the bar colours are left as they are.
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .init();
    }


}
