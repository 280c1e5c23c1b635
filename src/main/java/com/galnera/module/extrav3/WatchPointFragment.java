/*
 * Shows the article list for one extra id in a vertical RecyclerView, with a multi-state layout
 * and a pull-up footer, and drives inline video play from scrolling, page visibility and device
 * rotation. Content arrives either through showWatchPointData or through fetchDataReal, which
 * loads page 1 and moves the state layout between LOADING, CONTENT, EMPTY and ERROR. Playback
 * state is kept on each Article (videoStatus, continuePlay, tryPlaying) and is changed only over
 * the visible rows, which are then rebound with notifyItemChanged. isPageAlive combines the resume
 * flag, the visibility hint and the parent's hidden state, and setPageAliveListener re-evaluates
 * it on each lifecycle change. A full-screen round trip records the row and progress in onEvent,
 * and onResume consumes them.
 */
package com.galnera.module.extrav3;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.videochecker.ExtraVideoChecker;
import com.galnera.module.extra.model.ExtraDataRepo;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extrav3.adapter.WatchPointAdapter;
import com.galnera.module.extrav3.holder.VideoViewHolder;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Settings;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives rotation callbacks through call(degrees) from the OrientationEventListenerCore
 * registered in setupViews.
 */
public class WatchPointFragment extends BaseExtraFragment implements OrientationEventListenerCore.IRotationDegreesScreenListener {

    /**
     * These three are package-private so that the view binder can assign them.
     */
    RecyclerView mRecyclerView;
    ExtraRefreshView mExtraRefreshView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built in setupViews, once the adapter and layout manager exist.
     */
    private ExtraVideoChecker mVideoChecker;
    private boolean mIsOnResume;
    private boolean mIsVisibleToUser;
    /**
     * Cached once at setup; when false, handleVideo does nothing.
     */
    private boolean mIsCheckEnable;
    /**
     * True until the first alive pass: that pass waits 1000 ms and runs checkVideo, and later
     * passes wait 300 ms and call continuePlayVideo(0).
     */
    private boolean mOnceCheckVideo = true;
    private String mExtraId;
    /**
     * The next three are set by the full-screen close event, and onResume consumes them once.
     */
    private boolean mFromExtraFullVideo;
    private long mContinuePlayPosition;
    private boolean mIsPlayComplete;
    private WatchPointAdapter mAdapter;
    public LinearLayoutManager mLayoutManager;
    boolean isNormalExtra;
    //点击全屏，返回，能找到正确的position
    private int mLastPosition;
    /**
     * Pixel top of the first attached row, saved together with mLastPosition when scrolling goes
     * idle.
     */
    private int mLastRvOffset;

    /**
     * mLastOffset, mTempOffset and mCheckOffset make up the debounce state for handleVideo.
     */
    private int mLastOffset;
    private int mTempOffset;
    private boolean mCheckOffset = true;
    private boolean isFirstTab;
    private boolean mNotDiscussed;

    private OrientationEventListenerCore mOrientationEventListenerCore;


    /**
     * onViewCreated reads these keys back; when isFirst is true, fetchData shows LOADING and sends
     * no request, so content then reaches this class only through showWatchPointData.
     */
    public static WatchPointFragment newInstance(boolean isFirst, String id, boolean notDiscussed, boolean isNormal) {

        Bundle args = new Bundle();
        args.putBoolean("com.galnera.arg_boolean", isFirst);
        args.putString("com.galnera.arg_id", id);
        args.putBoolean("com.galnera.arg_flag", notDiscussed);
        args.putBoolean("com.galnera.arg_normal", isNormal);
        WatchPointFragment fragment = new WatchPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before setupViews, because the setup code uses mExtraId,
        // isNormalExtra and mNotDiscussed.
        mExtraId = getArguments().getString("com.galnera.arg_id");
        isFirstTab = getArguments().getBoolean("com.galnera.arg_boolean");
        mNotDiscussed = getArguments().getBoolean("com.galnera.arg_flag");
        isNormalExtra = getArguments().getBoolean("com.galnera.arg_normal");
        setupViews();
        mAlreadyInitialize = true;
        fetchData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_watch_point;
    }

    @Override
    void showWatchPointData(List<ExtraResponse.Article> watchPointList) {
        super.showWatchPointData(watchPointList);
        // setNewData replaces the list; loadMoreEnd makes the LoadMoreEndView installed in
        // setupRecyclerView appear.
        mAdapter.setNewData(watchPointList);
        if (mNotDiscussed) {
            mAdapter.loadMoreEnd();
        }
        setMultiStateLayout(MultiStateLayout.State.CONTENT, isNormalExtra);
    }

