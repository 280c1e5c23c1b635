/*
 * Shows one industry's stocks as a two-part table: a left column list and a right list under a
 * horizontally scrolling header, kept in step both vertically and horizontally. onViewCreated
 * reads the industry code, picks the initial tab and descending order, builds the views and
 * listeners, then loads data through VipDataRepo into both adapters while MultiStateLayout
 * switches between loading, empty, content and error. Tab clicks change selectedTab and sortOrder
 * through updateSortState and reload. Orientation handling swaps the title bar for the round
 * switch button, asks the host activity to show or hide the status bar, and moves the column's
 * left margin.
 */
package com.galnera.pro.module.stock;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import subscriber.ClickConsumer;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.MonitorableHorizontalScrollView;
import com.galnera.widget.player.OrientationHelper2;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class IndustryStockListFragment extends BaseFragment {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_switch)
    ImageView mIvSwitch;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_title_bar)
    View mTitleBarRl;
    @Bind(R.id.tv_name_code)
    TextView mTvNameCode;
    @Bind(R.id.horizontalScrollView1)
    MonitorableHorizontalScrollView mTopScrollView;
    @Bind(R.id.horizontalScrollView2)
    MonitorableHorizontalScrollView mBottomScrollView;
    @Bind(R.id.recyclerView1)
    RecyclerView mLeftRecyclerView;
    @Bind(R.id.recyclerView2)
    RecyclerView mRightRecyclerView;
    @Bind(R.id.iv_circle_witch)
    ImageView mCircleSwitchIv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.tv_quote_change)
    SortableTextView mQuoteChangeStv;

    /**
     * Fraction of the shorter screen side used as the fixed column width; on a 1080x2340 screen
     * min(1080, 2340) * 0.5 gives 540 px.
     */
    public static final float HALF_SCREEN_RATIO = 0.5f;

    /**
     * Index 0 holds the left-to-right listener and index 1 the right-to-left one; each listener
     * reads the other by index while running, so the add order in initScrollSync must not change.
     */
    private final List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Same index rule for the horizontal pair: 0 is top-to-bottom, 1 is bottom-to-top.
     */
    private final List<MonitorableHorizontalScrollView.HorizontalScrollChangeListener> scrollChangeListeners = new ArrayList<>();

    /**
     * Industry code from the arguments, sent as the first parameter of every getIndustryCompany
     * request.
     */
    private String stockCode;
    /**
     * Tag string of the current tab view, sent with each request and replaced in onTabClick.
     */
    private String selectedTab;
    /**
     * Starts as DESC; its label is sent with each request and it changes only when the selected
     * tab toggles in updateSortState.
     */
    private Sortable.SortOrder sortOrder;
    /**
     * Created in initVideoPlayer and stopped in onDestroyView; stays null if onViewCreated
     * returned early.
     */
    private OrientationHelper2 videoPlayerManager;

    private StockLeftAdapter leftAdapter;
    private StockRightAdapter rightAdapter;

    /**
     * onViewCreated needs a non-empty industryCode under the code key, while title may be null and
     * only fills the title text.
     */
    public static IndustryStockListFragment newInstance(String title, String industryCode) {
        IndustryStockListFragment fragment = new IndustryStockListFragment();
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_string", title);
        args.putString("com.galnera.arg_code", industryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_industry_stock_list;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments or an empty code the host activity is finished, if still alive, and
        // nothing below runs, so no listeners, adapters or requests are set up.
        if (args == null || TextUtils.isEmpty(args.getString("com.galnera.arg_code"))) {
            if (ActivityUtils.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
            return;
        }

        stockCode = args.getString("com.galnera.arg_code");
        // The initial tab is the tag of the view that holds mQuoteChangeStv; the layout must give
        // that parent a tag, since toString() is called on it directly.
        selectedTab = ((View) mQuoteChangeStv.getParent()).getTag().toString();
        sortOrder = Sortable.SortOrder.DESC;

        initViews();
        initListeners();
        // Offline at start goes straight to the network error view, whose retry click is wired by
        // bindRetryClick.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadStockList();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The round switch is hidden only in portrait and the title bar only in landscape; for an
        // undefined orientation both stay visible and the else branch below treats it as
        // landscape.
        ViewUtils2.setVisibilityAll(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.GONE : View.VISIBLE, mCircleSwitchIv);
        ViewUtils2.setVisibilityAll(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE, mTitleBarRl);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        } else {
            onLandscape();
        }
        // Run after the visibility changes because the landscape test inside compares current
        // screen width and height.
        updateMarginForStatusBar();
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated finished the activity early, since initVideoPlayer never ran.
        if (videoPlayerManager != null) {
            videoPlayerManager.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies status bar visibility on every resume, choosing by ScreenUtils.isPortrait().
        if (ScreenUtils.isPortrait()) {
            onPortrait();
        } else {
            onLandscape();
        }
    }

    private void initViews() {
        // Both the name header and the left list get this width so the fixed column lines up with
        // its header.
        int itemWidth = Math.round(Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * HALF_SCREEN_RATIO);
        ViewGroup.LayoutParams rvLayoutParams = mLeftRecyclerView.getLayoutParams();
        ViewGroup.LayoutParams titleLayoutParams = mTvNameCode.getLayoutParams();
        titleLayoutParams.width = itemWidth;
        rvLayoutParams.width = itemWidth;

        // onConfigurationChanged fires only on a change, so a fragment created already in
        // landscape applies the landscape layout here itself.
        if (ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mCircleSwitchIv);
            ViewUtils2.setVisibilityAll(View.GONE, mTitleBarRl);
            onLandscape();
        }
        updateMarginForStatusBar();

        Bundle args = getArguments();
        ViewUtils2.setTextAll(args != null ? args.getString("com.galnera.arg_string") : null, mTvTitle);
        // Posted to the view's queue, so the initial DESC arrow is set after this method and the
        // current layout pass are done.
        mQuoteChangeStv.post(this::applySortOrder);

        // Both adapters are filled from the same response in loadStockList, each with its own copy
        // of the list.
        leftAdapter = new StockLeftAdapter();
        mLeftRecyclerView.setAdapter(leftAdapter);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        rightAdapter = new StockRightAdapter();
        mRightRecyclerView.setAdapter(rightAdapter);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Retry clicks are attached when MultiStateLayout creates a state view, not here, because
        // those views do not exist yet.
        mMultiStateLayout.setOnStateViewCreatedListener((retryView, state) -> bindRetryClick(retryView, state));
        initClickListeners();
        initScrollSync();
        initVideoPlayer();
    }

    private void initClickListeners() {
        // Every click handler here is debounced and does nothing once the activity is no longer
        // alive.
        ViewClickUtils.debouncedClicks(mIvBack).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().onBackPressed();
            }
        });

        ViewClickUtils.debouncedClicks(mIvSwitch).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                // mIvSwitch and mCircleSwitchIv do the same thing. Each one locks the sensor
                // orientation opposite to the one ScreenUtils.isPortrait() reports.
                getActivity().setRequestedOrientation(
                        ScreenUtils.isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        });

        ViewClickUtils.debouncedClicks(mCircleSwitchIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().setRequestedOrientation(
                        ScreenUtils.isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        });

        ViewClickUtils.debouncedClicks(mIvSearch).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                ProSearchActivity.start(getActivity());
            }
        });

        // tab 切换监听
        View tabRoot = mTopScrollView.getChildAt(0);
        if (tabRoot instanceof ViewGroup) {
            ViewGroup tabViews = (ViewGroup) tabRoot;
            for (int i = 0; i < tabViews.getChildCount(); i++) {
                tabViews.getChildAt(i).setOnClickListener(this::onTabClick);
            }
        }
    }

    /**
     * Whenever the helper's listener fires, the requested orientation is reset to
     * SCREEN_ORIENTATION_SENSOR, lifting the fixed orientation that the switch buttons request.
     */
    private void initVideoPlayer() {
        videoPlayerManager = OrientationHelper2.create();
        videoPlayerManager.setListener(new OrientationHelper2.OrientationListener() {
            @Override
            public void onScreenOrientationChange(int orientation) {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }).start(getContext());
    }

    private void initScrollSync() {
        // Passes each vertical delta to the right list; the right list's own listener is removed
        // around scrollBy, so that scroll is not echoed back to the left list and into a loop.
        // Example: the left list scrolls dy = 30, so the right list gets scrollBy(0, 30) once.
        RecyclerView.OnScrollListener leftToRightListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.OnScrollListener rightToLeftListener = scrollListeners.get(1);
                mRightRecyclerView.removeOnScrollListener(rightToLeftListener);
                mRightRecyclerView.scrollBy(dx, dy);
                mRightRecyclerView.addOnScrollListener(rightToLeftListener);
            }
        };
        RecyclerView.OnScrollListener rightToLeftListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.OnScrollListener leftToRightListener = scrollListeners.get(0);
                mLeftRecyclerView.removeOnScrollListener(leftToRightListener);
                mLeftRecyclerView.scrollBy(dx, dy);
                mLeftRecyclerView.addOnScrollListener(leftToRightListener);
            }
        };
        mLeftRecyclerView.addOnScrollListener(leftToRightListener);
        mRightRecyclerView.addOnScrollListener(rightToLeftListener);
        // Added after both listeners are attached, but before any scroll can reach them, so
        // indexes 0 and 1 are valid inside onScrolled.
        scrollListeners.add(leftToRightListener);
        scrollListeners.add(rightToLeftListener);

        // Unlike the recycler pair, this copies the absolute scrollX and scrollY rather than a
        // delta, and it clears the partner's listener with null before scrolling, then restores it
        // from scrollChangeListeners.
        MonitorableHorizontalScrollView.HorizontalScrollChangeListener topToBottomListener = new MonitorableHorizontalScrollView.HorizontalScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mBottomScrollView.setCompatOnScrollChangeListener(null);
                mBottomScrollView.scrollTo(scrollX, scrollY);
                mBottomScrollView.setCompatOnScrollChangeListener(scrollChangeListeners.get(1));
            }
        };
        MonitorableHorizontalScrollView.HorizontalScrollChangeListener bottomToTopListener = new MonitorableHorizontalScrollView.HorizontalScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mTopScrollView.setCompatOnScrollChangeListener(null);
                mTopScrollView.scrollTo(scrollX, scrollY);
                mTopScrollView.setCompatOnScrollChangeListener(scrollChangeListeners.get(0));
            }
        };
        mTopScrollView.setCompatOnScrollChangeListener(topToBottomListener);
        mBottomScrollView.setCompatOnScrollChangeListener(bottomToTopListener);
        scrollChangeListeners.add(topToBottomListener);
        scrollChangeListeners.add(bottomToTopListener);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Without a network no request is made; finishRefresh() is called on the refresh layout right away.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check);
            mRefreshLayout.finishRefresh();
            return;
        }

        loadStockList();
    }

    /**
     * Callers set the loading state themselves; onTabClick does not, so a tab reload keeps the
     * current view until the response arrives. The subscription ends at DESTROY_VIEW.
     */
    private void loadStockList() {
        VipDataRepo.newInstance()
                .getIndustryCompany(stockCode, selectedTab, sortOrder.label)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<StockInfo>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<StockInfo>>> response) {
                        // A response that arrives after the activity is gone is dropped and leaves
                        // the refresh spinner and state untouched.
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }

                        // A missing response, body or data, or a datalist for which ObjectUtils.isEmpty holds, all
                        // lead to state 1.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            mRefreshLayout.finishRefresh();
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }

                        // The same list is copied into each adapter, so a change to one adapter's
                        // data does not reach the other.
                        List<StockInfo> stocks = response.body().data.datalist;
                        leftAdapter.setNewData(new ArrayList<>(stocks));
                        rightAdapter.setNewData(new ArrayList<>(stocks));
                        mRefreshLayout.finishRefresh();
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; then the spinner stops
                        // and the error view, which carries the retry click, is shown.
                        super.onError(e);
                        if (!ActivityUtils.isActivityAlive(getActivity())) {
                            return;
                        }
                        mRefreshLayout.finishRefresh();
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    /**
     * selectedTab and sortOrder must both be updated before loadStockList, since the request reads
     * them; the click is logged after the request starts.
     */
    private void onTabClick(View clickedTab) {
        selectedTab = clickedTab.getTag().toString();
        View tabRoot = mTopScrollView.getChildAt(0);
        updateSortState(clickedTab, tabRoot);
        loadStockList();
        trackTabClick(clickedTab);
    }

    /**
     * Walks the tab tree depth first. A Sortable whose parent has the clicked tab's id flips DESC
     * to ASC, or anything else to DESC, and becomes sortOrder; every other Sortable is set to
     * NONE. Example: tapping a new tab (NONE) gives DESC, tapping it again gives ASC, then DESC.
     * Matching is by id, so the tabs need distinct ids.
     */
    private void updateSortState(View selectedView, View currentNode) {
        if (currentNode instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) currentNode;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateSortState(selectedView, group.getChildAt(i));
            }
        } else if (currentNode instanceof Sortable) {
            Sortable sortable = (Sortable) currentNode;
            if (currentNode.getParent() instanceof ViewGroup
                    && ((ViewGroup) currentNode.getParent()).getId() == selectedView.getId()) {
                if (sortable.getSorter() == Sortable.SortOrder.DESC) {
                    sortable.setSorter(Sortable.SortOrder.ASC);
                } else {
                    sortable.setSorter(Sortable.SortOrder.DESC);
                }
                sortOrder = sortable.getSorter();
            } else {
                sortable.setSorter(Sortable.SortOrder.NONE);
            }
        }
    }

    /**
     * Shows the starting sortOrder on the default tab's indicator; later changes go through
     * updateSortState.
     */
    private void applySortOrder() {
        mQuoteChangeStv.setSorter(sortOrder);
    }

    /**
     * Only an IndustryStockListActivity host that is still alive is asked to show its status bar;
     * any other host is left alone, and onLandscape follows the same rule for hiding it.
     */
    private void onPortrait() {
        if (!(getActivity() instanceof IndustryStockListActivity)) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ((IndustryStockListActivity) getActivity()).showStatusBar();
    }

    private void onLandscape() {
        if (!(getActivity() instanceof IndustryStockListActivity)) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        ((IndustryStockListActivity) getActivity()).hideStatusBar();
    }

    private void updateMarginForStatusBar() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Example: on a notched screen at 2340x1080 the margin is the status bar height; on the
        // same screen at 1080x2340, or on a screen without a notch, it is 0.
        boolean containsStatusBar = com.gyf.barlibrary.ImmersionBar.hasNotchScreen(getActivity());
        boolean isLandscape = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight();
        // The margin takes the ImmersionBar.getStatusBarHeight value only when
        // ImmersionBar.hasNotchScreen holds and ScreenUtils.getScreenWidth() exceeds
        // ScreenUtils.getScreenHeight(); otherwise it is 0.
        int statusBarHeight = (containsStatusBar && isLandscape) ? com.gyf.barlibrary.ImmersionBar.getStatusBarHeight(getActivity()) : 0;
        ViewGroup.MarginLayoutParams recyclerParams = (ViewGroup.MarginLayoutParams) mLeftRecyclerView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) mTvNameCode.getLayoutParams();
        // Both margins are always set together; the write and the layout request happen only when
        // either one differs, so repeated calls with the same result change nothing.
        if (titleParams.leftMargin != statusBarHeight || recyclerParams.leftMargin != statusBarHeight) {
            recyclerParams.leftMargin = statusBarHeight;
            titleParams.leftMargin = statusBarHeight;
            mTvNameCode.requestLayout();
        }
    }

    /**
     * Builds tab_name by joining the non-empty texts of the clicked tab's direct children that are
     * both TextView and Sortable; if none match, an empty name is still logged, and a tab that is
     * not a ViewGroup logs nothing.
     */
    private void trackTabClick(View clickedTab) {
        if (!(clickedTab instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabRoot = (ViewGroup) clickedTab;

        StringBuilder tabName = new StringBuilder();
        for (int i = 0; i < tabRoot.getChildCount(); i++) {
            View child = tabRoot.getChildAt(i);
            if (child instanceof TextView && child instanceof Sortable) {
                TextView tv = (TextView) child;
                if (!TextUtils.isEmpty(tv.getText())) {
                    tabName.append(tv.getText());
                }
            }
        }

        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName("company_interests_tab_click")
                .addCustomParam("tab_name", tabName.toString())
                .build());
    }

    // Error (3) and no-network (4) state views retry the load on click
    private void bindRetryClick(View retryView, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            retryView.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * Repeats the connectivity check from onViewCreated, so a retry while still offline just shows
     * the network error view again.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadStockList();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }
}
