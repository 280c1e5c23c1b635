/*
 * Lists article search results for a query taken from the intent, with pull-to-refresh, paging and
 * a popup that switches between newest-first and relevance sorting. onCreate sets up the adapter,
 * restores the last sort from CacheUtils and loads page 1 if the network is up. Refreshes, sort
 * changes and retries all go through reqData(true), while reaching the end of the list calls
 * reqData(false) for the next page. mCurrentPage and mRequestGeneration are shared by every
 * request, so stale responses are dropped. onDestroy writes the last sort back to the cache for
 * the next visit.
 */
package com.galnera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.galnera.component.net.model.SearchList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.search.datarepo.SearchDataRepo;
import com.galnera.ui.adapter.SearchArticleAdapter;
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

public class SearchArticleActivity extends BaseActivity implements View.OnClickListener{
    RecyclerView                           recyclerView;
    ImageView back;
    TextView headerTitle;
    TextView tvContentOf;
    MultiStateLayout mMultiStateLayout;
    /**
     * Next page to request; reset to 1 on refresh and advanced after each non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * Incremented on every refresh. Each request captures the current value, and a response whose
     * captured value no longer matches is ignored.
     */
    private int mRequestGeneration;
    /**
     * Sort sent with each request: sortTime for newest first, or sortOf for relevance.
     */
    private String          sort       = "";
    private final String    sortTime   = "dateline:desc";
    private final String    sortOf = "";
    /**
     * Sort saved on destroy. It is read from the cache in initView and overwritten by each popup
     * choice.
     */
    private       String    localSort;
    private       PopupWindow popupWindow;
    HXRefreshLayout mRefreshLayout;
    private String search;
    private SearchArticleAdapter mAdapter;
    /**
     * A value of 2 selects the charge-content title and sends true as the last reqArticleList
     * argument; the value is -1 when the extra is missing.
     */
    private int mContentType;
    // 搜索排序的key
    private String mSearchSortType ="searcharticlesorttype";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_resule;
    }

    /**
     * Target of the ViewBinder's debounced listeners: back finishes the activity and the sort
     * label toggles the popup.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        search = intent.getStringExtra("search");
        mContentType = intent.getIntExtra("com.galnera.arg_type", -1);
        //设置标题
        String title=getString(R.string.audio_palyer_artic_string);
        if (mContentType==2){
            title=getString(R.string.charge_content);
        }
        headerTitle.setText(title);
        initView();
        setupViews();
        // Shows the loading view first. Without a connection it switches straight to the network
        // error view and makes no request.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            getDataFromServer();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {

                // Only the error and network-error views get a tap-to-retry handler. A tap shows
                // loading and refreshes from page 1 if the network is back; otherwise it stays on
                // the network error view.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(SearchArticleActivity.this)) {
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

    private void initView() {
        mAdapter = new SearchArticleAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        // Load-more requests the current page without bumping the generation, so a later refresh
        // makes its pending response stale.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData(false);
            }
        }, recyclerView);
        mAdapter.setFrom(search);
        tvContentOf.setVisibility(View.VISIBLE);
        // Any touch on the list closes the popup. Returning false lets the list still scroll and
        // handle the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        //拿到本地存储默认排序
        localSort = CacheUtils.getString(this,mSearchSortType,"");
        // Only a stored value equal to sortTime selects newest-first. An empty value sets sort to
        // sortOf, and any other value leaves sort at its initial value.
        if (TextUtils.isEmpty(localSort)){
            sort = sortOf;
        }else{
            if (localSort.equals(sortTime)){
                sort = sortTime;
            }
        }
        initMultiStateLayout();
    }

    /**
     * Works as a toggle: a popup that is showing is dismissed; otherwise a new one is inflated
     * with newest and related options whose clicks go to onClick.
     */
    private void showPop(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View    popLayout = View.inflate(this, R.layout.boot_poplauytou, null);
            popupWindow = new PopupWindow(popLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT, true);
            popupWindow.setFocusable(false);
            TextView tv_time = popLayout.findViewById(R.id.tv_time);
            TextView tv_of   = popLayout.findViewById(R.id.tv_hot);
            tv_time.setOnClickListener(this);
            tv_of.setOnClickListener(this);
            tv_time.setText(R.string.new_string);
            tv_of.setText(R.string.related_string);
            int xoff = view.getMeasuredWidth();
            int yoff = view.getMeasuredHeight();
            // Drawn below the label, shifted left by the label's measured width and up by 30
            // pixels.
            popupWindow.showAsDropDown(view, -xoff, -30);
        }
    }

    private void setupViews() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh with no network shows a toast and ends the spinner at once;
                // otherwise it reloads page 1 with the current sort.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                }else{
                    getDataFromServer();
                }
            }
        });

    }

    /**
     * Handles the popup's two options. Each one closes the popup, sets the sort and reloads page
     * 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                popupWindow.dismiss();
                sort =sortTime;
                getDataFromServer();
                break;
            case R.id.tv_hot :
                popupWindow.dismiss();
                sort = sortOf;
                getDataFromServer();
                break;
        }
        //记录本次排序
        localSort = sort;
    }

    /**
     * Shared entry point for the first load, pull-to-refresh and sort changes. It checks the
     * network, updates the sort label to match sort, then requests page 1.
     */
    private void getDataFromServer() {
        // 先检查网络是否可用
        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
            Toasts.showShort(R.string.generic_check);
            // Without a network it also marks any pending load-more as failed, so the footer shows
            // the failed state.
            mAdapter.loadMoreFail();
            return;
        }
        // sortTime and sortOf are final fields with constant initializers, which lets them serve
        // as case labels. Any other sort value leaves the label unchanged.
        switch (sort) {
            case sortTime:
                tvContentOf.setText(R.string.new_string);
                break;
            case sortOf:
                tvContentOf.setText(R.string.related_string);
                break;
            default:
                break;
        }
        reqData(true);
    }

    private void reqData(final boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
            // A new generation makes every response still in flight stale, whether from a refresh
            // or a load-more. For example, a load-more captures 3, a refresh moves the counter to
            // 4, and the late load-more response is dropped.
            mRequestGeneration++;
        }
        final int generation = mRequestGeneration;

        SearchDataRepo searchDataRepo = new SearchDataRepo();
        searchDataRepo.reqArticleList(String.valueOf(mCurrentPage), search, sort, mContentType == 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SearchList>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SearchList>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<SearchList>> response) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        // A page with items either replaces the list on refresh or appends to it,
                        // then advances the page. For example, a refresh loads page 1 and sets
                        // mCurrentPage to 2 for the next load-more.
                        if (response != null && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            if (isRefresh) {
                                mAdapter.setNewData(response.body().data.datalist);
                                mRefreshLayout.finishRefresh();
                            } else {
                                mAdapter.addData(response.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            // An empty refresh shows the empty view. An empty load-more ends
                            // paging, so the adapter stops requesting more.
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh();
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            }else {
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
                        // Errors are filtered by generation as well. A failed refresh ends the
                        // spinner and shows the empty view, and a failed load-more marks the
                        // footer as failed.
                        if(isRefresh){
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }else{
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a popup that was left open when the user returns to the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Saves the last chosen or restored sort under mSearchSortType before teardown, so the next
     * search opens with it.
     */
    @Override
    protected void onDestroy() {
        //回退时记录本次排序
        CacheUtils.putString(this,mSearchSortType,localSort);
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // After a theme switch, clears recycled item views and rebinds the adapter so the items
        // are redrawn in the new theme.
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
        ViewUtils.clearRecycledViewPool(recyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }
}
