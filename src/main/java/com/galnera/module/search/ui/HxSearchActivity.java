/*
 * Opens the search screen as a single HxSearchFragment that fills the content view, and hands that
 * fragment the launching intent inside its arguments. The static launchers all go through one
 * private builder, which sets an origin code, an optional search key and optional intent flags. On
 * first creation the fragment is added. After recreation the restored fragment is picked up again.
 * A new intent replaces the current one, and the existing fragment is re-initialised in place
 * rather than replaced.
 */
package com.galnera.module.search.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.utils.NotificationsUtils;

public class HxSearchActivity extends BaseActivity {
    private HxSearchFragment mHxSearchFragment;

    public static void launchActivity(Context context) {
        // Plain launch uses origin -1, with no search key and no flags.
        launchActivity(context, null, -1, 0);
    }

    public static void launchActivityFromChoice(Context context) {
        // Every "from choice" launcher sends origin 7007 and differs only in the key and the
        // flags.
        launchActivity(context, null, 7007, 0);
    }

    public static void launchActivityFromChoice(Context context, String searchKey) {
        launchActivity(context, searchKey, 7007, 0);
    }

    public static void launchActivityFromChoice(Context context, String searchKey, int flags) {
        launchActivity(context, searchKey, 7007, flags);
    }

    private static void launchActivity(Context context, String searchKey, int origin, int intentFlags) {
        Intent intent = new Intent(context, HxSearchActivity.class);
        intent.putExtra("com.galnera.arg_origin", origin);
        // A null or empty key leaves the extra out, so the fragment sees the extra as absent
        // rather than as an empty string.
        if (ObjectUtils.isNotEmpty(searchKey)) {
            intent.putExtra("com.galnera.arg_string", searchKey);
        }
        // Only positive values are applied, so the 0 passed by the other launchers keeps the
        // default flags of the intent.
        if (intentFlags > 0) {
            intent.setFlags(intentFlags);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // When the activity is recreated, the fragment manager has already restored the fragment.
        // Reusing it here avoids stacking a second search fragment over the first.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HxSearchFragment) {
            mHxSearchFragment = (HxSearchFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            initFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This must run before initFragment, which reads getIntent(); otherwise the fragment would
        // be given the previous intent.
        setIntent(intent);
        initFragment();
    }

    /**
     * Each call wraps the current intent as the argument. The first call adds the fragment, and
     * commitAllowingStateLoss does not throw if the state is already saved. Later calls swap the
     * arguments on the existing fragment and call init so that it rereads them.
     */
    private void initFragment() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.galnera.arg_intent", getIntent());
        if (mHxSearchFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mHxSearchFragment = HxSearchFragment.newInstance(arguments))
                    .commitAllowingStateLoss();

        } else {
            mHxSearchFragment.setArguments(arguments);
            mHxSearchFragment.init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears only when the result for request code 6667 arrives and notifications
        // are now enabled; otherwise nothing is shown.
        if (requestCode == 6667) {
            if (NotificationsUtils.isNotificationsEnabled(this)) {
                // 提示开启成功
                Toasts.showShort(R.string.subscribe_success);
            }
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Reapplies the immersion bar so that the system bar styling follows the new mode.
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
