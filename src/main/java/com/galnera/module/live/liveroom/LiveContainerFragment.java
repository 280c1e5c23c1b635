/*
 * Hosts one live room page inside a pager. onCreate reads the live id and the offline-message flag
 * from the arguments. onViewCreated shows a loading state and requests the live detail. A good
 * response creates the LiveRoomFragment and the pager once, then passes the new LiveInfo to the
 * room on every load. Failed responses, or responses without room_info, show an error state whose
 * view retries. No network shows a network-error state. Login, purchase and payment events reload
 * the detail with refresh set. Back handling, message sending and analytics read liveInfo and
 * liveRoomFragment, and skip or fall back while those are null.
 */
package com.galnera.module.live.liveroom;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.module.live.liveroom.adapter.LiveFragmentAdapter;
import com.galnera.module.live.liveroom.bean.LiveSendMessage;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.pro.component.keepalive.KeepAliveListener;
import com.galnera.utils.ObjectUtils;
import com.galnera.utils.UserCache;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.route.EventMessage;
import subscriber.HttpSubscriber;

public class LiveContainerFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout    mMultiStateLayout;
    @Bind(R.id.live_container_viewpager)
    HXViewPager         mViewPager;

    /**
     * Holds at most one fragment, added once in setupViewPager. getPageName indexes it by the
     * pager's current item.
     */
    private List<BaseFragment>                      fragments = new ArrayList<>();
    public LiveFragmentAdapter                      pagerAdapter;
    private boolean                                 pushOfflineMessage;
    public LiveInfo                                 liveInfo;
    private int                                     liveId;
    /**
     * This outlives the view, so when the view is rebuilt, setupViewPager reuses it without adding
     * it to fragments a second time.
     */
    private LiveRoomFragment                        liveRoomFragment;

    /**
     * Checks the network first, so a retry while offline shows the network error again instead of
     * sending a request.
     */
    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            // 加载中
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadLiveDetail(false);
        } else {
            // 网络异常
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Runs as MultiStateLayout creates each state view. Only the error and network-error views get
     * the retry click.
     */
    private void bindStateView(View view, int state) {
        // 错误页和网络异常页点击重试
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(LiveContainerFragment.this::onRetryClick);
        }
    }

    /**
     * These argument keys must match the ones read in onCreate.
     */
    public static LiveContainerFragment newInstance(int id, boolean pushOfflineMessage) {
        LiveContainerFragment fragment = new LiveContainerFragment();
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_id", id);
        args.putBoolean("com.galnera.arg_push_offline_message", pushOfflineMessage);
        fragment.setArguments(args);
        return fragment;
    }

    private void showErrorState() {
        // unbind clears this field, so a response that arrives after that changes nothing.
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setVisibility(View.VISIBLE);
            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
        }
    }

    private void showContentState() {
        if (mMultiStateLayout != null) {
            // GONE hides the state layout completely so the pager underneath shows.
            mMultiStateLayout.setVisibility(View.GONE);
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        }
    }

    private void setupPlaceholders() {
    }

    /**
     * Creates and adds the single room fragment. It builds the pager once per view, so later loads
     * reuse the existing pager.
     */
    private void setupViewPager() {
        if (getActivity() == null) {
            return;
        }
        if (liveInfo == null || liveInfo.room_info == null) {
            return;
        }
        // A pager that already has an adapter was built for this view, so later loads only update
        // the room fragment.
        if (mViewPager.getAdapter() != null) {
            return;
        }
        if (liveRoomFragment == null) {
            liveRoomFragment = LiveRoomFragment.newInstance(liveId, pushOfflineMessage);
            fragments.add(liveRoomFragment);
        }
        // getChildFragmentManager ties the room fragment's lifecycle to this fragment.
        pagerAdapter = new LiveFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                reportPageSwitch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setPageTransformer(false, new LiveRoomPageTransformer());
    }

    private void setupCallbacks() {

    }

    private void setupStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(LiveContainerFragment.this::bindStateView);
    }

    /**
     * Logs a page view carrying the live status and the live id. Exceptions are caught so logging
     * failures cannot break page changes.
     */
    private void reportPageSwitch() {
        if (liveInfo == null) {
            return;
        }
        int liveId = liveInfo.moment_live_id;
        int status = liveInfo.status_int;
        try {
            String pageName = HaUtils.getFragmentPageName(this);
            String prePageName = HaUtils.getFragmentPrePage(this);
            Map<String, String> map = new HashMap<>();
            map.put("status_int", String.valueOf(status));
            GalreNia mGalreNia = GalreNiaFactory.createPageViewLog(pageName, prePageName, Param.createClickParams(
                    null,
                    null,
                    "直播简介/互动区/主播间切换点击次数", null, map));
            mGalreNia.refer = 17;
            mGalreNia.referId = liveId;
            HaUploader.addLog(mGalreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. From page 1 it goes back to page 0. Otherwise, if the room exists, the room
     * handles the exit. The activity finishes only when no room fragment was ever created.
     */
    public void handleBackPressed() {
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0);
                return;
            }
        }

        if (liveRoomFragment != null) {
            liveRoomFragment.exitOrPortrait();
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_container;
    }

    @Override
    public void onAppEvent(EventMessage msg) {
        super.onAppEvent(msg);
        if (msg == null) {
            return;
        }
        // Each of these events can change what the user may see in the room, so the detail is
        // loaded again with refresh set.
        if ("com.galnera.action.loginsuccess".equals(msg.getAction())
                || "action_live_buy_success".equals(msg.getAction())
                || "com.galnera.component.playpay.payok".equals(msg.getAction())) {
            loadLiveDetail(true);
        }
    }

    public void loadLiveDetail(boolean refresh) {
        new MomentModel()
                .reqMomentLiveDetail(String.valueOf(liveId), UserCache.isLive ? 1 : 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LiveContainerFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<LiveInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<LiveInfo>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            showErrorState();
                            return;
                        }
                        HttpResponse<LiveInfo> body = response.body();
                        if (!body.success) {
                            showErrorState();
                            return;
                        }
                        // liveInfo is replaced before the room_info check, so a response without
                        // room_info still overwrites the earlier data.
                        liveInfo = body.data;
                        if (liveInfo == null || liveInfo.room_info == null) {
                            showErrorState();
                            return;
                        }
                        // The pager is set up first because on the first load that step creates
                        // liveRoomFragment, which the update call then needs.
                        setupViewPager();
                        if (liveRoomFragment != null) {
                            liveRoomFragment.updateLiveInfo(liveInfo, refresh);
                        }
                        showContentState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        showErrorState();
                    }
                });
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStateLayout();
        setupPlaceholders();
        setupCallbacks();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadLiveDetail(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    public void sendLiveMessage(LiveSendMessage liveSendMessage, KeepAliveListener keepAliveListener) {
        if (liveRoomFragment != null) {
            liveRoomFragment.sendLiveMessage(liveSendMessage, keepAliveListener);
        }
    }

    @Override
    public String getPageName() {
        // Guards the index. For example, with one fragment and current item 1, this returns null
        // instead of going out of range.
        if (mViewPager == null
                || com.galnera.utils.ObjectUtils.isEmpty(fragments)
                || mViewPager.getCurrentItem() < 0
                || mViewPager.getCurrentItem() >= fragments.size()) {
            return null;
        }
        BaseFragment baseFragment = fragments.get(mViewPager.getCurrentItem());
        if (baseFragment == null) {
            return null;
        }
        return baseFragment.getPageName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys give id 0 and false.
            liveId = getArguments().getInt("com.galnera.arg_id");
            pushOfflineMessage = getArguments().getBoolean("com.galnera.arg_push_offline_message");
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        // Does nothing while no pager is bound.
        if (ObjectUtils.anyNull(mViewPager)) {
            return;
        }
        mViewPager.setCanScroll(scrollEnabled);
    }
}
