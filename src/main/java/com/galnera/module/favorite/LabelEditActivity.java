/*
 * Hosts LabelEditFragment, placed straight into the activity's content container over a white
 * background. Closing the activity goes through the fragment so the soft keyboard is hidden first.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.FragmentUtils;

/**
 * @Description 编辑标签
 */
public class LabelEditActivity extends BaseActivity {

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, LabelEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white decor view background because the fragment is placed in
        // android.R.id.content and relies on the window for its background.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, LabelEditFragment.newInstance())
                .commit();
    }

    @Override
    public void finish() {
        // Finishing only goes ahead when the edit fragment is found: the keyboard is hidden first,
        // and if there is no such fragment the call returns without closing.
        LabelEditFragment labelEditFragment = FragmentUtils.getFragment(this, LabelEditFragment.class);
        if (labelEditFragment == null) {
            return;
        }
        labelEditFragment.hideSoftInput();
        super.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