    private void setupViews() {
        setupRecyclerView();
        setupRefreshLayout();
        setupMultiStateLayout();
        setOrientationEventListener();
        // The checker takes the recycler view, layout manager and adapter, so it has to follow
        // setupRecyclerView.
        mVideoChecker = new ExtraVideoChecker(mRecyclerView, mLayoutManager, mAdapter);
        mIsCheckEnable = mVideoChecker.isCheckEnable();
    }

    private void setupRecyclerView() {
        mAdapter = new WatchPointAdapter(isNormalExtra);
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", mExtraId);
        mAdapter.setArguments(bundle);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setSize(16)
                .setColor(Color.TRANSPARENT)
                .setStyle(2)
                .build();
        mRecyclerView.setAdapter(mAdapter);
        // With no discussion, load-more is enabled with a listener that does nothing, only so that
        // loadMoreEnd can show the end view.
        if (mNotDiscussed) {
            LoadMoreEndView view = new LoadMoreEndView();
            mAdapter.setLoadMoreView(view);
            mAdapter.setOnLoadMoreListener(() -> {

            }, mRecyclerView);
        }
        mRecyclerView.addItemDecoration(divider);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, the notifyItemChanged calls used for video state rebind rows
        // without a change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the resting position matters, so both the video check and the saved
                // position wait for the idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVideo();
                    saveRvPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 保存当前滑动位置
     */
    private void saveRvPosition() {
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Under this vertical linear layout, child 0 is the top-most attached row, and its top is
        // negative when that row is partly scrolled off: a top of -120 is restored as
        // scrollToPositionWithOffset(position, -120).
        View referenceChild = layoutManager.getChildAt(0);
        if (referenceChild == null) {
            return;
        }
        mLastRvOffset = referenceChild.getTop();
        mLastPosition = layoutManager.getPosition(referenceChild);
    }

    private void setupMultiStateLayout() {
        if (null == mMultiStateLayout) {
            return;
        }
        // Empty and error views become tap-to-retry; a tap reloads only when the network is
        // connected, otherwise it stays on NETWORK_ERROR.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.EMPTY
                    || state == MultiStateLayout.State.ERROR
                    || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isConnected()) {
                            setMultiStateLayout(MultiStateLayout.State.LOADING, isNormalExtra);
                            fetchDataReal();
                        } else {
                            setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR, isNormalExtra);
                        }
                    }
                });
            }
        });
    }


    private void setupRefreshLayout() {
        // The footer pull is only enabled when the extra still has discussion to open.
        mRefreshLayout.setEnableLoadMore(!mNotDiscussed);
        ExtraRefreshFooter refreshFooter = new ExtraRefreshFooter(getContext());
        mRefreshLayout.setRefreshFooter(refreshFooter);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                // The bottom view follows the footer's pixel offset as it moves.
                mExtraRefreshView.setOffset(offset);
                // A footer pulled to full height and released does not load a page: it finishes at
                // once, posts the join-discussion event and tracks it.
                if (percent >= 1.0f && !isDragging) {
                    mRefreshLayout.finishLoadMore();
                    EventBus.getDefault().post(new Event("com.galnera.actions_extra_join_discuss"));
                    BaseUMTracker.track("event_detail", "向上滑动看点/特写列表，进入话题讨论区的次数");
                }
            }
        });
    }


    private void fetchData() {
        if (NetworkUtils.isConnected()) {
            setMultiStateLayout(MultiStateLayout.State.LOADING, isNormalExtra);
            // The first tab only shows LOADING here and sends no request.
            if (!isFirstTab) {
                fetchDataReal();
            }
        } else {
            setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR, isNormalExtra);
        }
    }

    /**
     * Requests page 1 on the io scheduler and handles results on the main thread, and
     * bindUntilEvent drops the subscription at DESTROY_VIEW so that no callback touches views that
     * are already gone.
     */
    final void fetchDataReal() {
        ExtraDataRepo.newInstance()
                .fetchTabContentData(mExtraId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>> response) {
                        try {
                            // A null anywhere along the response chain shows ERROR, an empty
                            // datalist shows EMPTY, and otherwise each wrapper is mapped to an
                            // Article in order.
                            if (response == null || response.body() == null || response.body().data == null || response.body().data.datalist == null) {
                                setMultiStateLayout(MultiStateLayout.State.ERROR, isNormalExtra);
                                return;
                            } else {
                                if (response.body().data.datalist.size() == 0) {
                                    setMultiStateLayout(MultiStateLayout.State.EMPTY, isNormalExtra);
                                    return;
                                }
                                List<ExtraResponse.ExtraModelWrapper> data = response.body().data.datalist;
                                List<ExtraResponse.Article> list = new ArrayList<>(data.size());
                                for (ExtraResponse.ExtraModelWrapper elem : data) {
                                    list.add(elem.castToArticle());
                                }
                                mAdapter.setNewData(list);
                                if (mNotDiscussed) {
                                    mAdapter.loadMoreEnd();
                                }
                                setMultiStateLayout(MultiStateLayout.State.CONTENT, isNormalExtra);
                                // Once the rows are shown, the first visible video is checked
                                // after a short delay.
                                delayCheckVideo();
                            }
                        } catch (Exception e) {
                            // An exception during mapping or binding is printed, and the state
                            // layout is left as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setMultiStateLayout(MultiStateLayout.State.ERROR, isNormalExtra);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after onNext; an adapter that still holds no items is shown as
                        // EMPTY.
                        if (ObjectUtils.isEmpty(mAdapter.getData())) {
                            setMultiStateLayout(MultiStateLayout.State.EMPTY, isNormalExtra);
                        }
                    }
                });
    }

    private void delayCheckVideo() {
        // The delayed check is only scheduled while the page is alive, and it re-checks that the
        // activity is not destroyed 1000 ms later.
        if (!isPageAlive()) {
            return;
        }
        if (null == mRecyclerView) {
            return;
        }
        mRecyclerView.postDelayed(() -> {
            if (!Utils.isActivityDestroyed(getActivity())) {
                checkVideo();
            }
        }, 1000);
    }

    /**
     * True only when resumed, visible to the user, and either without a parent fragment or with a
     * parent that is not hidden.
     */
    public boolean isPageAlive() {
        return mIsOnResume
                && mIsVisibleToUser
                && (getParentFragment() == null
                || !getParentFragment().isHidden());
    }

    /**
     * 页面是否存活，进而处理视频播放
     */
    public void setPageAliveListener() {

        // If Wi-Fi is off, auto-play is disabled, or the adapter or layout manager is not yet
        // built, nothing is paused or played.
        if (!HXNetworkUtils.isWifiConnected()) {
            return;
        }
        if (!Settings.getAutoVideoPlayerStatus()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (mLayoutManager == null) {
            return;
        }
        if (!isPageAlive()) {
            pauseVideo();
        } else {
            // The delay is chosen at post time, and the lambda re-reads the flag, so two calls
            // made before the first runs both take the 1000 ms checkVideo path.
            new Handler().postDelayed(() -> {
                if (mOnceCheckVideo) {
                    checkVideo();
                } else {
                    continuePlayVideo(0);
                }
                mOnceCheckVideo = false;
            }, mOnceCheckVideo ? 1000 : 300);
        }
    }


    private void pauseVideo() {
        try {
            final int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            final int lastItem = mLayoutManager.findLastVisibleItemPosition();
            // Visible positions can run past the data (for example a footer row), so the range is
            // clamped: with 5 items and a last visible position of 6 it ends at 4. An empty list
            // gives -1 here, and the resulting exception is caught below.
            final int lastNormalItem = lastItem >= mAdapter.getData().size() ? mAdapter.getData().size() - 1 : lastItem;
            List<Integer> indexList = new ArrayList<>();
            for (int i = firstItem; i <= lastNormalItem; i++) {
                if (mAdapter.getData().get(i) != null) {
                    final ExtraResponse.Article extraArticle = (ExtraResponse.Article) mAdapter.getData().get(i);
                    // 1: 播放中，2: 暂停
                    if (extraArticle.videoStatus == 1) {
                        // A playing row is paused and marked continuePlay so that
                        // continuePlayVideo can resume it later; other rows lose both flags.
                        indexList.add(i);
                        extraArticle.continuePlay = true;
                        extraArticle.tryPlaying = false;
                        extraArticle.videoStatus = 2;
                    } else {
                        extraArticle.continuePlay = false;
                        extraArticle.tryPlaying = false;
                    }
                }
            }
            if (indexList.size() > 0) {
                for (int i = 0; i < indexList.size(); i++) {
                    // Only the rows that were paused are rebound.
                    mAdapter.notifyItemChanged(indexList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * skipVideoTime 0 keeps each row's stored playPosition, while a non-zero value such as
     * progress returned from full screen overrides it.
     */
    private void continuePlayVideo(long skipVideoTime) {
        try {
            final int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            final int lastItem = mLayoutManager.findLastVisibleItemPosition();
            final int lastNormalItem = lastItem >= mAdapter.getData().size() ? mAdapter.getData().size() - 1 : lastItem;
            List<Integer> indexList = new ArrayList<>();
            for (int i = firstItem; i <= lastNormalItem; i++) {
                if (mAdapter.getData().get(i) != null) {
                    final ExtraResponse.Article extraArticle = (ExtraResponse.Article) mAdapter.getData().get(i);
                    if (extraArticle != null && extraArticle.video_info != null) {
                        // A row marked continuePlay resumes with status 1 and tryPlaying set;
                        // every other visible row with video is forced to paused, and both kinds
                        // are rebound.
                        if (extraArticle.continuePlay) {
                            indexList.add(i);
                            extraArticle.continuePlay = false;
                            extraArticle.tryPlaying = true;
                            extraArticle.videoStatus = 1;
                            if (skipVideoTime != 0) {
                                extraArticle.video_info.playPosition = skipVideoTime;
                            }
                        } else {
                            indexList.add(i);
                            extraArticle.continuePlay = false;
                            extraArticle.tryPlaying = false;
                            extraArticle.videoStatus = 2;
                        }
                    }
                }
            }
            if (indexList.size() > 0) {
                for (int i = 0; i < indexList.size(); i++) {
                    mAdapter.notifyItemChanged(indexList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used after full-screen play completed: a marked row is unmarked and rewound to 0, with no
     * rebind.
     */
    private void resetContinuePlayVideo() {
        try {
            final int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            final int lastItem = mLayoutManager.findLastVisibleItemPosition();
            final int lastNormalItem = lastItem >= mAdapter.getData().size() ? mAdapter.getData().size() - 1 : lastItem;
            for (int i = firstItem; i <= lastNormalItem; i++) {
                if (mAdapter.getData().get(i) != null) {
                    final ExtraResponse.Article extraArticle = (ExtraResponse.Article) mAdapter.getData().get(i);
                    if (extraArticle != null && extraArticle.video_info != null) {
                        if (extraArticle.continuePlay) {
                            extraArticle.continuePlay = false;
                            extraArticle.video_info.playPosition = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the given row among the visible ones; a position outside the visible range clears
     * every mark.
     */
    private void setContinuePlayVideo(int position) {
        try {
            final int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            final int lastItem = mLayoutManager.findLastVisibleItemPosition();
            final int lastNormalItem = lastItem >= mAdapter.getData().size() ? mAdapter.getData().size() - 1 : lastItem;
            for (int i = firstItem; i <= lastNormalItem; i++) {
                final ExtraResponse.Article extraArticle = (ExtraResponse.Article) mAdapter.getData().get(i);
                if (extraArticle != null) {
                    if (i == position) {
                        extraArticle.continuePlay = true;
                    } else {
                        extraArticle.continuePlay = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null || event.getAction() == null) {
            return;
        }
        // go_max records the row being taken full screen; a negative position is ignored.
        if ("com.galnera.actions_video_extra_go_max".equals(event.getAction())) {
            // 从小屏点击全屏时的前一个的position
            int currentPosition = event.getBundle().getInt("com.galnera.arg_number");
            if (currentPosition >= 0) {
                setContinuePlayVideo(currentPosition);
            }
        } else if ("com.galnera.actions_video_extra_close".equals(event.getAction())) {
            // The close event stores the completion flag and the progress for onResume to act on.
            mFromExtraFullVideo = true;
            Bundle bundle = event.getBundle();
            mIsPlayComplete = bundle.getBoolean("com.galnera.arg_boolean");
            VideoBean videoBean = (VideoBean) bundle.getSerializable("com.galnera.arg_data");
            if (videoBean != null) {
                mContinuePlayPosition = videoBean.currentPlayPosition;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // This can run before the view exists; setPageAliveListener returns early while the
        // adapter or layout manager is null.
        setPageAliveListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnResume = true;
        // The saved scroll position is restored before any playback decision, so that the visible
        // range matches the one that was saved.
        scrollLastTime();
        if (mFromExtraFullVideo) {//点击全屏
            mFromExtraFullVideo = false;
            if (!mIsPlayComplete) {//没有播放完成
                // Both paths wait 400 ms, and neither calls setPageAliveListener, so
                // mOnceCheckVideo is left unchanged.
                App.getMainHandler().postDelayed(() -> continuePlayVideo(mContinuePlayPosition), 400);
            } else {
                App.getMainHandler().postDelayed(() -> resetContinuePlayVideo(), 400);
            }
        } else {
            setPageAliveListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared first so that isPageAlive is false and setPageAliveListener pauses,
        // subject to its guards.
        mIsOnResume = false;
        setPageAliveListener();
    }

    public void scrollLastTime() {
        // mLastPosition starts at 0, so a resume before any idle scroll jumps to the top with
        // offset 0.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null && mLastPosition >= 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mLastPosition, mLastRvOffset);
        }
    }

    public void handleVideo(int offset) {
        if (!mIsCheckEnable) {
            return;
        }
        // The first offset change opens a window: at 800 ms the latest offset is snapshot, and at
        // 1000 ms, if it has moved by 2 px or less since then, scrolling counts as stopped and the
        // video is checked. With a snapshot of 500, a value of 501 checks and a value of 560 does
        // not; mCheckOffset blocks a new window until the current one ends.
        mLastOffset = offset;
        if (mTempOffset != mLastOffset) {
            LogUtil.i("ExtraVideo", "handleVideo--mLastOffset-->>" + mLastOffset);
        }
        //判断是否停止了滑动
        if (mCheckOffset && (mTempOffset != mLastOffset)) {
            mCheckOffset = false;
            App.getMainHandler().postDelayed(() -> {
                mTempOffset = mLastOffset;
                LogUtil.i("ExtraVideo", "handleVideo----mTempOffset---->>" + mTempOffset);
            }, 800);
            App.getMainHandler().postDelayed(() -> {
                if (Math.abs(mTempOffset - mLastOffset) <= 2) {
                    checkVideo();
                    LogUtil.i("ExtraVideo", "handleVideo----checkVideo()-->>");
                }
                mCheckOffset = true;
            }, 1000);
        }
    }

    private void checkVideo() {
        // The check is skipped while the fragment is not resumed.
        if (mVideoChecker != null && mVideoChecker.isCheckEnable() && mIsOnResume) {
            mVideoChecker.check();
        }
    }

    @Override
    public void onDarkModeChange(boolean toDarkMode) {
        super.onDarkModeChange(toDarkMode);
        // The recycled pool is cleared so that rows are created again under the new mode instead
        // of reusing old views, and then every row is rebound.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOrientationEventListenerCore != null) {
            // The listener is disabled together with the view; setOrientationEventListener
            // registers it again on the next onViewCreated.
            mOrientationEventListenerCore.disable();
        }
    }

    private void setOrientationEventListener() {
        // The same listener instance is reused across view recreations.
        if (mOrientationEventListenerCore == null) {
            mOrientationEventListenerCore = OrientationEventListenerCore.newInstance();
        }
        mOrientationEventListenerCore
                .setListener(this)
                .register(getActivity());
    }

    @Override
    public void call(int degrees) {
        // Rotation is ignored unless the page is visible, resumed, and has its adapter, context,
        // view and a live activity.
        if (!mIsVisibleToUser
                || !isVisible()
                || !mIsOnResume
                || mAdapter == null
                || getContext() == null
                || mRecyclerView == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // 由竖屏转人横屏时，需要自动播放横屏视频
        boolean needAutoPlay = degrees == 2 || degrees == 3;
        if (needAutoPlay) {
            // 找到横屏视频
            List<ExtraResponse.Article> data = mAdapter.getData();
            // Only the first row with a playing non-vertical video opens full screen. A null
            // transform stops the search without trying later rows.
            for (int i = 0, size = data.size(); i < size; i++) {
                ExtraResponse.Article article = data.get(i);
                if (null == article) {
                    continue;
                }
                if (null == article.video_info) {
                    continue;
                }

                if (article.isVerticalVideo()) {
                    continue;
                }
                //视频播放中
                if (1 != article.videoStatus) {
                    continue;
                }
                VideoBean videoBean = article.transform();
                if (null == videoBean) {
                    return;
                }
                videoBean.autoJmp = true;
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof VideoViewHolder) {
                    // The live progress is used only when that row's holder is attached and is a
                    // VideoViewHolder; otherwise the value from transform stands.
                    videoBean.currentPlayPosition = ((VideoViewHolder) viewHolder).getCurrentProgress();
                }
                // The row index goes along as arg_number, matching what the go_max event later
                // passes to setContinuePlayVideo.
                getContext().startActivity(VideoPlayerFullActivity.getStartIntent(getContext(), videoBean, null)
                        .putExtra("com.galnera.arg_boolean", true).putExtra("com.galnera.arg_number", i));
                return;
            }
        }
    }
}
