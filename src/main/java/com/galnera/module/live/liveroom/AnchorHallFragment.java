/*
 * Shows a live room's hall feed of moments in a paged RecyclerView inside a multi-state layout,
 * along with a floating count of new messages. onViewCreated reads the live id and info from the
 * arguments, builds the list and calls reqData for the first page; later pages come from the
 * adapter's load-more callback, and loopMessage polls for newer items with isLoopData set. Polled
 * items are stored in the parent LiveContainerFragment's AnchorHallDateControllerV2, whose cache
 * refreshMessageUi counts and refreshListDate prepends to the list. Without that parent, the
 * polling and message paths return early. Exposure tracking reports items as they scroll into
 * view, and onPageInvisible logs a page view.
 */
package com.galnera.module.live.liveroom;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BasePageViewFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.extension.LiveMomentListOnExposureListener;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.live.liveroom.messageloop.AnchorHallDateControllerV2;
import com.galnera.module.live.liveroom.messageloop.AnchorHallMessageDateInfoV2;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.exposure.ExposureUtils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.loadmore.AnchorHallLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnchorHallFragment extends BasePageViewFragment {

    /**
     * These nine view fields are assigned by AnchorHallFragment$$ViewBinder in bind and set to
     * null in unbind, so they are null outside that span.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    View mMoveLineView;
    TextView mNewMessageTv;
    ImageView mLiveBgIv;
    TextView mTitleTv;
    ViewGroup mRootRel;
    ViewGroup mBgAll;
    ViewGroup mContentAll;
    /**
     * Stays true until the first onPageInvisible that has live info; only that call can report the
     * auto display type.
     */
    private boolean mFirstTime = true;
    // 是否为竖屏
    private boolean mIsPortrait = true;
    /**
     * Becomes true the first time the fragment is shown while the list exists, so the manual
     * exposure pass runs once at most.
     */
    private boolean mUserVisibleHintInitialized;
    public MomentAdapter mAdapterList;

    private MomentSyncController mSynCommentController;

    /**
     * Created lazily by createTitleView and then reused, so every addHeaderView call receives this
     * same TextView instance.
     */
    private TextView mHeaderViewTv;
    /**
     * 直播间Id
     */
    private int mLiveId;
    private LiveInfo mLiveInfo;
    private int mMessageNum;
    /**
     * Page index sent with non-polling requests; it starts at 0 and grows by one after each
     * non-empty non-polling load, while poll requests send 0 instead.
     */
    private int page;
    private boolean mIsVisibleToUser;
    private LiveMomentListOnExposureListener mOnExposureListener;
    private boolean mPageScrollStateChanged;

    /**
     * Live id goes under "com.galnera.arg_id". parseArguments reads the same key, so a missing id
     * reads back as 0.
     */
    public static AnchorHallFragment newInstance(int liveId) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_id", liveId);
        return newInstance(bundle);
    }

    /**
     * Also stores the LiveInfo as a Serializable under arg_data; parseArguments keeps it only if
     * it reads back as a LiveInfo.
     */
    public static AnchorHallFragment newInstance(LiveInfo liveInfo, int liveId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", liveInfo);
        bundle.putInt("com.galnera.arg_id", liveId);
        return newInstance(bundle);
    }

    public static AnchorHallFragment newInstance(Bundle bundle) {
        AnchorHallFragment fragment = new AnchorHallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_host_hall;
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "anchor_hall";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseArguments must run before initView, because initView passes mLiveInfo to
        // loadBgImage.
        parseArguments();
        initView();
        // The state listeners are installed before setState(2), so the loading view is already
        // restyled when it first appears.
        initMultiStateLayout();
        // 2: 加载中
        mMultiStateLayout.setState(2, true);
        // Without a connection no request is made; tapping the offline view retries through the
        // click listener set in initMultiStateLayout.
        if (NetworkUtils.isConnected()) {
            //加载数据
            reqData(true, false);
        } else {
            // 4: 断网
            mMultiStateLayout.setState(4);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // If the hint arrives before the view exists, mRecyclerView is still null and
        // checkFirstVisibleExposure waits for a later visible call.
        checkFirstVisibleExposure(isVisibleToUser);
    }

    private void initView() {
        mSynCommentController = new MomentSyncController();
        // The sync controller is registered for events here and unregistered in onDestroy; it is
        // given the same context, RecyclerView, adapter and origin string as the list this
        // fragment shows.
        registerEventRoute(mSynCommentController);
        mAdapterList = new MomentAdapter(String.valueOf(8021));
        if (mSynCommentController != null) {
            mSynCommentController.setContext(getContext());
            mSynCommentController.setRecyclerView(mRecyclerView);
            mSynCommentController.setAdapter(mAdapterList);
            mSynCommentController.setOrigin(String.valueOf(8021));
        }

        AnchorHallLoadMoreView loadMoreView = new AnchorHallLoadMoreView(getActivity(), getString(R.string.live_comment_scroll_bottom));
        loadMoreView.setTransparent(true);
        mAdapterList.setLoadMoreView(loadMoreView);
        // Each load-more trigger passes req false, so an empty or failed result ends paging
        // instead of replacing the list with a state page.
        mAdapterList.setOnLoadMoreListener(() -> {
            reqData(false, false);
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapterList);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Eight radii of 50 give each of the four corners the same x and y rounding.
        gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        gradientDrawable.setColor(ContextCompat.getColor(App.getInstance(), R.color.white_50));
        mMoveLineView.setBackground(gradientDrawable);

        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(3)
                .setColorRes(ViewUtils.getColorRes(getContext(), R.color.tranparnt30))
                .setStartSkipCount(1)
                .setSize(1)
                .build();
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        // 初始化埋点组件
        initExposureComponent();
        loadBgImage(mLiveInfo);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        // The top margin is 19dp plus the status bar height, the same offset createTitleView gives
        // the list header.
        layoutParams.topMargin = ConvertUtils.dp2px(19) + BarUtils.getStatusBarHeight();
        mTitleTv.setLayoutParams(layoutParams);

        ViewClick.clicks(mNewMessageTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Merges the parent's cached items into the list first, then updates the counts
                // from the cleared controller.
                handleFloatMessageButtonClick();
            }
        });

        // 点击外部区域关闭
        ViewClick.clicks(mRootRel).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Only acts when the parent is a LiveContainerFragment; otherwise the tap does
                // nothing.
                if (getLiveContainerFragment() != null) {
                    getLiveContainerFragment().onBackPressed();
                }
            }
        });
        // mBgAll and mContentAll get their own empty click handlers, so taps on them are consumed
        // and do not reach mRootRel's close handler.
        ViewClick.clicks(mBgAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // 阻止消失事件
            }
        });
        ViewClick.clicks(mContentAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // 阻止消失事件
            }
        });
    }

    private void handleFloatMessageButtonClick() {
        refreshListDate();
        refreshMessageUi();
    }

    /**
     * 加载背景图片
     */
    public void loadBgImage(LiveInfo liveInfo) {
        // A null info or an empty img_path leaves the background unchanged.
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.img_path)) {
            return;
        }
        String url = CDNImageArguments.getJpgFromGif(liveInfo.img_path);
        url = CDNImageArguments.getUrlBySpec(url, 540, 960);
        url = CDNImageArguments.getChainedBlurUrl(url);
        Options options = new Options()
                .placeholder(R.drawable.img_hole_bg)
                .error(R.drawable.img_hole_bg);
        // A call made before the views are bound, or after they are unbound, returns here without
        // touching any view.
        if (mLiveBgIv == null) {
            return;
        }
        AnimHelper.fadeIn(mLiveBgIv, 270);
    }

    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }

        mLiveId = getArguments().getInt("com.galnera.arg_id");
        Serializable serializable = getArguments().getSerializable("com.galnera.arg_data");
        // A missing arg_data value, or one of another type, leaves mLiveInfo null, which later
        // makes loadBgImage and onPageInvisible return early.
        if (serializable instanceof LiveInfo) {
            mLiveInfo = (LiveInfo) serializable;
        }
    }

    /**
     * 设置屏幕方向
     *
     * @param isPortrait 是否为竖屏
     */
    public void setScreenChanged(boolean isPortrait) {
        // When this is false, refreshMessageUi returns before touching either new-message view.
        mIsPortrait = isPortrait;
    }

    public void refreshDate() {
        refreshListDate();
        refreshMessageUi();
    }

    private void refreshListDate() {
        // Prepends the parent's cached polled moments to the list, switches to the content state
        // if the list now has items, clears the controller's messages, then scrolls to the first
        // vote or to the top.
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof LiveContainerFragment)) {
            return;
        }

        if (mAdapterList == null) {
            return;
        }
        LiveContainerFragment liveContainerFragment = (LiveContainerFragment) parentFragment;
        AnchorHallDateControllerV2 anchorHallDateControllerV2 = liveContainerFragment.mAnchorHallDateControllerV2;
        if (anchorHallDateControllerV2 == null) {
            return;
        }

        List<Moment> cacheMomentList = anchorHallDateControllerV2.getCacheMomentList();
        if (ObjectUtils.isNotEmpty(cacheMomentList)) {
            // Index 0 puts the cached items above the loaded ones; for example, 3 cached items on
            // a 10-item list give 13 items, with the cached ones at data positions 0 to 2.
            mAdapterList.addData(0, cacheMomentList);
            mAdapterList.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(mAdapterList) && ObjectUtils.isNotEmpty(mAdapterList.getData())) {
            // 0: 内容
            if (mMultiStateLayout.getState() != 0) {
                mMultiStateLayout.setState(0);
            }
        }
        // hasVoteDate is read before clearAllMessage runs, so locationTopVote sees whether votes
        // were pending when the items were merged.
        boolean hasVoteDate = ObjectUtils.isNotEmpty(anchorHallDateControllerV2.getVoteDateInfoList());
        anchorHallDateControllerV2.clearAllMessage();
        locationTopVote(hasVoteDate);
    }

    public Observable<Response<HttpResponse<MomentResponse>>> createObservable(RxFragment rxFragment,
                                                                               boolean req,
                                                                               boolean isLoopData) {
        // Polling asks for page 0 with the newest known sort value and passes "1" as the last
        // argument, while paging sends the current page with the adapter's last date line. Work
        // runs on the io scheduler, results arrive on the main thread, and the subscription ends
        // at DESTROY_VIEW, so callbacks do not arrive after the view is gone.
        return new MomentModel()
                .reqMomentLiveList(String.valueOf(mLiveId),
                        isLoopData ? 0 : page,
                        getLastDateLine(req, isLoopData),
                        null, isLoopData ? "1" : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public Observable<Response<HttpResponse<MomentResponse>>> createObservableTemp(RxFragment rxFragment,
                                                                                   boolean req,
                                                                                   boolean isLoopData) {
        // Uses the same threading and lifecycle binding as createObservable, but requests moments
        // by a fixed uid and the current page.
        return new MomentModel()
                .reqMomentByUid("1528051", String.valueOf(page), getLastDateLine(req, isLoopData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * 如果存在，定位到投票
     */
    private void locationTopVote(boolean hasVote) {
        // Every scroll here is posted with a 100 ms delay, and each posted runnable re-checks
        // mRecyclerView because the view can be released before it runs.
        if (mAdapterList == null || ObjectUtils.isEmpty(mAdapterList.getData())) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }

        try {
            // With no pending votes, the list simply returns to the top.
            if (!hasVote) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView == null) {
                            return;
                        }

                        mRecyclerView.scrollToPosition(0);
                    }
                }, 100);
                return;
            }
            // Scans in data order for the first moment whose vote has options; only that first
            // match is posted, and the method returns right after.
            for (int i = 0; i < mAdapterList.getData().size(); i++) {
                Moment moment = mAdapterList.getData().get(i);
                if (moment != null && ObjectUtils.isNotEmpty(moment.vote) && ObjectUtils.isNotEmpty(moment.vote.option)) {
                    int finalI = i;
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView == null) {
                                return;
                            }
                            // The data index is shifted by the header count to get the adapter
                            // position; a vote at data index 2 with one header gives position 3.
                            int position = finalI + mAdapterList.getHeaderLayoutCount();

                            handleScrollAction(position);
                        }
                    }, 100);

                    return;
                }
            }

            // Votes were pending but no loaded item has vote options, so the list falls back to
            // the top.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView == null) {
                        return;
                    }

                    mRecyclerView.scrollToPosition(0);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("》》》》》》 locationTopVote 定位失败《《《《《《《《《");
        }
    }

    /**
     * Positions outside 0 to header count plus data size minus 1 are ignored. A partly visible
     * item counts as visible.
     */
    private void handleScrollAction(int position) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (mAdapterList == null) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        // With 1 header and 10 data items, positions 0 to 10 pass this check.
        if (position < 0 || position >= mAdapterList.getData().size() + mAdapterList.getHeaderLayoutCount()) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // 目标项不在可见区域
        if (position < firstCompletelyVisibleItemPosition || position > findLastCompletelyVisibleItemPosition) {
            // 直接跳转到目标项
            mRecyclerView.scrollToPosition(position);
        } else {
            // 把这个可见项滑动到顶部
            View view = linearLayoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            int top = view.getTop();
            mRecyclerView.smoothScrollBy(0, top, new LinearInterpolator());
        }
    }


    private void initMultiStateLayout() {
        if (mMultiStateLayout == null) {
            return;
        }

        // 状态: 0 内容, 1 空, 2 加载中, 3 错误, 4 断网
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // The error and offline views get tap-to-retry: with a network available it reloads
            // the first page, otherwise it stays on the offline state.
            if (state == 3 || state == 4) {
                view.setOnClickListener(view1 -> {
                    if (NetworkChecker.isNetworkAvailable(getContext())) {
                        reqData(true, false);
                    } else {
                        mMultiStateLayout.setState(4);
                    }
                });
            }
        });
        // Restyles the current state's view for a dark backdrop on each state change, with 57dp of
        // right padding on its container; the catch block swallows failures such as a missing
        // child view.
        mMultiStateLayout.addOnStateChangedListener(state -> {
            try {
                int dp2px = ConvertUtils.dp2px(57);
                if (state == 1) {
                    View emptyView = mMultiStateLayout.getEmptyView();
                    ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
                    TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                    tv_empty.setText(R.string.current_page_not_content);
                    tv_empty.setTextColor(ContextCompat.getColor(getActivity(), R.color.pro_standard_gray_747b89_dark));
                    LinearLayout nothingLl = emptyView.findViewById(R.id.nothing_ll);
                    nothingLl.setBackgroundResource(R.color.tranparnt);
                    iv_empty.setImageResource(R.drawable.pro_ic_common_empty_dark);
                    nothingLl.setPadding(0, 0, dp2px, 0);
                }

                //loading
                if (state == 2) {
                    View emptyView = mMultiStateLayout.getLoadingView();
                    LinearLayout ll_common_status_loading_all = emptyView.findViewById(R.id.ll_common_status_loading_all);
                    ll_common_status_loading_all.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tranparnt));
                    ProgressBar progressBar = emptyView.findViewById(R.id.triangle_loading_view);
                    progressBar.setIndeterminateDrawable(getActivity().getDrawable(R.drawable.pro_progress_loading_dark));
                    ll_common_status_loading_all.setPadding(0, 0, dp2px, 0);
                }

                //断网 错误
                if (state == 4 || state == 3) {
                    View emptyView = mMultiStateLayout.getNetworkErrorView();
                    LinearLayout reLoadView = emptyView.findViewById(R.id.reLoadView);
                    reLoadView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tranparnt));
                    ImageView empty = emptyView.findViewById(R.id.iv_reLoadView);
                    empty.setImageResource(R.drawable.pro_ic_common_network_error_dark);
                    reLoadView.setPadding(0, 0, dp2px, 0);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 本地缓存消息中第一条的排序值
     */
    private long getLocalNewestPageSort() {
        // Returns 0 when there is no parent, no controller or an empty cache.
        if (getLiveContainerFragment() == null) {
            return 0;
        }

        if (getLiveContainerFragment().mAnchorHallDateControllerV2 == null) {
            return 0;
        }

        if (ObjectUtils.isEmpty(getLiveContainerFragment().mAnchorHallDateControllerV2.getCacheMomentList())) {
            return 0;
        }

        return getLiveContainerFragment().mAnchorHallDateControllerV2.getCacheMomentList().get(0).pageSort;
    }

    public long getLastDateLine(boolean req, boolean isLoopData) {
        // Polling takes the larger of the cached newest sort and the adapter's top date line, so
        // the newer mark is sent; for example, a cache value of 1500 against a list top of 1200
        // gives 1500.
        if (isLoopData) {
            long localNewestPageSort = getLocalNewestPageSort();
            if(ObjectUtils.isEmpty(mAdapterList)){
                return localNewestPageSort;
            }
            long topDataDateLine = mAdapterList.getTopDataDateLine();
            long max = Math.max(localNewestPageSort, topDataDateLine);
            return max;
        }
        // Paging uses the adapter's last date line, or 0 before the adapter exists.
        if (ObjectUtils.isEmpty(mAdapterList)) {
            return 0;
        }
        return mAdapterList.getLastDateLine();
    }

    private LiveContainerFragment getLiveContainerFragment() {
        // Returns null when the fragment is not hosted by a LiveContainerFragment; callers check
        // for that null before use.
        if (getParentFragment() instanceof LiveContainerFragment) {
            return (LiveContainerFragment) getParentFragment();
        }
        return null;
    }

    public void loopMessage() {
        // Runs the poll mode, so empty results and errors are ignored, and the data goes to
        // handleLoopData instead of into the list.
        reqData(true, true);
    }

    /**
     * @param req        是否是首次请求
     * @param isLoopData 是否是轮询
     */
    private void reqData(final boolean req, boolean isLoopData) {
        createObservable(this, req, isLoopData)
                .map(new Func1<Response<HttpResponse<MomentResponse>>,
                        Response<HttpResponse<MomentResponse>>>() {
                    @Override
                    public Response<HttpResponse<MomentResponse>>
                    call(Response<HttpResponse<MomentResponse>>
                                 response) {
                        return response;
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {
                    @Override
                    public void onNext(final Response<HttpResponse<MomentResponse>> response) {
                        // An empty response is handled by mode: a poll ignores it, a first load
                        // shows the empty state at screen width minus 25dp with the fixed title
                        // visible, and a load-more ends paging.
                        if (response == null || response.body() == null
                                || response.body().data == null || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (isLoopData) {
                                return;
                            }
                            if (req) {
                                mMultiStateLayout.setState(1);
                                setMultiStateLayoutWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(25));
                                mTitleTv.setVisibility(View.VISIBLE);
                                // Removes the list header, so the visible title comes from
                                // mTitleTv alone.
                                if (mAdapterList != null && mHeaderViewTv != null) {
                                    mAdapterList.removeHeaderView(mHeaderViewTv);
                                }
                            } else {
                                mAdapterList.loadMoreEnd();
                            }
                            return;
                        }
                        MomentResponse body = response.body().data;
                        // Only a first non-polling load seeds the parent's controller.
                        if (req && !isLoopData) {
                            firstReqCheckData(body);
                        }
                        if (!isLoopData) {
                            // The same cached TextView is passed in on each load, since
                            // createTitleView reuses mHeaderViewTv.
                            View headerView = createTitleView();
                            mAdapterList.addHeaderView(headerView);
                            // Appends a copy of this page's items after the ones already shown.
                            mAdapterList.addData(new ArrayList<Moment>(body.datalist));
                            mMultiStateLayout.setState(0);
                            setMultiStateLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            // page advances only after a non-empty load, so a page that came back
                            // empty or failed is not skipped.
                            page++;
                            mAdapterList.loadMoreComplete();
                            if (ObjectUtils.isNotEmpty(mAdapterList.getData())) {
                                // Once the list has items, the header inside it carries the title,
                                // so the fixed mTitleTv is hidden.
                                mTitleTv.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // Polled items do not touch the list; they go to the controller's cache
                        // and the counts.
                        handleLoopData(response.body().data.datalist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Poll errors are silent; a first-load error shows the offline state at
                        // reduced width, and a load-more error ends paging.
                        if (isLoopData) {
                            return;
                        }
                        if (req) {
                            mMultiStateLayout.setState(4);
                            setMultiStateLayoutWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(25));
                        } else {
                            mAdapterList.loadMoreEnd();
                        }
                    }
                });
    }

    private void setMultiStateLayoutWidth(int width) {
        if (mMultiStateLayout == null) {
            return;
        }

        if (mMultiStateLayout.getLayoutParams() == null) {
            return;
        }

        // Skips requestLayout when the width is unchanged; for example, going from MATCH_PARENT
        // (-1) to screen width minus 25dp relays out once, and repeating it does nothing.
        if (mMultiStateLayout.getLayoutParams().width == width) {
            return;
        }

        mMultiStateLayout.getLayoutParams().width = width;
        mMultiStateLayout.requestLayout();
    }

    /**
     * 创建标题视图
     */
    private View createTitleView() {
        // Builds the header once with the same top offset as mTitleTv; the white color is set only
        // when a context is present.
        if (mHeaderViewTv == null) {
            mHeaderViewTv = new TextView(getContext());
            mHeaderViewTv.setText(R.string.live_tab_hall);
            mHeaderViewTv.setTextSize(16);
            if (getContext() != null) {
                mHeaderViewTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ConvertUtils.dp2px(19) + BarUtils.getStatusBarHeight();
            mHeaderViewTv.setLayoutParams(layoutParams);
        }
        return mHeaderViewTv;
    }

    /**
     * 处理首次请求完接口的逻辑
     *
     * @param momentResponse 首次请求的数据
     */
    private void firstReqCheckData(MomentResponse momentResponse) {

        // 这里由于依赖LiveContainerFragment，所以需要判空处理
        LiveContainerFragment liveContainerFragment = getLiveContainerFragment();
        if (liveContainerFragment == null) {
            return;
        }
        if (ObjectUtils.isEmpty(momentResponse) || ObjectUtils.isEmpty(momentResponse.datalist)) {
            // 第一次进不存在数据不用走check流程
            if (liveContainerFragment != null && liveContainerFragment.mAnchorHallDateControllerV2 != null) {
                liveContainerFragment.mAnchorHallDateControllerV2.clearAllMessage();
            }
            return;
        }

        // The controller receives the first page through check and then tryDelayed, before any
        // polled data arrives; refreshMessageUi then shows whatever counts it holds.
        if (liveContainerFragment.mAnchorHallDateControllerV2 != null) {
            liveContainerFragment.mAnchorHallDateControllerV2.check(momentResponse.datalist);
            liveContainerFragment.mAnchorHallDateControllerV2.tryDelayed();
        }
        // 初始化消息框
        refreshMessageUi();
    }

    public void handleLoopData(List<Moment> datalist) {
        // 这里由于依赖LiveContainerFragment，所以需要判空处理
        LiveContainerFragment liveContainerFragment = getLiveContainerFragment();
        if (liveContainerFragment == null) {
            return;
        }

        if(liveContainerFragment != null && liveContainerFragment.mAnchorHallDateControllerV2 != null){
            // 记录最近一次请求的时间
            liveContainerFragment.mAnchorHallDateControllerV2.mLastRequestTime = System.currentTimeMillis();
            liveContainerFragment.mAnchorHallDateControllerV2.cacheMomentList(datalist);
        }else{
            return;
        }

        refreshMessageUi();
    }


    private void refreshMessageUi() {
        // 加入一层判空，避免空指针崩溃
        LiveContainerFragment liveContainerFragment = getLiveContainerFragment();
        if (liveContainerFragment == null) {
            return;
        }
        if (liveContainerFragment.mAnchorHallDateControllerV2 == null) {
            return;
        }

        // Updates happen only with a parent controller, a live activity and portrait orientation.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (!mIsPortrait) {
            return;
        }
        AnchorHallDateControllerV2 anchorHallDateControllerV2 = liveContainerFragment.mAnchorHallDateControllerV2;

        List<Moment> cacheMomentList = anchorHallDateControllerV2.getCacheMomentList();
        List<AnchorHallMessageDateInfoV2> voteDateInfoList = anchorHallDateControllerV2.getVoteDateInfoList();

        int numberText = 0;
        // Pending votes take priority over cached moments; for example, 2 votes and 5 cached
        // moments show 2 with the vote text.
        if (ObjectUtils.isNotEmpty(voteDateInfoList)) {
            numberText = voteDateInfoList.size();
        } else {
            numberText = cacheMomentList.size();
        }
        int text = ObjectUtils.isNotEmpty(voteDateInfoList) ? R.string.new_vote_message_2 : R.string.live_message_new;
        mNewMessageTv.setText(getString(text, numberText));
        // A count of 0 hides the floating button.
        mNewMessageTv.setVisibility(numberText > 0 ? View.VISIBLE : View.GONE);
        TextView newMomentTv = liveContainerFragment.getNewLiveCountTv();
        if (newMomentTv == null) {
            return;
        }

        // The parent's counter is shown only while the controller's timer runs and votes are
        // pending.
        if (!anchorHallDateControllerV2.timerIsRunning()) {
            newMomentTv.setVisibility(View.GONE);
            return;
        }
        // 不存在投票不显示
        if (ObjectUtils.isEmpty(voteDateInfoList)) {
            newMomentTv.setVisibility(View.GONE);
        } else {
            newMomentTv.setText(getString(R.string.new_vote_message, voteDateInfoList.size()));
            newMomentTv.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSynCommentController != null) {
            // Pairs with registerEventRoute in initView.
            unregisterEventRoute(mSynCommentController);
        }
    }

    // <<<<<<<<<<<<<<< 埋点相关start
    private void initExposureComponent() {
        // Each exposure is tracked only while the visible hint is true and the activity is a
        // LiveRoomActivity, using that activity's live info; exceptions are swallowed.
        mOnExposureListener = new LiveMomentListOnExposureListener(mRecyclerView) {
            @Override
            public void onExposure(int position) {
                try {
                    if (!getUserVisibleHint()) {
                        return;
                    }
                    if (getActivity() instanceof LiveRoomActivity) {
                        LiveInfo liveInfo = ((LiveRoomActivity) getActivity()).getLiveInfo();
                        trackOnExposureItem(position, liveInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    private void checkFirstVisibleExposure(boolean isVisibleToUser) {
        // Runs at most once per fragment, and only when it is shown after the list exists.
        if (mUserVisibleHintInitialized) {
            return;
        }
        if (isVisibleToUser && mRecyclerView != null) {
            mUserVisibleHintInitialized = true;
            manualDoExposure();
        }
    }

    private void manualDoExposure() {
        // After 600 ms, if the activity is still alive, asks the listener to check the items
        // currently on screen without waiting for a scroll.
        mRecyclerView.postDelayed(() -> {
            // 容错处理
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (mOnExposureListener == null) {
                return;
            }
            mOnExposureListener.manualDoExposure(mRecyclerView);
        }, 600);
    }

    /**
     * 上报列表项曝光
     *
     * @param position 列表中的位置（含头部）
     * @param liveInfo 直播信息
     */
    private void trackOnExposureItem(int position, LiveInfo liveInfo) {
        if (getContext() == null) {
            return;
        }
        if (liveInfo == null) {
            return;
        }
        try {
            // The position includes headers, so the header count is subtracted; position 3 with
            // one header gives data index 2 and referId "3". A header position gives index -1, and
            // the resulting exception is caught below.
            int headerViewPosition = position - mAdapterList.getHeaderLayoutCount();
            String referId = String.valueOf(headerViewPosition + 1);
            Moment moment = mAdapterList.getData().get(headerViewPosition);
            if (moment == null) {
                return;
            }
            // Writes object_type 8 onto the moment itself before reading it back.
            moment.object_type = 8;
            int live_id = liveInfo.moment_live_id;
            int liveTypeSystem = liveInfo.type;
            int liveTypeStatus = liveInfo.status_int;
            Map<String, String> extra = new HashMap<>();
            extra.put("status_int", String.valueOf(liveTypeStatus));
            String event = moment.existVote() ? "主播厅-投票曝光量" : "主播厅-内容曝光量";
            int object_id = moment.getObjectId();
            int object_type = moment.object_type;
            // Moments with an object id of 0 are not reported.
            if (object_id == 0) {
                return;
            }
            GalreNia galreNia = ExposureUtils.transformV2(getContext(), object_id, object_type, "46", referId, event, extra);
            galreNia.refer = 17;
            galreNia.referId = live_id;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 埋点相关end >>>>>>>>>>>>>>>


    @Override
    public void onPageInvisible() {
        // Logs a pageView as the page is left; the display type is auto only on the first such
        // call for a live whose default tab is 2, and manual otherwise. A null mLiveInfo skips the
        // log and leaves mFirstTime unchanged.
        super.onPageInvisible();
        if (mLiveInfo == null) {
            return;
        }
        String displayType;
        if (mLiveInfo.getDefaultTab() == 2 && mFirstTime) {
            displayType = getString(R.string.pro_auto);
        } else {
            displayType = getString(R.string.pro_manual);
        }
        mFirstTime = false;

        HaAgent.onEvent(
                HXLog.builder()
                        .attachPage(this)
                        .setPreviousPage("live_detail")
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("live_id",String.valueOf(mLiveId))
                        .addCustomParam("display_type", displayType)
                        .build()
        );
    }
}
