/*
 * Hosts the two steps of creating a live room in one fragment container. onCreate shows a new
 * AuthenticationFragment, and a successful check there calls gotoNextPage. gotoNextPage either
 * opens LiveRecordActivity directly and finishes, or replaces the container with a
 * LiveConfigFragment built for the returned record. A non-null mLiveConfigFragment marks the
 * second step, so back and the title bar's left button return to authentication instead of
 * leaving.
 */
package com.galnera.module.live.record.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.module.live.record.LiveRecordActivity;
import com.galnera.module.live.record.bean.RecordInfo;
import com.galnera.widget.titlebar.SimpleLeftMenuListener;
import com.galnera.widget.titlebar.TitleBar;

/**
 * Description:创建直播间
 */
public class CreateLiveActivity extends BaseActivity {

    TitleBar mTitleBar;

    private AuthenticationFragment mAuthenticationFragment;
    private LiveConfigFragment mLiveConfigFragment;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, CreateLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setOnClickMenuListener(new SimpleLeftMenuListener() {
            @Override
            public void onClickLeft() {
                // Routed through onBackPressed so the title bar follows the same two-step back
                // rule as the system back key.
                onBackPressed();
            }
        });
        mAuthenticationFragment = new AuthenticationFragment();
        showFragment(mAuthenticationFragment);
    }

    @Override
    public void onBackPressed() {
        if (mLiveConfigFragment != null) {
            // The same authentication fragment instance is shown again, and clearing the field
            // makes the next back leave the activity.
            showFragment(mAuthenticationFragment);
            mLiveConfigFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    private void showFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // of that change being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 如果已经配置了相应的配置项才允许直接启动直播流程，否则显示录制配置
     *
     * @param recordInfo: 平台传回来的数据
     */
    public void gotoNextPage(RecordInfo recordInfo) {
        // 进入下一页前先隐藏软件盘
        hideKeyboard();
        // Example: canvas_type 1, screen_type 2 and a non-empty rtmp_push_url start recording at
        // once. A zero in either type, or an empty URL, shows the config page instead.
        boolean isValid = recordInfo.canvas_type != 0
                && recordInfo.screen_type != 0
                && !TextUtils.isEmpty(recordInfo.rtmp_push_url);
        if (isValid) {
            LiveRecordActivity.launchActivity(this, recordInfo);
            finish();
            // Applied right after finish so the slide animation replaces the default transition.
            overridePendingTransition(R.anim.activity_enter_slide_in, R.anim.activity_enter_slide_out);
        } else {
            mLiveConfigFragment = LiveConfigFragment.newInstance(recordInfo);
            showFragment(mLiveConfigFragment);
        }
    }

}
