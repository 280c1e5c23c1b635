/*
 * Screen that hosts the running-article list. launchActivity starts it, and onCreate places a new
 * RunningArticleListFragment into the window's content view.
 */
package com.galnera.module.choicev2.runningarticle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class RunningArticleListActivity extends BaseActivity {

    public static void launchActivity(Context context) {
        launchActivity(context,0);
    }

    /**
     * Flags are applied only when flag is positive, so the 0 passed by the one-argument overload
     * starts the activity with default flags.
     */
    public static void launchActivity(Context context, int flag) {
        Intent intent = new Intent(context, RunningArticleListActivity.class);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, RunningArticleListFragment.newInstance())
                .commit();
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // Immersion bar setup runs again after the base class handles the mode switch, so the bar
        // follows the new mode.
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
