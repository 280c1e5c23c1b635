/*
 * Hosts a single FeedbackFragment that fills the content area. The fragment is created on first
 * launch and restored by the fragment manager after that. Activity results and new intents are
 * forwarded to it, and a new intent makes it reload its sessions. Status and navigation bar
 * colours are applied in initStatusBar and applied again when night mode changes.
 */
package com.galnera.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;

public class FeedbackActivity extends BaseActivity {

    public static void start(@NonNull Context context) {
        startWithFlags(context, 0);
    }

    public static void startWithFlags(@NonNull Context context, int flags) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // Only positive values are added, so a flags value of 0, as start passes, adds no flags at
        // all.
        if (flags > 0) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public void onNightModeChanged(boolean isNightModel) {
        // Re-running initStatusBar picks up the background colour and font darkness for the new
        // mode.
        initStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up again on each call. If it is absent, the result is simply not
        // forwarded.
        FeedbackFragment fragment = FragmentUtils.findFragment(this, FeedbackFragment.class);
        if (fragment == null) {
            return;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new FeedbackFragment is created only when savedInstanceState is null; otherwise the
        // restored fragment is kept.
        if (savedInstanceState == null) {
            FeedbackFragment feedbackFragment = FeedbackFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, feedbackFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // When super.initStatusBar leaves no helper, bar styling is skipped.
        if (statusBarHelper == null) {
            return;
        }
        // Dark status-bar icons are used only when UserCache.isDarkMode is false.
        statusBarHelper.statusBarColor(ColorUtils.getBackgroundColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .init();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an intent reaches the running activity, the existing fragment reloads its sessions
        // instead of a new fragment being created.
        FeedbackFragment fragment = FragmentUtils.findFragment(this, FeedbackFragment.class);
        if (fragment == null) {
            return;
        }
        fragment.loadSessions();

    }
}
