/*
 * Hosts the home news screen: a strip of channel tabs over a ViewPager of child pages, wrapped in
 * a pull-to-refresh layout that can be dragged further toward a secondary panel. setupViews runs
 * from onViewCreated; it sizes the status bar spacer, builds the pager and tabs through
 * setupViewPager, and sets drag limits and listeners through setupRefreshLayout. A pull refresh
 * goes to the current child page through dispatchRefreshEvent, and the child reports back through
 * refreshComplete. EventBus actions handled in onEvent re-fetch tabs on login or logout, rebuild
 * tabs after channel edits, jump to a channel, and toggle the video channel's red dot.
 */
package com.galnera.module.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.OnKeyboardListener;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.common.manager.HoleManager;
import com.galnera.component.ActivityManager;
import com.galnera.component.analytics.business.layerpopup.imei.AbstractIMEICallback;
import com.galnera.component.analytics.business.layerpopup.imei.MainLayerSequenceManager;
import com.galnera.component.baichuan.BcModel;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.ManualPageView;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.newspage.NewsTracker;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.channel.ChannelVideoListFragment;
import com.galnera.module.channel.NewsContainerPagerAdapter;
import com.galnera.module.choicev2.main.ProGiftPackDialogFragment;
import com.galnera.module.hole.bean.ExcellentCommentPreDataRepo;
import com.galnera.module.menu.MenuBottomSheetDialog;
import com.galnera.module.search.ui.HxSearchActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.Global;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.MessageEvent;
import com.galnera.utils.eventbus.TopHomeEvent;
import com.galnera.widget.FontGradientTabLayout;
import com.galnera.widget.hxrefresh.HXOnMultiPurposeListener;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.hxrefresh.HXRefreshNewsHeader;
import com.galnera.widget.triangleloading.TriangleLoadingView;
import com.galnera.widget.ultrarefreshlayout.HoleState;
import com.galnera.widget.ultrarefreshlayout.IUIRefreshing;
import com.galnera.widget.ultrarefreshlayout.feature.NewsChildRefreshable;
import com.galnera.widget.ultrarefreshlayout.feature.NewsContainerRefreshable;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Description：资讯共用界面
 */
@SuppressLint("RestrictedApi")
public class NewsContainerFragment extends BaseFragment implements IUIRefreshing, ScrollTop, NewsContainerRefreshable, HoleState {

    /**
     * Public and static, so every instance shares it. showImeiDialog sets it before starting the
     * IMEI layer sequence and clears it in the sequence's onNext callback.
     * showImeiDialogAfterEvent neither sets nor clears it.
     */
    public static boolean sImeiDialogIsShowing;
    /**
     * These view fields are filled by the generated view binder from the layout ids. They are null
     * before binding and after unbind.
     */
    FrameLayout mRootView;
    ViewPager mViewPager;
    FontGradientTabLayout mTabLayout;
    FrameLayout mMenuFl;
    FrameLayout mSearchFl;
    RelativeLayout mTitleBarRl;
    HXRefreshLayout mRefreshLayout;
    View mBarHolder;
    LinearLayout mHoleTextLayout;
    TextView mHoleStatusTv;
    TriangleLoadingView mRefreshLoadingView;
    TriangleLoadingView mTriangleLoadingView;
    HXRefreshNewsHeader mHXRefreshNewsHeader;

    /**
     * Passed to switchTab during setup, so the first page gets the same header and click handling
     * as a later page change.
     */
    private static final int TAB_POSITION_RECOMMEND = 0;

    /**
     * setHoleEnable ties this flag to the header's maximum drag rate (6 when true, 2.5 when
     * false). holeAnimator stops early when it is false.
     */
    private boolean mHoleEnable = true;//是否显示二楼
    /**
     * Reset to false whenever the header offset returns to 0, so the comment prefetch in
     * holeAnimator runs at most once per drag.
     */
    private boolean mFirstFindHole;//标记：是否是一次拖拽打开的二楼，如果是一次拖拽的则不需要多次显示二楼

    private NewsContainerPagerAdapter mPagerAdapter;
    private HoleManager mHoleManager;
    /**
     * Set when the push notice dialog is held back because the gift pack dialog fragment is
     * present. onEvent clears it and shows the notice when the show_notice_dialog action arrives.
     */
    private boolean mNeedShowNoticeDialog;
    /**
     * Same deferral for the IMEI layer sequence; it is consumed by the same action in onEvent,
     * after the notice flag is handled.
     */
    private boolean mNeedShowImeiDialog;

    public static NewsContainerFragment newInstance() {
        return new NewsContainerFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_container_v1;
    }

