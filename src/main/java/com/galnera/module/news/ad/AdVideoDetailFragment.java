/*
 * Shows one ad video detail page built from three binders: the video player, a web view, and the
 * bottom back/share bar. All three are attached to the same root view and given the same entity
 * read from the launch intent. A missing argument bundle, intent, entity or bcData finishes the
 * activity at once. With a connection the content is shown right away; without one the player is
 * hidden and a network error state is shown, and tapping it retries. The player starts in onResume
 * and is released in onPause, the web view is destroyed with the view, and back steps through web
 * history first.
 */
package com.galnera.module.news.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.module.ad.binder.AdVideoBinder;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.ArticleWebView;
import com.galnera.widget.titlebar.TitleBar;

public class AdVideoDetailFragment extends BaseFragment {

    private AdVideoWebViewViewBinder mWebViewBinder;

    private AdVideoBinder mAdVideoBinder;

    private AdVideoBottomViewBinder mAdVideoBottomViewBinder;

    private NewsAdVideoEntity mNewsAdVideoEntity;

    RelativeLayout mRootView;

    MultiStateLayout mMultiStateLayout;

    ArticleWebView mWebView;

    TitleBar mTitleBar;

    LinearLayout mBottomRoot;
    private String mOrigin;


    public static AdVideoDetailFragment newInstance(Bundle bundle) {
        AdVideoDetailFragment fragment = new AdVideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_ad_detail;
    }

    private void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            finish();
            return;
        }
        // This key matches the bundle that AdVideoDetailActivity builds from its launch intent.
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (null == intent) {
            finish();
            return;
        }
        mNewsAdVideoEntity  = (NewsAdVideoEntity) intent.getSerializableExtra("com.galnera.arg_data");
        mOrigin = intent.getStringExtra("com.galnera.arg_origin");
        if (mNewsAdVideoEntity != null && mNewsAdVideoEntity.bcData != null) {
            // Resets currentPlayPosition to 0 each time the page is opened.
            mNewsAdVideoEntity.currentPlayPosition = 0;
        } else {
            finish();
            return;
        }

        // The binders must exist before fetchData, which feeds them the entity.
        setupViews();

        if (NetworkUtils.isConnected()) {

            fetchData();

        } else {
            // The player is hidden while offline; the CONTENT state listener shows it again.
            if (mAdVideoBinder != null && mAdVideoBinder.getRootView() != null) {
                mAdVideoBinder.getRootView().setVisibility(View.GONE);
            }
            // 4: 无网络状态
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }


    }

    /**
     * No network request happens here: it gives the entity to every binder and switches to
     * CONTENT. The retry handler calls it again.
     */
    private void fetchData() {
        mTitleBar.setTitleText(mNewsAdVideoEntity.getAdVideoTitle());
        mAdVideoBinder.setFrom(String.valueOf(6025));
        mAdVideoBinder.setData(mNewsAdVideoEntity);
        mWebViewBinder.setData(mNewsAdVideoEntity);
        mAdVideoBottomViewBinder.setData( mNewsAdVideoEntity);
        // Skips setting the state when it is already CONTENT, so state listeners do not fire
        // again.
        if (mMultiStateLayout.getState() != MultiStateLayout.State.CONTENT) {
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        }
    }

    private void setupViews() {
        mAdVideoBottomViewBinder = new AdVideoBottomViewBinder();
        // All three binders look up their views under the same root view.
        mAdVideoBottomViewBinder.attachView(mRootView);
        mAdVideoBinder = new AdVideoBinder();
        mAdVideoBinder.setFrom(String.valueOf(6025));
        mAdVideoBinder.attachView(mRootView);
        mWebViewBinder = new AdVideoWebViewViewBinder();
        // The web binder gets the state layout so it can switch the page state itself.
        mWebViewBinder.setMultiStateLayout(mMultiStateLayout);
        mWebViewBinder.attachView(mRootView);
        initMultiStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with release in onPause, so the player restarts on every resume.
        if (mAdVideoBinder != null) {
            mAdVideoBinder.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdVideoBinder != null ) {
            LogUtil.i("akjsdfgkajsdfg","AdVideoDetailFragment :: onPause");

            mAdVideoBinder.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed from its parent before removeAllViews and destroy.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {

            // 状态 3、4 的页面点击重试
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                // Before retrying, the network is checked again; if it is still down, the network
                // error state is set again.
                view.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        // Each switch to CONTENT makes the player visible again if an offline start or error had
        // hidden it.
        mMultiStateLayout.addOnStateChangedListener(state -> {

            if (state == MultiStateLayout.State.CONTENT) {
                if (mAdVideoBinder != null
                        && mAdVideoBinder.getRootView() != null &&
                        mAdVideoBinder.getRootView().getVisibility() != View.VISIBLE) {
                    mAdVideoBinder.getRootView().setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Returns true when the web view went back a page; false lets the activity handle the back
     * press.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


}
