/*
 * Hosts the praise screen. start() launches it from any context, and onCreate places a new
 * ProMyPraiseContainerFragment in the window's content view, so the tabs and lists live in that
 * fragment. The activity itself only gives its base class the page name, layout, swipe-back flag
 * and night-mode status bar handling.
 */
package com.galnera.module.praise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class MyPraiseActivity extends BaseActivity {

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, MyPraiseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void applyNightMode(boolean night) {
        super.applyNightMode(night);
        initStatusBar();
    }

    @Override
    public String getPageName() {
        return "my_agree";
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace() runs on every onCreate and targets android.R.id.content rather than a view
        // from the layout, so the container fragment fills the whole window each time.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, ProMyPraiseContainerFragment.newInstance())
                .commit();
    }
}
