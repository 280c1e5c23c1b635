/*
 * Shows a paged list of news for one company inside a multi-state layout. onViewCreated reads the
 * company id from the arguments, wires the adapter and the state views, then loads page one if a
 * network is connected. Each reply passes through filterNewsResponse, which merges the new page
 * with the items already in the adapter, and then through handleNewsList, which appends items,
 * advances page and switches the layout state. The load-more listener and the retry click both
 * call loadNewsList again, while onRefresh resets page, clears the adapter and bumps
 * loadGeneration so that replies to older requests are dropped.
 */
package com.galnera.module.choicev2.company.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.company.news.response.NewsListResponse;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import listmerge.ListMerger;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;
import com.galnera.module.choicev2.company.RefreshListener;

import java.util.List;

public class CompanyNewsListFragment extends BaseFragment implements RefreshListener {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String companyId;
    /**
     * Next page to request: it starts at 1, onRefresh resets it to 1, and only handleNewsList
     * advances it, after a non-empty page has been added.
     */
    private int page = 1;
    /**
     * Bumped by onRefresh so that callbacks of requests started before it are ignored.
     */
    private int loadGeneration;
    private NewsAdapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Attached to the recycler view and adapter in setupRecyclerView, and attached again after
     * each dark-mode change.
     */
    private ExposureTracker trackingHelper = ExposureTracker.create();

    /**
     * Stores the id under the same key that readArguments reads back; the id stays a string and is
     * only parsed to an int for the adapter arguments.
     */
    public static CompanyNewsListFragment newInstance(@NonNull String id) {
        CompanyNewsListFragment fragment = new CompanyNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments companyId stays null, and that null is passed as is to HaUtils.parseInt
     * and to the request.
     */
    private void readArguments() {
        if (getArguments() != null) {
            companyId = getArguments().getString("com.galnera.arg_id");
        }
    }

    private void setStateViewListener() {
        mMultiStateLayout.setOnStateViewCreatedListener((v, viewState) -> onStateViewCreated(v, viewState));
    }

    private void setupRecyclerView() {
        // 8300 is the same origin value that the article view holder compares against when it
        // chooses which click events to log.
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin", 8300);
        bundle.putInt("com.galnera.arg_refer", 13);
        bundle.putInt("com.galnera.arg_refer_id", HaUtils.parseInt(companyId));
        adapter = new NewsAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // Each load-more trigger requests the current value of page, which has already been
        // advanced past the last page that was added.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNewsList());
        adapter.setArguments(bundle);
        mRecyclerView.setAdapter(adapter);
        ProDetailUtils.bindMultiStateTouch(mRecyclerView, mMultiStateLayout);
        trackingHelper.attach(mRecyclerView, adapter);
    }

    private void initViews() {
        setStateViewListener();
        setupRecyclerView();
    }

    private void loadNewsList() {
        // looped is true only for the first page; it decides whether an empty or failed reply
        // changes the whole layout state or only the load-more footer.
        final boolean looped = page == 1;
        // Snapshot of the counter at request time; onRefresh increments loadGeneration, so a reply
        // to this request then no longer matches and both callbacks ignore it.
        final int generation = loadGeneration;
        // The map step runs filterNewsResponse before the subscriber sees the reply, and
        // bindUntilEvent stops delivery once the fragment is destroyed.
        ChoiceDataRepo.newInstance()
                .getCompanyNewsListObservable(companyId, page)
                .map(response -> filterNewsResponse(response))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<NewsListResponse>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<NewsListResponse>> response) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        handleNewsList(looped, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the generation check, so it also runs for
                        // stale requests.
                        super.onError(e);
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Example: the first request fails while nothing is shown, so the layout
                        // switches to its network-error view, which retries on click; once items
                        // are present, or for any later page, only the footer shows a load-more
                        // failure.
                        if (looped && ObjectUtils.isEmpty(adapter.getData())) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void handleNewsList(boolean looped, Response<HttpResponse<NewsListResponse>> response) {
        // A null response, a missing body or data, or a list for which ObjectUtils.isEmpty holds ends
        // loading. The first page shows state 1; later pages end load-more. The page counter does
        // not advance.
        if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.list)) {
            if (looped) {
                if (mMultiStateLayout != null) {
                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }

        // Example: page 2 returns 10 items, so they are appended, the footer is reset, the layout
        // shows content, and page becomes 3.
        List<News> list = response.body().data.list;
        adapter.addData(list);
        adapter.getLoadMoreModule().loadMoreComplete();
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        }
        page++;
    }

    /**
     * Replaces the list inside the response and returns the same object. Nothing changes unless
     * the list passes the ObjectUtils.isNotEmpty check.
     */
    private Response<HttpResponse<NewsListResponse>> filterNewsResponse(Response<HttpResponse<NewsListResponse>> response) {
        // ListMerger.mergeNews receives the items already shown together with the new page, and
        // its result replaces the page that handleNewsList later appends.
        if (response != null && response.body() != null && response.body().data != null
                && ObjectUtils.isNotEmpty(response.body().data.list)) {
            response.body().data.list = ListMerger.mergeNews(adapter.getData(),
                    response.body().data.list);
        }
        return response;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_news_list;
    }

    @Override
    public void onDarkModeChanged(boolean darkModeEnable) {
        // Restyling is skipped when the activity behind the context is no longer alive.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.applyRecyclerViewStyle(mRecyclerView);
        ColorUtils.applyAdapterStyle(adapter);
        ColorUtils.applyAdapterTheme(adapter);
        // The tracker is attached again after the recycler view and adapter have been restyled.
        trackingHelper.attach(mRecyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        // Order matters: page and the generation change before the new request, so that it asks
        // for page 1 and any reply still in flight from an earlier page is dropped.
        page = 1;
        loadGeneration++;
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            // Clearing the adapter's own list and notifying empties the view; an exception here is
            // only printed, and loading still goes on.
            try {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadNewsList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run before initViews, because setupRecyclerView parses companyId into
        // the adapter arguments.
        readArguments();
        initViews();
        // When NetworkUtils.isConnected() is false, no request is made and state 4 is shown; its view
        // retries on click.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadNewsList();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Uses the same connected check as onViewCreated; a retry while offline keeps the
     * network-error view.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadNewsList();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private static void onNoOpClick(View view) {
        // Just do nothing
    }

    // States 3 and 4 retry loading on click; every other state view ignores clicks
    private void onStateViewCreated(View v, int viewState) {
        switch (viewState) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                // The retry listener goes on each newly created error or network-error view, so a
                // tap on either repeats the load for the current page.
                v.setOnClickListener(view -> onRetryClick(view));
                break;
            default:
                v.setOnClickListener(view -> onNoOpClick(view));
                break;
        }
    }

}
