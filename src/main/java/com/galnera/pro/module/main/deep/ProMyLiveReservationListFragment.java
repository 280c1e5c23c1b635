/*
 * Lists LiveInfo rows in a ProDeepLiveAdapter under a header with rounded top corners.
 * onViewCreated sets up the views through initView and then either starts loadData or shows the
 * network-error state. loadData also runs again after a login-success app event, and when an error
 * state view is clicked while the network is connected.
 */
package com.galnera.pro.module.main.deep;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.LiveApi;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.ClickConsumer;
import app.ui.drawable.DrawableFactory;
import app.route.EventMessage;
import subscriber.HttpSubscriber;

/**
 * Shows the list from LiveApi.getRecommendLives() inside a MultiStateLayout. State 2 is set before
 * each request, 0 when rows arrive, 1 when there is nothing to show, 3 on request error, and 4
 * when NetworkUtils.isConnected() is false.
 */
public class ProMyLiveReservationListFragment extends BaseFragment {

    @Bind(R.id.rl_header)
    View mHeaderRl;
    @Bind(R.id.iv_close)
    View mCloseIv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    public static ProMyLiveReservationListFragment newInstance() {
        return new ProMyLiveReservationListFragment();
    }

    /**
     * Created in initView, and loadData's success callback uses it, so initView must run before
     * any request.
     */
    private ProDeepLiveAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_my_live_reservatin_list;
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        // A context that ActivityUtils does not report as alive skips both the base handling and
        // the background redraw.
        if (!ActivityUtils.isActivityAlive(this.getContext())) {
            return;
        }
        super.onDarkModeChanged(darkMode);
        // Rebuilds the same background as initView so that the color resolved from
        // pro_standard_black_121212_dark matches the new mode, and applies it to both the fragment
        // root and mHeaderRl; pt2Px(16) is the radius of the two rounded corners and the other two
        // are 0.
        int radius = AdaptScreenUtils.pt2Px(16.0F);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0, 0,
                ColorUtils.resolveResId(getContext(), R.color.pro_standard_black_121212_dark)), getView(), mHeaderRl);
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        // Reloads on login success without switching to the loading state first, so the current
        // state stays on screen until the response arrives.
        if ("com.galnera.action.loginsuccess".equals(message.getAction())) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // The network check runs before any request, so starting offline shows the network-error
        // view without calling the API.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    protected void loadData() {
        // The subscription ends at DESTROY_VIEW, so the callbacks below cannot reach the views
        // after onDestroyView.
        LiveApi.create()
                .getRecommendLives()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<LiveInfo>>> response) {
                        // A null response, body or data falls through to state 1, and so does a
                        // datalist for which ObjectUtils.isEmpty is true.
                        if (response != null && response.body() != null && response.body().data != null) {
                            ProResponseWrapper<LiveInfo> wrapper = response.body().data;
                            if (!ObjectUtils.isEmpty(wrapper.datalist)) {
                                // setNewData replaces the whole list rather than appending, so a
                                // reload after login shows only the fresh rows.
                                adapter.setNewData(wrapper.datalist);
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                return;
                            }
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base subscriber's error handling before the error
                        // view is shown, and that view's click listener from initView retries the
                        // request.
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    protected void initView() {
        // Header background with rounded top corners
        int radius = AdaptScreenUtils.pt2Px(16.0F);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0, 0,
                ColorUtils.resolveResId(getContext(), R.color.pro_standard_black_121212_dark)), getView(), mHeaderRl);

        adapter = new ProDeepLiveAdapter();
        Bundle bundle = new Bundle();
        // The adapter receives this fragment's class name under the key com.galnera.arg_class_name.
        bundle.putString("com.galnera.arg_class_name", ProMyLiveReservationListFragment.class.getName());
        adapter.setArguments(bundle);
        // RecyclerView lays nothing out until both the adapter and the layout manager are present,
        // so the order of these two calls does not matter.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Debounced so that rapid taps trigger a single back press, and the alive check skips
        // onBackPressed when ActivityUtils does not report the activity as alive.
        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new ClickConsumer<Void>() {

                    @Override
                    public void accept(Void aVoid) {
                        if (ActivityUtils.isActivityAlive(getActivity())) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        // Error state views retry loading on click
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            // Only ERROR and NETWORK_ERROR views get a listener, attached when the state view is
            // created. A retry while still offline just shows the network-error state again.
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(view -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        loadData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }
}
