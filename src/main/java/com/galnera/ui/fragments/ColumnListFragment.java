/*
 * Shows one column's articles as a paged list with pull-to-refresh, load-more and loading, empty,
 * error and network-error states. setupViews wires the refresh and load-more listeners to
 * loadList, which requests a page from ColumnListModel on an io thread, then fills per-article
 * read status before handing items to the adapter on the main thread. A refresh resets currentPage
 * to 1 and replaces the rows; load-more appends, and each non-empty page advances currentPage.
 * Each response also posts an event to show or hide a purchase bar from its bought flag, and bus
 * events can reload the list or mark an unlocked article.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choice.model.ColumnListModel;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.widget.divider.ProItemDecorations;
import com.galnera.ui.activity.PayColumnArticleListActivity;
import com.galnera.ui.adapter.InnovationCaseListAdapter;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class ColumnListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final String TAG = "ColumnListFragment";
    /**
     * These three views are assigned by the generated ViewBinder and set back to null on unbind.
     */
    RecyclerView recyclerView;
    HXRefreshLayout refreshLayout;
    MultiStateLayout mMultiStateLayout;
    /**
     * Page number for the next request; a refresh sets it to 1 before requesting and each
     * non-empty page moves it on by one.
     */
    private int currentPage = 0;
    /**
     * Read from ARG_PARAM1; used as the request id, the adapter's column id and the analytics
     * object id.
     */
    private String columnId;
    private String mParam2;
    private InnovationCaseListAdapter mAdapter;
    /**
     * Holds the most recent non-empty page response.
     */
    private FeedList shareBean = null;
    private ProItemDecorations mProItemDecorations = ProItemDecorations.newInstance();

    /**
     * Lets the first successful refresh skip resetPageView; every later refresh calls it.
     */
    private boolean mFirstLoadData = true;

    public ColumnListFragment() {
        // Required empty public constructor
    }


    public static ColumnListFragment newInstance(String param1, String param2) {
        ColumnListFragment fragment = new ColumnListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the flag under "com.galnera.arg_boolean", which loadList sends as hasRights; the
     * two-argument overload leaves it unset, so it reads as false.
     */
    public static ColumnListFragment newInstance(String param1, String param2, boolean
            param3) {
        ColumnListFragment fragment = new ColumnListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean("com.galnera.arg_boolean", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; columnId then stays
        // null.
        if (getArguments() != null) {
            columnId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // LOADING is shown first and is replaced by onNext, onError or the offline branch below.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            loadList(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        // Any failure building or sending the log is caught and printed, so ending a page view
        // cannot throw.
        try {
            GalreNia log = GalreNiaFactory.createPageViewLog(
                    getCurrentPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(
                            duration,
                            columnId));

            log.objectType = ObjectType.COLUMN;
            // HaUtils.parseInt turns the string column id into the numeric id fields the log
            // expects.
            log.objectId = HaUtils.parseInt(columnId);
            log.refer = 7;
            log.referId = HaUtils.parseInt(columnId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only error views get the retry tap; the callback runs when the layout creates
                // each state view.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getActivity())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                // A retry is a full reload from page 1, the same as the first
                                // load.
                                loadList(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }


    private void setupViews() {
        initMultiStateLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The listener's refreshLayout parameter shadows the field; when offline the
                // spinner is closed at once, since no request is started to close it later.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    refreshLayout.finishRefresh();
                    return;
                }
                loadList(true);
            }
        });

        // setupViews must run before loadList, because the response callbacks use mAdapter.
        mAdapter = new InnovationCaseListAdapter(R.layout.pro_list_item_invocation_case, columnId);
        mAdapter.setLoadMoreView(new ProLoadMoreView());
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {

                    @Override
                    public void onLoadMoreRequested() {
                        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                            Toasts.showShort(R.string.generic_check);
                            // loadMoreFail leaves the footer in its failed state so the page can
                            // be requested again.
                            mAdapter.loadMoreFail();
                            return;
                        }
                        loadList(false);

                    }
                }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        // The decorations are given both recycler and adapter, after the adapter is attached.
        mProItemDecorations.setRecyclerView(recyclerView, mAdapter);
    }

    private void loadList(final boolean pullToRefresh) {
        if (pullToRefresh) {
            // Load-more keeps currentPage as the last success left it. Example: a refresh asks for
            // "1" and leaves 2; the next load-more asks for "2" and leaves 3.
            currentPage = 1;
        }

        boolean hasRights = false;
        if (getArguments() != null) {
            // getBoolean returns false when the key was never put.
            hasRights = getArguments().getBoolean("com.galnera.arg_boolean");
        }

        // bindUntilEvent ends the subscription when the view is destroyed, so the callbacks below
        // stop with the view.
        new ColumnListModel()
                .getColumnList(columnId, String.valueOf(currentPage), hasRights)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Response<HttpResponse<FeedList>>>bindUntilEvent(FragmentEvent
                .DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        // A missing or empty list ends the call here without touching currentPage:
                        // a refresh shows the EMPTY state, a load-more marks the end of data so no
                        // more pages are asked for.
                        if (response == null || response.body() == null || response.body().data == null || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (pullToRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            return;
                        }


                        final FeedList data = response.body().data;
                        if (data != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // Only bought == 1 hides the bar; any other value, including 0, shows
                            // it.
                            if (data.bought == 1) {
                                EventBus.getDefault().post(new Event("com.galnera.action.hidebookbar"));
                            } else {
                                EventBus.getDefault().post(new Event("com.galnera.action.showbookbar"));
                            }
                            mAdapter.setBoughtStatus(response.body().data.bought);
                            // The casts throw when the host activity is another class; the
                            // exception is caught and logged, and the adapter keeps its previous
                            // pay column and type.
                            try {
                                PayColumn payColumn = ((PayColumnArticleListActivity) getActivity()).getPayCloumn();
                                if (payColumn != null) {
                                    mAdapter.setPayColumn(payColumn);
                                }
                                int type = ((PayColumnArticleListActivity) getActivity()).getType();
                                mAdapter.setType(type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.i(TAG, "Class Cast error ");
                            }
                            ColumnListFragment.this.shareBean = data;
                            if (ObjectUtils.isNotEmpty(data.datalist)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                // Read status is filled on an io thread, and the adapter is only
                                // updated once that finishes.
                                HxReadRecorder
                                        .newInstance(getActivity())
                                        .fillArticleReadStatus(data.datalist)
                                        .compose(ColumnListFragment.this.<List<FeedItem>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<List<FeedItem>>() {
                                            @Override
                                            public void call(List<FeedItem> feed_items) {
                                                if (pullToRefresh) {
                                                    mAdapter.setNewData(feed_items);
                                                    // The page-view reset is skipped while the activity
                                                    // is gone or finishing.
                                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                                        if (mFirstLoadData) {
                                                            mFirstLoadData = false;
                                                        } else {
                                                            resetPageView();
                                                        }
                                                    }
                                                } else {
                                                    mAdapter.addData(feed_items);
                                                }
                                                // Covers a refresh whose read-status step returns an
                                                // empty list.
                                                if (pullToRefresh && null != mAdapter && mAdapter.getItemCount() == 0) {
                                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }

                                        });
                                // These run as soon as the read-status work is subscribed, not
                                // after it delivers items, so currentPage advances before the new
                                // rows appear.
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.loadMoreComplete();
                                currentPage++;
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only refresh calls start the spinner, so load-more completions leave it
                        // alone; the null check covers a view that was already unbound.
                        if (pullToRefresh && refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh switches to the ERROR view, whose tap handler from
                        // initMultiStateLayout retries; a failed load-more keeps the current rows
                        // and marks the footer failed.
                        if (pullToRefresh) {
                            if (refreshLayout != null && mMultiStateLayout != null) {
                                refreshLayout.finishRefresh();
                                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                            }
                        } else {
                            if (null != mAdapter) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A switch on a null String would throw, so null actions are dropped first.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.notify_innovation":
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "com.galnera.action.loginsuccess":
                // After login the list reloads from page 1 with refresh handling, replacing the
                // rows and the bought state.
                loadList(true);
                break;
            case "com.galnera.actions_unlock_rights_success_deep_case":
                // The unlocked article's id comes from the event bundle under
                // "com.galnera.arg_id".
                refreshAfterUnlockRights(event.getBundle().getString("com.galnera.arg_id"));
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_column_list;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the ViewBinder's unbind, which nulls the three view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // The recycled pool is cleared and the adapter notified, so rows are rebound after the
        // mode change.
        ViewUtils.clearRecycledViewPool(recyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }


    /**
     * 解锁权益后刷新当前文章状态
     *
     * @param aid 解锁权益的文章id
     */
    private void refreshAfterUnlockRights(String aid) {
        // A null or empty id, or an empty adapter, leaves the list unchanged.
        if (TextUtils.isEmpty(aid)) {
            return;
        }

        if (mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData())) {
            return;
        }

        List<FeedItem> list = mAdapter.getData();
        int size = list.size();
        FeedItem feedItem;
        int position = -1;
        // Only the first row whose aid matches is updated.
        for (int i = 0; i < size; i++) {
            feedItem = list.get(i);
            if (aid.equals(feedItem.aid)) {
                feedItem.is_allow_read = true;
                feedItem.is_unlocked = true;

                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        // Moves the unlocked row to the top. Example: rows [a, b, c] with aid c become [c, a, b],
        // with c marked readable and unlocked.
        list.add(0, list.remove(position));
        mAdapter.notifyDataSetChanged();
    }
}
