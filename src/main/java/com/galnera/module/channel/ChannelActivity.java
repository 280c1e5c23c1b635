/*
 * Shows one content channel: launchActivity passes a ChannelTab in the intent, and onCreate reads
 * it, sets up the title bar and pull-to-refresh, and places a fragment chosen by the tab's
 * channel_type in fragment_container. A pull on the refresh layout calls the fragment's onRefresh,
 * while refreshComplete, isRefreshing and onRefresh expose the layout's refresh state through
 * NewsContainerRefreshable. Page-view timing is forwarded to the fragment between onResume and
 * onStop, and activity results go to an attached ChannelVideoListFragment.
 */
package com.galnera.module.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.baichuan.BcModel;
import com.galnera.component.ha.extension.ManualPageView;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.ui.fragments.NewsV2Fragment;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.ultrarefreshlayout.feature.NewsChildRefreshable;
import com.galnera.widget.ultrarefreshlayout.feature.NewsContainerRefreshable;

public class ChannelActivity extends BaseActivity implements NewsContainerRefreshable {

    private BaseFragment mFragment;
    private ChannelTab mChannelTab;
    DnHXRefreshLayout mRefreshLayout;
    TitleBar mTitleBar;

    public static void launchActivity(Context cxt, ChannelTab channelTab) {
        launchActivity(cxt, channelTab, 0);
    }

    public static void launchActivity(Context context, ChannelTab channelTab, int flags) {
        // A null tab or an id of zero or less launches nothing and shows no message.
        if (channelTab == null || channelTab.getId() <= 0) {
            return;
        }
        Intent intent = new Intent(context, ChannelActivity.class);
        // parseArguments reads this same key back; ChannelTab travels as a Serializable extra.
        intent.putExtra("com.galnera.arg_channel_data", channelTab);
        // Flags of zero or less leave the intent's default flags.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "channel_detail";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_channel_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        setupViews();
        // Needs mChannelTab to be non-null, so a launch without the extra fails here;
        // launchActivity never sends one without it.
        mFragment = createFragmentByChannel(mChannelTab);
        // commitAllowingStateLoss lets the transaction go through even if state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recording starts on each resume and ends on each stop, and only fragments
            // implementing ManualPageView are timed.
            if (mFragment instanceof ManualPageView) {
                ((ManualPageView) mFragment).manualPageViewRecordStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mFragment instanceof ManualPageView) {
                ((ManualPageView) mFragment).manualPageViewRecordEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseFragment createFragmentByChannel(ChannelTab channelTab) {
        // Types 0 and 2 use NewsV2Fragment, type 3 uses ChannelVideoListFragment, and any other
        // value uses ChannelFragment; each gets the tab id.
        if (channelTab.channel_type == 0 || channelTab.channel_type == 2) {
            return NewsV2Fragment.newInstance(channelTab.getId(), false);
        }else if(channelTab.channel_type == 3){
            return ChannelVideoListFragment.newInstance(channelTab.getId());
        }else {
            return ChannelFragment.newInstance(channelTab.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || ObjectUtils.isEmpty(fm.getFragments())) {
            return;
        }
        // Only the first ChannelVideoListFragment found gets the result; other fragments get none
        // from here.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ChannelVideoListFragment) {
                ((ChannelVideoListFragment) fragment).onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    public void setTitleBarText(String title){
        if(mTitleBar!= null){
            mTitleBar.setTitleText(title);
        }
    }

    private void parseArguments() {
        if (getIntent() != null) {
            mChannelTab = (ChannelTab) getIntent().getSerializableExtra("com.galnera.arg_channel_data");
        }
    }

    private void setupViews() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, a toast is shown and the refresh is ended, but there is no return, so
            // the fragment is still asked to refresh below.
            if (!NetworkUtils.isConnected()) {
                Toasts.showShort(R.string.generic_check);
                mRefreshLayout.finishRefresh();
            }
            if (mFragment != null) {
                ((NewsChildRefreshable) mFragment).onRefresh();
                new BcModel().initAdSdk();
            }
        });
        // A missing tab leaves the title null.
        mTitleBar.setTitleText(mChannelTab == null ? null : mChannelTab.name);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                // The left title button acts like the back key.
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }


    @Override
    public void refreshComplete() {
        // Ends the refresh only if one is running, so calls made while idle do nothing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(0);
        }
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshLayout != null && mRefreshLayout.isRefreshing();
    }

    @Override
    public void onRefresh() {
        // Starts a refresh only when none is running, so repeated calls do not restart it.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

}
