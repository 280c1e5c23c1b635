/*
 * Hosts a pay column list fragment built from the sort type in the launch intent. createIntent
 * stores the sort type under an extra, and parseArguments reads it back in onCreate, defaulting to
 * 0 when it is absent. The fragment is then placed in the window's content view.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.ui.fragments.PayColumnListFragment;

public class PayColumnListActivity extends BaseActivity {

    private PayColumnListFragment mPayColumnListFragment;
    private int mSortType;

    public static Intent createIntent(Context context, int sortType) {
        Intent intent = new Intent(context, PayColumnListActivity.class);
        intent.putExtra("com.galnera.arg_type", sortType);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        mPayColumnListFragment = PayColumnListFragment.newInstance(mSortType);
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost that the transaction may be lost if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, mPayColumnListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }

    private void parseArguments() {
        mSortType = getIntent().getIntExtra("com.galnera.arg_type", 0);
    }

}
