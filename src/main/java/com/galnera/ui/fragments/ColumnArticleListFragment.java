/*
 * Shows a column's articles in a pull-to-refresh, paged list with an introduction header,
 * switching a multi-state layout between loading, empty and network-error states. Once the view
 * exists it picks a sort order, builds the adapter, header, divider and title-bar binder, then
 * calls loadList. loadList fetches one page of column info plus articles off the main thread and,
 * back on the main thread, either replaces or appends the rows. Page number, sort order and the
 * latest column info are state shared by the refresh, load-more, retry and event paths, and bus
 * events reload, redraw or reorder rows after login, payment or an unlock.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.pro.module.main.deep.audiocolumn.viewbinder.AudioIntroduceHeaderBinder;
import com.galnera.pro.module.main.deep.audiocolumn.viewbinder.ProSubscribeViewBinder;
import com.galnera.pro.module.main.deep.column.content.ProColumnArticleListAdapter;
import com.galnera.pro.widget.permission.ReadPermissionUtils;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.utils.ActivityUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ColumnArticleListFragment extends BaseFragment {

    RecyclerView recyclerView;
    HXRefreshLayout         refreshLayout;
    MultiStateLayout        mMultiStateLayout;

    /**
     * Holds the column info from the latest response that carried articles; the same object is
     * pushed into the header, the adapter and the title-bar binder.
     */
    private PayColumn column_info;
    private ProColumnArticleListAdapter mAdapter;
    private String mColumnId;
    /**
     * Sort key sent with each request; initSort sets it and fetchDataInExternal replaces it.
     */
    private String mSort;
    /**
     * Next page to request; a refresh resets it to 1 and each non-null result advances it, so 0 is
     * only the value before the first load.
     */
    private int    currentPage = 0;
    private ProSubscribeViewBinder mSubscribeViewBinder;

    public static ColumnArticleListFragment newInstance(String columnId) {
        ColumnArticleListFragment fragment = new ColumnArticleListFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the column id back under this same key, so the two must match.
        bundle.putString("com.galnera.arg_column_id", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnId = getArguments().getString("com.galnera.arg_column_id");
        }
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            // Sends a page-view log tagged with the column type and the column id parsed as an
            // int; any exception while building or sending it is printed and dropped.
            GalreNia log = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(duration, mColumnId));
            log.objectType = ObjectType.COLUMN;
            log.objectId = HaUtils.parseInt(mColumnId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network-error views get a tap handler, which reloads page 1
                // with the current sort when the network is up and otherwise stays on the
                // network-error view.
                if (state == MultiStateLayout.State.ERROR
                        || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getActivity())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                loadList(true, mSort);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sort must be set before the first load because loadList sends mSort, and setupViews
        // must run first as well since loadList uses mAdapter and the header binder.
        initSort();
        setupViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadList(true, mSort);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initSort() {
        if (UserManager.getInstance().isMember()) {
            // Members get the sort saved for this column under the key column_id_ plus its id,
            // defaulting to desc; everyone else always gets desc.
            String key = SPUtils.getInstance("sp_column_sort").getString("column_id_" + mColumnId, "desc");
            mSort = key;
        } else {
            mSort = "desc";
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network the refresh indicator is stopped at once instead of waiting
                // for a request that is never made.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    refreshLayout.finishRefresh();
                    return;
                }
                loadList(true, mSort);
            }
        });
        mAdapter = new ProColumnArticleListAdapter();
        // getHeadView must run here because it also creates the header binder that loadList's map
        // step writes into.
        mAdapter.addHeaderView(getHeadView());
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 9800);
        mAdapter.setArguments(bundle);
        mAdapter.setColumnId(mColumnId);
        mAdapter.setLoadMoreView(new ProLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    // loadMoreFail ends the pending load-more so it can be requested again.
                    mAdapter.loadMoreFail();
                    return;
                }
                loadList(false, mSort);
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        initRvDivider();
        attachTitleBar();
    }

    private void attachTitleBar() {
        // The subscribe binder is attached to the host's title bar only when the fragment sits in
        // a live PayColumnArticleListActivity; otherwise mSubscribeViewBinder stays null, which
        // loadList checks for.
        PayColumnArticleListActivity activity = ActivityUtils.getActivity(this, PayColumnArticleListActivity.class);
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            mSubscribeViewBinder = ProSubscribeViewBinder.newInstance();
            mSubscribeViewBinder.attachView(activity.mTitleBar);
        }
    }

    private AudioIntroduceHeaderBinder audioIntroduceHeaderBinder;

    private View getHeadView() {
        if (getActivity() == null) return null;
        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.pro_layout_audio_column_introduce_header, recyclerView, false);
        audioIntroduceHeaderBinder = new AudioIntroduceHeaderBinder();
        audioIntroduceHeaderBinder.attachView(rootView);
        return rootView;
    }

    private void initRvDivider() {
        // The divider takes its drawable from ViewUtils at build time, which is why
        // onDarkModeChange removes it and builds a new one.
        RecyclerViewDivider divider = new RecyclerViewDivider
                .Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setStartSkipCount(1)
                .setDrawableRes(ViewUtils.getDividerDrawableRes())
                .setSize(1f)
                .build();
        recyclerView.addItemDecoration(divider);
    }

    /**
     * Lets the host change the sort and reload from page 1; the new sort is kept, so later
     * load-more calls and retries use it too.
     */
    public void fetchDataInExternal(String sort) {
        mSort = sort;
        loadList(true, sort);
    }

    private void loadList(final boolean pullToRefresh, String sort) {
        // Nothing is requested once the fragment has no activity, so the page count is left
        // untouched.
        if (getActivity() == null) return;
        if (pullToRefresh) {
            // A refresh always restarts from page 1, while load-more reuses currentPage, which
            // onNext has already advanced past the last loaded page.
            currentPage = 1;
        }
        // The request runs on the io scheduler, its results are handled on the main thread, and
        // the subscription ends at the fragment's DESTROY lifecycle event.
        VipDataRepo.newInstance().reqGetProColumnInfoAndList(currentPage, mColumnId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // resetPageView is called once the request is subscribed, and only for a
                    // refresh of a list that already has rows.
                    if (pullToRefresh && ObjectUtils.isNotEmpty(mAdapter.getData())) {
                        resetPageView();
                    }
                })
                .map(response -> {
                    // A null list stands for any empty or incomplete response: no body, no data,
                    // no column info or no articles.
                    List<FeedItem> dataList = null;
                    if (response == null || response.body() == null || response.body().data == null
                            || response.body().data.column_info == null
                            || response.body().data.datalist == null
                            || response.body().data.datalist.size() <= 0) {
                        return dataList;
                    }
                    // -------------------- 处理头 --------------------
                    dataList = response.body().data.datalist;
                    // These steps run in map after observeOn, so on the main thread, and only for
                    // responses with articles: the column info is kept, marked as an audio column,
                    // and pushed to the header, the adapter and the title-bar binder.
                    column_info = response.body().data.column_info;
                    // 是否是 audio 听专栏
                    column_info.is_audio_column = "1";
                    audioIntroduceHeaderBinder.setData(column_info);
                    mAdapter.setPayColumn(column_info);
                    if (mSubscribeViewBinder != null) {
                        mSubscribeViewBinder.setData(column_info);
                    }
                    return dataList;
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<List<FeedItem>>() {
                    @Override
                    public void onNext(List<FeedItem> response) {
                        // A non-null list replaces the rows on refresh and is appended on
                        // load-more, then the page count moves on; e.g. after a refresh
                        // currentPage goes from 1 to 2, so the next load-more asks for page 2.
                        if (response != null) {
                            if (pullToRefresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    ReadPermissionUtils.showStateView(mMultiStateLayout, 0);
                                }
                                if (mAdapter != null) {
                                    mAdapter.setNewData(response);
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.addData(response);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            currentPage++;
                        } else {
                            // A null list on refresh shows the empty view, while on load-more it
                            // ends paging through loadMoreEnd.
                            if (pullToRefresh) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (pullToRefresh) {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows the network-error view on refresh, whatever its cause,
                        // and marks load-more as failed otherwise.
                        super.onError(e);
                        if (pullToRefresh) {
                            finishRefresh();
                            if (mMultiStateLayout != null)
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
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
        switch (event.getAction()) {
            // Both actions only redraw the current rows; no data is reloaded.
            case "com.galnera.action.actions_destroy_audio_service":
            case "com.galnera.action.notify_column_article":
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // After login the sort is read again, since members use their saved per-column sort,
            // then page 1 is reloaded.
            case "com.galnera.action.loginsuccess":
                initSort();
                loadList(true, mSort);
                break;
            case "com.galnera.component.playpay.payok":
                Bundle bundle = event.getBundle();
                // The payment event carries the column id as an int, so it is turned into a string
                // before comparing it with mColumnId; payments for other columns are ignored.
                String columnId = String.valueOf(bundle.getInt("com.galnera.arg_column_id"));
                if (!columnId.equals(mColumnId)) {
                    return;
                }
                loadList(true, mSort);
                break;
            case "com.galnera.actions_unlock_rights_success_deep_case":
                refreshAfterUnlockRights(event.getBundle().getString("com.galnera.arg_id"));
                break;
        }
    }

    /**
     * Marks the unlocked article as readable and unlocked, then moves it to the top of the list.
     * Only the first article with a matching aid is handled, and nothing changes when the id is
     * empty, the list is empty or no row matches.
     */
    private void refreshAfterUnlockRights(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        final List<FeedItem> items = mAdapter.getData();
        final int size = items.size();
        int targetIndex = -1;
        for (int i = 0; i < size; i++) {
            final FeedItem articleItem = items.get(i);
            if (articleId.equals(articleItem.aid)) {
                targetIndex = i;
                articleItem.is_allow_read = true;
                articleItem.is_unlocked = true;
                break;
            }
        }
        // 没有找到
        if (targetIndex == -1) {
            return;
        }
        // remove returns the item, which is then inserted at index 0; e.g. rows A, B, C with B
        // unlocked become B, A, C.
        items.add(0, items.remove(targetIndex));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_column_article_list;
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // On a dark-mode switch, recycled views are dropped and the rows are redrawn, then the
        // divider is swapped for one built with the current drawable.
        ViewUtils.clearRecycledViewPool(recyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.removeItemDecoration(recyclerView);
        initRvDivider();
    }

    /**
     * The null check covers the case where the view binder's unbind has already cleared
     * refreshLayout.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }
}
