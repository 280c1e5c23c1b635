/*
 * Shows a paged list of columns beneath a collapsing image header, with pull-to-refresh and
 * load-more. onCreate wires the state layout, the header geometry, the refresh header and the
 * adapter, then loads page 1 through requestDataApi. The result of that request drives the
 * multi-state layout, the adapter contents and the page counter. A scroll listener keeps a running
 * list offset in mScrollY and cross-fades the header text and white back icon against the top
 * title and the status-bar spacer. Events are either applied at once (payment reload, unlock
 * reordering) or parked in fields until onResume (subscription status).
 */
package com.galnera.module.choicev2.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.column.adapter.ColumnListAdapter;
import com.galnera.module.choicev2.column.bean.ColumnArticle;
import com.galnera.module.choicev2.column.datarepo.ColumnArticleDataRepo;
import com.galnera.utils.Constants;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专栏列表
 */
@Deprecated
public class ColumnListActivity extends BaseActivity {

    /**
     * Sized to the status bar height in init. Its alpha rises with scrolling so the top bar turns
     * opaque.
     */
    View mStatusBarHolderView;

    HXRefreshLayout mHXRefreshLayout;

    LinearLayout mTitleLayout;

    TextView mTopTitleTv;

    ImageView mBackGrayIv;

    ImageView mBackWhiteIv;

    ImageView mHeaderBg;

    TextView mColumnTitle;

    TextView mColumnDesc;

    TextView mColumnDesc2;
    /**
     * Switches between the loading, content, empty and error views. initMultiStateLayout makes the
     * error views tappable for retry.
     */
    MultiStateLayout mMultiStateLayout;

    RecyclerView mColumnRv;

    //默认标题栏高度
    private int mImageHeaderHeight = 130;
    /**
     * Scroll distance in pixels over which the header fades out. init sets it to
     * dip2px(mImageHeaderHeight).
     */
    private int mScrollTopHeight;
    //上拉距离、一开始加载完是0
    private int mScrollY;
    /**
     * Next page to request. It is reset to 1 on a full reload and advanced only after a non-empty
     * response.
     */
    private int mCurrentPage;
    private ColumnListAdapter mColumnListAdapter;
    /**
     * Written by the adapter's holder-click callback.
     */
    private int mHolderClickPosition;
    /**
     * Pending subscription change from onEvent, applied and cleared in onResume. A second event
     * before resuming overwrites the first.
     */
    private String mNeedSynColumnId;
    /**
     * Status paired with mNeedSynColumnId. It is only used while that id is non-empty.
     */
    private int mNeedSynColumnStatusId;
    //是否设置过深色状态栏字体
    private boolean mIsDarkFont;
    /**
     * Lets finishRefresh skip resetPageView on the first finished load only.
     */
    private boolean mFirstLoadData = true;

    /**
     * Delegates with flags 0, which the int overload treats as "set no flags".
     */
    public static void launchActivity(Context context) {
        launchActivity(context, 0);
    }

    /**
     * The boolean is read back on every requestDataApi call and passed to the repository. Launches
     * without it read false.
     */
    public static void launchActivity(Context context, boolean needLoginGoLoginPage) {
        Intent mIntent = new Intent(context, ColumnListActivity.class);
        mIntent.putExtra("com.galnera.arg_boolean", needLoginGoLoginPage);
        context.startActivity(mIntent);
    }

    /**
     * Only positive values are applied. Zero or negative flags leave the intent's defaults.
     */
    public static void launchActivity(Context context, int flags) {
        Intent mIntent = new Intent(context, ColumnListActivity.class);
        if (flags > 0) {
            mIntent.setFlags(flags);
        }
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are dereferenced by the init calls right after this, so they must
        // be set by the time this returns.
        super.onCreate(savedInstanceState);
        initMultiStateLayout();
        init();
        initRefreshConfig();
        initAdapter();
        //数据加载成功前隐藏白色返回按钮
        mBackWhiteIv.setVisibility(View.INVISIBLE);
        mMultiStateLayout.setBackgroundColor(ViewUtils.getColor(this, R.color.dn_white));
        // Starting offline shows the network-error view. Its tap handler from initMultiStateLayout
        // retries once a connection exists.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        BaseUMTracker.track("featured_column_list_page", "浏览专栏列表页数量");
        BaseUMTracker.track("popular_columns_list_page", "点击热门专栏的浏览量");
    }

