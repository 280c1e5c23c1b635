/*
 * Hosts MineSubScribeFragment across the whole content area and hands it the launching Intent,
 * nested in a Bundle under a fixed key. The static helpers start the activity, with optional
 * Intent flags.
 */
package com.galnera.module.choicev2.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class MineChoiceActivity extends BaseActivity {

    public static void launchActivity(Context context, int flags) {
        Intent intent = new Intent(context, MineChoiceActivity.class);
        // Only positive flags are applied, so launchActivity(context), which passes 0, keeps the
        // Intent's default flags.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context) {
        launchActivity(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole launching Intent is nested as a Parcelable, so the fragment can read the
        // original extras through this one key.
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        MineSubScribeFragment fragment = MineSubScribeFragment.newInstance(bundle);
        // Only added on first creation; on recreation the restored fragment is kept.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDarkModeChange(boolean isDark) {
        super.onDarkModeChange(isDark);
        // Redoes the immersion bar setup after the base class has handled the theme change.
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common;
    }
}
