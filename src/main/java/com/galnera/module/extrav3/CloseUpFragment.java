/*
 * Shows a topic's close-up images as a two-way staggered grid with a multi-state overlay for
 * loading, empty and error. onViewCreated reads the arguments written by newInstance and sets up
 * the views. Data arrives either from fetchData, which is skipped on the first tab, or through the
 * inherited showCloseUpData hook. Pulling the footer past its full height posts an event to join
 * the discussion instead of loading a page. Praise events replace one item in place.
 */
package com.galnera.module.extrav3;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.extra.model.ExtraDataRepo;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专题--特写
 */
public class CloseUpFragment extends BaseExtraFragment {

    /**
     * These three are set by CloseUpFragment$$ViewBinder and are null before bind and after
     * unbind.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    ExtraRefreshView mExtraRefreshView;
    private String mExtraId;
    private boolean isFirstTab;
    /**
     * When true, the footer pull-to-discuss is disabled and the adapter gets a LoadMoreEndView
     * instead.
     */
    private boolean mNotDiscussed;
    /**
     * Read from ARG_NORMAL and passed to every setMultiStateLayout call to pick the state views'
     * background.
     */
    private boolean isNormalExtra;

    private StaggeredGridLayoutManager mLayoutManager;
    private CloseUpAdapter mAdapter;


    /**
     * Packs the four values into the arguments under the same keys onViewCreated reads back.
     */
    public static CloseUpFragment newInstance(boolean isFirstTab, String id, boolean notDiscussed, boolean isNormal) {
        CloseUpFragment closeUpFragment = new CloseUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("com.galnera.arg_boolean", isFirstTab);
        args.putString("com.galnera.arg_id", id);
        args.putBoolean("com.galnera.arg_flag", notDiscussed);
        args.putBoolean(ARG_NORMAL, isNormal);
        closeUpFragment.setArguments(args);
        return closeUpFragment;
    }

