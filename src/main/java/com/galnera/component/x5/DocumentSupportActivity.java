/*
 * Full-screen host for DocumentSupportFragment. launch puts the URL and title into extras, and
 * onCreate passes all its extras unchanged to the fragment as its arguments. It also reapplies
 * status and navigation bar colors whenever night mode changes.
 */
package com.galnera.component.x5;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

public class DocumentSupportActivity extends BaseActivity {

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, DocumentSupportActivity.class);
        intent.putExtra("com.galnera.arg_string", url);
        intent.putExtra("com.galnera.arg_title", title);
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        // Bar colors depend on the dark-mode setting, so they are reapplied after a mode switch.
        initStatusBar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentSupportFragment fragment =
                DocumentSupportFragment.newInstance(getIntent().getExtras());
        // Replaces whatever sits in android.R.id.content. commitAllowingStateLoss avoids the
        // exception a commit would raise after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base setup may leave the helper null, in which case bar styling is skipped.
        if (statusBarHelper == null) return;
        // Dark status bar icons are used only when the app is not in dark mode.
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }
}