    /**
     * Views are bound by the time this runs, so setupViews can use the fields. The top-area
     * exposure log is sent once for each view creation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        trackOnExposureTopArea();
    }

    /**
     * Forwards the hidden state to every child fragment, so children learn about show and hide
     * calls made on this fragment. It then notifies each adapter page that implements
     * AliveStatusChangedListener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // An exception from any child ends this loop but is caught, so the adapter notification
        // below still runs.
        try{
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (mPagerAdapter != null && mPagerAdapter.getCount() > 0) {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {

                if (mPagerAdapter.getItem(i) instanceof AliveStatusChangedListener) {
                    ((AliveStatusChangedListener) mPagerAdapter.getItem(i)).onVideoAliveStatusChanged();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Lets content draw under a transparent status bar with light status text. The spacer sized in
     * setupViews keeps content clear of the bar. The navigation bar colour and icon shade follow
     * the dark mode flag, and the keyboard listener does nothing. onDarkModeChange calls this
     * again.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .transparentBar()             //透明状态栏和导航栏，不写默认状态栏为透明色，导航栏为黑色（设置此方法，fullScreen()方法自动为true）
                    .transparentStatusBar()       //只透明状态栏，不写默认透明色
                    .statusBarDarkFont(false)                   //状态栏字体不使用深色
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)    //导航栏图标是深色，不写默认为亮色
                    .fullScreen(false)                          //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)          //单独指定软键盘模式
                    .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调
                        @Override
                        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                        }
                    })

                    .init();
        }
    }

    /**
     * Reports the time spent on the home page as a page-view log named home_page, with the
     * previous page name. Failures while building or sending the log are only printed.
     */
    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog("home_page",
                    getPreviousPageName(), Param.createPageViewingTimeParams(duration)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // mHoleManager stays null: the older main screen that held the hole panel is not in the program.
        // fitsSystemWindows(false) lets content draw under the transparent status bar, so this
        // spacer takes the status bar height. The cast requires the spacer's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarHolder.getLayoutParams();
        // BarUtils gives the status bar height in pixels, which is the unit LayoutParams.height
        // expects.
        layoutParams.height = BarUtils.getStatusBarHeight();
        mBarHolder.setLayoutParams(layoutParams);
        mTriangleLoadingView.postPre(100);
        // getContext can be null when the fragment is detached, so the colour is set only when a
        // context exists.
        if (getContext() != null) mRefreshLoadingView.setPaintColor(ViewUtils.getColor(getContext(), R.color.dn_loading_triangle_reverse));
        // Creates mPagerAdapter. dispatchRefreshEvent, fillTabLayout, changeVideoRedPointStatus
        // and the click trackers all read it without a null check, so they rely on this having
        // run.
        setupViewPager();
        setupRefreshLayout();

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens one menu sheet and sends one click log.
        RxView.clicks(mMenuFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        showChannelMenu();
                        trackOnClickNinePointsBtn();
                    }
                });

        // Same one-second throttle for the search entry. It opens the search screen, then records
        // a UM event and a click log.
        RxView.clicks(mSearchFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        HxSearchActivity.launchActivity(getActivity());
                        UMEvent.eventMap(getActivity(), "app_home", "搜索");
                        trackOnClickSearchBtn();
                    }
                });
        mTitleBarRl.setBackgroundResource(ViewUtils.getResource(getContext(), R.drawable.bg_white_corners_12_top));
    }

    /**
     * getFragmentManager is the manager that holds this fragment, so the sheet is added next to it
     * rather than as a child. commitAllowingStateLoss avoids an exception when the click arrives
     * after state has been saved.
     */
    private void showChannelMenu() {
        MenuBottomSheetDialog dialog = new MenuBottomSheetDialog();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, MenuBottomSheetDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void setupRefreshLayout() {
        // Only the older main screen had an overlay over its tab bar; this program's main screen has none.
        mRefreshLayout.setTabBarOverlay(null);
        // With a header height of 60 and a max drag rate of 6, the header can move to six times
        // its height. The percent that onHeaderMoving receives therefore runs from 0 to about 6,
        // and holeAnimator's thresholds of 1.5 and 2.4 fall inside that range.
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setHeaderMaxDragRate(6f);
        // A drag rate of 0.48 moves the header by roughly half the distance the finger travels.
        mRefreshLayout.setDragRate(0.48f);
        // Pull-refresh callback. It stops when the panel has been entered (closing the header) or
        // is extended (leaving the header open). When offline it shows a toast and closes the
        // header. Otherwise it hands the refresh to the current child page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    if (mHXRefreshNewsHeader != null && mHoleManager != null) {
                        mHXRefreshNewsHeader.setHoleExtend(mHoleManager.isExtend());
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isHoleEnter()) {
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    if (mHoleManager != null && mHoleManager.isExtend()) {
                        return;
                    }
                    // When offline the page is never asked to load; the header is closed right
                    // away.
                    if (!NetworkUtils.isConnected()) {
                        Toasts.showShort(R.string.generic_check);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                        return;
                    }

                    // If the current page cannot take the refresh, the header is closed here.
                    // Otherwise the page is expected to end it later through refreshComplete.
                    if (!dispatchRefreshEvent()) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                    // A new BcModel initialises the ad SDK on every refresh that gets this far,
                    // after the dispatch and whatever its result.
                    BcModel bcModel = new BcModel();
                    bcModel.initAdSdk();
                }
        );
        mRefreshLayout.setHoleEnterListener(() -> {
        });

        mRefreshLayout.setOnMultiPurposeListener(new HXOnMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // An offset of 0 means the header is fully closed. That ends one drag and re-arms
                // the one-time comment prefetch.
                if (offset == 0) {
                    mFirstFindHole = false;
                }
                if (mRefreshLayout == null) {
                    return;
                }
                // Once the panel has been entered, header movement no longer changes the status
                // text, colours or header visibility.
                if (mRefreshLayout.isHoleEnter()) {
                    return;
                }
                holeAnimator(percent, offset);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                switch (newState) {
                    // Back to idle: clear the entered flag and tell listeners the news tab loading
                    // indicator can stop.
                    case None:
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setHoleEnter(false);
                        }
                        EventBus.getDefault().post(new Event("com.galnera.actions.end_tabbar_news_loading"));
                        break;
                    case RefreshReleased:
                        // 已完成释放，已进入二楼未关闭的情况时，不再触发接口刷新
                        if (mRefreshLayout != null && mRefreshLayout.isHoleEnter()) return;
                        // Otherwise a released pull starts the tab bar loading indicator; the
                        // matching end event is posted on the return to None.
                        EventBus.getDefault().post(new Event("com.galnera.actions.start_tabbar_news_loading"));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Dispatches on the action string. equals is called on the literal, so a null action matches
     * nothing instead of throwing. Most branches return after handling; the last three do not, but
     * their actions are different strings, so at most one of them matches.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        //通知显示被延后的dialog
        if ("com.galnera.actions_galnera_show_notice_dialog".equals(event.getAction())) {
            // Each deferred flag is cleared before its dialog is shown, so a repeated action does
            // not show the dialog twice.
            if (mNeedShowNoticeDialog) {
                mNeedShowNoticeDialog = false;
                showNoticeDialogAfterEvent();
            }
            if (mNeedShowImeiDialog) {
                mNeedShowImeiDialog = false;
                showImeiDialogAfterEvent();
            }
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(event.getAction())
                || "com.galnera.action_logout_real_success".equals(event.getAction())) {
            // Re-fetches the channel tabs on login or logout, but only when the host is an
            // RxAppCompatActivity, because the fetch takes that activity as its argument.
            if (getActivity() instanceof RxAppCompatActivity) {
                RxAppCompatActivity rxAppCompatActivity = ((RxAppCompatActivity) getActivity());
                NewsTabDataRepo.getInstance().fetchNewsTabDataFromServer(rxAppCompatActivity);
            }
            return;
        }
        if ("com.galnera.actions_update_tab_channel".equals(event.getAction())) {
            // This branch reads getBundle without a null check. A null or empty channel id keeps
            // the previously current channel selected after the update.
            String channelId = event.getBundle().getString("com.galnera.arg_channel_id");
            updateChannelList(channelId);
            return;
        }

        if ("com.galnera.actions_second_floor_preload".equals(event.getAction())) {
            preloadHoleImage();
            return;
        }

        // Switches to the tab with the given id. If an article id is also given and the page is a
        // ChannelVideoListFragment, that page is asked to play the article at the top.
        if ("com.galnera.action.switch_channel_tab".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            // A missing id defaults to 0. The lookup result is used only when it lies between 0
            // and the adapter's page count.
            int id = bundle.getInt("com.galnera.arg_id", 0);
            String articleId = bundle.getString("com.galnera.arg_article_id");
            int index = NewsTabDataRepo.getInstance().indexOfTabData(id);
            if (index >= 0 && mPagerAdapter != null && index < mPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(index);
                try {
                    if (ObjectUtils.isNotEmpty(articleId)) {
                        Fragment item = mPagerAdapter.getItem(index);
                        if (item instanceof ChannelVideoListFragment) {
                            ChannelVideoListFragment fragment = ((ChannelVideoListFragment) item);
                            fragment.playTopOfArticleId(articleId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if ("com.galnera.actions_show_channel_custom".equals(event.getAction())) {
            showChannelMenu();
        }
        // The two red dot actions show or hide the dot on type 3 tabs. Clearing also saves the
        // flag, so fillTabLayout does not bring the dot back when the tabs are rebuilt.
        if ("com.galnera.actions_channel_video_new_message".equals(event.getAction())) {
            changeVideoRedPointStatus(View.VISIBLE);
        }
        if ("com.galnera.actions_clear_channel_video_red_point".equals(event.getAction())) {
            changeVideoRedPointStatus(View.GONE);
            PersistenceUtils.setChannelVideoMessage(false);
        }
    }

    /**
     * Matches tabs and adapter pages by the same index and changes only channel type 3, the type
     * this class treats as the video channel. Tabs without a custom view are skipped.
     */
    private void changeVideoRedPointStatus(int visibility) {
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            ChannelTab channelTab = mPagerAdapter.getItemTabData(i);
            if (channelTab != null && channelTab.getChannelType() == 3 && tab != null) {
                if (tab.getCustomView() != null) {
                    View view = tab.getCustomView().findViewById(R.id.iv_red_point);
                    if (view != null) {
                        view.setVisibility(visibility);
                    }
                }

            }
        }
    }

    private void updateChannelList(String channelId) {
        if (mPagerAdapter == null || mViewPager == null) {
            return;
        }
        int oldCurrentItem = mViewPager.getCurrentItem();
        // The current channel is read before updateChannelList, because after the update the old
        // position may point at a different channel.
        ChannelTab currentTabData = mPagerAdapter.getItemTabData(oldCurrentItem);
        boolean isChanged = mPagerAdapter.updateChannelList();
        // Nothing to do when the list did not change or there was no channel at the old position.
        if (!isChanged || ObjectUtils.isEmpty(currentTabData)) {
            return;
        }
        // Looks up the saved channel (or the requested one) in the new list. Example: if channel
        // "21" moves from position 3 to 1, selection goes to 1. Any negative result becomes 0
        // through Math.max.
        int index = mPagerAdapter.indexOf(TextUtils.isEmpty(channelId) ? currentTabData.channel_id : channelId);
        // fillTabLayout inflates new custom views for every tab, which drops the earlier selected
        // styling, so the selected tab is styled again right after.
        fillTabLayout();
        int newIndex = Math.max(0, index);
        selectTabWithIndex(newIndex);
        TabLayout.Tab finalTab = mTabLayout.getTabAt(newIndex);
        if (finalTab != null) {
            // Posting to the main handler runs the select after the current main-thread work
            // finishes. The parent check skips a tab that has been removed from its layout in the
            // meantime.
            App.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!ObjectUtils.isEmpty(finalTab) && !ObjectUtils.isEmpty(finalTab.parent)) {
                        finalTab.select();
                    }
                }
            });
        }
        // Page 0 is refreshed only when the selection moved onto it from another page, not when it
        // was already current.
        if (newIndex == 0 && oldCurrentItem != 0) {// 若原来不是第一个tab 现在是第一个tab则触发刷新
            mPagerAdapter.refreshSpecifiedFragment(0);
        }
    }

    /**
     * Shows the push notice dialog unless the gift pack dialog fragment is present; in that case
     * it sets the deferred flag for onEvent. Dismissing the notice leads on to showImeiDialog.
     */
    private void showNoticeDialog() {

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // The gift pack dialog is looked up in the activity's support fragment manager, using its
        // simple class name as the tag.
        FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(ProGiftPackDialogFragment.class.getSimpleName());
        if (fragment != null) {
            mNeedShowNoticeDialog = true;
            return;
        }

        Utils.showDialogToNotice(getActivity(), getString(R.string.open_news_push), getString(R.string.system_push_open), dialog -> {
            showImeiDialog();
        });

    }

    /**
     * Deferred path: shows the notice without checking again for the gift pack dialog, then
     * continues to showImeiDialog, which does check.
     */
    private void showNoticeDialogAfterEvent() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        Utils.showDialogToNotice(getActivity(), getString(R.string.open_news_push), getString(R.string.system_push_open), dialog -> showImeiDialog());

    }

    /**
     * Starts the IMEI layer sequence unless the gift pack dialog is present, in which case it
     * defers. When the sequence reports onNext, the static flag is cleared and the gift pack
     * request event is posted.
     */
    private void showImeiDialog() {

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(ProGiftPackDialogFragment.class.getSimpleName());
        if (fragment != null) {
            mNeedShowImeiDialog = true;
            return;
        }

        sImeiDialogIsShowing = true;
        new MainLayerSequenceManager(getActivity(), new AbstractIMEICallback() {
            @Override
            public void onNext() {
                sImeiDialogIsShowing = false;
                postEvent();
            }
        }).start();
    }

    /**
     * Deferred variant: starts the same sequence without the gift pack check and without touching
     * sImeiDialogIsShowing.
     */
    private void showImeiDialogAfterEvent() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        new MainLayerSequenceManager(getActivity(), new AbstractIMEICallback() {
            @Override
            public void onNext() {
                postEvent();
            }
        }).start();
    }

    /**
     * Posts the action that asks for the gift pack dialog once the IMEI sequence reports onNext.
     */
    private void postEvent() {
        EventBus.getDefault().post(new Event("com.galnera.actions_galnera_show_pro_gift_pack"));
    }

    /**
     * Empty here. The double-tap scroll to top is handled in onGetDataEvent, which forwards it to
     * the current page.
     */
    @Override
    public void scrollToTopAndRefresh() {

    }

    /**
     * Only changes how far the next drag can go. With the header height of 60, a rate of 6 allows
     * a pull of 360 and a rate of 2.5 allows 150. When the refresh layout is not bound yet, only
     * the flag is stored.
     */
    public void setHoleEnable(boolean enable) {
        mHoleEnable = enable;
        if (mRefreshLayout != null) {
            if (mHoleEnable) {
                mRefreshLayout.setHeaderMaxDragRate(6f);
            } else {
                mRefreshLayout.setHeaderMaxDragRate(2.5f);
            }
        }

    }

    private void preloadHoleImage() {
    }

    /**
     * True only when the current index is inside the adapter's range and that page's channel type
     * is 3.
     */
    public boolean isChannelVideoFragmentCurrent() {
        if (mViewPager != null && mPagerAdapter != null && mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mPagerAdapter.getCount()) {
            ChannelTab tab = mPagerAdapter.getItemTabData(mViewPager.getCurrentItem());
            return tab != null && tab.getChannelType() == 3;
        }

        return false;
    }

    /**
     * The adapter is set before setupWithViewPager, so the tab layout creates one tab per page;
     * fillTabLayout then replaces each tab's view with the custom layout. The selection listener
     * is added after that, so the setup call to selectTabWithIndex(0) styles tab 0 directly.
     */
    private void setupViewPager() {
        mPagerAdapter = new NewsContainerPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Runs for swipes and tab taps alike. switchTab shows the header and counts the click;
        // switchTabInternal loads an empty page and moves exposure tracking to the new page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                switchTab(position);
                switchTabInternal(position);
            }
        });
        // Keeps two pages on each side of the current one alive, so neighbouring channels are not
        // recreated on every swipe.
        mViewPager.setOffscreenPageLimit(2);

        // Tells the tab layout which child id holds the title and which colours mark selected and
        // unselected text.
        mTabLayout.setTabId(R.id.tab_item_textView);
        mTabLayout.setSelectedRes(R.color.dn_channel_name);
        mTabLayout.setUnSelectRes(R.color.dn_channel_name_2);
        mTabLayout.setupWithViewPager(mViewPager);
        fillTabLayout();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling always changes. Analytics run only when the main screen is the top
                // activity, so selections made while another screen covers it are not recorded.
                try {
                    selectTabWithIndexInternal(tab, true);
                    // The position is worked out again from the tab. An index outside the tab
                    // count, or one with no tab data, ends handling after the styling step.
                    int index = mTabLayout.findTabPosition(tab);
                    if (index == -1 || index >= mTabLayout.getTabCount()) return;
                    ChannelTab channelTab = mPagerAdapter.getItemTabData(index);
                    if (channelTab == null) return;
                    if (channelTab.getChannelType() == 3) {
                        onClickVideoTab();
                    }
                    if (ActivityManager.getInstance().getStackTopActivity() instanceof ProMainActivity) {
                        checkManualPageViewStart(tab.getPosition());
                        onClickTab(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restores plain styling and ends manual page-view timing for the page losing focus.
            // Unlike selection, this runs no matter which activity is on top.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabWithIndexInternal(tab, false);
                int index = mTabLayout.findTabPosition(tab);
                if (index == -1) return;
                ChannelTab channelTab = mPagerAdapter.getItemTabData(index);
                if (channelTab == null) return;

                checkManualPageViewEnd(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Styles tab 0 as selected and runs the first-page handling, which onPageSelected does not
        // deliver for the initial page.
        selectTabWithIndex(0);
        switchTab(TAB_POSITION_RECOMMEND);
    }

    /**
     * Starts page-view timing on the page at the tab's position when it implements ManualPageView.
     * A page that is not a BaseFragment fails the cast, and the exception is caught and printed.
     */
    private void checkManualPageViewStart(int index) {
        try {
            BaseFragment baseFragment = (BaseFragment) mPagerAdapter.getItem(index);

            if (!(baseFragment instanceof ManualPageView)) {
                return;
            }

            ((ManualPageView) baseFragment).manualPageViewRecordStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of checkManualPageViewStart. It is called on unselect, so each timed page gets a
     * matching end.
     */
    private void checkManualPageViewEnd(int index) {
        try {
            BaseFragment baseFragment = (BaseFragment) mPagerAdapter.getItem(index);

            if (!(baseFragment instanceof ManualPageView)) {
                return;
            }

            ((ManualPageView) baseFragment).manualPageViewRecordEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private void recordStartIfShould() {
        try {
            for (int i = 0, count = mPagerAdapter.getCount(); i < count; i++) {
                Fragment fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof ChannelVideoListFragment) {
                    ((ChannelVideoListFragment) fragment).manualPageViewRecordStart();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private void recordEndIfShould() {
        try {
            for (int i = 0, count = mPagerAdapter.getCount(); i < count; i++) {
                Fragment fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof ChannelVideoListFragment) {
                    ((ChannelVideoListFragment) fragment).manualPageViewRecordEnd();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click log with the position as index + 1 (the first tab is reported as "1"), plus
     * the channel name and id when tab data exists. Every log in this class sets refer to 8.
     */
    private void onClickTab(int index) {
        try {
            String eventName = HaUtils.getFragmentPageName(this);
            String pageName = HaUtils.getFragmentPrePage(this);
            String channelName = null;
            String channelId = null;
            if (mPagerAdapter.getItemTabData(index) != null) {
                channelName = mPagerAdapter.getItemTabData(index).name;
                channelId = mPagerAdapter.getItemTabData(index).channel_id;
            }
            GalreNia galreNia = GalreNiaFactory.createClickLog(eventName, pageName,
                    Param.createClickParams("1", String.valueOf(index + 1), channelName, channelId));
            galreNia.refer = 8;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click log for the search entry, built from the same page names with a fixed label.
     */
    private void trackOnClickSearchBtn() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this), HaUtils.getFragmentPrePage(this), Param.createClickParams("1", "搜索框"));
            galreNia.refer = 8;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click log for the channel menu button, built the same way as the search log with its own
     * fixed label.
     */
    private void trackOnClickNinePointsBtn() {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this), HaUtils.getFragmentPrePage(this), Param.createClickParams("1", "栏目按钮"));
            galreNia.refer = 8;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds each tab's custom view from the adapter's page title. The red dot shows only on
     * type 3 tabs, and only while the saved video message flag is set.
     */
    private void fillTabLayout() {
        boolean visibility = PersistenceUtils.getChannelVideoMessage();
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            ChannelTab channelTab = mPagerAdapter.getItemTabData(i);
            boolean isVideo = channelTab != null && channelTab.getChannelType() == 3;
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(getTabView(mPagerAdapter.getPageTitle(i), isVideo && visibility));
        }
    }

    /**
     * Applies selected styling without changing TabLayout's own selection. Does nothing for an
     * index that has no tab.
     */
    private void selectTabWithIndex(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab == null) return;
        selectTabWithIndexInternal(tab, true);
    }

    /**
     * Only tabs carrying the custom view from getTabView are styled; others are skipped.
     */
    private void selectTabWithIndexInternal(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();

        if (customView == null) return;
        View view = customView.findViewById(R.id.tab_item_textView);
        if (view instanceof TextView) {
            changeTabStatus((TextView) view, isSelect);
        }
    }

    private void onClickVideoTab() {
        BaseUMTracker.track("app_index", "点击视频tab的次数");
    }

    /**
     * Inflates with a null parent because setCustomView attaches the view to the tab.
     */
    private View getTabView(CharSequence text, boolean isShowRedPoint) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.tablayout_tab_view, null);
        TextView textView = view.findViewById(R.id.tab_item_textView);
        ImageView ivRedPoint = view.findViewById(R.id.iv_red_point);
        textView.setText(text);
        if (isShowRedPoint) {
            ivRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivRedPoint.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Selected text gets a medium-bold span from Utils; unselected text is reset through toString,
     * which removes that span. Both states use 16 dp, so the size does not jump on selection.
     */
    private void changeTabStatus(TextView textView, boolean isSelect) {
        if (textView == null || getActivity() == null) return;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(isSelect ? Utils.setMediumBoldSpanText(textView.getText().toString()) : textView.getText().toString());
        textView.setTextColor(isSelect ? ViewUtils.getColor(getActivity(), R.color.dn_channel_name) : ViewUtils.getColor(getActivity(), R.color.dn_channel_name_2));
    }

    /**
     * Called on every page change and once during setup. It makes the header visible again in case
     * holeAnimator hid it during a deep pull.
     */
    private void switchTab(int position) {
        mHXRefreshNewsHeader.setVisibility(View.VISIBLE);
        clickTabTracker(position);
    }

    /**
     * Only channel ids "1", "21" and "106" have their own counters; other channels are not
     * counted. channel_id is compared without a null check.
     */
    private void clickTabTracker(int position) {

        ChannelTab channelTab = mPagerAdapter.getItemTabData(position);
        if (channelTab == null) return;
        if (channelTab.channel_id.equals(String.valueOf(1))) {
            NewsTracker.getInstance().topClickRecommendNumber();
        } else if (channelTab.channel_id.equals(String.valueOf(21))) {
            NewsTracker.getInstance().topClickCarNumber();
        } else if (channelTab.channel_id.equals(String.valueOf(106))) {
            NewsTracker.getInstance().topClickAgeNumber();
        }
    }

    /**
     * A page that both reports an item count and supports refresh is refreshed with
     * onRefresh(true) when it has no items yet, so a channel loads the first time it is shown.
     */
    private void switchTabInternal(int position) {
        Fragment fragment = mPagerAdapter.getItem(position);

        if (fragment instanceof ItemCount && fragment instanceof NewsChildRefreshable) {
            if (((ItemCount) fragment).getItemCount() == 0) {
                ((NewsChildRefreshable) fragment).onRefresh(true);
            }
        }

        setExposureEnableByTabPosition(position);

    }

    /**
     * Enables the selected page only if it is not enabled yet, and in that case also unpauses it
     * and runs one manual exposure pass. Every other page that supports exposure is then paused.
     */
    private void setExposureEnableByTabPosition(int position) {
        Fragment fragment = mPagerAdapter.getItem(position);
        if (fragment instanceof IExposureFeature) {
            IExposureFeature exposureFeature = (IExposureFeature) fragment;
            if (!exposureFeature.isExposureEnable()) {
                exposureFeature.setExposureEnable(true);
                exposureFeature.setExposurePause(false);
                exposureFeature.manualDoExposure();
            }
        }


        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fra = mPagerAdapter.getItem(i);
            if (i != position && fra instanceof IExposureFeature) {
                IExposureFeature exposureFeature = (IExposureFeature) fra;
                exposureFeature.setExposurePause(true);
            }
        }
    }

    /**
     * Changes visibility only when it differs, so the frequent calls from header movement do not
     * set it again each time.
     */
    private void setRefreshHeaderVisible(int visible) {
        if (mHXRefreshNewsHeader != null && mHXRefreshNewsHeader.getVisibility() != visible) {
            mHXRefreshNewsHeader.setVisibility(visible);
        }
    }

    private void setRefreshHeaderWhite() {
        if (getContext() != null) mTriangleLoadingView.setPaintColor(ViewUtils.getColor(getContext(), R.color.dn_loading_triangle_reverse));
    }

    /**
     * Skips when the text already matches, so repeated calls during a drag do not reset the text
     * and colour each time. colorId is resolved with ContextCompat.getColor.
     */
    private void setTextAndColor(@StringRes int textId, @ColorRes int colorId) {
        if (getContext() != null && mHoleStatusTv != null && !mHoleStatusTv.getText().equals(getContext().getString(textId))) {
            mHoleStatusTv.setText(getContext().getString(textId));
            mHoleStatusTv.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    private void setRefreshHeaderBlack() {
        if (getContext() != null) mTriangleLoadingView.setPaintColor(ViewUtils.getColor(getContext(), R.color.dn_loading_triangle_reverse));
    }

    /**
     * Mirrors the refresh layout's state; returns false before the views are bound.
     */
    @Override
    public boolean isUIRefreshing() {
        return mRefreshLayout != null && mRefreshLayout.isRefreshing();
    }

    /**
     * Defers to the current page when it implements ScrollTop; a page that does not is treated as
     * not at the top. With no adapter, a null page, or an exception during the lookup, the result
     * is true.
     */
    @Override
    public boolean isScrollTop() {
        try {
            int currentItem = mViewPager.getCurrentItem();
            if (mPagerAdapter != null && mPagerAdapter.getItem(currentItem) != null) {
                BaseFragment baseFragment = (BaseFragment) mPagerAdapter.getItem(currentItem);
                if (baseFragment instanceof ScrollTop) {
                    return ((ScrollTop) baseFragment).isScrollTop();
                }

                return false;
            }
        } catch (Exception e) {
        }

        return true;
    }

    public boolean isHoleEnable() {
        return mHoleEnable;
    }

    @Override
    public boolean isHoleOpened() {
        return mRefreshLayout != null && mRefreshLayout.isHoleEnter();
    }

    /**
     * Programmatic refresh. autoRefresh animates the header and fires the same listener as a pull,
     * so the refresh goes through dispatchRefreshEvent. It is ignored while a refresh is already
     * running.
     */
    @Override
    public void onRefresh() {
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Called when a child's load ends; finishRefresh(0) closes the header with no delay.
     * resetPageView runs on every call, even when no refresh was active.
     */
    @Override
    public void refreshComplete() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing() && mViewPager != null) {
            mRefreshLayout.finishRefresh(0);
        }
        resetPageView();
    }

    @Override
    public boolean isRefreshing() {
        return isUIRefreshing();
    }

    /**
     * EventBus subscriber delivered on the main thread. A TopHomeEvent scrolls the current page to
     * the top and refreshes it, then records a UM event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(MessageEvent messageEvent) {
        if (messageEvent instanceof TopHomeEvent) {
            Fragment currentFragment = mPagerAdapter.getItem(mViewPager.getCurrentItem());
            if (currentFragment instanceof ScrollTop) {
                ((ScrollTop) currentFragment).scrollToTopAndRefresh();
            }
            UMEvent.eventMap(getActivity(), "app_home", "双击资讯tab回到列表顶部并刷新的数量");
        }
    }

    /**
     * Applies light status bar text again through the shared ImmersionBar instance. Does nothing
     * before that instance exists.
     */
    public void handleStatusBarColor() {
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    /**
     * Returns true only for a page that implements NewsChildRefreshable and takes the refresh.
     * Otherwise the caller finishes the refresh itself.
     */
    private boolean dispatchRefreshEvent() {
        int currentItem = mViewPager.getCurrentItem();
        Fragment currentFragment = mPagerAdapter.getItem(currentItem);
        if (currentFragment instanceof NewsChildRefreshable) {
            ((NewsChildRefreshable) currentFragment).onRefresh();
            return true;
        }

        return false;
    }

    /**
     * Maps the header pull, as a fraction of header height, to panel feedback. Example: at 1.0 the
     * header stays visible and the pull-to-refresh text is set; at 1.8 the header hides; at 2.5
     * touch interception turns on, the release-to-enter text is set, and the comment list is
     * fetched once per drag.
     */
    private void holeAnimator(float percent, int offset) {
        if (mHoleManager == null) {
            return;
        }
        // At 1.5 or more with the panel disabled, nothing changes, so the header keeps whatever
        // visibility it already had.
        if (percent >= 1.5) {
            if (!mHoleEnable) {
                return;
            }
            setRefreshHeaderVisible(View.GONE);
        } else {
            setRefreshHeaderVisible(View.VISIBLE);
            if (mHoleTextLayout != null && mHoleTextLayout.getVisibility() != View.GONE) {
                mHoleTextLayout.setVisibility(View.GONE);
            }
        }

        if (!mHoleEnable) {
            return;
        }

        // Interception is turned on at 2.4 or more and off below it, so the flag follows the pull
        // in both directions.
        if (percent >= 2.4) {
            mRefreshLayout.setInterceptEvent(true);
            setTextAndColor(R.string.release_goto_hole, ViewUtils.getColorRes(getContext(), R.color.dn_loading_triangle_reverse));
            setRefreshHeaderWhite();
            // mFirstFindHole stays true until the header returns to offset 0, so the fetch runs
            // once per drag.
            if (!mFirstFindHole) {
                mFirstFindHole = true;
                ExcellentCommentPreDataRepo.getInstance().fetchCommentList();
            }
        } else {
            mRefreshLayout.setInterceptEvent(false);
            setTextAndColor(R.string.pull_release_refresh, ViewUtils.getColorRes(getContext(), R.color.dn_loading_triangle_reverse));
            setRefreshHeaderBlack();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Applies the bar colours again for the new mode and restyles the selected tab, whose colours
     * come from day/night resources.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
        if (mTabLayout == null) {
            return;
        }
        // changeTabStatus returns early if it receives a null view or the fragment has no
        // activity.
        changeTabStatus(mTabLayout.getSelectTab(), true);
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    /**
     * Exposure log for the top area, built with the same page names and refer value as the click
     * logs.
     */
    private void trackOnExposureTopArea() {
        try {
            GalreNia galreNia = GalreNiaFactory.createExposureLog(
                    HaUtils.getFragmentPageName(this),
                    HaUtils.getFragmentPrePage(this),
                    Param.createPvParams("1", null)
            );
            galreNia.refer = 8;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
