/*
 * Shows a screen whose content is the favorites container fragment, placed in the
 * android.R.id.content container each time the activity is created.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;

public class MyFavoriteActivity extends BaseActivity {

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace removes any fragment restored into that container on recreation, so a second one
        // is not stacked on top.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ProMyFavoriteContainerFragment.newInstance()).commit();
    }

    @Override
    public String getPageName() {
        return "my_favorite_list";
    }

    @Override
    public boolean isFragmentLoading() {
        return true;
    }

    @Override
    public void applyNightMode(boolean model) {
        // Sets up the status bar again after the base class applies night mode.
        super.applyNightMode(model);
        initStatusBar();
    }
}
