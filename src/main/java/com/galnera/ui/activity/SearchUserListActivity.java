/*
 * Hosts SearchUserFragment below a title bar whose left button goes back. createIntent stores the
 * query under an extra key that setupViews reads and passes to SearchUserFragment.newInstance.
 * onActivityResult shows a success toast when request code 6667 returns and notifications are
 * enabled.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.ui.fragments.SearchUserFragment;
import com.galnera.utils.NotificationsUtils;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

public class SearchUserListActivity extends BaseActivity {

    private SearchUserFragment mSearchUserFragment;

    public static Intent createIntent(Context context, String argData) {
        Intent intent = new Intent(context, SearchUserListActivity.class);
        // This key must match the one read in setupViews; argData is stored as given, null
        // included.
        intent.putExtra("com.galnera.arg_data", argData);
        return intent;
    }

    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_list;
    }

    private void setupViews() {
        mTitleBar.setTitleText(R.string.search_author_title);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            // The right menu button does nothing here.
            @Override
            public void onClickRight() {
            }
        });
        mSearchUserFragment = SearchUserFragment.newInstance(getIntent().getStringExtra("com.galnera.arg_data"));
        // commitAllowingStateLoss lets the fragment be placed even after state was saved, at the
        // risk of that change being lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mSearchUserFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast depends only on the request code and the current notification setting, not on
        // resultCode.
        if (requestCode == 6667 && NotificationsUtils.isNotificationsEnabled(this)) {
            Toasts.showShort(R.string.subscribe_success);
        }
    }

    @Override
    public void onDarkModeChange(boolean enable) {
        super.onDarkModeChange(enable);
        initImmersionBar();
    }
}
