/*
 * Hosts GodFragment as the screen's content, created through its companion's createInstance.
 */
package com.galnera.module.god;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.base.BaseActivity;

/**
 * Debug ("god") settings screen: hosts GodFragment, opened from the settings screens.
 */
public class GodActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GodActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity keeps its restored fragment.
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, GodFragment.Companion.createInstance())
                    .commitAllowingStateLoss();
        }
    }
}
