/*
 * Opens the in-app browser by packing a BrowserPageParameter into an intent extra. On first
 * creation the activity reads that extra back and places a BrowserFragment built from it into a
 * container view made in code. start is the entry point and onCreate is the consumer.
 */
package com.galnera.component.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galnera.base.BaseActivity;

/**
 * The in-app browser screen: hosts a BrowserFragment for the page parameter it is started with.
 */
public class BrowserActivity extends BaseActivity {
    private static final String EXTRA_PARAMETER = "com.galnera.arg_data";

    public static void start(Context context, BrowserPageParameter parameter) {
        Intent intent = new Intent(context, BrowserActivity.class).putExtra(EXTRA_PARAMETER, parameter);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        // The fragment is added only on a fresh creation, because on recreation the fragment
        // manager restores its own fragments, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            BrowserPageParameter parameter = (BrowserPageParameter) getIntent().getSerializableExtra(EXTRA_PARAMETER);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), BrowserFragment.Companion.newInstance(parameter))
                    .commit();
        }
    }
}
