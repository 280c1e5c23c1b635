/*
 * Shows a paged list of the user's activity items, with a first load, pull-to-refresh and
 * load-more all going through one request method. The page number and a pageSort cursor are kept
 * as fields; a refresh resets them, and each page that has items moves them forward. Each response
 * is checked, its items are prepared (item type, position, ids, read status) and then either
 * replace the list or are appended to it. MultiStateLayout shows the loading, content, empty and
 * error states, and its error views retry the first page when tapped.
 */
package com.galnera.module.choicev2.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.mine.adapter.MineActivityListAdapter;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MineDynamicFragment extends BaseFragment {

    /**
     * Package-private so the generated ViewBinder can assign them and later set them to null.
     */
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout  mHXRefreshLayout;
    RecyclerView     mRecyclerView;
    private MineActivityListAdapter mMineActivityListAdapter;

    /**
     * Holds the rows of the first page; a refresh clears and refills it, while load-more pages go
     * to the adapter through addData.
     */
    private List<BaseMultiItemModel> mDataList = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and only goes up after a page with items has been
     * applied, so a failed or empty request asks for the same page again.
     */
    private int                      mCurrentPage = 1;
    /**
     * The pageSort of the last item of the latest non-empty page, sent as a cursor with the page
     * number; it is 0 for the first page.
     */
    private long                     mLastDateLine;

    public static MineDynamicFragment newInstance() {
        MineDynamicFragment fragment = new MineDynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_choice_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMultiStateLayout();
        initRefreshConfig();
        initAdapter();

        // The state-view listener is registered first so that a NETWORK_ERROR view created here
        // already has its tap-to-retry handler.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initRefreshConfig() {
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline no request is made, so the refresh indicator is stopped here because
            // nothing else would stop it.
            if (NetworkChecker.isNetworkAvailable(App.getInstance())) {
                requestDataApi(false);
            } else {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
            }
        });
    }

    private void initAdapter() {
        mMineActivityListAdapter = new MineActivityListAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMineActivityListAdapter);
        mMineActivityListAdapter.setLoadMoreView(new LoadMoreEndView());
        // Offline, the adapter is told the load failed instead of a request being made, and the
        // page counters stay as they are.
        mMineActivityListAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                requestDataApi(true);
            } else {
                mMineActivityListAdapter.loadMoreFail();
            }
        }, mRecyclerView);
    }

    private void initMultiStateLayout() {
        // Runs when a state view is created, so each ERROR or NETWORK_ERROR view gets one click
        // handler. Tapping it reloads from page 1 when a connection is present and otherwise stays
        // on the network error state.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            switch (state) {
                case MultiStateLayout.State.ERROR:
                case MultiStateLayout.State.NETWORK_ERROR:
                    view.setOnClickListener(v -> {
                        if (NetworkUtils.isConnected()) {
                            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                            requestDataApi(false);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    });
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Null-checked because it can be called before the views are bound or after they are unbound.
     */
    public void setRefreshEnable(boolean enable) {
        if (mHXRefreshLayout != null) {
            mHXRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * With isLoadMore false the request starts over at page 1 with cursor 0; with true it
     * continues from the stored counters. The stream is bound until DESTROY_VIEW, so it ends when
     * the fragment's view is destroyed.
     */
    private void requestDataApi(boolean isLoadMore) {
        if (!isLoadMore) {
            mCurrentPage = 1;
            mLastDateLine = 0;
        }
        LogUtil.i("MineDynamicFragment", "我的精选--我的动态--当前页数-->>" + mCurrentPage);

        ChoiceDataRepo.newInstance()
                .requestMineActivityData(mCurrentPage, mLastDateLine)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceRecentArticle>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceRecentArticle>> response) {

                        // A missing response, body or data, or success set to false, gets the same
                        // failure handling as a thrown error.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || !response.body().success) {
                            setLoadDataError(isLoadMore);
                            LogUtil.i("MineDynamicFragment", "我的精选--我的动态-->>--接口请求失败!!!!");
                            return;
                        }
                        LogUtil.i("MineDynamicFragment", "我的精选--我的动态-->>--接口请求成功!!!!");

                        if (mMultiStateLayout == null || mMineActivityListAdapter == null) {
                            return;
                        }

                        ChoiceRecentArticle choiceRecentArticle = response.body().data;
                        // An empty page shows EMPTY on a first load and ends load-more on a later
                        // page; the page counter is not advanced in either case.
                        if (ObjectUtils.isEmpty(choiceRecentArticle.datalist)) {
                            if (!isLoadMore) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                if (mHXRefreshLayout != null) {
                                    mHXRefreshLayout.finishRefresh();
                                }
                            } else {
                                mMineActivityListAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        List<ChoiceItem> dataList = choiceRecentArticle.datalist;
                        for (ChoiceItem choiceItem : dataList) {
                            choiceItem.itemType = 5;
                        }

                        // 设置列表位置
                        ChoiceItem firstChoiceItem = dataList.get(0);
                        // Only the first item of each returned page gets itemPosition 0, and this
                        // also happens on load-more pages.
                        if (firstChoiceItem != null) {
                            firstChoiceItem.itemPosition = 0;
                        }

                        ChoiceItem endChoiceItem = dataList.get(dataList.size() - 1);
                        if (endChoiceItem != null) {
                            // Example: page 1 ending with pageSort 1700 leaves the next load-more
                            // sending page 2 with cursor 1700.
                            mLastDateLine = endChoiceItem.pageSort;
                        }

                        // Gson reads "object_id" into aid (FeedItem), so object_id is filled from aid first, as MineSubScribeFragment does.
                        for (ChoiceItem item : dataList) item.object_id = com.galnera.utils.ParseUtils.parseInt(item.aid);

                        // 设置已读未读
                        setupAlreadyRecord(dataList);

                        // A first load replaces the whole list, shows CONTENT and stops the
                        // refresh indicator; a load-more appends and reports that the load is
                        // complete.
                        if (!isLoadMore) {
                            mDataList.clear();
                            mDataList.addAll(dataList);

                            mMineActivityListAdapter.setNewData(mDataList);

                            // 数据不足一页时禁止加载更多
                            mMineActivityListAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            if (mHXRefreshLayout != null) {
                                mHXRefreshLayout.finishRefresh();
                            }
                        } else {
                            mMineActivityListAdapter.addData(dataList);
                            mMineActivityListAdapter.loadMoreComplete();
                        }
                        ++mCurrentPage;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's error handling runs first, then the same UI
                        // failure path as a rejected response.
                        super.onError(t);
                        setLoadDataError(isLoadMore);
                        LogUtil.i("MineDynamicFragment", "我的精选--我的动态-->>--接口请求出错-->>" + t.getMessage());
                    }
                });
    }

    /**
     * 设置已读未读
     */
    private void setupAlreadyRecord(List<ChoiceItem> dataList) {
        // Writes aid back as the decimal text of object_id, which was just parsed from aid, so the
        // read-status lookup sees the parsed number form.
        for (ChoiceItem choiceItem : dataList) {
            choiceItem.aid = String.valueOf(choiceItem.object_id);
        }

        // The emitted list is not used in onCall, and this runs before the items are given to the
        // adapter.
        HxReadRecorder.newInstance(getContext())
                .fillArticleReadStatus(dataList)
                .subscribe(new SubscriberExtension<List<ChoiceItem>>() {
                    @Override
                    public void onCall(List<ChoiceItem> articleList) {

                    }
                });
    }

    /**
     * A failed first load stops the refresh and shows NETWORK_ERROR, even for a server-side
     * failure, so the user gets the tap-to-retry view. A failed load-more is reported to the
     * adapter instead. Each view is null-checked because the callback can arrive after unbind.
     */
    private void setLoadDataError(boolean isLoadMore) {
        if (!isLoadMore) {
            if (mHXRefreshLayout != null) {
                mHXRefreshLayout.finishRefresh();
            }
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else {
            if (mMineActivityListAdapter != null) {
                mMineActivityListAdapter.loadMoreFail();
            }
        }
    }
}
