/*
 * Shows the current user's comments in a paged pull-to-refresh list with loading, empty and error
 * screens. onViewCreated sets originTag and wires the views before the first load, because
 * initViews creates the adapter that loadComments fills. loadComments handles the first load,
 * refresh, retry and load-more alike, and every call shares the page counter. App events keep the
 * list in step: like updates from other origins are applied, and only removals tagged with this
 * page's origin are acted on.
 */
package com.galnera.component.comment.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentList;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.action.ProContentApi;
import com.galnera.ui.adapter.MyCommentAdapter;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.Collections;

import app.route.EventMessage;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;

public class MyCommentFragment extends BaseFragment {

    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView    mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.title_bar)
    TitleBar         mTitleBar;

    private MyCommentAdapter                commentAdapter;
    /**
     * Set in onViewCreated and compared in onAppEvent to tell this page's own events from others.
     */
    private String                          originTag;
    /**
     * The next page to request: reset to 1 on refresh and raised only after a non-empty page
     * arrives, so a failed or empty request asks for the same page again.
     */
    private int                             page;
    /**
     * Created with the fragment, attached in initViews and attached again after each dark-mode
     * change.
     */
    private ExposureTracker           exposureTracker = ExposureTracker.create();

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycomment;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skips restyling once the host activity is gone, before any views are touched.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        initStatusBar();
        ColorUtils.updateRefreshLayout(mRefreshLayout);
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.notifyAdapterChanged(commentAdapter);
        ColorUtils.updateAdapterViews(commentAdapter);
        // Re-attached after the adapter has been refreshed, so tracking works against the restyled
        // views.
        exposureTracker.attach(mRecyclerView, commentAdapter);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event.getAction() == null) return;

        if ("com.galnera.actions_comment_praise".equals(event.getAction())) {
            // Applies the like state only when the event came from a different origin; events
            // carrying this page's own tag are ignored.
            if (!originTag.equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                if (commentAdapter != null) {
                    commentAdapter.updateCommentAgree(event.getBundle().getString("com.galnera.arg_comment__id"),
                            event.getBundle().getBoolean("com.galnera.arg_boolean"),
                            event.getBundle().getInt("com.galnera.arg_number"));
                }
            }
        } else if ("com.galnera.actions_remove_comment".equals(event.getAction())) {
            // Removals are handled only when the event carries this page's origin code, the same
            // value stored in originTag.
            if (!String.valueOf(6018).equals(event.getBundle().getString("com.galnera.arg_origin"))) return;
            String id = event.getBundle().getString("com.galnera.arg_id");
            commentAdapter.removeComment(id);
            // Removing the last item switches to the empty screen instead of leaving a blank list.
            if (commentAdapter.getData().size() <= 0) {
                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            }

        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base class can leave mImmersionBar unset, and in that case no colors are applied.
        if (mImmersionBar == null) return;
        mImmersionBar.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // origin code identifying this page in comment events
        originTag = String.valueOf(6018);
        // initViews must run first, because it creates commentAdapter, which loadComments writes
        // into.
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            loadComments(true);
        } else {
            // When offline at start no request is made; the error view's click listener, set in
            // onStateViewCreated, lets the user retry.
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setStateListener() {
        // The listener runs as each state view is created, which is where retry clicks get
        // attached.
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void initViews() {
        setStateListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When the refresh is pulled offline, the code shows a toast and stops the spinner
                // at once, because no request will call finishRefresh.
                if (!NetworkChecker.isConnected(App.getInstance())) {
                    ToastHelper.showShortRes(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                loadComments(true);
            }
        });

        mTitleBar.setTitleText(R.string.title_my_comment);
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        commentAdapter = new MyCommentAdapter();
        commentAdapter.setUser(UserManager.getInstance().getUser());
        commentAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // Load-more passes false, so page is kept and the results are appended.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(commentAdapter);


        exposureTracker.attach(mRecyclerView, commentAdapter);

        try {
            // Integer.valueOf throws NumberFormatException for a non-numeric uid such as "abc" and
            // also for null; it is caught here, so the highlight position is simply left unset.
            int uid = Integer.valueOf(UserManager.getInstance().getUid());
            commentAdapter.setHighlightPosition(uid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Passes the same origin code used for originTag.
        commentAdapter.setHighlightCommentId(String.valueOf(6018));
    }

    private void onRetryClick( View view) {
        // Retry performs a full reload from page 1, or shows the network error screen again if the
        // device is still offline.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadComments(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated( View view, int state) {
        // Only the two error screens get the retry click; the loading and empty views stay inert.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(this::onRetryClick);
        }
    }

    private void loadComments(final boolean refresh) {
        // A refresh restarts at page 1. Trace: refresh fetches page 1 and sets page to 2;
        // load-more fetches page 2 and sets it to 3; an empty page 3 ends loading with page still
        // 3.
        if (refresh) {
            page = 1;
        }
        // The request runs on an IO thread and its results arrive on the main thread. The
        // subscription is bound to the DESTROY event, so no callbacks reach the fragment after it
        // is destroyed.
        ProContentApi.create().getUserComments(UserManager.getInstance().getUid(), page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommentList>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CommentList>> response) {
                        // Only a body with a non-empty datalist counts as data; a missing
                        // response, body, data or list is treated the same as an empty array.
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null && response.body
                                ().data.datalist.length > 0) {
                            try {
                                // The array is copied into a raw list so that the adapter can take
                                // it.
                                ArrayList dataList = new ArrayList<>();
                                Collections.addAll(dataList, response.body().data.datalist);
                                if (refresh) {
                                    // A refresh replaces the whole list, while load-more appends
                                    // and then reports completion so that the footer can ask
                                    // again.
                                    commentAdapter.setNewData(dataList);
                                } else {
                                    commentAdapter.addData(dataList);
                                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                page++;
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                                if (refresh) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                                } else {
                                    commentAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            // No data on refresh shows the empty screen; no data on load-more
                            // marks the end of the list.
                            if (refresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                commentAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh has a running spinner to stop, and mRefreshLayout is
                        // checked because unbind can clear it.
                        if (refresh && mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Any error during a refresh shows the network error screen, whatever its
                        // cause; during load-more it marks the footer as failed so that it can be
                        // retried.
                        if (refresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            mRefreshLayout.finishRefresh();
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
