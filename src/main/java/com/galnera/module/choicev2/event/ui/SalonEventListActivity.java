/*
 * Hosts the salon event list fragment across the whole window. launchActivity stores an origin, -1
 * by default, and applies intent flags only when they are positive. On first creation, onCreate
 * passes the whole launch intent to a new fragment. The status bar is transparent with dark or
 * light font following Global.DARK_MODE, and it is reapplied whenever dark mode changes.
 */
package com.galnera.module.choicev2.event.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.Global;

public class SalonEventListActivity extends BaseActivity {

    public static void launchActivity(Context context, int origin, int flags) {
        Intent intent = new Intent(context, SalonEventListActivity.class);
        intent.putExtra("com.galnera.arg_origin", origin);
        // Zero or a negative value means no flags, while a positive value replaces every intent
        // flag through setFlags.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context) {
        launchActivity(context, -1, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so returning here
        // avoids adding a second one.
        if (savedInstanceState != null) {
            return;
        }
        SalonEventListFragment fragment = SalonEventListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the commit proceed even after state was saved, accepting
        // that the fragment may then be missing on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(Global.DARK_MODE)
                    .init();
        }
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common;
    }
}
