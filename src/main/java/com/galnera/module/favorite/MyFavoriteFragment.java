/*
 * Shows the user's favorites as a paged list with pull-to-refresh, load-more and long-press
 * removal. setupViews wires the state layout, adapter and refresh layout and starts the first
 * load. Every load goes through fetchData, which asks FavoriteDataRepo for a page. It then
 * replaces or appends the adapter data and moves MultiStateLayout between loading, content, error,
 * network-error and empty. mLastFavoriteId is the paging cursor shared between successive loads.
 * Long-press removal and the favorite_del event remove rows locally, while the favorite_add event
 * reloads from the first page.
 */
package com.galnera.module.favorite;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.dialog.HxActionSheet;
import com.galnera.dialog.model.HxActionData;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.WrapLinearLayoutManager;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的收藏
 */
public class MyFavoriteFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Bundle key under which newInstance stores the keyword argument.
     */
    private static final String KEY_KEYWORD = "key_keyword";

    /**
     * Assigned by the view binder's bind and set to null by its unbind.
     */
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout mHXRefreshLayout;
    RecyclerView mRecyclerView;

    private MyFavoriteAdapter mAdapter;
    /**
     * Null until the first page with data arrives; after that it holds that page's last_id.
     */
    private String mLastFavoriteId;

    /**
     * The keyword travels in the arguments bundle rather than a constructor, so the fragment keeps
     * the no-argument constructor Android needs to recreate it.
     */
    public static MyFavoriteFragment newInstance(String keyword) {
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Retry taps are handled only on the error and network-error state views. When online, a
        // tap reloads from the first page; when offline, the screen stays on network error.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(ivRetry -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        mAdapter = new MyFavoriteAdapter();
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setLoadMoreView(new LoadMoreEndView());
        // When offline, loadMoreFail marks the footer as failed instead of sending a request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                fetchData(false);
            } else {
                mAdapter.loadMoreFail();
            }
        }, mRecyclerView);

        mRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        initRvDivider();

        // Automatic load-more is turned off here, so paging comes only from the adapter's
        // load-more listener.
        mHXRefreshLayout.setEnableAutoLoadMore(false);
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh stops at once with a toast, so the spinner does not hang.
            if (!NetworkUtils.isConnected()) {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
                return;
            }
            fetchData(true);
        });
    }

    private void initRvDivider() {
        ViewUtils.initRvDivider(mRecyclerView, 1.0F);
    }

    public void onClick(View v) {
        // Every branch needs the host activity, so a detached fragment ignores the click.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right:
                SearchFavoriteActivity.launchActivity(getActivity());
                break;
            case R.id.text_quit:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * A refresh asks for the first page without a cursor. Paging sends the last_id of the previous
     * non-empty page. Empty or failed pages, refreshes included, leave mLastFavoriteId unchanged.
     */
    private void fetchData(boolean isRefresh) {
        // A refresh sends a null cursor. bindUntilEvent ends the subscription at DESTROY_VIEW, so
        // no callback touches views after they are released.
        FavoriteDataRepo.newInstance().getFavoriteList(isRefresh ? null : mLastFavoriteId).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<HttpResponse<FavoriteWrapper>>() {

                    @Override
                    public void onNext(HttpResponse<FavoriteWrapper> wrapper) {
                        if (wrapper != null) {
                            // Example: a refresh returns 20 items with last_id "x", so setNewData
                            // shows those 20 and the cursor becomes "x". The next load-more sends
                            // "x" and appends what comes back.
                            if (wrapper.success && ObjectUtils.isNotEmpty(wrapper.data)
                                    && ObjectUtils.isNotEmpty(wrapper.data.datalist)) {
                                mLastFavoriteId = wrapper.data.last_id;
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                List<Favorite> list = wrapper.data.datalist;
                                if (isRefresh) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData(list);
                                }
                                mAdapter.loadMoreComplete();
                            } else if (wrapper.error != null) {
                                //服务器接口返回异常
                                if (isRefresh) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                                }
                                mAdapter.loadMoreComplete();
                                Toasts.showShort(wrapper.error.message);
                            } else if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                        // Runs for every onNext, including a null wrapper and paging results.
                        mHXRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (ObjectUtils.isEmpty(mAdapter.getData())) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                        if (isRefresh) {
                            mHXRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page without the connectivity check used by the load-more listener
        // registered in setupViews.
        fetchData(false);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The sheet offers a single action, "cancel favorite", with id 634, which onItemClick
        // checks for.
        List<HxActionData> hxActionData = new ArrayList<>();
        hxActionData.add(new HxActionData(634, getString(R.string.favorite_cancel)));
        HxActionSheet dialog = HxActionSheet.newInstance(new ArrayList<>(hxActionData), false);
        dialog.setItemClickListener(new HxActionSheet.OnItemClickListener() {
            @Override
            public void onItemClick(int sequence, HxActionData hxActionData, DialogInterface dialog) {
                // position was captured at long-press time, so the bounds check guards against the
                // list having shrunk since, for example through a refresh or a favorite_del event.
                if (hxActionData.id == 634
                        && mAdapter != null && ObjectUtils.isNotEmpty(mAdapter.getData())
                        && position >= 0 && position < mAdapter.getData().size()
                        && getContext() != null) {
                    Favorite data = mAdapter.getData().get(position);
                    // The delete request is sent and the row is removed locally without waiting
                    // for the server result. An emptied list switches to EMPTY.
                    favoriteDel(data.object_id, data.object_type);
                    mAdapter.remove(position);
                    if (ObjectUtils.isEmpty(mAdapter.getData())) {
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.showInActivity(getActivity());
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_favorite;
    }

    private void favoriteDel(String id, int type) {
        // The delete is fire-and-forget: onNext ignores the response, and the tracking event is
        // recorded on every call whatever the outcome.
        FavoriteDataRepo.newInstance().favoriteDel(id, type).subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> unused) {

            }
        });
        // 在我的收藏-点击取消收藏的次数
        BaseUMTracker.track("me_index", "在我的收藏-点击取消收藏的次数");
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        String action = event.getAction();

        // Events with no action are ignored before the switch.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "com.galnera.actions_favorite_del":
                if (mAdapter != null && ObjectUtils.isNotEmpty(mAdapter.getData())) {
                    // Removes only the first row whose object_id matches, then breaks. Nothing
                    // happens when the id is empty or no rows are loaded.
                    if (ObjectUtils.isNotEmpty(event.getBundle().getString("com.galnera.arg_id"))) {
                        String id = event.getBundle().getString("com.galnera.arg_id");
                        List<Favorite> involveList = mAdapter.getData();
                        for (Favorite item : involveList) {
                            if (TextUtils.equals(id, item.object_id)) {
                                int index = involveList.indexOf(item);
                                mAdapter.remove(index);
                                break;
                            }
                        }
                    }
                }
                break;
            case "com.galnera.actions_favorite_add":
                // A newly added favorite may belong anywhere in the list, so the list reloads from
                // the first page.
                fetchData(true);
                break;
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Clearing the recycled view pool forces rows to be recreated, so they pick up the new
        // theme. The divider is then rebuilt the same way.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        initRvDivider();
    }
}
