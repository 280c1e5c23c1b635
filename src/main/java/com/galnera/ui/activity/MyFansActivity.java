/*
 * Screen that hosts MyFansFragment in its fragment container under a title bar whose left button
 * goes back. onCreate wires the title bar and installs a fresh fragment. The layout comes from
 * getLayoutResId, and the matching ViewBinder fills mTitleBar.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.ui.fragments.MyFansFragment;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

public class MyFansActivity extends BaseActivity {

    TitleBar mTitleBar;

    private MyFansFragment mMyFansFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyFansActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews dereferences mTitleBar, so the binder must have filled it by this point.
        setupViews();
    }

    private void setupViews() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });

        // Add fragment
        mMyFansFragment = MyFansFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever fragment already sits in the container, including one
        // restored after recreation. commitAllowingStateLoss avoids the exception commit throws
        // once state is saved, at the risk of losing this change.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mMyFansFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_fans;
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }
}
