/*
 * Shows one channel's paged article feed with pull-to-refresh, load-more paging, a state layout
 * for the loading, empty and network-error screens, and exposure reporting for items scrolled into
 * view. onCreate reads the channel name and id from the intent, wires the views, and then makes
 * the first request if the device is connected. Every load goes through reqLoadData, which fetches
 * page mPage on an IO thread and merges the result with ad data and read status on the main
 * thread. It then either replaces or appends the adapter list. Refresh and load-more share mPage:
 * a refresh resets it to 1 and each non-empty response advances it. Exposure is reported by a
 * scroll listener and, after each refresh, by a delayed manual pass.
 */
package com.galnera.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.baichuan.BcCustomType;
import com.galnera.component.baichuan.BcModel;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.component.baichuan.handler.ChannelFeedListHandler;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.module.news.IExposureFeature;
import com.galnera.ui.adapter.ListChannelAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 频道页
 *
 */
@Deprecated
public class ChannelActivity extends BaseActivity
        implements
            BaseQuickAdapter.RequestLoadMoreListener,
            IExposureFeature {

    /**
     * These four views are written directly by ChannelActivity$$ViewBinder, so they stay
     * package-visible instead of private.
     */
    MultiStateLayout mMultiStateLayout;
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;
    private ListChannelAdapter mAdapter;
    /**
     * Next page to request. A refresh resets it to 1 and only a non-empty response increments it:
     * a refresh loads page 1 and leaves 2, then load-more loads page 2 and leaves 3. An empty or
     * failed response leaves it unchanged, so the same page is requested again.
     */
    private int mPage = 1;
    private String mChannelName;
    private String mChannelId;
    /**
     * Kept as a field so manualDoExposure can trigger a report without waiting for a scroll.
     */
    private AbstractOnExposureListener mOnExposureListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before setupViews, which uses the channel name for the title and
        // the id for the adapter arguments and exposure events.
        parseArguments();
        setupViews();
        // Without a connection no request is made and the network-error screen is shown; its click
        // handler can retry later.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_channel;
    }

    private void parseArguments() {
        // Either extra is null when the launching intent omits it; reqLoadData passes "0" to the
        // feed handler when the id is empty.
        mChannelName = getIntent().getStringExtra("channel_name");
        mChannelId = getIntent().getStringExtra("channel_id");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdapter != null) {
            // Rebinds every row so item views pick up resources for the new configuration.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        mTitleBar.setTitleText(mChannelName);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // On an offline pull the spinner must be stopped here, because no request will
                // reach a finishRefresh call.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqLoadData(true);
                new BcModel().initAdSdk();
            }
        });
        mAdapter = new ListChannelAdapter();
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        initRvDivider();
        Bundle arguments = new Bundle();
        // The id string is converted to an int, both for the adapter arguments and for each
        // exposure event.
        arguments.putInt("com.galnera.arg_channel_id", Utils.stringToInt(mChannelId));
        // 保存频道 id 到 adapter
        mAdapter.setArguments(arguments);
        // 曝光埋点
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                GalreNiaUtils.d("fuckerman", "曝光位置: " + position);
                // Exposure positions include header rows, so the header count is subtracted: with
                // one header, position 5 maps to data index 4. Headers and the load-more footer
                // fall outside the data range and are skipped.
                int realPosition = position - mAdapter.getHeaderLayoutCount();
                if (realPosition < 0 || realPosition >= mAdapter.getData().size()) {
                    return;
                }
                FeedItem feedItem = mAdapter.getItem(realPosition);
                if (feedItem == null) {
                    return;
                }
                HaAgent.onEvent(ExposureUtils.transform(feedItem, 8, 3, Utils.stringToInt(mChannelId)));
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    private void initRvDivider() {
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(this);
        builder.setColorRes(ViewUtils.getDividerColorRes())
                .setSize(1.0F);
        builder.setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH);
        mRecyclerView.addItemDecoration(builder.build());
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int i) {
                // Only state codes 3 and 4 get a click handler. It retries the first load when
                // connected, or shows the network-error screen again; the other codes get no
                // handler.
                switch (i) {
                    case 2:
                        break;
                    case 3:
                    case 4:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isConnected()) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqLoadData(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            // Marks the footer as failed so load-more can be triggered again once the device is
            // online; mPage is not touched.
            mAdapter.loadMoreFail();
            return;
        }
        reqLoadData(false);
    }

    private void reqLoadData(boolean isRefresh) {
        // A refresh always restarts at page 1; load-more requests the current mPage.
        if (isRefresh) {
            mPage = 1;
        }
        // The subscription is dropped when the activity is destroyed, so none of the callbacks
        // below touch views after that.
        new ArticleRepository()
                .fetchChannelArticles(mPage, mChannelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        // A null at any level or an empty datalist counts as no data. A refresh
                        // then stops the spinner and shows the empty screen, while load-more marks
                        // the end of the list. mPage is not advanced in either case.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh();
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        // Ad data for this channel's type is fetched and filtered.
                        // ChannelFeedListHandler then combines it with the new articles, given the
                        // current adapter list and whether this is a refresh.
                        List<BCData> bcDataList = BCManager.getInstance(ChannelActivity.this).getDataByChannelCode(
                                BcCustomType.getChannelType(mChannelId)
                        );
                        bcDataList = BcUtils.filterFeedBcDataList(bcDataList);
                        ChannelFeedListHandler channelFeedListHandler = new ChannelFeedListHandler(
                                isRefresh,
                                mAdapter.getData(),
                                response.body().data.datalist,
                                bcDataList,
                                TextUtils.isEmpty(mChannelId) ? "0" : mChannelId);
                        List<FeedItem> feedList = channelFeedListHandler.getProcessedFeedList();
                        // Read status is filled in synchronously on the main thread before the
                        // list reaches the adapter.
                        feedList = HxReadRecorder.newInstance(ChannelActivity.this).fillArticleReadStatusSync(feedList);
                        if (isRefresh) {
                            mAdapter.setNewData(feedList);
                        } else {
                            mAdapter.addData(feedList);
                        }
                        // A non-empty channel name from the server replaces the title taken from
                        // the intent.
                        if (!TextUtils.isEmpty(response.body().data.name)) {
                            mTitleBar.setTitleText(response.body().data.name);
                        }
                        // Only the active indicator is finished: the pull spinner after a refresh,
                        // or the footer after a load-more.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        } else if (mAdapter.isLoading()) {
                            mAdapter.loadMoreComplete();
                        }
                        mPage++;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first load, still shown as LOADING, switches to the
                        // network-error screen. A failed pull refresh also stops the spinner and
                        // shows that screen, and a failed load-more marks the footer as failed so
                        // it can be retried.
                        if (mMultiStateLayout.getState() == MultiStateLayout.State.LOADING) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else if (mAdapter.isLoading()) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after onNext has applied the data, so the empty screen also appears
                        // when processing leaves the adapter with no items. Per the RxJava
                        // contract it does not run after onError.
                        if (mAdapter != null && ObjectUtils.isEmpty(mAdapter.getData())) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }

                        if (isRefresh) {
                            // After a refresh, exposure is reported 600 ms later without waiting
                            // for a scroll, giving the list time to lay out. The pass is skipped
                            // if the activity is finishing.
                            mRecyclerView.postDelayed(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                manualDoExposure();
                            }, 600l);
                        }
                    }
                });
    }

    public boolean isLastPage() {
        return mAdapter != null && !mAdapter.isLoadMoreEnable();
    }

    /**
     * The exposure switches are fixed: both setters do nothing, exposure is never paused and is
     * always enabled. As a result, manualDoExposure depends only on the list and the listener
     * existing.
     */
    @Override
    public void setExposureEnable(boolean enable) {
        // no op
    }

    @Override
    public void setExposurePause(boolean isPause) {
        // no op
    }

    @Override
    public boolean isExposurePause() {
        return false;
    }

    @Override
    public boolean isExposureEnable() {
        return true;
    }

    @Override
    public void manualDoExposure() {
        // Guards against calls that arrive before setupViews has bound the list or created the
        // listener.
        if (mRecyclerView == null) {
            return;
        }
        if (mOnExposureListener == null || !isExposureEnable()) {
            return;
        }
        mOnExposureListener.reportExposure(mRecyclerView, true);
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
        // Clearing the recycled pool forces new item views for the new mode. The divider is
        // removed and rebuilt so its colour is read again from ViewUtils.getDividerColorRes.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }
}
