/*
 * Shows the recommendation feed as a pull-to-refresh list under a collapsing app bar that holds a
 * category strip and a header image, and reports exposure and stay analytics as the user scrolls
 * and leaves. Feed data is fetched on an I/O thread and mapped there; on the main thread, type-2
 * items fill the strip adapter, the rest fill the main list, dividers are rebuilt and the parent
 * container's tab colors are refreshed. Scroll callbacks recompute whether the banner row is still
 * mostly on screen, which fades the header image and recolors the parent's tabs. Pause, resume and
 * hide events pause or resume stay tracking, stop or restart the circle flipper, and after four
 * hours without a successful load scroll back to top. initViews must run before any load, because
 * the adapter it creates is used by every load callback.
 */
package com.galnera.pro.module.main.deep;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.AppBarStateListener;
import darkmode.DarkModeAware;
import app.route.EventMessage;
import app.floatwindow.FloatWindowPermission;
import subscriber.HttpSubscriber;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;
import app.tracking2.EventTracker;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.ProBaseRefreshToastFragment;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.model.VipColumn;
import com.galnera.databinding.ProListItemCircleBinding;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.datarepo.DeepRepository;
import com.galnera.pro.module.main.deep.holder.ProDeepBannerViewHolder;
import com.galnera.pro.module.main.deep.holder.ProDeepCircleViewHolder;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.pro.module.main.deep.utils.DeepResponseMapper;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.base.BaseRefreshLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import rx.functions.Action0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * onScrollToTop and getTabTitle are the hooks the host and the parent container call; the rest is
 * driven by lifecycle, scroll and app events.
 */
