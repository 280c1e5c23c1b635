/*
 * Opens a share preview screen that slides in from the bottom and hosts a SharePreviewFragment.
 * The three start methods differ only in the extras they put on the intent: the origin is always
 * set, and the others add a Serializable args value and an argument origin. onCreate reads the
 * same keys back and passes them to the fragment. A missing origin reads as 0, missing args as
 * null and a missing argument origin as -1.
 */
package com.galnera.component.sharecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.pro.base.ProPullDownFinishActivity;

import java.io.Serializable;

public class SharePreviewActivity extends ProPullDownFinishActivity {

    /**
     * Origin codes passed under key_origin and handed to the fragment unchanged.
     */
    public @interface ShareOrigin {
        int ORIGIN_8 = 8;

        int ORIGIN_12 = 12;

        int ORIGIN_7 = 7;

        int ORIGIN_11 = 11;

        int ORIGIN_13 = 13;

        int ORIGIN_14 = 14;

        int ORIGIN_15 = 15;

        int ORIGIN_16 = 16;

        int ORIGIN_17 = 17;
    }

    public static void start(@NonNull Context context, @ShareOrigin int origin) {
        Intent intent = new Intent(context, SharePreviewActivity.class);
        intent.putExtra("key_origin", origin);
        context.startActivity(intent);
        applyEnterAnimation(context);
    }

    public static void startWithArgs(@NonNull Context context, @NonNull Serializable args, @ShareOrigin int origin) {
        Intent intent = new Intent(context, SharePreviewActivity.class);
        intent.putExtra("key_args", args);
        intent.putExtra("key_origin", origin);
        context.startActivity(intent);
        applyEnterAnimation(context);
    }

    /**
     * argOrigin is stored under its own key so onCreate can read it separately from origin.
     */
    public static void startWithArgsAndArgOrigin(@NonNull Context context, @NonNull Serializable args, @ShareOrigin int origin, int argOrigin) {
        Intent intent = new Intent(context, SharePreviewActivity.class);
        intent.putExtra("key_args", args);
        intent.putExtra("key_origin", origin);
        intent.putExtra("com.galnera.arg_origin", argOrigin);
        context.startActivity(intent);
        applyEnterAnimation(context);
    }

    /**
     * Called right after startActivity so the pending transition applies to this launch. It is
     * skipped when the ActivityUtils.isActivityAlive check fails.
     */
    private static void applyEnterAnimation(Context context) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.overridePendingTransition(R.anim.bottom_dialog_enter, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int origin = getIntent().getIntExtra("key_origin", 0);
        Serializable args = getIntent().getSerializableExtra("key_args");
        int argOrigin = getIntent().getIntExtra("com.galnera.arg_origin", -1);
        // replace rather than add, so the container holds only this preview fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), SharePreviewFragment.newInstance(origin, args, argOrigin))
                .commit();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // When statusBarHelper is null, the base status bar setup stays as it is. Otherwise the
        // bar becomes transparent with light content and the navigation bar uses pro_color_ffffff.
        if (statusBarHelper != null) {
            statusBarHelper
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .statusBarDarkFont(false)
                    .fullScreen(false)
                    .navigationBarColor(R.color.pro_color_ffffff)
                    .init();
        }
    }
}
