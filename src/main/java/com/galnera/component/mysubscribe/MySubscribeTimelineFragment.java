/*
 * Shows a paged list of subscribed timeline entries with pull-to-refresh, load-more paging, a
 * header switch for timeline notifications and a multi-state layout for the loading, content,
 * empty, error and no-network states. After the views are set up in onActivityCreated,
 * reqData(true) loads page 1. Pull-to-refresh and the retry click also call reqData(true), while
 * reaching the end of the list calls reqData(false). Responses replace or append adapter data, and
 * mCurrentPage is the shared cursor for the next page to request. An unsubscribe event removes an
 * entry locally. The header switch posts its state to the server and keeps the result in Settings.
 */
package com.galnera.component.mysubscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.mysubscribe.entity.TimelineListEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.adapter.MySubscribeTimelineAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.ultrarefreshlayout.UltraRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySubscribeTimelineFragment extends BaseFragment {

    /**
     * These fields are filled by the generated view binder, and they are null before bind and
     * after unbind.
     */
    UltraRefreshLayout mRefreshLayout;
    RecyclerView mRecycleView;
    MultiStateLayout mMultiStateLayout;

    private MySubscribeTimelineAdapter mAdapter;
    /**
     * This is the next page to request. Refresh resets it to 1, and each non-empty page increments
     * it: refresh loads page 1 and leaves 2, then load-more asks for page 2 and leaves 3.
     */
    private int mCurrentPage = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_subcribe_timeline;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before any request, because reqData and its callbacks use mAdapter,
        // mRefreshLayout and mMultiStateLayout.
        this.initView();
        this.initData();
        if (NetworkUtils.isConnected()) {//有网络的时候没必要展现无网页刷新了
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqData(true);
        } else {
            // With no connection, the retry click wired in initMultiStateLayout starts the first
            // load.
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }


    public static MySubscribeTimelineFragment newInstance() {
        return new MySubscribeTimelineFragment();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        // The switch is on the action's string form; any other action falls through with no
        // effect.
        switch (event.getAction().toString()) {
            case "com.galnera.actions_timeline_subscribe_status":
                String id = event.getBundle().getString("com.galnera.arg_id");
                boolean isSubscribe = event.getBundle().getBoolean("com.galnera.arg_boolean");
                // Only an unsubscribe (false) with a non-empty id removes an entry. Subscribe
                // events, and events before the adapter exists, are ignored.
                if (TextUtils.isEmpty(id) || mAdapter == null || isSubscribe) {
                    break;
                }
                mAdapter.removeById(id);
                // When the last entry goes, the empty state replaces the list.
                if (mAdapter.getData().size() <= 0) {
                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                }
                break;
        }
    }

    private void initView() {
        this.initMultiStateLayout();
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without network, the refresh is ended at once so the header does not keep
                // spinning.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.refreshComplete();
                } else {
                    reqData(true);
                }

            }
        });

        // This override makes each row match the list's width and wrap its height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new MySubscribeTimelineAdapter();
        // Load-more passes false, so the page is not reset and the current mCurrentPage is
        // requested.
        mAdapter.setOnLoadMoreListener(() -> {
            reqData(false);
            LogUtils.i("上拉加载 >> ", "setOnLoadMoreListener,mCurrentPage= " + mCurrentPage);
        }, mRecycleView);
        // The header is added above the entries. getHeadView returns null when the fragment has no
        // activity.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecycleView.setAdapter(mAdapter);
        initRvDivider();
    }

    private View getHeadView() {
        if (getActivity() == null) {
            return null;
        }

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_push_notify, null);
        TextView tvTitle = headerView.findViewById(R.id.notify_title);
        TextView tvSubTitle = headerView.findViewById(R.id.notify_sub_title);
        SwitchCompat switchNotify = headerView.findViewById(R.id.switch_notify);

        tvTitle.setText(getActivity().getString(R.string.sub_notify_timeline));
        tvSubTitle.setText(getActivity().getString(R.string.sub_notify_timeline_desc));
        // The switch takes its initial value from Settings before the listener is attached, so
        // this setChecked sends no request.
        switchNotify.setChecked(Settings.isTimeLineNotificationEnable());
        switchNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // handlePushEnable later stores a value and then calls setChecked with the same value,
            // which re-enters this listener. Because the value now matches Settings, no second
            // request is sent, both after success and after a revert on error.
            if (isChecked != Settings.isTimeLineNotificationEnable()) {
                reqUpdateStatus(switchNotify, isChecked);
            }
        });
        return headerView;
    }

    private void initRvDivider() {
        if (mRecycleView != null && getContext() != null) {
            // This runs from initView and again from onDarkModeChange. Each build calls
            // ViewUtils.getColorRes, so the color is looked up anew.
            RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                    .setStyle(2)
                    .setColorRes(ViewUtils.getColorRes(getContext(), R.color.dn_white))
                    .setSize(16.0F)
                    .setStartSkipCount(1)
                    .build();
            mRecycleView.addItemDecoration(divider);
        }

    }

    /**
     * true resets to page 1, replaces the data and uses full-screen empty/error states. false
     * appends and reports end or failure to the adapter's load-more footer.
     */
    private void reqData(final boolean pullToRefresh) {
        if (pullToRefresh) {
            this.mCurrentPage = 1;
        }
        // bindUntilEvent ends the subscription at DESTROY_VIEW, so the callbacks below do not run
        // against views that are gone.
        new SubscribeModel()
                .reqMySubscribeTimeline(Integer.toString(this.mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<TimelineListEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<TimelineListEntity>> response) {
                        // A null response, body or data, or an empty list, all count as no data.
                        if (response == null || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            // An empty first page shows the empty state, while an empty later page
                            // ends load-more.
                            if (pullToRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            if (pullToRefresh) {
                                mAdapter.setNewData(response.body().data.datalist);
                            } else {
                                mAdapter.addData(response.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            // The page advances only after a non-empty page, so an empty or failed
                            // load-more keeps the same page for the next attempt.
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The first load also passes true without any pull, hence the isRefreshing
                        // check before ending the refresh.
                        if (pullToRefresh && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the error state, whose click retries. A failed
                        // load-more keeps the list and marks the footer as failed, with
                        // mCurrentPage unchanged.
                        if (pullToRefresh) {
                            mRefreshLayout.refreshComplete();
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }

                    }
                });
    }


    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int type) {
                if (type == 3 || type == 4) {// 只有"加载失败/无网络"页点击后重试
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked again on every click: with network it shows
                            // loading and reloads page 1, otherwise it shows the no-network state.
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initData() {
    }

    /**
     * The switch has already moved when this runs. It posts "1" or "0" with type "11" and the
     * common params; on success the new value is stored, on error the switch and Settings take the
     * opposite value. The tracking call runs once per toggle, whatever the outcome.
     */
    private void reqUpdateStatus(SwitchCompat switchCompat, boolean isChecked) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("type", "11");
        httpParams.put("status", isChecked ? "1" : "0");

        Observable<Response<HttpResponse<Object>>> ob = OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetswitchUrl()))
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());

        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> data) {
                        handlePushEnable(switchCompat, isChecked);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handlePushEnable(switchCompat, !isChecked);
                    }
                });
        BaseUMTracker.track("me_setting", "点击关注的时间线更新开关的次数");
    }

    /**
     * Settings is updated before setChecked, so the listener's equality check sees the stored
     * value and does not send a request.
     */
    private void handlePushEnable(SwitchCompat switchCompat, boolean isChecked) {
        Settings.setTimeLineNotificationEnable(isChecked);
        if (null != switchCompat) {
            switchCompat.setChecked(isChecked);
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkModeEnable) {
        super.onDarkModeChange(isDarkModeEnable);
        ViewUtils.clearRecycledViewPool(mRecycleView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.removeItemDecoration(mRecycleView);
        initRvDivider();
    }

}
