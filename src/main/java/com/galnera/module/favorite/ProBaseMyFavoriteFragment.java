/*
 * Base for paged favorite lists. onViewCreated wires the refresh layout, the state layout and the
 * subclass's adapter, then loads the first page. Each load calls the subclass's requestList with a
 * cursor: a refresh resets the cursor to null and replaces the rows, load-more passes the stored
 * cursor and appends rows. Outcomes switch MultiStateLayout between content, empty and error
 * views, and the error view retries on click. A long press on a row opens a dialog whose confirm
 * button unfavorites the row on the server and removes it from the list.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.InteractionApi;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.galnera.pro.util.shareprice.CompanyIdResolver;
import subscriber.HttpSubscriber;
import exposure.ExposureTracker;

public abstract class ProBaseMyFavoriteFragment<T> extends BaseFragment implements CompanyIdResolver,
        com.galnera.pro.module.main.optional.TabTitleProvider, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Integer states for MultiStateLayout.setState; STATE_ERROR serves both failed loads and a
     * missing network, so the retry click covers both.
     */
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 4;
    public static final int STATE_NO_NETWORK = 5;
    public static final int STATE_CONTENT = 6;
    public static final int TYPE_CHOICE = 7;
    public static final int TYPE_OTHER = 8;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout mRefreshLayout;

    /**
     * Created with the fragment and not attached here; subclasses attach it in their own setup.
     */
    protected ExposureTracker mRequestManager = ExposureTracker.create();
    /**
     * Assigned by the subclass in initAdapter; setupRecyclerView registers the load-more and
     * long-click hooks on it.
     */
    protected BaseQuickAdapter<T, ? extends BaseAdvancedViewHolder<T>> adapter;
    /**
     * Paging cursor: null before the first page and after each refresh, then the last_id of the
     * latest non-empty page; an empty page leaves it unchanged.
     */
    private String lastId;


    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_common;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshAdapter(adapter);
        ColorUtils.refreshAdapterViews(adapter);
        ColorUtils.refreshRefreshLayout(mRefreshLayout);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View itemView, int position) {
        // Only the positive button gets a listener here.
        new ProCommonDialog.Builder(getContext())
                .setStyle(ProCommonDialog.Style.CHOOSE)
                .setPositiveTextColorRes(R.color.pro_standard_red_f53452)
                .setPositiveButton(R.string.favorite_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bounds are checked again on click because the list may have been
                        // reloaded or shortened while the dialog was open.
                        if (ProBaseMyFavoriteFragment.this.adapter != null && ObjectUtils.isNotEmpty(ProBaseMyFavoriteFragment.this.adapter.getData()) && position >= 0 && position < ProBaseMyFavoriteFragment.this.adapter.getData().size()) {
                            Context context = getContext();
                            if (context != null) {
                                // The id and type are read before removeAt, because after removal
                                // the position points to the next row or past the end.
                                cancelFavorite(getFavoriteIdAt(position), getFavoriteTypeAt(position));
                                ProBaseMyFavoriteFragment.this.adapter.removeAt(position);

                                // Removing the last row switches to the empty state itself, since
                                // no request runs to do it.
                                if (ObjectUtils.isEmpty(ProBaseMyFavoriteFragment.this.adapter.getData())) {
                                    mMultiStateLayout.setState(STATE_EMPTY);
                                }
                            }
                        }
                        // The dialog is dismissed on every positive click, even when the position
                        // was out of range.
                        ProBaseMyFavoriteFragment.this.dismissCommonDialog();
                    }
                })
                .setNeutralVisibility(View.GONE)
                .setNegativeTextColorRes(R.color.pro_color_747b89)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData(true);
    }


    private void dismissCommonDialog() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Finds the dialog by the tag of its class's simple name; if no DialogFragment has that
        // tag, nothing happens.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(com.galnera.pro.widget.ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }

        ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    private void cancelFavorite(String objectId, int objectType) {
        // Unfavorites without waiting for the result: the row has already been removed locally,
        // and nothing reacts to the response.
        InteractionApi.create().unlikeObject(objectId, objectType, false)

                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VideoInfo2>> response) {
                        // the result is ignored
                    }
                });
    }

    private void loadData(final boolean isRefresh) {
        // Offline, no request is made: the refresh animation ends, and on load-more the footer is
        // marked failed so it can be retried.
        if (!NetworkUtils.isConnected()) {
            // showNoNetwork runs only when there is no adapter or ObjectUtils.isEmpty accepts its data;
            // otherwise the rows stay as they are. lastId is not touched on this path.
            if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                showNoNetwork();
            }

            mRefreshLayout.finishRefresh();
            if (!isRefresh) {
                adapter.getLoadMoreModule().loadMoreFail();
            }

            return;
        }

        // A refresh restarts paging, so requestList receives null; load-more passes the cursor
        // stored from the last page.
        if (isRefresh) {
            lastId = null;
        }

        // The request runs on the io scheduler and results arrive on the main thread;
        // bindUntilEvent stops delivery when the view is destroyed, which is when the bound view
        // fields are cleared.
        requestList(lastId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<HttpResponse<ProResponseWrapper<T>>>() {

                    @Override
                    public void onSuccess(HttpResponse<ProResponseWrapper<T>> wrapperHttpResponse) {
                        // A missing or empty page ends paging; on a refresh the empty view is
                        // shown, and on load-more the rows already shown stay.
                        if (wrapperHttpResponse == null || wrapperHttpResponse.data == null || ObjectUtils.isEmpty(wrapperHttpResponse.data.datalist)) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            showEmptyState(isRefresh);
                            return;
                        }
                        List<T> dataList = wrapperHttpResponse.data.datalist;
                        lastId = wrapperHttpResponse.data.last_id;
                        showContent();
                        // A refresh replaces all rows; load-more appends and re-arms the footer
                        // for the next page.
                        if (isRefresh) {
                            adapter.setNewData(dataList);
                        } else {
                            adapter.addData(dataList);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the pull-to-refresh animation ends here; the load-more footer is
                        // closed by the success and error paths.
                        if (mRefreshLayout != null) {
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorState(isRefresh);
                        finishRefreshOnError(isRefresh);
                    }
                });
    }

    private void finishLoading(final boolean isRefresh) {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    showEmptyState(true);
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Subclasses return the request for the page after the cursor they receive; on a refresh the
     * cursor is null.
     */
    public abstract Observable<HttpResponse<ProResponseWrapper<T>>> requestList(String id);

    /**
     * Must assign adapter; it runs before setupRecyclerView, which does nothing while adapter is
     * null.
     */
    public abstract void initAdapter();
    /**
     * Give the object id and favorite type of the row at a position, so it can be unfavorited
     * before the row is removed.
     */
    public abstract String getFavoriteIdAt(int pos);
    public abstract int getFavoriteTypeAt(int pos);

    /**
     * Overrides must call this first, because it attaches the adapter to the list.
     */
    public void setupRecyclerView() {
        if (adapter == null) {
            return;
        }
        // Load-more fires when five rows remain before the end, and not at all when the first page
        // does not fill the screen.
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(ProBaseMyFavoriteFragment.this::loadMore);
        adapter.setOnItemLongClickListener(ProBaseMyFavoriteFragment.this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadMore() {
        loadData(false);
    }

    private void finishRefreshOnError(boolean isRefresh) {
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    private void showEmptyState(boolean isRefresh) {
        if (adapter == null || mMultiStateLayout == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Only a refresh may switch to the empty view; an empty load-more page keeps the rows
        // already shown.
        if (!isRefresh) {
            return;
        }

        mMultiStateLayout.setState(STATE_EMPTY);
    }

    private void showContent() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void showNoNetwork() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // A missing network reuses the error state, so its view has the retry click.
        mMultiStateLayout.setState(STATE_ERROR);
    }


    private void showErrorState(boolean isRefresh) {
        if (!isRefresh) {
            return;
        }

        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(STATE_ERROR);
        }
    }

    private void handleRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void handleRetry(View view) {
        // With NetworkUtils.isConnected() true, the loading state shows and a refresh starts; otherwise the
        // error view stays.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(STATE_LOADING);
            loadData(true);
        } else {
            mMultiStateLayout.setState(STATE_ERROR);
        }
    }

    private void bindStateView(View view, int stateType) {
        // Runs as each state view is created; both the fragment's STATE_ERROR and the library's
        // ERROR constant get the retry click, and the missing break only falls into the empty
        // default.
        switch (stateType) {
            case STATE_ERROR:
            case MultiStateLayout.State.ERROR:
                view.setOnClickListener(ProBaseMyFavoriteFragment.this::handleRetry);
            default:
                break;
        }
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(ProBaseMyFavoriteFragment.this::bindStateView);
    }

    private void initRefreshLayout() {
        // Auto load-more on the refresh layout is off, since the adapter's load-more module
        // handles paging.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(ProBaseMyFavoriteFragment.this::handleRefresh);
    }

    private void initViews() {
        // Order matters: the listeners are set first, then initAdapter creates the adapter that
        // setupRecyclerView needs.
        initRefreshLayout();
        initStateLayout();
        initAdapter();
        setupRecyclerView();
    }

    /**
     * Tabs that show no company prices have no ids to resolve; the others override this.
     */
    @Override
    public java.util.Set<String> resolveIds(List<Integer> positions) {
        return java.util.Collections.emptySet();
    }
}