public class ProDeepRecommendFragment extends ProBaseRefreshToastFragment implements ScrollTopCallback, TabTitleProvider
{
    /**
     * Set as the root view's tag in onViewCreated.
     */
    public static final String TAG = "ProDeepFragment";
    /**
     * The bound fields are package-visible so the generated binder in this package can assign
     * them; they are null before bind and after unbind.
     */
    @Bind(R.id.cl_content)
    View mContentCl;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.king_kong_zone)
    RecyclerView mKingKongZone;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.view_header)
    View mHeaderView;
    @Bind(R.id.iv_header)
    ImageView mHeaderIv;

    /**
     * Created in initViews; the load callbacks, addItemDivider, onDarkModeChanged and onAppEvent
     * dereference it without a null check.
     */
    private ProDeepMultiItemAdapter adapter;
    /**
     * Handed to the adapter and added as a scroll listener in initViews; refreshExposure
     * re-evaluates it after each load.
     */
    private ProDeepExposureListener deepExposureListener;
    /**
     * Reports only rows of type 15; built in setupExposureListener.
     */
    private AbstractOnExposureListener exposureListener;
    /**
     * Filled in onSuccess from the type-2 item, which is kept out of the main list.
     */
    private final ProDeepClassifyAdapter kingKongAdapter = new ProDeepClassifyAdapter();
    /**
     * Reused by getLocationOnScreen on every scroll callback rather than allocated each time.
     */
    private final int[] location = new int[2];
    /**
     * Screen y of the banner's top the first time it is seen at a positive y; stays fixed after
     * that and is the reference for how far the banner has scrolled.
     */
    private float bannerTopY;

    /**
     * Last collapsed state, so the strip exposure is reported only on the change to collapsed, not
     * on every offset callback.
     */
    private boolean appBarCollapsed;

    /**
     * Starts true, so a first request to show does nothing and the first request to hide fades the
     * header out.
     */
    private boolean headerVisible = true;
    /**
     * Written by updateBannerVisibility and read in onSuccess to pick tab colors before the next
     * scroll recomputes it.
     */
    boolean bannerVisible = true;
    /**
     * Kept so a running fade can be cancelled before the opposite one starts.
     */
    private ValueAnimator headerAnimator;
    private float headerScrollRange;
    /**
     * Set at the end of onViewCreated so the first resumeRefreshIfStale, reached from the first
     * onResume, returns without starting the flipper or checking staleness.
     */
    private boolean skipNextResume;

    private void setupExposureListener()
    {
        exposureListener = new AbstractOnExposureListener(mRecyclerView)
        {
            @Override
            public void onItemExposed(int position)
            {
                // The bounds and null checks drop positions that no longer exist, for example
                // after setNewData replaces the list while a report is pending.
                if (adapter != null && !ObjectUtils.isEmpty(adapter.getData())
                    && position >= 0 && position < adapter.getData().size()
                    && adapter.getData().get(position) != null
                )
                {
                    int type = adapter.getData().get(position).getItemType();
                    if (type != 15)
                        return;

                    // 正常上报
                    HaAgent.onEvent(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(8)
                        .setEventName("moduleExposure")
                        .setModuleName("rows")
                        .addCustomParam("page_position", "行话模块")
                        .addCustomParam("tracking_id", "87019f8888b35ef3d6e85b47d000ecc5")
                        .build()
                    );
                }
            }
        };
        // Third scroll listener on the list after the exposure and banner listeners from
        // initViews; onDestroyView removes all of them at once.
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    /**
     * Called on first view creation, pull-to-refresh, retry, and login, logout or VIP events; each
     * call starts a new subscription bound to DESTROY, so results arriving after destroy are
     * dropped.
     */
    private void loadRecommendData()
    {
        DeepRepository
            .newInstance()
            .getDeepHome()
            .map(new DeepResponseMapper())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
            .doOnSubscribe(new Action0()
            {
                @Override
                public void call()
                {
                    // Only when the list already holds data, so on a reload and not on the first
                    // load, is tracking restarted.
                    if (ObjectUtils.isNotEmpty(adapter.getData()))
                    {
                        restartTracking();
                    }
                }
            })
            .subscribe(new HttpSubscriber<List<ProDeepMultiItem<?>>>()
            {
                @Override
                public void onError(Throwable throwable)
                {
                    super.onError(throwable);
                    // Any failure shows the network-error state, which also gets the retry click
                    // from onStateViewCreated.
                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    // Without the container parent the tab color update is skipped.
                    if (!(getParentFragment() instanceof ProDeepContainerFragment))
                    {
                        return;
                    }
                    ProDeepContainerFragment parent = (ProDeepContainerFragment) getParentFragment();
                    // 刷新tab
                    parent.updateTabColors(false);
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    // Ends the refresh animation and shows the toast with no check on how the load
                    // started, so the first load also shows it.
                    mRefreshLayout.finishRefresh();
                    showToast(R.string.pro_common_refresh_completed);

                    View view = mRecyclerView;
                    if(view != null) {
                        // The 600 ms delay lets the list lay out the new rows before exposure is
                        // measured; the null check covers a view already torn down.
                        view.postDelayed(
                            () -> refreshExposureIfAttached()
                            , 600);
                    }
                }
                private void refreshExposureIfAttached() {
                    // The delayed callback can fire after the activity is gone, so it stops there.
                    if(!ActivityUtils.isActivityAlive(getActivity()))
                        return;
                    refreshExposure();
                }

                @Override
                public void onSuccess(List<ProDeepMultiItem<?>> data)
                {
                    // Null or empty data shows the empty state and leaves the strip and list as
                    // they were; the refresh time below is still saved.
                    if (ObjectUtils.isEmpty(data))
                    {
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                    }
                    else
                    {
                        // 分类导航
                        List<ProDeepMultiItem<?>> copy = new ArrayList<>(data.size() - 1);
                        for (ProDeepMultiItem<?> item : data)
                        {
                            // Type-2 items go to the strip and not the main list; with several,
                            // each replaceData overwrites the last.
                            if (item.getItemType() == 2)
                            {
                                // The cast is unchecked, so a dataList of another element type
                                // would fail only when the strip adapter reads its elements.
                                kingKongAdapter.replaceData((List<com.galnera.pro.module.main.deep.model.Classify>) item.dataList);
                            }
                            else
                            {
                                copy.add(item);
                            }
                        }
                        // Order matters: dividers are computed from the new positions, then the
                        // content state is shown.
                        adapter.setNewData(copy);
                        addItemDivider();
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                        if (!(getParentFragment() instanceof ProDeepContainerFragment))
                        {
                            return;
                        }
                        ProDeepContainerFragment parent = (ProDeepContainerFragment) getParentFragment();

                        // 刷新tab
                        parent.updateTabColors(bannerVisible && !UserCache.isDarkMode);
                    }
                    // Only a successful load writes this time; resumeRefreshIfStale reads it.
                    SPUtils
                        .getInstance("time_related")
                        .put("recommend_last_refresh_time", System.currentTimeMillis());
                }
            });
    }

    private void setStateViewListener()
    {
        // Must be registered before the first setState, which onViewCreated guarantees by calling
        // initViews first, so the first error view gets its retry click.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> onStateViewCreated(view, state));
    }

    /**
     * The same status-bar offset plus ConvertUtils.dp2px(62f) is subtracted from the banner height in
     * initViews, so the two must stay in step.
     */
    private void setupRefreshLayout()
    {
        ((ViewGroup.MarginLayoutParams) mContentCl.getLayoutParams())
            .topMargin = ImmersionBar.getStatusBarHeight(getActivity()) + ConvertUtils.dp2px(62f);
        // Auto load-more is off and load-more is disabled while the list does not fill the screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableClipFooterWhenFixedBehind(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setFooterMaxDragRate(1.0f);
        // Load-more is finished immediately with no delay; nothing further is loaded, so the
        // footer closes at once.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                refreshLayout.finishLoadMore(0);
            }
        });
        // Pull-to-refresh reloads the whole feed.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecommendData());
    }

    private void retryLoad(View view)
    {
        // Offline, the error state is kept and no request is made.
        if (NetworkUtils.isConnected())
        {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadRecommendData();
        }
        else
        {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated(View view, int state)
    {
        // Only the two error states get a retry click; the empty state does not.
        if (state == MultiStateLayout.State.ERROR
            || state == MultiStateLayout.State.NETWORK_ERROR
        )
        {
            view.setOnClickListener(v -> retryLoad(v));
        }
    }

    /**
     * Each listener is checked on its own; the strip report runs even when the list is null.
     */
    private void refreshExposure()
    {
        if (mRecyclerView != null && deepExposureListener != null)
        {
            deepExposureListener.refreshExposure(mRecyclerView);
        }
        if (mRecyclerView != null && exposureListener != null)
        {
            exposureListener.resetAndReportExposure(mRecyclerView);
        }
        reportKingKongExposure();
    }

    public static ProDeepRecommendFragment newInstance()
    {
        return new ProDeepRecommendFragment();
    }

    @Override
    public void onScrollToTop()
    {
        // Nothing happens unless the content state is showing; otherwise the list scrolls to top
        // and the app bar expands.
        if (!RecyclerScrollHelper.isContentShown(mMultiStateLayout))
        {
            return;
        }
        RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
        // 展开导航栏
        mAppBarLayout.setExpanded(true);
    }

    /**
     * Reports strip exposure only when the top activity is the main activity, its topmost shown
     * fragment is of this type, and at least half the strip's height is visible. Any exception is
     * printed and swallowed.
     */
    private void reportKingKongExposure()
    {
        try
        {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof ProMainActivity))
                return;
            ProMainActivity proMainActivity = (ProMainActivity) activity;
            Fragment currentFragment =
                FragmentUtils.getTopShow(proMainActivity.getSupportFragmentManager());
            if (!(currentFragment instanceof ProDeepRecommendFragment))
                return;

            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the strip is visible.
            if (!mKingKongZone.getLocalVisibleRect(rect))
            {
                return;
            }
            // Example: strip height 200 with visible rect top 120 and bottom 200 gives 80, below
            // the 100 threshold, so nothing is reported.
            if ((Math.abs(rect.top - rect.bottom) >= mKingKongZone.getHeight() * 0.5f) == false)
            {
                return;
            }
            HaAgent.onEvent(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(8)
                .setEventName("moduleExposure")
                .setModuleName("rows")
                .addCustomParam("page_position", "推荐-金刚区-tab")
                .addCustomParam("tracking_id", "bbf0ebaec783bfb2f62b95ddd55cf357")
                .build()
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentPageName()
    {
        // Also used as the current page in stay-time reports.
        return "deep_recommend";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.pro_fragment_deep;
    }

    @Override
    protected boolean isImmersionEnabled()
    {
        return true;
    }

    /**
     * Only attached children are updated directly; recycled and off-screen rows rely on the
     * adapter update and notify below.
     */
    @Override
    public void onDarkModeChanged(boolean darkMode)
    {
        if (!ActivityUtils.isActivityAlive(getContext()))
            return;
        //更新ViewHolder
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = mRecyclerView.getChildAt(i);
            if (child != null)
            {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
                if (viewHolder instanceof DarkModeAware)
                {
                    DarkModeAware darkModeAware = (DarkModeAware) viewHolder;
                    darkModeAware.darkModeChange(darkMode);
                }
            }
        }
        //更新RecyclerView
        ColorUtils.updateRecyclerView(mRecyclerView);
        //更新Adapter
        ColorUtils.updateAdapter(adapter);
        ColorUtils.notifyAdapter(adapter);
        //更新ItemDecoration
        if (mRecyclerView != null)
        {
            // Dividers are rebuilt because their color is read from ColorUtils only when a divider
            // is built.
            addItemDivider();
        }
        //更新刷新
        ColorUtils.updateRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onAppEvent(EventMessage msg)
    {
        super.onAppEvent(msg);
        // Login, logout and VIP activation reload the whole feed; a column subscription change is
        // patched in place.
        if (msg == null)
        {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getContext()))
        {
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(msg.getAction())
            || "com.galnera.action.logoutsuccess".equals(msg.getAction())
            || "com.galnera.actions_activation_vip_success_completed".equals(msg.getAction())
        )
        {
            loadRecommendData();
        }
        else if ("com.galnera.actions_column_subscribe_change".equals(msg.getAction()))
        {
            Bundle bundle = msg.getBundle();
            String id = bundle.getString("com.galnera.arg_id");
            int status = bundle.getInt("com.galnera.arg_status");
            // Every matching column in every type-5 item is updated, not only the first; no
            // adapter notify follows, so visible rows show the new status when next bound.
            List<ProDeepMultiItem<?>> multiItems = adapter.getData();
            for (int i = 0; i < multiItems.size(); i++)
            {
                ProDeepMultiItem<?> item = multiItems.get(i);
                if (item.getItemType() == 5)
                {
                    List<VipColumn> vipColumnList = (List<VipColumn>) multiItems.get(i).dataList;
                    for (int j = 0; j < vipColumnList.size(); j++)
                    {
                        VipColumn vipColumn = vipColumnList.get(j);
                        if (vipColumn.id.equals(id))
                        {
                            vipColumn.user_buy_status.status_int = status;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getTabTitle()
    {
        return App.getInstance().getString(R.string.main_tab_recommend);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.setTag(TAG);
        // initViews runs before setState so the state view listener is in place for the loading
        // and later states.
        initViews();
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);

        // Without the container parent the method stops here: no load, no stay tracking and no
        // skipNextResume, so the list stays in the loading state.
        if (!(getParentFragment() instanceof ProDeepContainerFragment))
        {
            return;
        }
        ProDeepContainerFragment parent = (ProDeepContainerFragment) getParentFragment();

        // 刷新tab
        parent.updateTabColors(false);

        loadRecommendData();

        initPageStayTracking();

        skipNextResume = true;
    }

    @Override
    public void onDestroyView()
    {
        // Removes the three scroll listeners added in setup while the list reference is still set,
        // before super.onDestroyView runs.
        if (mRecyclerView != null)
        {
            mRecyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Tracking follows visibility only while resumed; outside that state onPause and onResume
        // handle it.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
        {
            if (hidden)
            {
                pauseTracking();
            }
            else
            {
                resumeTracking();
            }
        }
        // The flipper and staleness checks run on every hide or show, whatever the lifecycle
        // state.
        if (hidden)
        {
            stopCircleFlipper();
        }
        else
        {
            resumeRefreshIfStale();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pauseTracking();
        stopCircleFlipper();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumeTracking();
        // Posts the permission-failure event on every resume while audio plays and overlay
        // permission is missing.
        if (!FloatWindowPermission.canDrawOverlays(getContext()) && AudioPlayerManager.getInstance().isPlaying())
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
        resumeRefreshIfStale();
    }

    private void stopCircleFlipper()
    {
        setCircleFlipperRunning(false);
    }

    /**
     * Example: four hours is 14,400,000 ms; a save three hours ago returns early, one five hours
     * ago clears the key and scrolls to top. A missing key reads as 0 and counts as stale, and
     * since the key is removed here, every later resume also counts as stale until the next
     * successful load. The list is scrolled, not reloaded.
     */
    private void resumeRefreshIfStale()
    {
        if (skipNextResume)
        {
            skipNextResume = false;
            return;
        }
        setCircleFlipperRunning(true);
        long lastTime = SPUtils
            .getInstance("time_related")
            .getLong("recommend_last_refresh_time", 0L);
        if (System.currentTimeMillis() - lastTime < 4 * 60 * 60 * 1000)
        {
            return;
        }
        SPUtils
            .getInstance("time_related")
            .remove("recommend_last_refresh_time");
        // 回到顶部
        onScrollToTop();
    }

    /**
     * Acts only on the first circle row attached to the list; if its flipper has exactly one child
     * the method returns without changing it.
     */
    private void setCircleFlipperRunning(boolean running)
    {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++)
        {
            View view = mRecyclerView.getChildAt(i);
            if (view == null)
            {
                continue;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            if (holder instanceof ProDeepCircleViewHolder)
            {
                ProDeepCircleViewHolder circleViewHolder = (ProDeepCircleViewHolder)holder;
                if (((ProListItemCircleBinding)circleViewHolder.getBinding()).viewFlipper.getChildCount() == 1)
                {
                    return;
                }
                if (running)
                {
                    ((ProDeepCircleViewHolder)holder).startFlipping();
                }
                else
                {
                    ((ProDeepCircleViewHolder)holder).stopFlipping();
                }
                break;
            }
        }
    }

    /**
     * 显示/隐藏头部背景
     */
    private void animateHeaderAlpha(boolean show)
    {
        // Repeated calls with the same state do nothing, so scroll callbacks do not restart the
        // fade.
        if (headerVisible == show)
        {
            return;
        }
        headerVisible = show;
        if (headerAnimator != null)
        {
            headerAnimator.cancel();
        }
        // Each fade starts from the full end value rather than the current alpha, so reversing
        // mid-fade jumps to the start value.
        headerAnimator = show ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                ViewUtils2.setAlphaAll((float) animation.getAnimatedValue(), mHeaderIv);
            }
        });
        headerAnimator.start();
    }

    /**
     * 检查banner是否可见（可见的比例大于1/4，背景保持显示）
     */
    private void updateBannerVisibility()
    {
        // Runs on every scroll step and on idle, so each step can recolor the parent's tabs.
        boolean found = false;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++)
        {
            View view = mRecyclerView.getChildAt(i);
            if (view == null)
            {
                continue;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            if (holder instanceof ProDeepBannerViewHolder)
            {
                found = true;
                ProDeepBannerViewHolder viewHolder = (ProDeepBannerViewHolder) holder;
                viewHolder.itemView.getLocationOnScreen(location);
                // banner的位置
                if (bannerTopY == 0 && location[1] > 0)
                {
                    bannerTopY = location[1];
                }
                // A position of -1, while the holder is not yet bound to the current data, maps to
                // Integer.MAX_VALUE and makes the banner count as hidden.
                int position = viewHolder.getAdapterPosition();
                int type = position >= 0 && position < adapter.getData().size()
                    ? adapter.getData().get(position).getItemType()
                    : Integer.MAX_VALUE;
                // 当banner的头部在屏幕上不存在或banner滚动距离大于3/4后则不显示
                bannerVisible = location[1] > 0
                    && type <= 2
                    && bannerTopY - location[1] < 0.75f * headerScrollRange;
                notifyParentBannerVisible();
                break;
            }
        }
        // No banner row among the attached children counts as hidden.
        if (!found)
        {
            // banner不存在
            bannerVisible = false;

            notifyParentBannerVisible();
        }
    }

    private void notifyParentBannerVisible()
    {
        // Without the container parent, the header fade is skipped too, not only the tab update.
        if (!(getParentFragment() instanceof ProDeepContainerFragment))
        {
            return;
        }
        ProDeepContainerFragment parent = (ProDeepContainerFragment) getParentFragment();
        parent.updateTabColors(bannerVisible && !UserCache.isDarkMode);

        animateHeaderAlpha(bannerVisible);
    }

    /**
     * Builds the set of positions the divider excludes from the current data, then replaces the
     * list's decorations with one divider.
     */
    private void addItemDivider()
    {
        // Existing decorations are removed first, so calls after each load and each dark-mode
        // change do not stack dividers.
        ColorUtils.removeItemDecorations(mRecyclerView);
        // 特殊处理分割线的位置
        Set<Integer> ivTextSet = new HashSet<>();
        List<ProDeepMultiItem<?>> items = adapter.getData();
        for (int i = 0; i < items.size(); i++)
        {
            int itemType = items.get(i).getItemType();
            // Example: types 1, 4, 4, 13, 4 give {0, 2, 4}: 0 for type 1, 2 for the row before
            // type 13, and 4 as the last row. A type-13 row at index 0 adds -1, which matches no
            // position.
            if (itemType == 1
                || itemType == 7
                || itemType == 2
                || itemType == 12)
            {
                ivTextSet.add(i);
            }
            else if (itemType == 13)
            {
                ivTextSet.add(i - 1);
            }
            // 包含flash的Item的上一条同时两侧需要添加间距
            else if (itemType == 11
                || itemType == 15)
            {
                if (i > 0)
                {
                    ivTextSet.add(i - 1);
                }
                ivTextSet.add(i);
            }
            if (i == items.size() - 1)
            {
                // 最后一项默认需要增加
                ivTextSet.add(i);
            }
        }
        RecyclerViewDivider divider = new RecyclerViewDivider
            .DividerBuilder(getContext())
            .setExcludedPositions(ivTextSet)
            .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
            .setColor(ColorUtils.getDividerColor())
            .setSize(1f)
            .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initViews()
    {
        // 计算banner高度，导航栏完成收起的高度即为banner滚动的range
        float bannerHeight = ScreenUtils.getScreenWidth() / 375.0f * 241.0f;
        // Worked example: if ScreenUtils.getScreenWidth() gives 1080, the banner is 1080 / 375 * 241 = 694.08, and the
        // header views are set to the rounded 694. The range is that height minus the same top
        // offset used in setupRefreshLayout.
        headerScrollRange = bannerHeight
            - ImmersionBar.getStatusBarHeight(getActivity())
            - ConvertUtils.dp2px(62f);

        mHeaderIv.setScaleType(ImageView.ScaleType.FIT_XY);

        // 首页顶部图高度
        ((ViewGroup.MarginLayoutParams) mHeaderIv.getLayoutParams())
            .height = Math.round(bannerHeight);
        mHeaderView
            .getLayoutParams().height
            = Math.round(bannerHeight);

        // 空视图
        setStateViewListener();
        // 下拉刷新
        setupRefreshLayout();
        // 埋点来源
        Bundle args = new Bundle();
        // The origin argument is handed to the adapter with the exposure listener below.
        args.putInt("com.galnera.arg_origin", 9956);
        // The same listener is both a scroll listener and the adapter's exposure listener, so
        // refreshExposure and the adapter act on one instance.
        deepExposureListener = new ProDeepExposureListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(deepExposureListener);
        // 列表
        adapter = new ProDeepMultiItemAdapter();
        adapter.setArguments(args);
        adapter.setExposureListener(deepExposureListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // The idle check settles the final state after a fling, in addition to the
                // per-step checks in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    updateBannerVisibility();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                updateBannerVisibility();
            }
        });

        // 导航分类
        mKingKongZone.setAdapter(kingKongAdapter);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener()
        {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int offset)
            {
                // The state flips when the offset crosses half the app bar's measured height; only
                // a change to collapsed reports strip exposure.
                boolean collapsed = offset < (mAppBarLayout.getMeasuredHeight() * 0.5f);
                if (collapsed == appBarCollapsed)
                {
                    return;
                }
                appBarCollapsed = collapsed;
                if (appBarCollapsed)
                {
                    // 上报曝光
                    reportKingKongExposure();
                }
            }
        });
        // Runs last, after the adapter is set, because its exposure callback reads adapter data.
        setupExposureListener();
    }

    private void initPageStayTracking()
    {
        // Tracking is started by hand instead of automatically; a page view is reported now and
        // again each time stay tracking resets.
        setAutoStart(false);
        reportPageView();
        // 设置停留时间上报逻辑
        setStayTimeListener(new StayTimeCallbackAdapter()
        {
            @Override
            public void onReport(long stayStartTime, long durationsStart, long durationsEnd, boolean isStayEnd)
            {
                super.onReport(stayStartTime, durationsStart, durationsEnd, isStayEnd);
                reportPageStay(stayStartTime, durationsStart, durationsEnd, isStayEnd);
            }

            @Override
            public void onReset()
            {
                reportPageView();
            }
        });
    }

    private void reportPageStay(long stayStartTime, long durationsStart, long durationsEnd, boolean isStayEnd)
    {
        try
        {
            // stay_etime carries durationsEnd only when the stay has ended and is an empty string
            // otherwise; exceptions are printed and swallowed.
            HaAgent.onEvent(
                LogBuilderFactory.create()
                    .from(getContext())
                    .setCurPage(getCurrentPageName())
                    .setActionType(21)
                    .setEventName("pageStay")
                    .addCustomParam("durations_start", String.valueOf(durationsStart))
                    .addCustomParam("durations_end", String.valueOf(durationsEnd))
                    .addCustomParam("stay_stime", String.valueOf(stayStartTime))
                    .addCustomParam("stay_etime", isStayEnd ? String.valueOf(durationsEnd) : "")
                    .addCustomParam("tracking_id", "f9b05901f0230dc9138e94496650da81")
                    .build()
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void reportPageView()
    {
        // Each page view goes to two trackers: a named event and a pageView log built from this
        // fragment.
        EventTracker.onEvent("miaotou_deep_recommend", "页面浏览");
        // 页面访问上报
        HaAgent.onEvent(LogBuilderFactory.create()
            .from(this)
            .setActionType(20)
            .setEventName("pageView")
            .build());
    }
}