    /**
     * Lists of at most this many images use one column and larger ones use two: 5 images give 1
     * span, 6 give 2.
     */
    private static final int THRESHOLD = 5;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mExtraId = getArguments().getString("com.galnera.arg_id");
        isFirstTab = getArguments().getBoolean("com.galnera.arg_boolean");
        mNotDiscussed = getArguments().getBoolean("com.galnera.arg_flag");
        isNormalExtra = getArguments().getBoolean(ARG_NORMAL);
        setupViews();
        // Set before the network check, so it is true even when the screen ends in the network
        // error state.
        mAlreadyInitialize = true;
        if (NetworkUtils.isConnected()) {
            setMultiStateLayout(MultiStateLayout.State.LOADING, isNormalExtra);
            // The first tab makes no request here and stays in LOADING until showCloseUpData or a
            // retry changes the state.
            if (!isFirstTab) {
                fetchData();
            }
        } else {
            // Offline, no request is made; tapping the network error view retries through the
            // listener set in setupMultiStateLayout.
            setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR, isNormalExtra);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_close_up;
    }

    private void setupViews() {
        // The state-view listener is registered before onViewCreated sets any state, so views
        // created for those states get their retry handler.
        setupMultiStateLayout();
        setupRefreshLayout();
        //瀑布流
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
        // gaps.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new CloseUpAdapter();
        // Binding gives the adapter its RecyclerView, which convert then passes to each holder.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        if (mNotDiscussed) {
            LoadMoreEndView moreView = new LoadMoreEndView();
            mAdapter.setLoadMoreView(moreView);
            // The load-more callback is empty, so reaching the end never starts a request.
            mAdapter.setOnLoadMoreListener(() -> {
            }, mRecyclerView);
        }
    }

    private void setupMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the empty, error and network error views get a retry handler; the loading
                // view ignores taps.
                if (state == MultiStateLayout.State.EMPTY || state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry checks connectivity again and either shows LOADING and
                            // refetches or stays on NETWORK_ERROR.
                            if (NetworkUtils.isConnected()) {
                                setMultiStateLayout(MultiStateLayout.State.LOADING, isNormalExtra);
                                fetchData();
                            } else {
                                setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR, isNormalExtra);
                            }
                        }
                    });
                }
            }
        });
    }

    private void setupRefreshLayout() {
        // Here load-more is the pull-to-discuss gesture, so it is off when mNotDiscussed is set.
        mRefreshLayout.setEnableLoadMore(!mNotDiscussed);
        ExtraRefreshFooter mExtraRefreshFooter = new ExtraRefreshFooter(getContext());
        mRefreshLayout.setRefreshFooter(mExtraRefreshFooter);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                // The bottom view follows the footer's current pull offset in pixels.
                mExtraRefreshView.setOffset(offset);
                // Fires once the footer has been pulled to at least its full height and released.
                // load-more is finished first to reset the footer, then the join-discuss event is
                // posted and tracked.
                if (percent >= 1.0f && !isDragging) {
                    mRefreshLayout.finishLoadMore();
                    EventBus.getDefault().post(new Event("com.galnera.actions_extra_join_discuss"));
                    BaseUMTracker.track("event_detail", "向上滑动看点/特写列表，进入话题讨论区的次数");
                }
            }
        });
    }


    @Override
    void showCloseUpData(List<Image> data) {
        super.showCloseUpData(data);
        // This is the same one-or-two column rule as in fetchData, written the other way round,
        // and data must be non-null.
        mLayoutManager.setSpanCount(data.size() <= THRESHOLD ? 1 : 2);
        mAdapter.setNewData(data);
        // Marks loading as ended so the adapter does not ask for another page.
        mAdapter.loadMoreEnd();
        setMultiStateLayout(MultiStateLayout.State.CONTENT, isNormalExtra);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_extra_praise_refresh".equals(event.getAction())) {
            int position = event.getBundle().getInt("com.galnera.arg_position");
            Image data = (Image) event.getBundle().getSerializable("com.galnera.arg_data");
            // Skips the update when the adapter is missing or empty. position is not range-checked
            // against the current list.
            if (mAdapter != null && ObjectUtils.isNotEmpty(mAdapter.getData())) {
                mAdapter.getData().set(position, data);
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void fetchData() {
        // Requests close-ups for mExtraId with the argument 2 on the io thread and delivers on the
        // main thread. bindUntilEvent drops the result once the view is destroyed.
        ExtraDataRepo.newInstance().fetchCloseUpData(mExtraId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>>>(true) {
                    // Records that onNext saw a missing response, body, data or list.
                    private boolean mInvalidResponse;

                    @Override
                    public void onNext(Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>> response) {
                        try {
                            if (response == null
                                    || response.body() == null
                                    || response.body().data == null
                                    || response.body().data.datalist == null) {
                                mInvalidResponse = true;
                                setMultiStateLayout(MultiStateLayout.State.ERROR, isNormalExtra);
                            } else {
                                // An empty list shows EMPTY but leaves any items the adapter
                                // already held.
                                if (response.body().data.datalist.size() == 0) {
                                    setMultiStateLayout(MultiStateLayout.State.EMPTY, isNormalExtra);
                                    return;
                                }
                                List<ExtraResponse.ExtraModelWrapper> dataList = response.body().data.datalist;
                                List<Image> newData = new ArrayList<>(dataList.size());
                                for (ExtraResponse.ExtraModelWrapper wrapper : dataList) {
                                    newData.add(wrapper.castToPicture());
                                }
                                mLayoutManager.setSpanCount(newData.size() > THRESHOLD ? 2 : 1);
                                mAdapter.setNewData(newData);
                                mAdapter.loadMoreEnd();
                                setMultiStateLayout(MultiStateLayout.State.CONTENT, isNormalExtra);
                            }
                        } catch (Exception e) {
                            // Any exception while converting or showing the data is printed and
                            // swallowed, and the overlay keeps its previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures show ERROR; under the RxJava contract onCompleted does not
                        // follow onError.
                        setMultiStateLayout(MultiStateLayout.State.ERROR, isNormalExtra);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after onNext. Unless onNext set state 3, an adapter that is still
                        // empty at this point ends in state 1.
                        if (!mInvalidResponse && ObjectUtils.isEmpty(mAdapter.getData())) {
                            setMultiStateLayout(MultiStateLayout.State.EMPTY, isNormalExtra);
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Clears the list's recycled views and then rebinds the adapter so every item is drawn
        // again after the mode change.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

}
