/*
 * Hosts ProChoiceDetailFragment for a single choice id in a container layout. The static starters
 * all funnel into startDetailWithSource, which puts the id and an optional source into the Intent,
 * and onCreate reads both back to create the fragment. The status bar is restyled on creation and
 * again whenever applyNightMode runs on a live activity.
 */
package com.galnera.pro.module.main.choice.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

public class ProChoiceDetailActivity extends BaseActivity {
    /**
     * Passes flags 0, which leaves the Intent's flags untouched.
     */
    public static void startDetail(@NonNull Context context, @NonNull String choiceId) {
        startDetailWithFlags(context, choiceId, 0);
    }

    public static void startDetailWithFlags(@NonNull Context context, @NonNull String choiceId, int flags) {
        startDetailWithSource(context, choiceId, flags, null);
    }

    public static void startDetailWithSource(@NonNull Context context,
                                             @NonNull String choiceId,
                                             int flags,
                                             String source) {
        Intent intent = new Intent(context, ProChoiceDetailActivity.class);
        // Zero and negative values are ignored and the default launch flags are kept.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        intent.putExtra("com.galnera.arg_id", choiceId);
        // The source may be null. The fragment then receives null from getStringExtra.
        intent.putExtra("com.galnera.arg_visit_source", source);
        context.startActivity(intent);
    }

    @Override
    public void applyNightMode(boolean isVip) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
    }

    @Override
    public String getPageName() {
        return "fine_editing_details";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_container;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Styling is skipped when the base class did not create a statusBarHelper.
        if (this.statusBarHelper == null) {
            return;
        }
        // The light-icon setting with 0.2f applies only when UserCache.isDarkMode is false.
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public boolean isFragmentLoading() {
        // Always reports true.
        return true;
    }

    //<editor-fold desc="Override Func">

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values are null if the activity was started without these extras, and they are
        // handed on as they are.
        String focusId = getIntent().getStringExtra("com.galnera.arg_id");
        String visitSource = getIntent().getStringExtra("com.galnera.arg_visit_source");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ProChoiceDetailFragment.newInstance(focusId, visitSource))
                .commitAllowingStateLoss();
    }

    //</editor-fold>
}
