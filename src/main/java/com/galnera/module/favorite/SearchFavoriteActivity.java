/*
 * A screen whose only content is SearchFavoriteFragment, placed in android.R.id.content.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;

/**
 * Hosts SearchFavoriteFragment in android.R.id.content, where LabelAllFragment looks for it.
 */
public class SearchFavoriteActivity extends BaseActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, SearchFavoriteActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, SearchFavoriteFragment.newInstance()).commit();
        }
    }
}
