/*
 * Shows a paged, two-column list of anthologies under a single text header, with pull-to-refresh,
 * load-more and a multi-state container for loading, empty, content and network-error views. Every
 * load goes through fetchData: clear=true restarts at page 1 and replaces the list, while
 * clear=false appends the page in mPage, which advances only after a response with a non-null data
 * list. When scrolling stops, or shortly after a clearing fetch completes, the ids of the visible
 * items go to a lazily created preloader, but only on 4G or Wi-Fi. Page-view timing starts when
 * the fragment becomes visible and ends on hide or stop, guarded by the initialized flag, and the
 * duration is sent as an analytics event.
 */
package com.galnera.module.contentpage.anthology;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.ha.view.AnalyticsFeature;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.HXAnthologyPreLoader;
import com.galnera.module.contentpage.ContentPageRepo;
import com.galnera.module.menu.anthology.MenuAnthologyResp;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnthologyListFragment extends BaseFragment implements AnalyticsFeature {

    @Bind(R.id.recycler_view)
    RecyclerView                mRecyclerView;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout             mRefreshLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    /**
     * Next page to request. It starts at 1, a clearing fetch resets it to 1, and each successful
     * response increments it, so after a refresh it is 2 and the first load-more asks for page 2.
     */
    private int                 mPage = 1;
    private AnthologyListAdapter mAdapter;
    /**
     * Created on first use in checkVisibleAnthologyItem and reused for later batches of visible
     * ids.
     */
    private HXAnthologyPreLoader mAnthologyPreLoader;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static AnthologyListFragment newInstance() {
        Bundle args = new Bundle();
        AnthologyListFragment fragment = new AnthologyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_timeline_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // Without a connection no request is made; the retry click listener set in
        // initMultiStateLayout starts the load later.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        // Runs before onViewCreated sets the first state.
        initMultiStateLayout();
        mAdapter = new AnthologyListAdapter();
        mAdapter.setLoadMoreView(new HXLoadMoreView(true));
        // Two columns; GridLayoutManager is a LinearLayoutManager subclass, which the cast in
        // checkVisibleAnthologyItem relies on.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Preloading runs only once scrolling settles, not on each intermediate scroll
                // state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleAnthologyItem();
                }
            }
        });
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_timeline, mRecyclerView, false);
        ((TextView) headerView).setText(R.string.hint_anthology_header);
        // This header shifts every adapter position by one, and checkVisibleAnthologyItem
        // subtracts that offset back out.
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Appends the page held in mPage without resetting it.
                fetchData(false);
            }
        }, mRecyclerView);

        // Refresh
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no network the spinner is stopped at once and the current list is left as
                // it is.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                fetchData(true);
            }
        });
    }

    private void checkVisibleAnthologyItem() {
        // Returns early unless the device is on 4G or Wi-Fi.
        if (!NetworkUtils.is4G()
                && !HXNetworkUtils.isWifiConnected()) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        ArrayList<String> anthologyIds = new ArrayList<>();
        // Example: with the single header, visible positions 0 to 5 give data positions -1 to 4;
        // -1 is the header and is skipped, as is any position past the end of the data.
        for (int visiblePos = firstVisiblePos; visiblePos <= lastVisiblePos; visiblePos++) {
            int dataPos = visiblePos - mAdapter.getHeaderLayoutCount();
            if (dataPos < 0 || dataPos >= mAdapter.getData().size()) {
                continue;
            }

            Anthology item = mAdapter.getData().get(dataPos);
            if (item == null || ObjectUtils.isEmpty(item.id) || ObjectUtils.isEmpty((item.id))) {
                continue;
            }

            anthologyIds.add(String.valueOf(item.id));
        }
        // The preloader is created only when there is at least one id to load.
        if (!ObjectUtils.isEmpty(anthologyIds)) {
            if (mAnthologyPreLoader == null) {
                mAnthologyPreLoader = new HXAnthologyPreLoader(this);
            }
            mAnthologyPreLoader.load(anthologyIds);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the two error views get a click handler; the loading, empty and content
                // views are left as created.
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap re-checks the network, then either restarts a clearing
                                // fetch with the loading view or shows the network error again.
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    fetchData(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * With clear true the fetch starts at page 1, replaces the data and shows errors full-screen;
     * with clear false it appends, and errors go to the load-more footer.
     */
    private void fetchData(final boolean clear) {
        if (clear) {
            mPage = 1;
        }
        new ContentPageRepo()
                .getAnthologyList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MenuAnthologyResp>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuAnthologyResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MenuAnthologyResp>> objectResponse) {
                        if (objectResponse == null
                                || objectResponse.body() == null
                                || objectResponse.body().data == null
                                || objectResponse.body().data.datalist == null) {
                            // Leaves mPage and the adapter data untouched, so the same page is
                            // requested next time.
                            if (clear) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            } else {
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }

                        List<Anthology> anthologyList = objectResponse.body().data.datalist;
                        if (clear) {
                            // A refresh replaces all items, and load-more is then turned off if
                            // the page does not fill the screen.
                            mAdapter.setNewData(anthologyList);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            if (ObjectUtils.isEmpty(anthologyList)) {
                                // An empty appended page ends load-more, and mPage still advances
                                // below.
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.addData(anthologyList);
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // EMPTY is shown only when a clearing fetch leaves no items; an empty
                        // load-more page keeps CONTENT.
                        if (clear && ObjectUtils.isEmpty(mAdapter.getData())) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }
                        mPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh spinner is stopped here too, because onCompleted does not
                        // run after onError.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (clear) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            // Reached only when the load came from pull-to-refresh; the first load
                            // and load-more do not set the refreshing state.
                            resetPageView();
                        }
                        if (clear) {
                            // After a clearing fetch it waits 200 ms, then preloads the visible
                            // items, skipping this if the activity is gone or finishing.
                            mRecyclerView.postDelayed(() -> {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                checkVisibleAnthologyItem();
                            }, 200);
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // The recycled view pool is cleared before the full rebind, so rebinding cannot reuse item
        // views created before the theme change.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        // Any exception while building or sending the event is printed and ignored, so the
        // page-view report cannot crash the fragment.
        try {
            HaAgent.onEvent(GalreNiaFactory
                    .createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(duration))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        // Manual mode means timing is started and ended by setUserVisibleHint and onStop below.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Starts timing on becoming visible, unless the page view is already marked initialized.
        if (isVisibleToUser) {
            if (!isInitializedPageView()) {
                PageViewTimer.startFragment(this);
            }
        }

        if (!isVisibleToUser) {
            // On hiding, timing is ended and marked initialized so it is reported only once; the
            // mRecyclerView check skips this while the views are not bound.
            if (!isInitializedPageView() && mRecyclerView != null) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                setInitializedPageView(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, timing ends if the fragment is still visible and has not yet reported its page
        // view.
        if (isAnalyticsEnable()
                && !isInitializedPageView()
                && getUserVisibleHint()) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public String getCurrentPageName() {
        // Sent as the current page name in the page-view event.
        return "collected_article_list";
    }
}
