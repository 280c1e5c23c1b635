/*
 * Shows a paged list of salon events under an image header that fades as the list scrolls, with
 * pull-to-refresh and load-more. onViewCreated sets up the state layout, header views, refresh
 * header and adapter in that order, then starts the first load if the device is online.
 * requestDataApi fetches a page on an io thread and handles the result on the main thread. A
 * refresh replaces the adapter data and switches to the content state, while load-more appends
 * items and uses the last item's pageSort as a cursor. The summed scroll offset cross-fades the
 * header texts against the top title bar, and dragging the refresh header scales the header image.
 */
package com.galnera.module.choicev2.event.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.event.adapter.SalonEventListAdapter;
import com.galnera.module.choicev2.event.bean.SalonListResponse;
import com.galnera.utils.Constants;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 沙龙活动列表
 */
public class SalonEventListFragment extends BaseFragment {

    ImageView mBackGrayIv;
    ImageView mBackWhiteIv;
    HXRefreshLayout mHXRefreshLayout;
    LinearLayout mTitleLayout;
    View mStatusBarHolderView;
    TextView mTopTitleTv;
    ImageView mHeaderBg;
    TextView mColumnTitle;
    TextView mColumnDesc;
    TextView mColumnDesc2;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    /**
     * Page number sent with every request; a refresh resets it to 1.
     */
    private int mCurrentPage;
    private int mHolderClickPosition;
    /**
     * Handed to the SalonEventListAdapter constructor in initAdapter.
     */
    private int mEventId;
    /**
     * Header height in dp. It sets both the transparent list spacer's height and mScrollTopHeight,
     * so the fade ends when the list has scrolled by the image height.
     */
    private int mImageHeaderHeight = 130;

    /**
     * Vertical scroll offset in pixels, summed from each onScrolled dy; 0 means the list is at its
     * top.
     */
    private int mScrollY;
    /**
     * Pixel distance over which the header fades out and the top bar fades in.
     */
    private int mScrollTopHeight;
    /**
     * Last font setting passed to the immersion bar by setStatusBarFontColor; the scroll listener
     * reads it to decide whether to switch the status bar font.
     */
    private boolean mIsDarkFount;

    private SalonEventListAdapter mAdapter;

    public static SalonEventListFragment newInstance() {
        return new SalonEventListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_salon_event_list;
    }

