/*
 * Shows a paged list of results for the "search" intent extra, with pull-to-refresh, load-more
 * paging and a popup that switches between two sort orders. onCreate builds the adapter, refresh
 * and state handlers, then loads page one if the device is online. Every load goes through
 * reqData: a refresh restarts at page 1 and bumps a generation counter so replies to older
 * requests are dropped, while load-more continues from mCurrentPage. The chosen sort is restored
 * from CacheUtils in initView and written back in onDestroy.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.SearchHoursList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.ui.adapter.SearchHoursAdapter;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHoursActivity extends BaseActivity implements View.OnClickListener {

    private SearchHoursAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on refresh and raised by one after each non-empty page.
     */
    private int mCurrentPage;
    /**
     * Raised on every refresh; each request remembers the value it started with, and its callbacks
     * are ignored once this has moved on.
     */
    private int mRequestGeneration;
    private PopupWindow popupWindow;
    private String search;


    /**
     * Sort value sent with each request; only ever set to sortOf or sortTime.
     */
    private String sort = "";
    private final String sortTime = "publish_time:desc";
    private final String sortOf = "";
    /**
     * Copy of the last chosen sort, saved under mSearchSortType in onDestroy.
     */
    private String localSort;
    private String mSearchSortType = "searchmomentsorttype";
    View popView;

    TextView headerTitle;
    ImageView back;
    RecyclerView recyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;

    TextView tvContentOf;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_resule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        search = getIntent().getStringExtra("search");
        headerTitle.setText(R.string.news_title_24);
        // initView must run before the first request because it restores sort from the cache.
        initView();

        setupViews();
        initMultiStateLayout();

        // LOADING is shown first; when offline nothing is requested and the network-error view's
        // retry handler takes over.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            getDataFromServer();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void getDataFromServer() {
        // Both case labels are compile-time constants, so the switch compiles; it sets the label
        // text to match sort before loading.
        switch (sort) {
            case sortOf:

                tvContentOf.setText(R.string.related_string);

                break;
            case sortTime:
                tvContentOf.setText(R.string.new_string);
                break;
        }
        // Always a full reload from page 1, so a sort change or pull-down replaces the list.
        reqData(true);

    }

    private void initView() {
        mAdapter = new SearchHoursAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for mCurrentPage without resetting it or the generation.
                reqData(false);
            }
        }, recyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        tvContentOf.setVisibility(View.VISIBLE);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != popupWindow)
                    popupWindow.dismiss();
                // Returning false lets the list still scroll after the popup is dismissed.
                return false;
            }
        });
        localSort = CacheUtils.getString(this, mSearchSortType, "");
        // Only sortTime is accepted from the cache; any other stored value falls back to sortOf.
        if (TextUtils.isEmpty(localSort)) {
            sort = "";
        } else {
            if (localSort.equals(sortTime)) {
                sort = sortTime;
            } else {
                sort = "";
            }
        }


    }


    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_content_of:
                showPop(view);
                break;
        }

    }

    private void showPop(View v) {

        // A second tap on the label closes the open popup instead of opening another; each opening
        // inflates a fresh popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popView = View.inflate(this, R.layout.boot_poplauytou, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(false);

            TextView tv_time = (TextView) popView.findViewById(R.id.tv_time);
            TextView tv_hot = (TextView) popView.findViewById(R.id.tv_hot);

            // Both options are handled by this activity's onClick.
            tv_time.setOnClickListener(this);
            tv_hot.setOnClickListener(this);

            tv_time.setText(R.string.new_string);
            tv_hot.setText(R.string.related_string);

            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();

            // Offsets are in pixels: with a label 120 px wide, the popup's left edge sits 120 px
            // left of the label's left edge and 30 px higher than directly below it.
            popupWindow.showAsDropDown(v, -width, -30);
        }
    }


    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network-error views get a retry handler, which reloads page 1
                // when the network is back.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(SearchHoursActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqData(true);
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline the spinner is stopped at once with a toast and no request is made.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                getDataFromServer();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each option closes the popup, sets the sort and reloads from page 1.
        switch (v.getId()) {
            case R.id.tv_time:
                popupWindow.dismiss();
                sort = sortTime;
                getDataFromServer();
                break;
            case R.id.tv_hot:
                popupWindow.dismiss();
                sort = sortOf;
                getDataFromServer();

                break;
        }
        // Keeps the choice so onDestroy persists it.
        localSort = sort;

    }


    private void reqData(final boolean pullToRefresh) {
        if (pullToRefresh) {
            mCurrentPage = 1;
            // Example: if a load-more is pending with generation 1, a refresh raises this to 2 and
            // the load-more reply is discarded.
            mRequestGeneration++;
        }
        final int generation = mRequestGeneration;
        SearchDataRepo searchDataRepo = new SearchDataRepo();
        // Runs the request on the io scheduler, delivers on the main thread, and unsubscribes at
        // DESTROY so no callback touches views afterwards.
        searchDataRepo.reqSearchMoment(mCurrentPage, search, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SearchHoursList>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SearchHoursList>>>() {


                    @Override
                    public void onNext(Response<HttpResponse<SearchHoursList>> response) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        // A page counts as data only when every level down to datalist is present
                        // and the list is non-empty.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0
                                ) {
                            if (pullToRefresh) {
                                // A refresh replaces the list; a load-more appends and closes the
                                // footer's loading state.
                                mAdapter.setNewData(response.body().data.datalist);

                                mRefreshLayout.finishRefresh();

                            } else {
                                mAdapter.addData(response.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: refresh sets page 1, success moves it to 2, so the next
                            // load-more asks for page 2.
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);


                        } else {
                            // An empty refresh shows the empty state; an empty load-more ends
                            // paging so the footer stops asking for more.
                            if (pullToRefresh) {
                                mRefreshLayout.finishRefresh();
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (generation != mRequestGeneration) {
                            return;
                        }

                        // A failed refresh ends the spinner and shows the empty state; a failed
                        // load-more marks the footer failed and leaves mCurrentPage unchanged, so
                        // a retry asks for the same page.
                        if (pullToRefresh) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else {
                            mAdapter.loadMoreFail();
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        CacheUtils.putString(this, mSearchSortType, localSort);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a popup still open from before the activity was paused.
        if (null != popupWindow)
            popupWindow.dismiss();
    }

    @Override
    public void onDarkModeChange(boolean enable) {
        super.onDarkModeChange(enable);
        // After a theme switch, re-applies the immersion bar and has the list rebind its rows.
        initImmersionBar();
        ViewUtils.clearRecycledViewPool(recyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);

    }
}
