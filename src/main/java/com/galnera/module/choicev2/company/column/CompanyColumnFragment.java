/*
 * Fragment that shows one company column's article list, paging through ChoiceDataRepo and
 * switching a MultiStateLayout between loading, content, empty and network-error states.
 * onViewCreated reads the id argument, builds the list, then fetches page 1 only when the network
 * is connected. The load-more listener, onRefresh, reload and the retry click all go through
 * loadArticles, which shares the mPage cursor: it starts at 1, onRefresh resets it to 1, and it
 * rises only after a non-empty page is added. Each response is merged with the current rows and
 * passed through the read-status mapping before handleArticleResult sees it.
 */
package com.galnera.module.choicev2.company.column;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import app.callback2.VisibilityCallback;
import exposure.ExposureTracker;
import listmerge.ListMerger;
import com.galnera.pro.component.readable.ProArticleListWrapperReadMapFunc;
import com.galnera.module.choicev2.company.RefreshListener;
import subscriber.HttpSubscriber;

public class CompanyColumnFragment extends BaseFragment implements VisibilityCallback, RefreshListener {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the "com.galnera.arg_id" argument; it stays null when the fragment has no
     * arguments.
     */
    private String mArticleId;
    private CompanyColumnAdapter mAdapter;
    /**
     * Page number for the next request; page 1 is the only one whose failure or emptiness changes
     * the state layout.
     */
    private int mPage = 1;
    /**
     * Attached to the list in initRecyclerView and attached again after each dark-mode change.
     */
    private ExposureTracker mExposureTracker = ExposureTracker.create();

    public static CompanyColumnFragment newInstance(@NonNull String articleId) {
        CompanyColumnFragment fragment = new CompanyColumnFragment();
        Bundle args = new Bundle();
        // Stored under the same key that readArguments reads back.
        args.putString("com.galnera.arg_id", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_column_article_list;
    }

    @Override
    public void onStateChanged(boolean isVisibleToUser) {

    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initViews();
        // Offline start shows the network-error state, whose view retries on click.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadArticles();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Theming is skipped when the host activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.applyTheme(mRecyclerView);
        ColorUtils.applyThemeToAdapter(mAdapter);
        ColorUtils.refreshTheme(mAdapter);
        mExposureTracker.attach(mRecyclerView, mAdapter);
    }

    @Override
    public void onRefresh() {
        // The reset comes before the clear, so the following loadArticles asks for page 1;
        // clearing also matters because mergeReadStatus merges against the current rows and
        // onError shows the error state only when no rows remain.
        mPage = 1;
        // The adapter is null if onRefresh arrives before initRecyclerView has run.
        if (mAdapter != null && ObjectUtils.isNotEmpty(mAdapter.getData())) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        loadArticles();
    }

    private void readArguments() {
        if (getArguments() != null) {
            mArticleId = getArguments().getString("com.galnera.arg_id");
        }
    }

    private void initViews() {
        initStateLayout();
        initRecyclerView();
    }

    private void initStateLayout() {
        // Each state view is bound as the layout creates it, so its click handling matches its
        // state.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, stateType) -> {
            bindStateView(stateView, stateType);
        });
    }

    // States 3 and 4 retry on click; every other state swallows clicks.
    private void bindStateView(View view, int stateType) {
        switch (stateType) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                view.setOnClickListener(this::onRetryClick);
                break;
            default:
                // An empty listener still makes the view clickable, which keeps taps from falling
                // through it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }
    }

    private void initRecyclerView() {
        mAdapter = new CompanyColumnAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // CompanyColumnViewHolder compares arg_class_name with this class's name to choose how an
        // article is opened.
        Bundle arguments = new Bundle();
        arguments.putString("com.galnera.arg_class_name", getClass().getName());
        arguments.putString("com.galnera.arg_id", mArticleId);
        mAdapter.setArguments(arguments);
        // Each load-more request reuses loadArticles with the current mPage.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadArticles);
        mRecyclerView.setLayoutManager(new ScrollEnableLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        ProDetailUtils.bindMultiStateTouch(mRecyclerView, mMultiStateLayout);
        mExposureTracker.attach(mRecyclerView, mAdapter);
    }

    private void loadArticles() {
        // Captured before the request, so both callbacks judge by the page that was asked for even
        // if mPage changes meanwhile.
        boolean isFirstPage = mPage == 1;
        // mergeReadStatus runs before ProArticleListWrapperReadMapFunc, and bindUntilEvent stops
        // delivery once the fragment reaches DESTROY.
        ChoiceDataRepo.newInstance()
                .getCompanyColumnArticleListObservable(mArticleId, mPage)
                .map(this::mergeReadStatus)
                .map(new ProArticleListWrapperReadMapFunc())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<FeedItem>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
                        handleArticleResult(isFirstPage, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // State 4 shows only when the first page fails with no rows present;
                        // otherwise the rows stay and getLoadMoreModule().loadMoreFail() is called.
                        if (isFirstPage && ObjectUtils.isEmpty(mAdapter.getData())) {
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void handleArticleResult(boolean isFirstPage, Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
        // A non-empty page appends its rows, sets state 0 and advances mPage. An empty or missing
        // page sets state 1 on the first page and calls getLoadMoreModule().loadMoreEnd() on later pages.
        if (response != null
                && response.body() != null
                && response.body().data != null
                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
            List<FeedItem> feedItems = response.body().data.datalist;
            mAdapter.addData(feedItems);
            // Completing the load-more lets the module fire again at the list's end.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // The layout field is nulled on unbind, so it is checked before each state change.
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            }
            // For example, page 2 returning 10 items appends them and sets mPage to 3; an empty
            // page 3 then calls loadMoreEnd and leaves mPage at 3.
            mPage += 1;
        } else {
            if (isFirstPage) {
                if (mMultiStateLayout != null) {
                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * When the response, its data and ObjectUtils.isNotEmpty(datalist) all hold, datalist is replaced by
     * ListMerger.mergeFeedItems over the current rows and the new page. Anything else passes
     * through unchanged.
     */
    private Response<HttpResponse<ProResponseWrapper<FeedItem>>> mergeReadStatus(Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
        boolean hasData = response != null
                && response.body() != null
                && response.body().data != null
                && ObjectUtils.isNotEmpty(response.body().data.datalist);
        if (hasData) {
            List<FeedItem> merged = ListMerger.mergeFeedItems(
                    mAdapter.getData(),
                    response.body().data.datalist
            );
            // datalist is replaced in place, so the later mapping and handleArticleResult both see
            // the merged list.
            response.body().data.datalist = merged;
        }
        return response;
    }

    private void onRetryClick(View v) {
        // Same path as onViewCreated: load only when connected, otherwise stay in the
        // network-error state.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadArticles();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    public void reload() {
        // A null adapter means the views were never built; unlike onRefresh, this keeps the rows
        // and asks for the current mPage.
        if (mAdapter == null) {
            return;
        }
        loadArticles();
    }
}
