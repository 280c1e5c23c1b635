/*
 * Hosts the user center page. Static launch helpers put an id, a type and an origin into the
 * Intent. onCreate wraps that Intent in a Bundle and adds a UserCenterFragment over the content
 * view. A result for request 6667 shows a toast when notifications are enabled. Overloads that
 * omit values use ARTICLE as the type, -1 as the origin and 0 as the flag.
 */
package com.galnera.component.userpage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.utils.NotificationsUtils;

/**
 * 用户中心，作者主页
 */

public class UserCenterActivity extends BaseActivity {

    /**
     * Values for the "com.galnera.arg_type" extra; ARTICLE is the type used by every launch
     * overload that takes none.
     */
    public static final int ARTICLE = 0;
    public static final int MOMENT = 1;
    public static final int COMMENT = 2;

    /**
     * Assigned only on first creation; after a recreation this class leaves it null.
     */
    private UserCenterFragment mUserCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole launching Intent is handed to the fragment under "com.galnera.arg_intent", so
        // the fragment reads the id, type and origin extras itself.
        if (savedInstanceState == null) {
            // Runs only when there is no saved state, because after recreation the FragmentManager
            // restores the fragment itself and adding it again would stack a second copy.
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.galnera.arg_intent", getIntent());
            mUserCenterFragment = UserCenterFragment.newInstance(bundle);
            // commitAllowingStateLoss commits without throwing even if the activity state has
            // already been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mUserCenterFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initImmersionBar() {
        // The bar is stored in the inherited mImmersionBar field.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public static void launchActivity(Context context, String id, int type, int origin) {
        // A flag of 0 means no flags are set on the Intent.
        launchActivity(context, id, type, origin, 0);
    }

    public static void launchActivityNewTask(Context context, String id) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
        launchActivity(context, id, ARTICLE, -1, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void launchActivity(Context context, String id, int type, int origin, int flag) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_type", type);
        intent.putExtra("com.galnera.arg_origin", origin);

        // Only a positive flag is applied, and setFlags replaces any flags already on the Intent.
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, String id, int origin) {
        launchActivity(context, id, ARTICLE, origin);
    }

    public static void launchActivity(Context context, String id) {
        launchActivity(context, id, ARTICLE, -1);
    }

    /**
     * Type comes before id here, which keeps this overload apart from the (String id, int origin)
     * one.
     */
    public static void launchActivity(Context context, int type, String id) {
        launchActivity(context, id, type, -1);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onDarkModeChange(boolean mDarkModeEnable) {
        super.onDarkModeChange(mDarkModeEnable);
    }

    @Override
    public String getCurrentPageName() {
        return "artist_center";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected boolean isImmersionBarEnabled()
    {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check reads the current notification setting, not resultCode, so the toast depends
        // only on whether notifications are now enabled.
        super.onActivityResult(requestCode, resultCode, data);
        // 从通知设置页返回后，已开启通知则提示订阅成功
        if (requestCode == 6667 && NotificationsUtils.isNotificationsEnabled(this)) {
            Toasts.showShort(R.string.subscribe_success);
        }
    }
}
