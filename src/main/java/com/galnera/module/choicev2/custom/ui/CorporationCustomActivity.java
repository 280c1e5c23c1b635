/*
 * A screen that hosts a CorporationCustomFragment over the whole content area and passes it a
 * starting tab index. The launchActivity overloads put the index into the Intent, and onCreate
 * hands the entire Intent to the fragment through its arguments.
 */
package com.galnera.module.choicev2.custom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;

/**
 * 企业定制
 */
public class CorporationCustomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment. Without this return,
        // replace would swap it for a fresh instance and lose its state.
        if (savedInstanceState != null) {
            return;
        }
        CorporationCustomFragment fragment = CorporationCustomFragment.newInstance();
        Bundle args = new Bundle();
        // The whole launching Intent is passed on so the fragment can read "com.galnera.arg_index"
        // from it. Both keys must match the ones the fragment reads.
        args.putParcelable("com.galnera.arg_intent", getIntent());
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved. The
        // cost is that this transaction may be missing from that saved state.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    public static void launchActivity(Context context) {
        // Uses tab index 0 by default.
        launchActivity(context, 0);
    }

    public static void launchActivity(Context context, int sourceIndex) {
        Intent intent = new Intent(context, CorporationCustomActivity.class);
        intent.putExtra("com.galnera.arg_index", sourceIndex);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, int sourceIndex, int flags) {
        Intent intent = new Intent(context, CorporationCustomActivity.class);
        intent.putExtra("com.galnera.arg_index", sourceIndex);
        // Only a positive value replaces the Intent's flags. Zero or a negative value keeps the
        // default flags.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common;
    }
}
