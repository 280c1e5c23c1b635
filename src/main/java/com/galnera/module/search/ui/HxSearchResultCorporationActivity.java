/*
 * Launches with a search key extra and hosts HxSearchResultCorporationFragment in the content
 * view. The whole launching intent is passed to the fragment as its argument, and the fragment
 * reads the key from there.
 */
package com.galnera.module.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.ViewUtils;

public class HxSearchResultCorporationActivity extends BaseActivity {

    public static void launchActivity(Context context, String searchKey) {
        Intent intent = new Intent(context, HxSearchResultCorporationActivity.class);
        intent.putExtra("com.galnera.arg_string", searchKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background comes from a colour resource rather than a fixed white.
        getWindow().getDecorView().setBackgroundColor(ViewUtils.getColor(this, R.color.dn_white));
        // The fragment reads the key from this wrapped intent under "com.galnera.arg_intent", not
        // from a plain string argument.
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.galnera.arg_intent", getIntent());

        // On restore, the fragment manager brings back the existing fragment. Adding one again
        // would place a duplicate result list on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, HxSearchResultCorporationFragment.newInstance(arguments))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }
}