    @Override
    public void onPageViewEnd(long pageViewingTime) {
        super.onPageViewEnd(pageViewingTime);
        // Any exception while building or sending the page-view event is printed and goes no
        // further, so analytics cannot break leaving the page.
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(pageViewingTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        mColumnListAdapter = new ColumnListAdapter();
        // Only records the tapped position.
        mColumnListAdapter.setColumnHolderClickListener(position -> {
            LogUtil.i(ColumnListActivity.class.getSimpleName(), "onHolderClick-->>" + position);
            mHolderClickPosition = position;
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mColumnRv.setLayoutManager(mLinearLayoutManager);
        // A transparent spacer header pushes the first row below the area covered by the header
        // image and status bar.
        mColumnListAdapter.addHeaderView(getHeadView());
        mColumnRv.setAdapter(mColumnListAdapter);
        mColumnListAdapter.setLoadMoreView(new LoadMoreEndView());
        // Offline load-more fails immediately, so the footer shows the failure instead of starting
        // a request.
        mColumnListAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                requestDataApi(true);
            } else {
                mColumnListAdapter.loadMoreFail();
            }
        }, mColumnRv);
    }

    private View getHeadView() {
        View view = new View(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.tranparnt));
        // Height is dip2px(130) plus the status bar height. This matches the header area, since
        // the status bar is transparent and content is drawn beneath it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(mImageHeaderHeight) + BarUtils.getStatusBarHeight()));
        return view;
    }

    private void init() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Re-applies the existing title text with a medium-bold span.
        mTopTitleTv.setText(Utils.setMediumBoldSpanText(mTopTitleTv.getText().toString()));
        // The cast assumes the spacer sits in a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mStatusBarHolderView.getLayoutParams();
        mLayoutParams.height = statusBarHeight;
        mStatusBarHolderView.setLayoutParams(mLayoutParams);

        mScrollTopHeight = Utils.dip2px(mImageHeaderHeight);

        LinearLayout.LayoutParams mTitleLayoutParams = (LinearLayout.LayoutParams) mColumnTitle.getLayoutParams();
        // initImmersionBar turns off fitsSystemWindows, so the column title needs the status bar
        // height plus 12dp as its top margin to stay clear of the status bar.
        mTitleLayoutParams.topMargin = Utils.dip2px(12.0f) + statusBarHeight;
        mColumnTitle.setLayoutParams(mTitleLayoutParams);

        // onScrolled reports only deltas, so initHeadView rebuilds the absolute offset as a
        // running total.
        mColumnRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                initHeadView(dy);
            }
        });
    }

    private void initHeadView(int dy) {
        // The payment event also calls this with dy 0 after zeroing the total, which re-applies
        // the at-top state.
        mScrollY = mScrollY + dy;
        LogUtil.i("ColumnRv-->>mScrollY-->>", "" + mScrollY);
        // At the top the header text and white back icon are fully visible, the top title is
        // hidden, and the status bar font goes back to light.
        if (mScrollY == 0) {
            if (mBackWhiteIv.getAlpha() != 1) {
                mBackWhiteIv.setAlpha(1f);
                mColumnTitle.setAlpha(1f);
                mColumnDesc.setAlpha(1f);
                mColumnDesc2.setAlpha(1f);
            }

            if (mTopTitleTv.getAlpha() != 0) {
                mStatusBarHolderView.setAlpha(0);
                mTopTitleTv.setAlpha(0);
            }

            if (mIsDarkFont) {
                setStatusBarFontColor(false);
            }
        }

        // Alpha grows linearly across the fade zone. For example, with mScrollTopHeight 390 and
        // mScrollY 195, alpha is 0.5: the header items drop to 0.5 and the top title rises to 0.5.
        // The bound mScrollY < mScrollTopHeight keeps alpha below 1.
        if (mScrollY > 0 && mScrollY < mScrollTopHeight) {
            float alpha = ((float) mScrollY) / ((float) mScrollTopHeight);
            LogUtil.i("ColumnRv-->>alpha-->>", "" + alpha);
            if (alpha > 1) {
                alpha = 1f;
            }
            float differentAlpha = 1f - alpha;
            mBackWhiteIv.setAlpha(differentAlpha);
            mColumnTitle.setAlpha(differentAlpha);
            mColumnDesc.setAlpha(differentAlpha);
            mColumnDesc2.setAlpha(differentAlpha);

            mStatusBarHolderView.setAlpha(alpha);
            mTopTitleTv.setAlpha(alpha);

            if (!mIsDarkFont) {
                setStatusBarFontColor(Global.DARK_MODE);
            }
        }

        // Past the fade zone the swap is complete. The getAlpha checks skip redundant setAlpha
        // calls. A negative running total matches none of the three branches and leaves the alphas
        // as they are.
        if (mScrollY >= mScrollTopHeight) {
            if (mBackWhiteIv.getAlpha() != 0) {
                mBackWhiteIv.setAlpha(0f);
                mColumnTitle.setAlpha(0f);
                mColumnDesc.setAlpha(0f);
                mColumnDesc2.setAlpha(0f);
            }

            if (mTopTitleTv.getAlpha() != 1) {
                mStatusBarHolderView.setAlpha(1);
                mTopTitleTv.setAlpha(1);
            }
        }
    }

    private void initRefreshConfig() {
        HXRefreshWhiteHeader mHeader = new HXRefreshWhiteHeader(this);
        mHXRefreshLayout.setRefreshHeader(mHeader);
        mHXRefreshLayout.setHeaderHeight(60);
        mHXRefreshLayout.setHeaderMaxDragRate(1.8f);
        // Offline, the refresh shows a toast and ends the spinner at once. Otherwise it reloads
        // from page 1.
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
                return;
            }
            requestDataApi(false);
        });
        // The pull percentage of the refresh header drives the zoom of the header image and the
        // drift of its text.
        mHXRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                setHeaderLayoutAnim(percent);
            }
        });
    }

    private void setHeaderLayoutAnim(float percent) {
        if (mHeaderBg == null) {
            return;
        }
        // At percent 0 the scale is 1 and every translation is 0, so the layout rests unchanged.
        // The pivot sits at the horizontal centre and a quarter of the height, so the image grows
        // more below that point than above it.
        float mScanBg = Constants.mScanRateImage * percent + 1;
        mHeaderBg.setPivotX(mHeaderBg.getWidth() / 2.0f);
        mHeaderBg.setPivotY(mHeaderBg.getHeight() / 4.0f);

        mHeaderBg.setScaleX(mScanBg);
        mHeaderBg.setScaleY(mScanBg);

        // Each text view moves down by percent × 10 × its own rate from Constants, so the three
        // lines can drift at different speeds.
        float mTitle = percent * 10 * Constants.mScanRateTitle;
        float mDesc = percent * 10 * Constants.mScanRateDesc;
        float mDesc2 = percent * 10 * Constants.mScanRateDesc2;

        mColumnTitle.setTranslationY(mTitle);
        mColumnDesc.setTranslationY(mDesc);
        mColumnDesc2.setTranslationY(mDesc2);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_special_column_new;
    }

    /**
     * Reached from the binder's debounced listeners. Either back icon closes the page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_gray:
            case R.id.iv_back_white:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending change is applied once and the id cleared. If the adapter is not yet built,
        // the change stays pending.
        if (!TextUtils.isEmpty(mNeedSynColumnId) && mColumnListAdapter != null) {
            mColumnListAdapter.synColumnSubscribeStatus(mNeedSynColumnId, mNeedSynColumnStatusId);
            mNeedSynColumnId = null;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            // Transparent status bar with content drawn beneath it. Status bar font and navigation
            // icons follow Global.DARK_MODE.
            mImmersionBar.transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(Global.DARK_MODE)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .init();
        }
    }

    /**
     * mIsDarkFont changes only when an immersion bar exists, so the checks in initHeadView compare
     * against the last value actually applied.
     */
    private void setStatusBarFontColor(boolean statusBarDarkFont) {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(statusBarDarkFont).init();
            mIsDarkFont = statusBarDarkFont;
        }
    }

    private void initMultiStateLayout() {
        // The retry handler is attached when an error or network-error view is created. Tapping it
        // reloads page 1, or shows the network error again if still offline.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        requestDataApi(false);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * 预加载页面请求接口
     */
    private void requestDataApi(boolean isNeedBottomLoading) {
        // A full reload restarts at page 1. Load-more keeps the current page.
        if (!isNeedBottomLoading) {
            mCurrentPage = 1;
        }
        boolean needLoginNavUnLockListColumn = false;
        if (getIntent() != null) {
            needLoginNavUnLockListColumn = getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        }
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches a destroyed page.
        ColumnArticleDataRepo.newInstance().requestNewestPageData(mCurrentPage,
                needLoginNavUnLockListColumn).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ColumnArticleDataRepo.ChoiceColumnList>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ColumnArticleDataRepo.ChoiceColumnList>> response) {
                        // A null or empty result at any level counts as no data. A full reload
                        // then shows the empty view, while load-more marks the end of the list.
                        // mCurrentPage is not advanced in either case.
                        if (response == null || response.body() == null
                                || response.body().data == null || response.body().data.datalist == null
                                || response.body().data.datalist.size() <= 0) {
                            if (!isNeedBottomLoading) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                }
                            } else {
                                if (mColumnListAdapter != null) {
                                    mColumnListAdapter.loadMoreEnd();
                                }
                            }
                            return;
                        }

                        // A successful full reload shows the content on a transparent background
                        // so the header image is visible. It also reveals the white back icon and
                        // switches to a light status bar font.
                        if (!isNeedBottomLoading) {
                            finishRefresh();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                mMultiStateLayout.setBackgroundColor(ContextCompat.getColor(ColumnListActivity.this, R.color.tranparnt));
                                mBackWhiteIv.setVisibility(View.VISIBLE);
                                setStatusBarFontColor(false);
                            }

                            // The first row of a fresh list is flagged for the adapter. The empty
                            // check above guarantees at least one item here.
                            if (response.body().data.datalist.size() > 0) {
                                ChoiceColumn choiceColumn = response.body().data.datalist.get(0);
                                if (null != choiceColumn) {
                                    choiceColumn.isFirstItem = true;
                                }
                            }

                            if (mColumnListAdapter != null) {
                                // A full reload replaces the adapter data, while load-more appends
                                // to it.
                                mColumnListAdapter.setNewData(response.body().data.datalist);
                            }
                        } else {
                            if (mColumnListAdapter != null) {
                                mColumnListAdapter.addData(response.body().data.datalist);
                                mColumnListAdapter.loadMoreComplete();
                            }
                        }
                        // Example: a successful reload of page 1 leaves 2 here, so the next
                        // load-more requests page 2.
                        mCurrentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isNeedBottomLoading) {
                            finishRefresh();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            if (mColumnListAdapter != null) {
                                mColumnListAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Ends the refresh spinner. Every finished load after the first also calls resetPageView.
     */
    private void finishRefresh() {
        if (mHXRefreshLayout != null) {
            mHXRefreshLayout.finishRefresh();
        }

        if (mFirstLoadData) {
            mFirstLoadData = false;
        } else {
            resetPageView();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored. The handled actions read their extras from
        // getBundle without a null check.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.actions_column_subscribe_change":
                //订阅状态在 onResume 中同步
                mNeedSynColumnId = event.getBundle().getString("com.galnera.arg_id");
                mNeedSynColumnStatusId = event.getBundle().getInt("com.galnera.arg_status");
                break;
            // Only when the list already has data: zero the scroll total, jump to the top, restore
            // the at-top header state and reload from page 1.
            case "com.galnera.component.playpay.payok":
                if (null != mColumnListAdapter && !ObjectUtils.isEmpty(mColumnListAdapter.getData())) {
                    mScrollY = 0;
                    mColumnRv.scrollToPosition(0);
                    initHeadView(0);
                    requestDataApi(false);
                }
                break;
            case "com.galnera.actions_unlock_rights_success_column":
                refreshAfterUnlockRights(event.getBundle().getString("com.galnera.arg_id"));
                break;
        }
    }

    private void refreshAfterUnlockRights(String select_column_id) {
        // An empty id changes nothing.
        if (TextUtils.isEmpty(select_column_id)) {
            return;
        }
        if (null != mColumnListAdapter && !ObjectUtils.isEmpty(mColumnListAdapter.getData())) {
            List<ChoiceColumn> mData = mColumnListAdapter.getData();
            int count = mData.size();
            int unlockPosition = -1;
            // Marks the first column whose id matches as unlocked and stops there.
            for (int i = 0; i < count; i++) {
                ChoiceColumn choiceColumn = mData.get(i);
                if (select_column_id.equals(choiceColumn.id)) {
                    choiceColumn.is_unlocked = true;
                    unlockPosition = i;
                    break;
                }
            }
            // With no matching column the list stays as it is.
            if (unlockPosition == -1) {

                return;
            }

            // Moves the unlocked column to the front. For example, ids [a, b, c] with c unlocked
            // become [c, a, b]. The whole list is then redrawn.
            mData.add(0, mData.remove(unlockPosition));
            mColumnListAdapter.notifyDataSetChanged();
        }
    }

    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        initImmersionBar();
        // Clearing the recycled pool stops cached rows with old theme colours from being reused.
        // The data and header views are then refreshed for the new mode.
        ViewUtils.clearRecycledViewPool(mColumnRv);
        ViewUtils.notifyDataSetChanged(mColumnListAdapter);
        ViewUtils.traversingHeaderView(mColumnListAdapter);
    }

    @Override
    public String getCurrentPageName() {
        return "column_list";
    }

}
