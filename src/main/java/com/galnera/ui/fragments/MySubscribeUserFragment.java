/*
 * Shows a paged list of the users the current account subscribes to, with a header above it
 * holding a switch for subscription notifications. Once the activity exists, the list,
 * pull-to-refresh and state layout are wired up, and page 1 is loaded if a network is present.
 * loadList is the single loading path: the first load, refresh and retry call it with true to
 * restart at page 1, and the adapter's load-more callback calls it with false to fetch the page
 * held in mCurrentPage. Events from elsewhere in the app remove unsubscribed users and resync the
 * switch with Settings. The switch itself posts its new value to the server.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.MySubscribeList;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.adapter.UserListAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.NoMoreUserLoadMoreView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySubscribeUserFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These three fields are filled by the generated view binder before onActivityCreated uses
     * them; nothing in this class assigns them.
     */
    HXRefreshLayout mRefreshLayout;
    RecyclerView mRecycleView;
    MultiStateLayout mMultiStateLayout;

    private UserListAdapter mAdapter;
    /**
     * Next page to request. It starts at 0, but every first load resets it to 1, and it advances
     * by one only after a page brings back rows, so after a failed load-more the next request asks
     * for the same page again.
     */
    private int mCurrentPage = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_subcribe_user;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and its adapter must exist before loadList runs, because the response handler
        // writes into mAdapter.
        initRecyclerview();
        setupViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            loadList(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

    }

    public static MySubscribeUserFragment newInstance() {
        return new MySubscribeUserFragment();
    }

    private void initRecyclerview() {
        // Overriding the default params gives children that carry none full width and content
        // height, instead of the wrap-content size that a plain LinearLayoutManager gives in both
        // directions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new UserListAdapter(6026);
        // The header holding the notification switch sits above the user rows; tying load-more to
        // mRecycleView makes scrolling near the end call onLoadMoreRequested.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.setOnLoadMoreListener(this, mRecycleView);
        mAdapter.setLoadMoreView(new NoMoreUserLoadMoreView());
        mRecycleView.setAdapter(mAdapter);
    }

    private View getHeadView() {
        // Without an attached activity there is no context to inflate with, so no header view is
        // built.
        if (getActivity() == null) {
            return null;
        }
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_push_notify, null);
        TextView title = headerView.findViewById(R.id.notify_title);
        TextView subTitle = headerView.findViewById(R.id.notify_sub_title);
        SwitchCompat switchCompat = headerView.findViewById(R.id.switch_notify);
        title.setText(getActivity().getString(R.string.sub_notify_user));
        subTitle.setText(getActivity().getString(R.string.sub_notify_user_desc));
        // The switch starts from the stored setting, not from the server.
        switchCompat.setChecked(Settings.isMomentSubscribeNotificationEnable());

        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked changes made in code, such as those from handlePushEnable or onEvent, also
            // reach this listener; comparing with the stored value means only a change the setting
            // does not already match sends a request. Example: with the setting on, the user
            // turning the switch off gives false against true and reqUpdateStatus runs, while a
            // later setChecked that matches the saved value sends nothing.
            if (isChecked != Settings.isMomentSubscribeNotificationEnable()) {
                reqUpdateStatus(switchCompat, isChecked);
            }
        });
        return headerView;
    }

    private void setupViews() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no network the refresh indicator is stopped here, because no request will reach
            // onCompleted or onError to stop it.
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mRefreshLayout.finishRefresh();
                return;
            }
            loadList(true);
        });

        initMultiStateLayout();

    }

    private void initMultiStateLayout() {
        // Retry clicks are attached when either error view is created; a click reloads page 1, or
        // stays on the network error screen while still offline.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR ||
                    state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        loadList(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        // Each time the layout switches to EMPTY, the empty view's image and text are set for this
        // list.
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                View emptyView = mMultiStateLayout.getEmptyView();
                ImageView iv = emptyView.findViewById(R.id.iv_empty);
                iv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_fans));
                TextView tv = emptyView.findViewById(R.id.tv_empty);
                tv.setText(R.string.no_people);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
            Toasts.showShort(R.string.generic_check);
            // Marking load-more as failed takes the footer out of its loading state and leaves
            // mCurrentPage unchanged.
            mAdapter.loadMoreFail();
            return;
        }

        loadList(false);
    }

    private void loadList(boolean isFirst) {
        if (isFirst) {
            mCurrentPage = 1;
        }
        SubscribeModel subscribeModel = new SubscribeModel();
        subscribeModel.reqMySubscribeUser(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MySubscribeList>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MySubscribeList>> response) {
                        // Any missing layer or an empty datalist counts as no data: on a first
                        // load that shows the empty screen, and on a later page it tells the
                        // adapter there is nothing more to load.
                        if (response != null && response.body() != null && response.body().data != null
                                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
                            ArrayList datas = new ArrayList<>();
                            Collections.addAll(datas, response.body().data.datalist);
                            if (isFirst) {
                                mAdapter.setNewData(datas);
                            } else {
                                mAdapter.addData(datas);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: a first load of page 1 that returns rows sets the next page
                            // to 2, so the first load-more asks for page 2.
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            if (isFirst) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only first loads can come from pull-to-refresh, so only they stop the
                        // refresh indicator; load-more progress is closed by the adapter calls in
                        // onNext.
                        if (isFirst) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first load stops the refresh indicator here too and shows
                        // ERROR, whose view reloads on click; a failed later page only marks
                        // load-more as failed.
                        if (isFirst) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        // Only events whose boolean is false change the list, by removing the user with the given
        // id; true is ignored, so newly added users appear only after the next load.
        if ("com.galnera.actions_subscribe_notify".equals(event.getAction())) {
            boolean isAdd = event.getBundle().getBoolean("com.galnera.arg_boolean");
            if (isAdd) {
                return;
            }
            String uid = event.getBundle().getString("com.galnera.arg_id");
            mAdapter.removeItemByUid(uid);
            // Once the last row is gone the empty screen is shown, because nothing else moves the
            // state away from CONTENT.
            if (mAdapter.getData().size() <= 0) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            }
        } else if ("com.galnera.action.subscribe_set_change".equals(event.getAction())) {
            // The header is reached through the adapter; setChecked here also runs the switch
            // listener, which sends nothing because the value now matches Settings.
            if (mAdapter != null && mAdapter.getHeaderLayout() != null) {
                SwitchCompat switchCompat = mAdapter.getHeaderLayout().findViewById(R.id.switch_notify);
                switchCompat.setChecked(Settings.isMomentSubscribeNotificationEnable());
            }
        }
    }

    private void reqUpdateStatus(SwitchCompat switchCompat, boolean isChecked) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("type", "7");
        // The status is sent as the string 1 for on and 0 for off, next to the common parameters.
        params.put("status", isChecked ? "1" : "0");
        OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetswitchUrl()))
                .params(params)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // Any response that arrives counts as success: the new value is saved and
                        // kept on the switch.
                        handlePushEnable(switchCompat, isChecked);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the switch is put back to its previous position; because the
                        // stored value matches it, the listener does not resend.
                        handlePushEnable(switchCompat, !isChecked);
                    }
                });
        // The tracking event is recorded on every change that sends a request, before the result
        // is known.
        BaseUMTracker.track("me_setting", "点击关注的用户更新开关的次数");
    }

    private void handlePushEnable(SwitchCompat switchCompat, boolean isChecked) {
        // The stored value is written before setChecked, so the switch listener, which compares
        // against it, treats the change as already saved.
        Settings.setMomentSubscribeNotificationEnable(isChecked);
        if (switchCompat != null) {
            switchCompat.setChecked(isChecked);
        }
    }

    @Override
    public void onDarkModeChange(boolean currentMode) {
        super.onDarkModeChange(currentMode);
        // After the theme changes, the recycled views, the adapter's rows and the header are each
        // handed to ViewUtils in turn.
        ViewUtils.clearRecycledViewPool(mRecycleView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
    }
}
