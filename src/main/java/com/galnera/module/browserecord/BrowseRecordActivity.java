/*
 * Hosts one container fragment that fills the window's content view, and styles the status and
 * navigation bars from the shared dark-mode flag. start launches it with a plain intent. onCreate
 * builds and commits the fragment. Page-name and loading queries are then forwarded to that
 * fragment; until it exists they answer null and false. A dark-mode change re-runs initStatusBar,
 * so the bars follow the theme while the screen is open.
 */
package com.galnera.module.browserecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

public class BrowseRecordActivity extends BaseActivity {

    /**
     * Type codes sent as the "type" parameter of read-history requests. The tabs in this package
     * pair TYPE_ONE with research items, TYPE_TWO with column articles, TYPE_FOUR with
     * announcements and TYPE_SEVEN with live items.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;

    /**
     * Null until onCreate runs, which is why getPageName and isFragmentLoading test it first.
     */
    private BaseFragment mFragment;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, BrowseRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // The status bar is restyled on a dark-mode change only when this check on the activity
        // passes.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }

    @Override
    public String getPageName() {
        return mFragment == null ? null : mFragment.getPageName();
    }

    @Override
    public boolean isFragmentLoading() {
        return mFragment != null && mFragment.isFragmentLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate, including after recreation, makes a fresh container and replaces whatever
        // occupies the content view. commitAllowingStateLoss does not throw when state has already
        // been saved.
        mFragment = ProBrowseRecordContainerFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base setup may leave mImmersionBar null, and then the colours are left unchanged.
        if (mImmersionBar == null) {
            return;
        }
        // The flag passed here is the inverse of UserCache.isDarkMode.
        mImmersionBar.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }
}
