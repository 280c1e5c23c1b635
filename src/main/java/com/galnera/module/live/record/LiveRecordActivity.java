/*
 * Hosts a live recording screen: launchActivity packs a RecordInfo into the intent, and onCreate
 * reads it back, locks the orientation to match it and places LiveRecordFragment into the layout
 * container. onCreate also creates a helper that keeps the screen on from onResume until onPause.
 * If the extra is missing or is not a RecordInfo, onCreate returns early and the fragment and
 * helper stay null, which the later callbacks check for.
 */
package com.galnera.module.live.record;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.module.live.record.bean.RecordInfo;
import com.galnera.utils.ScreenFlagHelper;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import java.io.Serializable;

public class LiveRecordActivity extends BaseActivity {
    private LiveRecordFragment mFragment;
    private ScreenFlagHelper mPowerUtils;

    public static void launchActivity(Context mContext, RecordInfo info) {
        Intent intent = new Intent(mContext, LiveRecordActivity.class);
        // onCreate reads this same key, so changing one without the other makes onCreate return
        // early.
        intent.putExtra("com.galnera.arg_data", info);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Serializable serializable = intent.getSerializableExtra("com.galnera.arg_data");
        if (!(serializable instanceof RecordInfo)) {
            return;
        }
        RecordInfo info = (RecordInfo) serializable;
        // Portrait only when the info reports PORT, that is canvas_type 2; any other value gives
        // landscape.
        setRequestedOrientation(info.getOrientation() == StreamingProfile.ENCODING_ORIENTATION.PORT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFragment = LiveRecordFragment.newInstance(info);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_room_root_layout, mFragment)
                .commitAllowingStateLoss();
        mPowerUtils = new ScreenFlagHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPowerUtils != null) {
            mPowerUtils.keepScreenOn();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPowerUtils != null) {
            mPowerUtils.releaseScreenOn();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null) {
            super.onBackPressed();
            return;
        }
        // Back is handed wholly to the fragment and the activity does not finish here on its own,
        // so leaving the screen depends on the fragment.
        mFragment.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar == null) return;
        // Transparent status bar over the content, with light status bar icons and no
        // system-window padding.
        mImmersionBar
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_room;
    }
}
