/*
 * Hosts a three-page ViewPager with a sliding tab strip, a search icon, a report entry icon with a
 * preview label, and a floating audio view. onViewCreated wires the click handlers, builds the
 * pager over the shared fragments list and registers a callback with the singleton audio player.
 * Tab text colours, icon tints and the status bar font are recomputed when the page changes, when
 * dark mode flips, and from the recommend page's banner and content state. App events and request
 * codes switch pages or show and hide the header parts. The preview and update-tip work is posted
 * to the main handler when it is called from another thread.
 */
package com.galnera.pro.module.main.deep;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.deep.column_v2.ProDeepTabColumnFragment;
import com.galnera.pro.module.main.deep.column_v2.ProDeepPageAuthUtilsV2;
import com.galnera.pro.module.main.deep.subscribe.MySubscriptionFragment;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.service.AppMigrationNotice;
import com.galnera.pro.widget.ProFloatView;
import com.galnera.ui.activity.BrowserActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ThemeHelper;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.route.EventMessage;
import app.router.WebPageRouter;
import app.tracking2.EventTracker;
import app.ui.scroll.ScrollTopCallback;
import subscriber.ClickConsumer;
import tab.TabFragmentDispatchable;

import java.util.ArrayList;
import java.util.List;

public class ProDeepContainerFragment extends BaseFragment
        implements TabFragmentDispatchable, ScrollTopCallback {
    public static final String TAG = "DeepContainerFragment";
    /**
     * These are indexes into fragments. Index 0 holds the subscription page, TAB_LIVE (1) the
     * recommend page and TAB_COLUMN (2) the column page, so the constants must follow the order in
     * which initPager adds them.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_LIVE = 1;
    private static final int TAB_COLUMN = 2;
    /**
     * Request codes read by onRequestAction. Each one leads to a page switch.
     */
    public static final int REQUEST_LOGIN = 1000;
    public static final int REQUEST_OPEN_COLUMN = 1001;
    public static final int REQUEST_OPEN_LIVE = 1002;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.ll_search)
    View mSearchLl;
    @Bind(R.id.fl_enter)
    View mEnterFl;
    @Bind(R.id.iv_search)
    ImageView mSearchIv;
    @Bind(R.id.iv_enter)
    ImageView mEnterIv;
    @Bind(R.id.tv_preview)
    TextView mPreviewTv;
    @Bind(R.id.float_view)
    ProFloatView mFloatView;
    /**
     * Child pages in pager order. getCurrentPageName, onScrollToTop and onRequestAction index this
     * list directly by pager position, so it must stay in step with the adapter.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Held so that initAudioPlayer can remove the previous registration before adding a new one,
     * and so onDestroy can unregister it.
     */
    private EmptyPlayerCallback audioListener;
    private AppMigrationNotice mainService;

    /**
     * The flag is stored under the key that updateFloatView reads. A fragment built without these
     * arguments keeps the float view hidden.
     */
    public static ProDeepContainerFragment newInstance(boolean showFloatView) {
        ProDeepContainerFragment fragment = new ProDeepContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_boolean", showFloatView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_deep_container;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Refreshes the status bar, then retints the tabs. White tab text needs three things: the
     * recommend page shows its banner, its layout is in the CONTENT state, and dark mode is off.
     * If the recommend page has not been added yet, only the status bar is refreshed.
     */
    @Override
    public void onDarkModeChanged(boolean darkModeEnable) {
        super.onDarkModeChanged(darkModeEnable);
        initStatusBar();
        LifecycleOwner lifecycleOwner = FragmentUtils.findFragment(getChildFragmentManager(), ProDeepRecommendFragment.class);
        if (lifecycleOwner == null) {
            return;
        }

        ProDeepRecommendFragment recommendFragment = (ProDeepRecommendFragment) lifecycleOwner;
        updateTabColors(recommendFragment.bannerVisible
                && recommendFragment.mMultiStateLayout.getState() == MultiStateLayout.State.CONTENT
                && !UserCache.isDarkMode);
    }

    /**
     * Handles four actions. Settings success shows the report entry and preview label when a
     * report URL is cached and hides them otherwise. The float-permission failure shows the float
     * view, and the hide action hides it. Logout success moves from index 0 to index 1 without
     * animation.
     */
    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if ("com.galnera.actions_index_setting_request_success".equals(message.getAction())) {
            if (TextUtils.isEmpty(GalneraSpCache.getResearchReportUrl())) {
                ViewUtils2.setVisibilityAll(View.GONE, mEnterFl, mPreviewTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mEnterFl, mPreviewTv);
            }
        } else if ("com.galnera.action.actions_req_float_permission_fail".equals(message.getAction())) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mFloatView);
        } else if ("com.galnera.action.actions_hide_audio_bottom_float_view".equals(message.getAction())) {
            ViewUtils2.setVisibilityAll(View.GONE, mFloatView);
        } else if ("com.galnera.action.logoutsuccess".equals(message.getAction())
                && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(TAB_LIVE, false);
        }

    }

    /**
     * On page 1 the bar is transparent only when the recommend page exists, its banner is hidden
     * and dark mode is off. On the other pages, dark mode being off is enough. Nothing is applied
     * while immersionBar is null.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (immersionBar == null) {
            return;
        }

        boolean darkFont = false;
        boolean transparent;

        // Index 1 is the recommend page. This branch checks only bannerVisible, while
        // updateTabColors also requires the layout's CONTENT state.
        if (mViewPager.getCurrentItem() == TAB_LIVE) {
            LifecycleOwner lifecycleOwner = FragmentUtils.findFragment(getChildFragmentManager(), ProDeepRecommendFragment.class);
            ProDeepRecommendFragment recommendFragment = (ProDeepRecommendFragment) lifecycleOwner;
            transparent = recommendFragment != null
                    && !recommendFragment.bannerVisible
                    && !UserCache.isDarkMode;
        } else {
            transparent = !UserCache.isDarkMode;
        }
        // darkFont stays false, so fitsSystemWindows is off. The header rows are instead pushed
        // down by the status bar height through the top margins set in initPager.
        immersionBar.fitsSystemWindows(darkFont)
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .statusBarDarkFont(transparent, 0.2f)
                .transparentStatusBar()
                .statusBarColorInt(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark))
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the singleton player no longer calls into this fragment's float view.
        AudioPlayerManager.getInstance().removeCallback(audioListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Child pages do not receive this callback on their own, so it is forwarded to each of
        // them. Any exception during the loop is printed and swallowed.
        super.onHiddenChanged(hidden);
        try {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onHiddenChanged(hidden);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThemeHelper.getInstance().apply(view);
        // setupViews runs before initPager. The float view state is therefore settled before the
        // pager selects its first page and triggers the tab colour update.
        setupViews();
        initPager();
        initAudioPlayer();
        // mainService survives view recreation on this fragment instance, so the notice is
        // requested only once per instance.
        if (mainService == null) {
            mainService = AppMigrationNotice.Companion.create();
            mainService.requestNotice(1, this, 141);
        }

    }

    private void setupViews() {
        // If the host activity is gone, nothing is wired, and the float view update is skipped as
        // well.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Debounced so that rapid taps open search only once. The tap is then logged against the
        // current page.
        ViewClickUtils.debouncedClicks(mSearchIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                ProSearchActivity.start(getContext());
                reportSearchClick();
            }
        });

        ViewClickUtils.debouncedClicks(mEnterIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                openPreview(false);
                reportSearchEntryClick();
            }
        });

        // In day mode the header icons start out white. mutate gives the search icon its own
        // drawable state, so its tint is not shared with other users of the same resource.
        if (!UserCache.isDarkMode && ActivityUtils.isActivityAlive(getContext())) {
            Drawable drawable = mSearchIv.getDrawable();
            drawable.mutate();
            drawable.setTint(Color.WHITE);
            drawable.invalidateSelf();
            Drawable enter = mEnterIv.getDrawable();
            enter.setTint(Color.WHITE);
            enter.invalidateSelf();
        }
        updateFloatView();
    }

    @SuppressWarnings("ConstantConditions")
    private void initPager() {
        // A recreated view keeps the pages it has: the pager finds them again by tag.
        if (fragments.isEmpty()) {
            fragments.add(MySubscriptionFragment.newInstance());
            ProDeepRecommendFragment recommendFragment = ProDeepRecommendFragment.newInstance();
            fragments.add(recommendFragment);
            fragments.add(ProDeepTabColumnFragment.newInstance());
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(adapter);
        // With three pages the limit is 2, so all pages stay attached while the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the column page is the only page change that logs a page view.
                if (position == TAB_COLUMN) {
                    reportPageView();
                }
                // Colours are left as they are when the recommend page is missing or its layout is
                // not yet bound.
                LifecycleOwner lifecycleOwner = FragmentUtils.findFragment(getChildFragmentManager(), ProDeepRecommendFragment.class);
                if (lifecycleOwner == null) {
                    return;
                }

                ProDeepRecommendFragment recommendFragment = (ProDeepRecommendFragment) lifecycleOwner;
                MultiStateLayout multiStateLayout = recommendFragment.mMultiStateLayout;
                if (multiStateLayout == null || mViewPager == null) {
                    return;
                }
                updateTabColors(recommendFragment.bannerVisible
                        && multiStateLayout.getState() == MultiStateLayout.State.CONTENT
                        && !UserCache.isDarkMode);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setViewPager(mViewPager);
        // Because initStatusBar makes the bar transparent, the search row, tab strip and entry row
        // each get a top margin equal to the status bar height.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        ((ViewGroup.MarginLayoutParams) mSearchLl.getLayoutParams()).topMargin = statusBarHeight;
        ((ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams()).topMargin = statusBarHeight;
        ProDeepPageAuthUtilsV2.registerAuthorization(getLifecycle(), mTabLayout, mViewPager);

        ((ViewGroup.MarginLayoutParams) mEnterFl.getLayoutParams()).topMargin = statusBarHeight;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_ic_topbar_enter_dark);
        // The preview label is centred against the icon inside a 62-unit bar. For example, with
        // ConvertUtils.dp2px(62) = 186 and an icon height of 132, the offset is 24 + 27 = 51 for a 24 px status
        // bar. The offset uses integer division, and the fallback height is ConvertUtils.dp2px(44).
        int height = drawable == null ? ConvertUtils.dp2px(44.0F) : drawable.getIntrinsicHeight();
        ((ViewGroup.MarginLayoutParams) mPreviewTv.getLayoutParams()).topMargin = statusBarHeight + (ConvertUtils.dp2px(62.0F) - height) / 2;

        // The label is only made visible here. onAppEvent is what hides it when the cached URL is
        // empty.
        if (ObjectUtils.isNotEmpty(GalneraSpCache.getResearchReportUrl())) {
            mPreviewTv.setVisibility(View.VISIBLE);
        }
        // The pager starts on index 1 without animation. The listener is already attached, so the
        // change from 0 fires onPageSelected and the first colour update.
        mViewPager.setCurrentItem(TAB_LIVE, false);
    }

    /**
     * When ThreadUtils.isMainThread() is false, the open is posted to the main handler and runs later.
     */
    public void openPreview(boolean isPreviewOpen) {
        if (ThreadUtils.isMainThread()) {
            openPreviewNow(isPreviewOpen);
        } else {
            App.getMainHandler().post(() -> openPreviewAfterLogin(isPreviewOpen));
        }
    }

    private void showUpdateTip() {
        // Replaces the preview label text with the update notice. It stops early when the context
        // is gone, when no report URL is cached, or when the report is already open on top.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        String preServerOrigin = GalneraSpCache.getResearchReportUrl();
        if (TextUtils.isEmpty(preServerOrigin)) {
            return;
        }

        // No tip while the report page is already open on top
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof BrowserActivity && activity.getIntent() != null) {
            BrowserActivity content = (BrowserActivity) activity;
            Intent intent = content.getIntent();
            String skipUrl = intent.getStringExtra("url");
            // contains is used rather than equals, so a browser URL that extends the cached one,
            // for example with a query, still counts as already open.
            if (ObjectUtils.isNotEmpty(skipUrl) && skipUrl.contains(preServerOrigin)) {
                return;
            }
        }
        mPreviewTv.setText(R.string.pro_column_has_update);
    }

    /**
     * Sends a page view to both trackers. Any exception is printed and dropped, so a tracking
     * failure cannot break page selection.
     */
    private void reportPageView() {
        try {
            EventTracker.track("miaotou_deep_column_list", "页面浏览");
            HaUploader.addLog(LogBuilderFactory.create().from(getContext())
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("tracking_id", "730cf5aae296a4ced1a05b8bf11159f8")
                    .build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Logs a tap on the report entry icon. Failures are swallowed the same way as in
     * reportPageView.
     */
    private void reportSearchEntryClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create().from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "研报小助手入口icon")
                    .addCustomParam("tracking_id", "2ada1edaeffc0fa4ef9fe9904d5f31e2")
                    .build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * There is no try block here, so any exception from a tracker reaches the caller.
     */
    private void reportReserveClick() {
        EventTracker.track("miaotou_deep_live", "列表右上角的预约按钮点击次数");
        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "预约")
                .build());
    }

    private void reportSearchClick() {
        if (mViewPager == null) {
            return;
        }
        // Page-specific counters cover only indexes 0 and 1. On the column page only the module
        // click is logged.
        if (mViewPager.getCurrentItem() == TAB_RECOMMEND) {
            EventTracker.track("miaotou_deep_recommend", "搜索功能点击次数");
        } else if (mViewPager.getCurrentItem() == TAB_LIVE) {
            EventTracker.track("miaotou_deep_live", "搜索功能点击次数");
        }

        HaUploader.addLog(LogBuilderFactory.create().from(this)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "搜索")
                .build());
    }

    /**
     * Same deferral rule as openPreview: the update runs inline only when ThreadUtils.isMainThread() is true.
     */
    public void checkUpdateTip() {
        if (ThreadUtils.isMainThread()) {
            showUpdateTip();
        } else {
            App.getMainHandler().post(this::showUpdateTip);
        }
    }

    private void initAudioPlayer() {
        // Removing the old callback first keeps a recreated view from leaving a second listener on
        // the singleton player.
        AudioPlayerManager.getInstance().removeCallback(audioListener);
        audioListener = new EmptyPlayerCallback() {
            @Override
            public void onProgress(int playProgress, int bufferProgress) {
                super.onProgress(playProgress, bufferProgress);
                Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
                if (ObjectUtils.isNotEmpty(info)) {
                    // The fraction is scaled to a percentage. For example, playProgress 30 with
                    // duration 120 gives 0.25, which becomes 25.
                    float progress = (float) info.playProgress / info.duration;
                    mFloatView.setProgress(progress * 100);
                }
            }

            @Override
            public void onStatusChanged(int status) {
                super.onStatusChanged(status);
                Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
                // Status 1 reloads the cover, and statuses 2 and 4 show the play button. Any other
                // status leaves the float view unchanged.
                switch (status) {
                    case 1:
                        mFloatView.loadCover(info.getAlbum());
                        break;
                    case 2:
                    case 4:
                        mFloatView.showPlayButton();
                        break;
                }
            }
        };
        AudioPlayerManager.getInstance().addCallback(audioListener);
    }

    /**
     * Reached through the main handler from openPreview. It only delegates to openPreviewNow.
     */
    private void openPreviewAfterLogin(boolean isPreviewOpen) {
        openPreviewNow(isPreviewOpen);
    }

    /**
     * Always resets the label to the preview text first. It then opens the cached report URL,
     * unless isPreviewOpen is true or no URL is cached.
     */
    public void openPreviewNow(boolean isPreviewOpen) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        mPreviewTv.setText(R.string.pro_preview_version);
        String publicUrl = GalneraSpCache.getResearchReportUrl();
        if (ObjectUtils.isNotEmpty(publicUrl) && !isPreviewOpen) {
            WebPageRouter.openUrl(getContext(), publicUrl);
        }
    }

    @Override
    public String getCurrentPageName() {
        // Returns null before the pager is bound. Otherwise it asks the page at the current index
        // for its name.
        if (mViewPager == null) {
            return null;
        }
        BaseFragment fragment = fragments.get(mViewPager.getCurrentItem());
        return fragment.getCurrentPageName();
    }

    @Override
    public void onRequestAction(int requestCode, int resultCode) {
        // REQUEST_LOGIN moves to index 0 only once the login check reports a login.
        // REQUEST_OPEN_COLUMN shows the column page and selects its first tab. REQUEST_OPEN_LIVE
        // returns to index 1. Any other code is ignored.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (requestCode == REQUEST_LOGIN) {
            LoginUtils.checkLoginThen(getActivity(), new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    mViewPager.setCurrentItem(TAB_RECOMMEND, false);
                }
            });
        } else if (requestCode == REQUEST_OPEN_COLUMN) {
            mViewPager.setCurrentItem(TAB_COLUMN, false);
            BaseFragment fragment = fragments.get(TAB_COLUMN);
            // The type check guards the cast in case the list order ever differs from the
            // constants.
            if (fragment instanceof ProDeepTabColumnFragment) {
                ((ProDeepTabColumnFragment) fragment).selectFirstTab();
            }
        } else if (requestCode == REQUEST_OPEN_LIVE) {
            mViewPager.setCurrentItem(TAB_LIVE, false);
        }
    }

    @Override
    public void onScrollToTop() {
        // Passes the request on only when the current page implements ScrollTopCallback. Otherwise
        // it does nothing.
        if (mViewPager == null) {
            return;
        }
        BaseFragment fragment = fragments.get(mViewPager.getCurrentItem());
        if (!(fragment instanceof ScrollTopCallback)) {
            return;
        }
        ScrollTopCallback callback = (ScrollTopCallback) fragment;
        callback.onScrollToTop();
    }

    private void updateFloatView() {
        // The float view is visible only when arguments exist and their flag is true. Dragging is
        // turned off either way.
        boolean isShow = getArguments() != null
                && getArguments().getBoolean("com.galnera.arg_boolean");
        ViewUtils2.setVisibilityAll(isShow ? View.VISIBLE : View.GONE, mFloatView);
        mFloatView.setDrag(false);

        // The player callback reports only later changes, so when a track is already playing, its
        // cover, progress and button state are restored here.
        if (AudioPlayerManager.getInstance().isPlaying()) {
            Mp3Info info = AudioPlayerManager.getInstance().getCurrentTrack();
            if (info == null) {
                return;
            }
            mFloatView.loadCover(info.getAlbum());
            if (ObjectUtils.isNotEmpty(info)) {
                float progress = (float) info.playProgress / info.duration;
                mFloatView.setProgress(progress * 100);
            }

            int status = AudioPlayerManager.getInstance().getPlayStatus();
            switch (status) {
                case 2:
                case 4:
                    mFloatView.showPlayButton();
                    break;
                case 1:
                    mFloatView.loadCover(info.getAlbum());
                    break;
                default:
            }
        }
    }

    /**
     * whiteText is true only on index 1 with isPreviewVisible set. For example, isPreviewVisible
     * set on index 2 still gives the themed non-white colours.
     */
    public void updateTabColors(boolean isPreviewVisible) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        boolean whiteText;
        if (isPreviewVisible) {
            whiteText = currentItem == TAB_LIVE;
        } else {
            whiteText = false;
        }
        // When whiteText is true, fixed resources are used. Otherwise the colour ids come from
        // ColorUtils.resolveResId, which makes them follow the theme.
        int selectColor = ContextCompat.getColor(getContext(), whiteText ?
                R.color.pro_color_ffffff : ColorUtils.resolveResId(getContext(), R.color.pro_standard_white_ffffff_dark));
        int unselectColor = ContextCompat.getColor(getContext(), whiteText ?
                R.color.pro_standard_black_222429_40_light :
                ColorUtils.resolveResId(getContext(), R.color.pro_standard_gray_ffffff_dark));
        mTabLayout.setTextSelectColor(selectColor);
        mTabLayout.setTextUnselectColor(unselectColor);
        boolean transparent;

        Drawable drawable = mSearchIv.getDrawable();
        drawable.mutate();

        Drawable enter = mEnterIv.getDrawable();

        // Dark mode always gets white icons. Day mode gets white or grey depending on whiteText.
        if (!UserCache.isDarkMode) {
            if (whiteText) {
                drawable.setTint(Color.WHITE);
                enter.setTint(Color.WHITE);
            } else {
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.pro_color_555555));
                enter.setTint(ContextCompat.getColor(getContext(), R.color.pro_color_555555));
            }
        } else {
            drawable.setTint(Color.WHITE);
            enter.setTint(Color.WHITE);
        }
        drawable.invalidateSelf();
        enter.invalidateSelf();

        // The transparent value is passed as the dark-font flag. On index 1 it needs the preview
        // area hidden and dark mode off; on other pages dark mode off is enough.
        if (currentItem == TAB_LIVE) {
            transparent = (!isPreviewVisible && !UserCache.isDarkMode);
        } else {
            transparent = !UserCache.isDarkMode;
        }
        // When immersionBar is null, the tab and icon colours still change, but the status bar is
        // left as it was.
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(transparent, 0.2f)
                    .init();
        }
    }
}