    /**
     * initMultiStateLayout runs before the first setState, so the error views get their retry
     * listener. initAdapter runs before requestDataApi, whose callbacks use mAdapter.
     */
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        initMultiStateLayout();
        init();
        initRefreshConfig();
        initAdapter();
        // The white back icon stays hidden until a refresh returns at least one item.
        mBackWhiteIv.setVisibility(View.INVISIBLE);
        // Gives the loading and error states a white background; a successful refresh later makes
        // it transparent so the header image shows through.
        mMultiStateLayout.setBackgroundColor(ViewUtils.getColor(getActivity(), R.color.dn_white));
        // When offline no request is made, and the network error view shows with its tap-to-retry
        // listener.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        //友盟埋点
        BaseUMTracker.track("salon_course_list_page",
                "\u70b9\u51fb\u6c99\u9f99\u8bfe\u7a0b\u5217\u8868\u9875\u6d4f\u89c8\u91cf");
    }

    /**
     * The header spacer is added before the adapter is attached. Reaching the list end calls
     * requestDataApi(false), which appends the next page.
     */
    private void initAdapter() {
        mAdapter = new SalonEventListAdapter(mEventId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        View headView = getHeadView();
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LoadMoreEndView());
        mAdapter.setOnLoadMoreListener(() -> requestDataApi(false), mRecyclerView);
    }

    /**
     * Builds a transparent spacer as tall as the header image plus the status bar, so the first
     * item starts below both; e.g. if dip2px(130) gives 390 and the status bar is 72 px, the
     * spacer is 462 px tall.
     */
    private View getHeadView() {
        View headView = new View(getActivity());
        headView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tranparnt));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(mImageHeaderHeight) + BarUtils.getStatusBarHeight());
        headView.setLayoutParams(layoutParams);
        return headView;
    }

    /**
     * Sizes the status bar placeholders, computes mScrollTopHeight, and registers the scroll fade
     * and the back click.
     */
    private void init() {
        final int statusBarHeight = BarUtils.getStatusBarHeight();
        //顶部标题
        mTopTitleTv.setText(Utils.setMediumBoldSpanText(getResources().getString(R.string.salon_event_list_title)));

        // The status bar is transparent and content draws under it (see initImmersionBar), so this
        // holder, sized to the bar's height, keeps the top title below the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarHolderView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarHolderView.setLayoutParams(layoutParams);

        mScrollTopHeight = Utils.dip2px(mImageHeaderHeight);

        //头部title
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mColumnTitle.getLayoutParams();
        // Pushes the header title below the status bar plus 12 dp for the same reason.
        titleLayoutParams.topMargin = statusBarHeight + Utils.dip2px(12);
        mColumnTitle.setLayoutParams(titleLayoutParams);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                LogUtil.i("ColumnRv-->>mScrollY-->>", mScrollY + "");
                // Back at the top: the header texts and white back icon are shown fully, the top
                // bar is hidden, and the status bar font is switched from dark back to light. The
                // alpha checks stop these setters from repeating on every callback.
                if (mScrollY == 0) {
                    if (mBackWhiteIv.getAlpha() != 1) {
                        mBackWhiteIv.setAlpha(1);
                        mColumnTitle.setAlpha(1);
                        mColumnDesc.setAlpha(1);
                        mColumnDesc2.setAlpha(1);
                    }
                    if (mTopTitleTv.getAlpha() != 0) {
                        mStatusBarHolderView.setAlpha(0);
                        mTopTitleTv.setAlpha(0);
                    }
                    if (mIsDarkFount) {
                        setStatusBarFontColor(false);
                    }
                }
                // Between the top and mScrollTopHeight the two groups cross-fade linearly; e.g.
                // mScrollY 195 with mScrollTopHeight 390 gives alpha 0.5, so header texts and top
                // bar are each half visible.
                if (mScrollY > 0 && mScrollY < mScrollTopHeight) {//滑动区间透明度渐变
                    float alpha = (float) mScrollY / (float) mScrollTopHeight;
                    LogUtil.i("ColumnRv-->>alpha-->>", alpha + "");
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    float grayAlpha = 1 - alpha;
                    mBackWhiteIv.setAlpha(grayAlpha);
                    mColumnTitle.setAlpha(grayAlpha);
                    mColumnDesc.setAlpha(grayAlpha);
                    mColumnDesc2.setAlpha(grayAlpha);
                    mStatusBarHolderView.setAlpha(alpha);
                    mTopTitleTv.setAlpha(alpha);
                    //顶部状态栏字体颜色
                    if (!mIsDarkFount) {
                        // Applies Global.DARK_MODE as the font setting; setStatusBarFontColor
                        // stores it in mIsDarkFount, which gates this call on later scrolls.
                        setStatusBarFontColor(Global.DARK_MODE);
                    }
                }
                // Past the header: header texts hidden and top bar fully shown, each set only
                // once. The status bar font is left as the middle range set it.
                if (mScrollY >= mScrollTopHeight) {//滑动到脱离头部避免重复回调刷新
                    if (mBackWhiteIv.getAlpha() != 0) {
                        mBackWhiteIv.setAlpha(0);
                        mColumnTitle.setAlpha(0);
                        mColumnDesc.setAlpha(0);
                        mColumnDesc2.setAlpha(0);
                    }
                    if (mTopTitleTv.getAlpha() != 1) {
                        mStatusBarHolderView.setAlpha(1);
                        mTopTitleTv.setAlpha(1);
                    }
                }
            }
        });

        ViewClick.clicks(mBackGrayIv, 1000L).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The fragment may no longer be attached when the click arrives, so getActivity is
                // checked before going back.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Sets up the white refresh header and its drag limits. When offline, a pull shows a toast and
     * calls finishRefresh at once so the header does not stay stuck. Otherwise
     * requestDataApi(true) ends the refresh from onCompleted or onError.
     */
    private void initRefreshConfig() {
        final RefreshHeader refreshHeader = new HXRefreshWhiteHeader(getActivity());
        mHXRefreshLayout.setRefreshHeader(refreshHeader);
        mHXRefreshLayout.setHeaderHeight(60);
        mHXRefreshLayout.setHeaderMaxDragRate(1.8F);
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            boolean connected = NetworkChecker.isNetworkAvailable(App.getInstance());
            if (!connected) {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
                return;
            }
            requestDataApi(true);
        });
        mHXRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The header drag fraction drives the image zoom and the text shift.
                setHeaderLayoutAnim(percent);
            }
        });
    }

    /**
     * Scale is 1 + mScanRateImage × percent, pivoting at the horizontal centre and a quarter of
     * the height. The title and descriptions each shift by their own rate × percent × 10 px; e.g.
     * percent 0.5 gives transY 5, so the title moves by mScanRateTitle × 5.
     */
    private void setHeaderLayoutAnim(float percent) {
        // Drag callbacks can still arrive after the views are unbound, so a null header image ends
        // the call.
        if (mHeaderBg == null) {
            return;
        }
        float parallaxRate = Constants.mScanRateImage * percent;
        float scale = parallaxRate + 1;
        mHeaderBg.setPivotX(mHeaderBg.getWidth() / 2.0F);
        mHeaderBg.setPivotY(mHeaderBg.getHeight() / 4.0F);
        mHeaderBg.setScaleX(scale);
        mHeaderBg.setScaleY(scale);

        //滑动内容区域
        float transYRate = 10;
        float transY = percent * transYRate;

        float translateTitle = Constants.mScanRateTitle * transY;
        mColumnTitle.setTranslationY(translateTitle);

        float translateDesc = Constants.mScanRateDesc * transY;
        float translateDesc2 = Constants.mScanRateDesc2 * transY;
        mColumnDesc.setTranslationY(translateDesc);
        mColumnDesc2.setTranslationY(translateDesc2);
    }

    /**
     * mIsDarkFount is updated only when an immersion bar exists, so without one the scroll
     * listener keeps seeing the old value.
     */
    private void setStatusBarFontColor(boolean isDarkFont) {
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(isDarkFont).init();
            mIsDarkFount = isDarkFont;
        }
    }

    /**
     * Only the ERROR and NETWORK_ERROR views get a tap handler. A tap reloads from page 1 when
     * online and otherwise shows NETWORK_ERROR again.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    boolean connected = NetworkUtils.isConnected();
                    if (connected) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        requestDataApi(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * 沙龙活动列表api
     *
     * @param pullToRefurbish 是否下拉刷新
     */
    private void requestDataApi(boolean pullToRefurbish) {
        // The cursor is the last adapter item's pageSort, or 0 when the list is empty or that item
        // is null. A refresh sends page 1 with sort 0, and load-more sends the current page with
        // that cursor; e.g. a last pageSort of 1200 gives reqSalonEventList(1, 1200).
        long sort = 0;
        long pageSort = mAdapter != null && mAdapter.getData().size() > 0 &&
                mAdapter.getData().get(mAdapter.getData().size() - 1) != null ?
                mAdapter.getData().get(mAdapter.getData().size() - 1).pageSort : 0;
        if (pullToRefurbish) {//下拉刷新
            mCurrentPage = 1;
        } else {
            sort = pageSort;
        }
        ChoiceDataRepo.newInstance()
                .reqSalonEventList(mCurrentPage, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SalonListResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<SalonListResponse>> response) {
                        if (response != null && response.body() != null
                                && response.body().data != null && response.body().data.datalist != null &&
                                response.body().data.datalist.size() > 0) {
                            if (pullToRefurbish) {
                                // Marks the first item of a refreshed list for the adapter;
                                // appended pages are not marked.
                                if (response.body().data.datalist.get(0) != null) {
                                    response.body().data.datalist.get(0).isFirstItem = true;
                                }
                                mAdapter.setNewData(response.body().data.datalist);
                                if (getActivity() != null) {
                                    // Makes the state layout transparent so the header image
                                    // behind the list shows once content is present.
                                    mMultiStateLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tranparnt));
                                }
                                mBackWhiteIv.setVisibility(View.VISIBLE);
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            } else {
                                mAdapter.addData(response.body().data.datalist);
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty or missing list shows an empty content state on refresh. In
                            // both cases loadMoreEnd stops any further load-more requests.
                            if (pullToRefurbish) {
                                mAdapter.setNewData(new ArrayList<>());
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            }
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the network error view and stops the refresh
                        // header. A failed load-more marks only the load-more footer as failed and
                        // keeps the loaded items.
                        if (pullToRefurbish) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            if (mHXRefreshLayout != null) {
                                mHXRefreshLayout.finishRefresh();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // After a successful load, only a pull-to-refresh has a header to close.
                        if (pullToRefurbish && mHXRefreshLayout != null) {
                            mHXRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent and lets content draw under it, which is why the holder
        // view and title margin add the status bar height. The font starts from Global.DARK_MODE.
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar.transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(Global.DARK_MODE).init();
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Re-applies the status bar style, then clears recycled holders and rebinds the items and
        // header views so none keep colours from the previous mode.
        initImmersionBar();

        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
    }
}
