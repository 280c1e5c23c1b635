/*
 * Shows one rank period's list, either embedded under a parent hole fragment or main screen, or as
 * a landing page in the star list activity. onViewCreated reads the landing flag and period from
 * the arguments, then fetchData starts both the rank request and the period-list request.
 * buildData flattens a rank response into typed rows in mData and hands them to setupViews, while
 * onError replaces the rows with a single error row. mRankId selects which period is fetched, and
 * the period dialog and login events re-run fetchRankList with it. Exposure logging is skipped on
 * the landing page, and page-view timing runs only under the main activity.
 */
package com.galnera.module.hole.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.PageViewTimer;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.ArticleStarListActivity;
import com.galnera.module.hole.adapter.ArticleStarAdapter;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.module.hole.bean.XiuStarEntityWrapper;
import com.galnera.module.hole.dialog.XiuStarRankPeriodDialog;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.Check;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ArticleStarFragment extends BaseRankFragment {
    /**
     * Set by ArticleStarFragment$$ViewBinder.bind and cleared by unbind, so it can be null outside
     * the bound view lifetime.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    private ArticleStarAdapter<XiuStarEntity> mAdapter;
    /**
     * All periods from fetchPeriodList; while null or empty, showPeriodDialog fetches it first
     * instead of opening the dialog.
     */
    private ArrayList<RankPeriod> mRankPeriodList;
    /**
     * Rows given to the adapter; buildData and onError clear and refill the same list, and the
     * title lookup and exposure callback read it by index.
     */
    private List<XiuStarEntity> mData;
    /**
     * 当前榜单期数信息
     */
    private RankPeriod mRankPeriod;
    /**
     * True when the period number parses to 1; it hides the previous-period section and, when
     * embedded, the past-periods button.
     */
    private boolean mFirstPeriod;
    /**
     * Copied from the period's is_doing; when false, every current-period row is marked last.
     */
    private boolean mIsDoing;

    private View mHeaderView;

    /**
     * Kept so initExposureComponent can remove the previous listener before adding a new one,
     * which keeps reloads from stacking exposure listeners.
     */
    private RecyclerView.OnScrollListener mExposureListener;

    /**
     * 判断是否为落地页
     */
    private boolean mIsLandingPage;
    /**
     * Rank id sent to fetchXiuStarList; it comes from the argument period, stays 0 when none was
     * passed, and changes when a period is picked in the list activity.
     */
    private int mRankId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_article_star;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keys match those written by newInstance; without arguments the fragment is
        // non-landing and has no period.
        if (getArguments() != null) {
            mIsLandingPage = getArguments().getBoolean("com.galnera.arg_boolean", false);
            mRankPeriod = (RankPeriod) getArguments().getSerializable("com.galnera.arg_data");
        }
        if (mRankPeriod != null) {
            mRankId = mRankPeriod.rank_id;
        }
        initMultiStateLayout();
        fetchData();
    }

    public int getRankId() {
        return mRankId;
    }

    private void initMultiStateLayout() {
        // Only the list activity gets this loading layout; other hosts keep the layout's own.
        if (getActivity() instanceof ArticleStarListActivity) {
            mMultiStateLayout.setLoadingView(R.layout.layout_common_state_loading);
        }
        // State views created with keys 3 or 4 retry the whole load on click; views for other keys
        // get no listener.
        mMultiStateLayout.setOnStateViewCreatedListener((view, key) -> {
            switch (key) {
                case 3:
                case 4:
                    view.setOnClickListener((v) -> fetchData());
                    break;
            }
        });
    }

    private void fetchData() {
        // Offline, no request is made and the error row and error state are shown at once.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchRankList();
            // The period list is stored without opening the dialog, so a later dialog request can
            // open without another fetch.
            fetchPeriodList(false);
        } else {
            onError();
        }
    }

    /**
     * Index of the first TITLE row, which buildData adds only when embedded and past period 1;
     * with no rows or no title it returns 0, so the scroll check becomes "first visible position
     * above 0".
     */
    private int getTitleViewHolderPosition() {
        if (ObjectUtils.isEmpty(mData)) {
            return 0;
        }
        int totalSize = mData.size();
        for (int i = 0; i < totalSize; i++) {
            if (mData.get(i).getItemType() == XiuStarEntity.TITLE) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns early when the views are not bound, for example if called after unbind.
     */
    private void setupViews() {
        if (Check.isNull(mMultiStateLayout, mRecyclerView)) {
            return;
        }
        // Loading is set first so that, with no rows, the loading state stays; only a non-empty
        // list switches to content below.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        // One-time setup on the first call: adapter, layout manager, divider, scroll listener and
        // landing header are created once, so later reloads do not add more decorations or
        // listeners.
        if (mAdapter == null) {
            mAdapter = new ArticleStarAdapter<>(this, mIsLandingPage);
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(getContext());
            builder.setColorRes(R.color.tranparnt).setSize(12.0F);
            builder.setStyle(mIsLandingPage ? 0 : 2);
            mRecyclerView.addItemDecoration(builder.build());
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The parent is told whether the first fully visible row is past the title
                    // row; with the title at index 6, a first visible row of 7 gives true and 6
                    // gives false.
                    int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (getParentFragment() instanceof HoleNormalFragment) {
                        ((HoleNormalFragment) getParentFragment()).setCommentListTitle(visibleItemPosition > getTitleViewHolderPosition());
                    }
                    if (getActivity() instanceof ArticleStarListActivity) {
                        ((ArticleStarListActivity) getActivity()).onScrolled(recyclerView, dx, dy);
                    }
                }
            });
            // On the landing page the padding is removed and a header is added that shows the
            // period and date and opens the period dialog.
            if (mIsLandingPage) {
                mRecyclerView.setPadding(0, 0, 0, 0);
                mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_article_star_list_header, mRecyclerView, false);
                initHeadView(mHeaderView);
                mAdapter.addHeaderView(mHeaderView);
            }
        }
        // buildData and onError always add at least one row, so this early return mainly covers
        // calls before any data exists.
        if (ObjectUtils.isEmpty(mData)) {
            return;
        }
        mAdapter.setNewData(mData);
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        if (getActivity() instanceof ArticleStarListActivity) {
            ((ArticleStarListActivity) getActivity()).setLoadDataSuccess();
        }
        // Exposure tracking is reattached each time new rows are shown.
        initExposureComponent();
    }

    private LinearLayout mHeaderTitleLayout;
    private TextView mHeaderPeriodTv;
    private TextView mHeaderDateTv;

    /**
     * The header fields are filled from mRankPeriod, which is the argument period or the latest
     * response's period.
     */
    private void initHeadView(View headView) {
        if (headView == null) {
            return;
        }
        mHeaderTitleLayout = headView.findViewById(R.id.header_title_layout);
        mHeaderPeriodTv = headView.findViewById(R.id.tv_title);
        mHeaderDateTv = headView.findViewById(R.id.tv_date);
        setPeriodTitle(mRankPeriod);
        ViewClick.clicks(mHeaderTitleLayout, 1000).subscribe(v -> {
            showPeriodDialog();
        });
    }

    /**
     * 显示当前榜单期数信息
     */
    public void setPeriodTitle(RankPeriod rankPeriod) {
        // The header views exist only on the landing page, so elsewhere this returns without doing
        // anything.
        if (Check.isNull(rankPeriod, mHeaderPeriodTv, mHeaderDateTv)) {
            return;
        }
        mHeaderPeriodTv.setText(getString(R.string.xiu_star_period_title, rankPeriod.period_num));
        mHeaderDateTv.setText(rankPeriod.rank_date);
    }

    public void showPeriodDialog() {
        if (mIsLandingPage) {
            trackOnClickPeriod(getContext());
        }
        // When the list is not loaded yet, it is fetched with showDialog true, and the callback
        // calls this method again once a non-empty list arrives.
        if (ObjectUtils.isEmpty(mRankPeriodList)) {
            fetchPeriodList(true);
            return;
        }

        // Only the period whose rank_id matches the one on screen is marked selected; with no
        // current period, -1 is compared instead.
        int rankId = -1;
        if (mRankPeriod != null) {
            rankId = mRankPeriod.rank_id;
        }
        for (int index = 0; index < mRankPeriodList.size(); index++) {
            RankPeriod item = mRankPeriodList.get(index);
            if (item != null) {
                item.isSelect = item.rank_id == rankId;
            }
        }
        XiuStarRankPeriodDialog dialog = XiuStarRankPeriodDialog.newInstance(mRankPeriodList);
        // A chosen period reloads this fragment in place inside the list activity; elsewhere it
        // opens the list activity for that period. A null choice only closes the dialog.
        dialog.setSelectPeriodListener(period -> {
            dialog.dismissAllowingStateLoss();
            if (period == null) {
                return;
            }
            if (getActivity() instanceof ArticleStarListActivity) {
                mRankId = period.rank_id;
                fetchRankList();
            } else {
                if (getContext() != null) {
                    ArticleStarListActivity.launchActivity(getContext(), period);
                }
            }
        });
        dialog.showDialog(getActivity(), dialog);
        // Landing and embedded clicks are counted under different tracker events.
        if (mIsLandingPage) {
            BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击往期榜单回顾的次数");
        } else {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，点击往期榜单回顾的次数");
        }
    }

    /**
     * Requests the rank for mRankId; bindUntilEvent ends the subscription when the view is
     * destroyed, so callbacks do not reach released views.
     */
    @Override
    public void fetchRankList() {
        // 获取指定排行榜单
        HodorDataRepo.newInstance().fetchXiuStarList(mRankId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<XiuStarEntityWrapper>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<XiuStarEntityWrapper>> httpResponse) {
                        // A missing response, body or data is handled the same way as a failed
                        // request.
                        if (httpResponse == null
                                || httpResponse.body() == null
                                || httpResponse.body().data == null) {
                            ArticleStarFragment.this.onError();
                            return;
                        }
                        // The period is taken from the response, so the titles show the period
                        // actually returned.
                        mRankPeriod = httpResponse.body().data.rank_info;
                        buildData(httpResponse);
                        setPeriodTitle(mRankPeriod);
                        if (getActivity() instanceof ArticleStarListActivity) {
                            ((ArticleStarListActivity) getActivity()).setPeriodTitle(mRankPeriod);
                            if (mRecyclerView != null) {
                                // Jumping to position 1 and then smooth-scrolling to 0 brings a
                                // newly loaded period back to the top with a short animation
                                // instead of a long scroll.
                                mRecyclerView.scrollToPosition(1);
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs the subscriber's own error handling before the fragment shows
                        // its error row.
                        super.onError(e);
                        ArticleStarFragment.this.onError();
                    }
                });
    }

    /**
     * Leaves mData with one ERROR row, so setupViews shows it as content; the parent's period info
     * is cleared, and in the list activity the layout is then forced to the error state and the
     * title bar color reset.
     */
    private void onError() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        XiuStarEntity entity = new XiuStarEntity();
        entity.type = XiuStarEntity.ERROR;
        mData.add(entity);
        setupViews();
        if (getParentFragment() instanceof HoleNormalFragment) {
            ((HoleNormalFragment) getParentFragment()).setRankPeriodInfo(null);
        }
        if (getActivity() instanceof ArticleStarListActivity) {
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
            }
            ((ArticleStarListActivity) getActivity()).setDefaultTitleBarColor();
        }
    }

    /**
     * Builds rows in order: current ranks (or one EMPTY), an optional USER reminder, then when
     * embedded and past period 1 a TITLE and previous ranks (or EMPTY), a DESC row, and a BTN row
     * unless embedded on period 1. Example: embedded, period 3, 5 current and 4 previous ranks,
     * with a reminder, gives 5+1+1+4+1+1 = 13 rows, with TITLE at index 6.
     */
    private void buildData(Response<HttpResponse<XiuStarEntityWrapper>> httpResponse) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        XiuStarEntityWrapper rankEntityWrapper = httpResponse.body().data;
        mRankPeriod = rankEntityWrapper.rank_info;
        if (mRankPeriod != null) {
            mFirstPeriod = ParseUtils.parseInt(mRankPeriod.period_num) == 1;
            // 判断是否显示已经截止
            mIsDoing = mRankPeriod.is_doing;
        }
        // The parent gets the period and its share info before the rows are built.
        if (getParentFragment() instanceof HoleNormalFragment) {
            HoleNormalFragment holeNormalFragment = (HoleNormalFragment) getParentFragment();
            holeNormalFragment.setRankPeriodInfo(mRankPeriod);
            if (mRankPeriod != null) {
                holeNormalFragment.setXiuStarShareInfo(mRankPeriod.share_info);
            }
        }
        // The user's support share info is attached to the current-period rows and the reminder
        // row, but not to previous-period rows.
        HxShareInfo userShareInfo = null;
        if (mRankPeriod != null && mRankPeriod.user_info != null) {
            userShareInfo = mRankPeriod.user_info.support_share_info;
        }
        List<XiuStarEntity> rankList = rankEntityWrapper.rank_objects;
        if (ObjectUtils.isEmpty(rankList)) {
            XiuStarEntity entity = new XiuStarEntity();
            entity.type = XiuStarEntity.EMPTY;
            mData.add(entity);
        } else {
            int totalSize = rankList.size();
            for (int index = 0; index < totalSize; index++) {
                // 期数，当前期
                XiuStarEntity entity = rankList.get(index);
                // 当前是否显示 已结束
                entity.last = !mIsDoing;
                // Rank positions are 1-based within each list, so previous-period rows start again
                // at 1.
                entity.position = index + 1;
                entity.userShareInfo = userShareInfo;
                entity.type = XiuStarEntity.NORMAL;
            }
            // The response's entries are changed in place and then added, so mData holds the same
            // objects as the wrapper.
            mData.addAll(rankList);
        }
        XiuStarEntityWrapper.RemindInfo remindInfo = rankEntityWrapper.remind_info;
        if (remindInfo != null) {
            List<String> articleList = remindInfo.objects;
            if (ObjectUtils.isNotEmpty(articleList)) {
                XiuStarEntity entity = new XiuStarEntity();
                entity.articleList = articleList;
                entity.userShareInfo = userShareInfo;
                entity.type = XiuStarEntity.USER;
                mData.add(entity);
            }
        }
        // Its TITLE row is the one getTitleViewHolderPosition looks for.
        if (!mIsLandingPage && !mFirstPeriod) {
            XiuStarEntity lastEntity = new XiuStarEntity();
            lastEntity.type = XiuStarEntity.TITLE;
            lastEntity.last = true;
            mData.add(lastEntity);
            List<XiuStarEntity> lastPeriodList = rankEntityWrapper.last_rank_objects;
            if (ObjectUtils.isEmpty(lastPeriodList)) {
                XiuStarEntity entity = new XiuStarEntity();
                entity.type = XiuStarEntity.EMPTY;
                mData.add(entity);
            } else {
                int totalSize = lastPeriodList.size();
                for (int index = 0; index < totalSize; index++) {
                    // 期数，上一期
                    XiuStarEntity entity = lastPeriodList.get(index);
                    entity.last = true;
                    entity.position = index + 1;
                    entity.type = XiuStarEntity.NORMAL;
                }
                mData.addAll(lastPeriodList);
            }
        }
        // The DESC row is added on every path, so mData is never empty after buildData.
        XiuStarEntity entity = new XiuStarEntity();
        entity.type = XiuStarEntity.DESC;
        entity.first = mFirstPeriod;
        mData.add(entity);
        // 往期回顾入口
        if (!mIsLandingPage) {
            // The past-periods button always appears on the landing page, but when embedded only
            // after period 1.
            if (!mFirstPeriod) {
                XiuStarEntity periodEntity = new XiuStarEntity();
                periodEntity.type = XiuStarEntity.BTN;
                mData.add(periodEntity);
            }
        } else {
            XiuStarEntity periodEntity = new XiuStarEntity();
            periodEntity.type = XiuStarEntity.BTN;
            mData.add(periodEntity);
        }
        setupViews();
    }

    /**
     * Loads every period into a new list; with showDialog true and a non-empty result it opens the
     * dialog, while missing data or an error leaves the stored list as it was.
     */
    public void fetchPeriodList(final boolean showDialog) {
        // 获取期数列表
        HodorDataRepo.newInstance().fetchXiuStarPeriodList()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<List<RankPeriod>>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<List<RankPeriod>>> httpResponse) {
                        if (httpResponse == null
                                || httpResponse.body() == null
                                || httpResponse.body().data == null) {
                            return;
                        }
                        mRankPeriodList = new ArrayList<>(httpResponse.body().data);
                        if (showDialog && ObjectUtils.isNotEmpty(mRankPeriodList)) {
                            showPeriodDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        // Login or logout reloads the rank for the same mRankId.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())
                || "com.galnera.action.logoutsuccess".equals(event.getAction())) {
            fetchRankList();
        } else if ("com.galnera.actions_hole_mode_change".equals(event.getAction())) {
            // On a hole mode change whose flag is false, a visible page view running under the
            // main screen is ended and logged.
            if (!event.getBundle().getBoolean("com.galnera.arg_boolean") && isAnalyticsEnable() && !isInitializedPageView() && getUserVisibleHint()) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                setInitializedPageView(false);
            }
        }
    }

    /**
     * The offset is applied only while row 0 is the first visible item, so a list the user has
     * scrolled is left alone.
     */
    public void scrollToOffset(int offset) {
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(0, offset);
    }

    public void smoothScrollBy(final int dy) {
        if (mRecyclerView == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        mRecyclerView.smoothScrollBy(0, dy);
    }

    /**
     * After a theme change, recycled holders are dropped and the rows and header views are
     * refreshed so they are drawn again for the new mode.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
    }


    public void trackOnClickPeriod(Context context) {
        // A logging failure is caught and printed, so it cannot break the click that triggered it.
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context),
                    Param.createClickParams("点击期数的次数"))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Embedded use: not a landing page and no period, so mRankId stays 0.
     */
    public static ArticleStarFragment newInstance() {
        return newInstance(false, null);
    }

    /**
     * These keys must match the ones onViewCreated reads.
     */
    public static ArticleStarFragment newInstance(boolean isLandingPage, RankPeriod rankPeriod) {
        ArticleStarFragment softFragment = new ArticleStarFragment();
        Bundle args = new Bundle();
        args.putBoolean("com.galnera.arg_boolean", isLandingPage);
        args.putSerializable("com.galnera.arg_data", rankPeriod);
        softFragment.setArguments(args);
        return softFragment;
    }

    /**
     * Never used on the landing page; any earlier listener is removed first, so after each reload
     * there is one exposure listener.
     */
    public void initExposureComponent() {
        if (mIsLandingPage) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        if (mExposureListener != null) {
            mRecyclerView.removeOnScrollListener(mExposureListener);
        }
        mRecyclerView.addOnScrollListener(mExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int scrollPosition) {
                if (ObjectUtils.isEmpty(mData)) {
                    return;
                }
                XiuStarEntity entity = mData.get(scrollPosition);
                if (entity == null) {
                    return;
                }
                onExposureByEntity(entity);
            }
        });
    }

    /**
     * Only USER and BTN rows are logged; other types leave exposureParam null and return early.
     */
    private void onExposureByEntity(XiuStarEntity entity) {
        String exposureParam = null;
        String action = null;
        switch (entity.type) {
            case XiuStarEntity.USER:
                exposureParam = "实时榜提示卡片（榜单底部）的曝光";
                break;
            case XiuStarEntity.BTN:
                exposureParam = "往期榜单回顾入口的曝光";
                break;
        }
        if (ObjectUtils.isEmpty(exposureParam)) {
            return;
        }
        try {
            HaAgent.onEvent(GalreNiaFactory.createExposureLog(
                    HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createPvParams("0", action, exposureParam))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 页面浏览时长埋点
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page timing runs only under the main screen. A start happens when shown, and an end when
        // hidden once views exist. After the end the flag blocks further starts and ends until
        // onEvent resets it.
        if (isAnalyticsEnable()) {
            if (isVisibleToUser && !isInitializedPageView()) {
                PageViewTimer.startFragment(this);
            }
            if (!isVisibleToUser && !isInitializedPageView() && mRecyclerView != null) {
                PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
                setInitializedPageView(true);
            }
        }
    }

    /**
     * A visible page view still running when the fragment stops is ended and logged here, and the
     * flag is set so it is not ended twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (
                isAnalyticsEnable() &&
                        !isInitializedPageView() &&
                        getUserVisibleHint()
        ) {
            PageViewTimer.endFragmentWithCallback(this, this::onPageViewEnd);
            setInitializedPageView(true);
        }
    }

    @Override
    public boolean isAnalyticsEnable() {
        // Analytics, manual page-view mode and the page name are all tied to a main screen host.
        // Elsewhere the page name is null.
        return getActivity() instanceof ProMainActivity;
    }

    @Override
    public boolean isManualPageViewModeEnable() {
        return getActivity() instanceof ProMainActivity;
    }

    @Override
    public String getCurrentPageName() {
        if (getActivity() instanceof ProMainActivity) {
            return "dongdong";
        }
        return null;
    }

    /**
     * Sends the measured duration with the current and previous page names; a failure is only
     * printed.
     */
    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(
                    getCurrentPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(duration, "作嗅之星榜单页的曝光")
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
