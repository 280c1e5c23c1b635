/*
 * Shows the paged list of subscribed columns under a header switch for update notifications, with
 * pull-to-refresh, load-more, and loading, empty, error and content states. onActivityCreated
 * builds the list and the refresh handling, then loads page 1 if connected. Every reload goes
 * through reqData, which tracks the next page in mCurrentPage and is unsubscribed when the view is
 * destroyed. The header switch posts its state through reqUpdateStatus and keeps the result in
 * Settings, reverting on failure. Unsubscribe events remove items, and mode or configuration
 * changes rebind the rows, header and divider.
 */
package com.galnera.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.MySubscribeColumnEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.model.SubscribeModel;
import com.galnera.ui.adapter.MySubscribeColumnAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySubscribeColumnFragment extends BaseFragment {

    HXRefreshLayout mRefreshLayout;
    RecyclerView mRecycleView;
    MultiStateLayout mMultiStateLayout;

    private MySubscribeColumnAdapter mAdapter;
    /**
     * Next page to send. reqData(true) sets it to 1, and each non-empty page increments it.
     */
    private int mCurrentPage = 0;


    public static MySubscribeColumnFragment newInstance() {
        return new MySubscribeColumnFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_subcribe_column;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before setupViews and the first reqData, whose callbacks write
        // into it.
        initRecycleView();
        setupViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

    }

    /**
     * Rebinds every row after a configuration change, and does nothing before the adapter exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycleView() {
        // Default item params are overridden so each row fills the width and wraps its height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new MySubscribeColumnAdapter();

        // Offline, the load-more is marked failed instead of sending a request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mAdapter.loadMoreFail();
                return;
            }
            reqData(false);
        }, mRecycleView);

        // The header is added before the divider is built; the divider skips one leading item, so
        // the header gets no divider.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecycleView.setAdapter(mAdapter);
        initRvDivider();
    }

    private View getHeadView() {
        // The inflater and strings come from the activity, so without it no header is built.
        if (getActivity() == null) {
            return null;
        }
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_push_notify, null);
        TextView  notifyTitleTV =   headerView.findViewById(R.id.notify_title);
        TextView  notifySubTitleTV =   headerView.findViewById(R.id.notify_sub_title);
        SwitchCompat  notifySwitch =   headerView.findViewById(R.id.switch_notify);
        notifyTitleTV.setText(getActivity().getString(R.string.sub_notify_corpus));
        notifySubTitleTV.setText(getActivity().getString(R.string.sub_notify_corpus_desc));
        // The switch starts from the locally stored setting, not from the server.
        notifySwitch.setChecked( Settings.isCorpusNotificationEnable());
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a value that differs from the stored one posts a request.
            if (isChecked != Settings.isCorpusNotificationEnable()) {
                reqUpdateStatus(notifySwitch,isChecked);
            }
        });
       return headerView;
    }

    // List divider; the first item (the header) is skipped
    private void initRvDivider() {
        // The divider builder needs a context, so nothing is added when the view or context is
        // gone.
        if (mRecycleView == null || getContext() == null) {
            return;
        }
        // The colour is resolved through ViewUtils for the current mode, so onDarkModeChange
        // removes the divider and builds it again.
        RecyclerViewDivider divider = new RecyclerViewDivider
                .Builder(getContext())
                .setStyle(2)
                .setColorRes(ViewUtils.getColorRes(getContext(), R.color.dn_white))
                .setSize(16f)
                .setStartSkipCount(1)
                .build();
        mRecycleView.addItemDecoration(divider);
    }

    private void setupViews() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the spinner is stopped here, since no request will reach onCompleted.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqData(true);

            }
        });
        initMultiStateLayout();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_subscribe_column".equals(event.getAction())) {
            // When the event's boolean argument is true nothing changes. When it is false, the
            // item with the given id is removed, and a list left empty switches to the EMPTY
            // state.
            if (event.getBundle().getBoolean("com.galnera.arg_boolean")) {
                return;
            } else {
                if (mAdapter != null) {
                    mAdapter.removeById(event.getBundle().getString("com.galnera.arg_id"));
                    if (mAdapter.getData().size() <= 0) {
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                    }
                }
            }
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // ERROR and NETWORK_ERROR share one tap handler that rechecks the network and then
                // reloads page 1 or stays on NETWORK_ERROR.
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                        // Fall through
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqData(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * When isPTR is true, page 1 is requested and the list is replaced; when false, the current
     * page is appended. The page number is sent as a string. bindUntilEvent unsubscribes at
     * DESTROY_VIEW, so no callback touches views after they are unbound.
     */
    private void reqData(boolean isPTR) {
        if (isPTR) {
            mCurrentPage = 1;
        }
        new SubscribeModel().reqMySubscribeColumn(Integer.toString(mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MySubscribeColumnEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MySubscribeColumnEntity>> httpResponseResponse) {
                        // ObjectUtils.isEmpty treats a null list and an empty list alike. Either
                        // one ends a refresh in EMPTY and a load-more with loadMoreEnd.
                        if (httpResponseResponse == null
                                || httpResponseResponse.body() == null
                                || httpResponseResponse.body().data == null
                                || ObjectUtils.isEmpty(httpResponseResponse.body().data.datalist)) {
                            if (isPTR) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        if (isPTR) {
                            mAdapter.setNewData(httpResponseResponse.body().data.datalist);
                        } else {
                            mAdapter.addData(httpResponseResponse.body().data.datalist);
                            mAdapter.loadMoreComplete();
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        // Only a non-empty page advances the counter. After pages 1 and 2 load,
                        // the next load-more asks for "3".
                        mCurrentPage++;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs only after a successful stream; failures stop the spinner in
                        // onError.
                        if (isPTR) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh switches to NETWORK_ERROR even when a list is already
                        // shown. A failed load-more keeps the list and marks loading failed.
                        if (isPTR) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Posts the common parameters with type "12" and a status of "1" or "0" to the switch-settings
     * URL. On success the requested state is saved and shown; on error the opposite state is saved
     * and shown, which flips the switch back. The tracking event is sent on every call, before the
     * response arrives.
     */
    private void reqUpdateStatus(SwitchCompat notifySwitch,boolean isChecked) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("type", "12");
        httpParams.put("status", isChecked?"1":"0");// 状态：0关闭 1打开
        Observable<Response<HttpResponse<Object>>> observable = OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetswitchUrl()))
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<Object>> objectResponse) {
                        handlePushEnable(notifySwitch, isChecked);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handlePushEnable(notifySwitch, !isChecked);
                    }
                });
        BaseUMTracker.track("me_setting", "点击关注的文集更新开关的次数");
    }

    /**
     * The setting is saved before the switch changes. The change listener then finds the new value
     * equal to the stored one and posts nothing. For example, after a failed enable, both become
     * false and no request is sent.
     */
    private void handlePushEnable(SwitchCompat switchCompat, boolean isEnable) {
        Settings.setCorpusNotificationEnable(isEnable);
        if (switchCompat!=null){
            switchCompat.setChecked(isEnable);
        }
    }

    @Override
    public void onDarkModeChange(boolean flag) {
        super.onDarkModeChange(flag);
        // The divider is removed and added again so its colour is resolved for the new mode. The
        // header views are refreshed along with the rows.
        ViewUtils.clearRecycledViewPool(mRecycleView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.removeItemDecoration(mRecycleView);
        initRvDivider();
    }
}
