/*
 * Hosts two moment pages, tracked as 24_newest and 24_hot, in a ViewPager driven by a custom tab
 * layout. One shared pull-to-refresh layout serves both pages, and its listener is swapped to the
 * current page on tab changes. When the view is created, it wires the pager, tabs and header
 * buttons, picks the default tab from a cached config, fetches the publish config, updates the
 * message badge, may show a one-time guide and queries reserved live streams. Reserved-live
 * responses show or hide the live entry, feed a loop timer controller and may open a reservation
 * dialog. A tapped entry spins a clock icon until the response arrives. Login, logout, publish and
 * timer events rerun parts of this setup.
 */
package com.galnera.module.moment.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.OnKeyboardListener;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.guide.BaseGuideDialogFragment;
import com.galnera.component.guide.BaseHxGuideComponent;
import com.galnera.component.guide.HxGuideBuilder;
import com.galnera.component.guide.component.FavoritesComponent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.screenshot.IVideoScreenshot;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.db.momentmessage.MomentMessageDatabaseManager;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.dialog.LiveReserveDialog;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.live.record.create.CreateLiveActivity;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.moment.Constant;
import com.galnera.module.moment.ICheckContentCanBePulledDown;
import com.galnera.module.moment.controller.LoopLiveStartTimeController;
import com.galnera.module.moment.controller.MomentPublishPermissionController;
import com.galnera.module.moment.hottest.MomentHottestListFragment;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.module.moment.ui.MomentPublishActivity;
import com.galnera.utils.Check;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.MessageEvent;
import com.galnera.utils.eventbus.Top24Event;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CircleImageView;
import com.galnera.widget.MomentAwesomeTabLayout;
import com.galnera.widget.XformodeView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.ultrarefreshlayout.IUIRefreshing;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentContainerFragment extends BaseFragment implements IUIRefreshing, IVideoScreenshot {

    /**
     * Tab positions used to label tab click events; any other position is not tracked.
     */
    private static final int TAB_INDEX_MOMENT_LIST = 0;
    private static final int TAB_INDEX_HOT_LIST = 1;
    /**
     * Compared for equality with the installed app version code in showFavoriteGuide, so the guide
     * can only appear on a build with exactly this code.
     */
    private static final int TARGET_VERSION_CODE = 60002;
    ViewPager                 mViewPager;
    MomentAwesomeTabLayout    mTabLayout;
    /**
     * Created in setupViews on the child fragment manager, so each page is a child fragment of
     * this one. It stays null until the view is created, which the null checks in onHiddenChanged
     * allow for.
     */
    public MomentContainerPagerAdapter mAdapter;
    AppBarLayout mAppBarLayout;
    View         mStatusBar;
    TextView     mMessageNumTv;
    FrameLayout  mPublishFl;
    FrameLayout  mMessageFl;
    FrameLayout  mLiveFl;
    CircleImageView       mLiveIcon;
    ImageView             mTimeIcon;
    CoordinatorLayout     mCoordinatorLayout;
    HXRefreshLayout       mRefreshLayout;
    FrameLayout           mRecordFl;
    private LiveReserveDialog mLiveReserveDialog;
    /**
     * Mirrors the last value passed to onHiddenChanged and starts as false.
     */
    public  boolean           mIsHidden;

    /**
     * The last publish config from fetchMomentConfig, null until the first response with data. The
     * publish button passes null text while it is unset.
     */
    private MomentConfig mPublishConfig;
    /**
     * 是否拉到顶部（拉到顶部后才可刷新）
     */
    private int     mAppBarVerticalOffset;
    /**
     * A stop request for the clock-icon spin. The animation checks it only when a turn ends, so
     * the icon finishes its current turn instead of stopping mid-rotation.
     */
    private boolean mReadyStopRotationAnim;
    /**
     * Replaced by a new animator on every turn, since each turn's end listener creates and starts
     * the next one.
     */
    private ObjectAnimator  mRotationAnim;
    /**
     * Created lazily on the first reserved-live response and reused, so later responses update the
     * same controller's list.
     */
    private LoopLiveStartTimeController mLoopLiveStartTimeController;
    /**
     * Set once a sticky event has chosen a tab. From then on, handleSelectedDefaultIndexByABPlan
     * does not override the tab from a cached config, though it still selects tab 0 when no config
     * is cached.
     */
    private boolean                     mForceABAutoChangeTab;

    public static MomentContainerFragment newInstance() {
        return new MomentContainerFragment();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_moment_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews picks the default tab from the config that an earlier fetchMomentConfig
        // saved. The fetch started on the next line is asynchronous, so its result only affects a
        // later view creation.
        setupViews();
        fetchMomentConfig();
        handleShownCountHoursMessage();
        showFavoriteGuide();
        reqReserveLiveApi(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        LogUtils.i("24Hour", "MomentContainerFragment--onHiddenChanged-->>" + mIsHidden);
        // Every visibility change re-registers the 24-hour page listener on the list fragment once
        // the adapter exists. Becoming visible also re-queries reserved lives without a dialog.
        if (mAdapter != null) {
            if (mAdapter.getMomentListFragment() != null) {
                mAdapter.getMomentListFragment().set24HourPageAliveListener();
            }
        }
        if (!hidden) {
            reqReserveLiveApi(false);
        }
        try {
            // The hidden state is passed to every child fragment by hand. Any exception while
            // doing so is only printed.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is drawn transparent, with mStatusBar as its placeholder view. Font and
        // navigation icon darkness follow Global.DARK_MODE, and the keyboard listener does
        // nothing.
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .statusBarView(mStatusBar)
                    .transparentNavigationBar()
                    .statusBarColor(ViewUtils.getStatusBarColorRes())
                    .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .fullScreen(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOnKeyboardListener(new OnKeyboardListener() {
                        @Override
                        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        }
                    })
                    .init();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Login and logout share the trailing badge refresh. Login re-queries reservations without
        // a dialog, while logout only hides the live entry.
        if ("com.galnera.action.loginsuccess".equals(event.getAction()) || "com.galnera.action.logoutsuccess".equals(event.getAction())) {
            //登录成功后立即查询预约是否有效
            if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
                reqReserveLiveApi(false);
            } else {
                //展示隐藏
                if (mLiveFl != null) mLiveFl.setVisibility(View.GONE);
            }
            handleShownCountHoursMessage();
        } else if ("com.galnera.action_moment_published_success".equals(event.getAction())) {
            fetchMomentConfig();
        } else if ("com.galnera.switch_new_moment_tab".equals(event.getAction())) {
            mTabLayout.setCurrentItem(TAB_INDEX_MOMENT_LIST);
        } else if ("com.galnera.actions_moment_live_feed_timer_finish".equals(event.getAction())) {
            // A finished live-feed timer opens the reservation dialog for the id in the event
            // bundle, but only while no dialog is open and this fragment is not hidden.
            if (mLiveReserveDialog == null && !isHidden()) {
                reqReserveLiveApi(true, false, event.getBundle().getInt("com.galnera.arg_id"));
            }
        }
    }

    @Override
    public void onStickyEvent(Event event) {
        super.onStickyEvent(event);
        if ("com.galnera.actions_change_default_moment_tab".equals(event.getAction())) {
            int tabIndex = event.getBundle().getInt("com.galnera.arg_moment_tab_index");
            // -1 means no tab was chosen. Otherwise the flag is set before switching, so the
            // cached-config default cannot replace this choice later.
            if (tabIndex == -1) {
                return;
            }
            mForceABAutoChangeTab = true;
            mTabLayout.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The publish config is refetched on every resume as well as on view creation, so the
        // record button's visibility is checked again each time.
        fetchMomentConfig();
    }

    @Override
    public String getCurrentPageName() {
        if (mViewPager == null) {
            return null;
        }
        // Position 0 maps to "24_newest" and every other position to "24_hot". The result is null
        // before the pager is bound.
        return mViewPager.getCurrentItem() == 0 ? "24_newest" : "24_hot";
    }

    public boolean getScreenshotEnable() {
        return true;
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(MessageEvent event) {
        // A Top24Event whose message is "2" scrolls the current page to the top. Each page must
        // implement ICheckContentCanBePulledDown, or the cast fails.
        if (event instanceof Top24Event) {
            if ("2".equals(((Top24Event) event).message)) {
                int position = mViewPager.getCurrentItem();
                ICheckContentCanBePulledDown checkContentCanBePulledDown = (ICheckContentCanBePulledDown) mAdapter.getItem(position);
                checkContentCanBePulledDown.smoothScrollToTop();
            }
        }
    }

    private void setupViews() {
        mAdapter = new MomentContainerPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ICheckContentCanBePulledDown iCheckContentCanBePulledDown = (ICheckContentCanBePulledDown) mAdapter.getItem(position);
                // Switching to a page with no content points the shared refresh layout at that
                // page's listener and starts a refresh, so an empty tab loads itself. Pages that
                // already have content are left as they are; every selection is tracked.
                if (!iCheckContentCanBePulledDown.hasContent()) {
                    OnRefreshListener onRefreshListener = ((ICheckContentCanBePulledDown) mAdapter.getItem(mViewPager.getCurrentItem())).getOnRefreshListener();
                    mRefreshLayout.setOnRefreshListener(onRefreshListener);
                    mRefreshLayout.autoRefresh();
                }
                trackOnClickMomentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabChangedListener(new MomentAwesomeTabLayout.OnTabChangedListener() {
            @Override
            public void onTabChanged(int position) {
                // A tab tap both moves the pager and rebinds the refresh listener, because one
                // HXRefreshLayout serves both pages.
                mViewPager.setCurrentItem(position);
                OnRefreshListener onRefreshListener = ((ICheckContentCanBePulledDown) mAdapter.getItem(position)).getOnRefreshListener();
                mRefreshLayout.setOnRefreshListener(onRefreshListener);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // checkCanDoRefresh reads the stored value.
                mAppBarVerticalOffset = verticalOffset;
            }
        });

        handleSelectedDefaultIndexByABPlan();

        // Bound after the default tab is chosen, so the first listener belongs to whichever page
        // the pager shows at that point.
        OnRefreshListener onRefreshListener = ((ICheckContentCanBePulledDown) mAdapter.getItem(mViewPager.getCurrentItem())).getOnRefreshListener();
        mRefreshLayout.setOnRefreshListener(onRefreshListener);

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens only one screen.
        RxView.clicks(mPublishFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (getContext() == null) return;
                        // Publishing requires login and the permission controller's approval of
                        // mPublishConfig. The launch code is one of two values, chosen by whether
                        // the hottest page is current, and the preset text comes from the config
                        // once it is loaded.
                        if (LoginUtils.checkLogin(getContext())) {
                            MomentPublishPermissionController controller = new MomentPublishPermissionController(getActivity());
                            boolean mIsCurrentHottestMoment = currentTabUseHottestMoment();
                            if (controller.isAllowPublish(mPublishConfig)) {
                                MomentPublishActivity.launchActivity(getContext(), mIsCurrentHottestMoment
                                        ? 8023
                                        : 6001, mPublishConfig == null ? null : mPublishConfig.publish_moment_text);
                                UMEvent.eventMap(App.getInstance(), "app_24hours", "点击拍摄的数量");
                            }
                        }
                        // The click is tracked after the login and permission checks whatever
                        // their outcome, but not when the context is gone.
                        trackOnClickMomentIcon();
                    }
                });
        RxView.clicks(mMessageFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (getActivity() != null) {
                            MessageBoxActivity.start(getActivity());
                        }
                    }
                });
        RxView.clicks(mLiveFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // A tap asks for the list with the dialog and the spinning icon, using -1
                        // as the type, the same value the one-argument overload sends.
                        reqReserveLiveApi(true, true, -1);
                        trackOnClickLiveEntranceBtn();
                    }
                });
        ViewClick.clicks(mRecordFl).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Going live needs login and then storage, camera and microphone permissions. The
                // result arrives in permissionListener, which opens CreateLiveActivity on success.
                if (!LoginUtils.checkLogin(getActivity())) {
                    return;
                }
                requestPermission(111, Permission.STORAGE, Permission.CAMERA, Permission.MICROPHONE);
            }
        });

    }

    public void trackOnClickLiveEntranceBtn() {
        // Tracking failures are only printed, so the tap's request has already been sent
        // regardless.
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this), HaUtils.getFragmentPrePage(this), Param.createClickParams(
                    "1", null, "已预约直播入口按钮点击次数", null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when the current index is within the adapter's count and that page is a
     * MomentHottestListFragment. A missing pager or any exception gives false.
     */
    private boolean currentTabUseHottestMoment() {
        try {
            if (mViewPager != null) {
                if (mViewPager.getCurrentItem() < mAdapter.getCount()) {
                    if (mAdapter.getItem(mViewPager.getCurrentItem()) instanceof MomentHottestListFragment) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void requestPermission(int requestCode, String[]... permissions) {
        // Skipped when the fragment is detached or the activity is finishing, so no permission
        // prompt opens over a closing screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AndPermission.with(getActivity())
                .requestCode(requestCode)
                .permission(permissions)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }

    /**
     * 已预约直播
     */
    public void reqReserveLiveApi(boolean showDialog) {
        // Delegates with no icon spin and with type -1.
        reqReserveLiveApi(showDialog, false, -1);
    }

    /**
     * 已预约直播
     */
    public void reqReserveLiveApi(boolean showDialog, boolean isClick, int type) {
        // The request runs on the io scheduler, delivers on the main thread and is unsubscribed
        // when the view is destroyed. showDialog decides whether a non-empty result opens
        // LiveReserveDialog, isClick whether the clock icon spins while waiting, and type is
        // passed straight to the request.
        new MomentModel()
                .reqReserveLiveList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        //多种情况下会执行这个接口，收到返回时一定要停掉动画
                        stopRotaAnim();
                        // Only a successful body with data is acted on; any other response just
                        // stops the spin.
                        if (response != null && response.body() != null && response.body().data != null && response.body().success) {
                            List<Moment> dataList = response.body().data.datalist;
                            //创建或更新预约直播定时任务
                            createLoopAppointmentStartTask(dataList);
                            // At most one dialog is open at a time. The dismiss listener clears
                            // the field, which lets a later request open a new one.
                            if (showDialog && Check.isNotEmpty(dataList) && mLiveReserveDialog == null) {
                                mLiveReserveDialog = LiveReserveDialog.newInstance(dataList);
                                mLiveReserveDialog.setDismissListener(() -> {
                                    mLiveReserveDialog = null;
                                });
                                mLiveReserveDialog.showDialog(getActivity(), mLiveReserveDialog);
                                BaseUMTracker.track("moment_live", "24小时列表-“已预约”按钮，点击打开直播弹层的数量");
                            }
                            // An empty list hides the live entry and shows a toast only if the
                            // entry was visible, so a repeated empty result stays silent. A
                            // non-empty list shows the entry with the first item's image.
                            if (Check.isEmpty(dataList)) {
                                //展示隐藏
                                if (mLiveFl.getVisibility() == View.VISIBLE) {
                                    mLiveFl.setVisibility(View.GONE);
                                    //展示toast
                                    Toasts.showShort(R.string.moment_live_no_tips);
                                }
                            } else {
                                loadReserveImage(dataList.get(0).img_path);
                                mLiveFl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only click requests spin the icon. Clearing the flag cancels a stop that
                        // an earlier response requested while its last turn is still running. A
                        // new chain starts only if none is running; otherwise the running chain
                        // simply keeps turning.
                        if (isClick){
                            mReadyStopRotationAnim = false;
                            if (mRotationAnim == null || !mRotationAnim.isStarted()) {
                                startRotaAnim();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors stop the spin as well, so a failed request does not leave the
                        // icon turning.
                        stopRotaAnim();
                    }
                });
    }

    /**
     * 创建或者更新循环任务
     */
    private void createLoopAppointmentStartTask(List<Moment> dataList) {
        if (mLoopLiveStartTimeController == null) {
            mLoopLiveStartTimeController = new LoopLiveStartTimeController();
        }
        mLoopLiveStartTimeController.setDataList(dataList);
        // Each response replaces the controller's list and posts it again.
        mLoopLiveStartTimeController.post();
    }

    private void startRotaAnim() {
        // Each turn is one linear 800 ms rotation from 0 to 360 degrees. The end listener either
        // stops or starts the next turn, so the icon always comes to rest after a whole turn.
        mRotationAnim = ObjectAnimator.ofFloat(mTimeIcon, "rotation", 0f, 360f);
        mRotationAnim.setInterpolator(new LinearInterpolator());
        mRotationAnim.setDuration(800);
        mRotationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.i("LiveRotaAnim", "onAnimationEnd-->>");
                if (mReadyStopRotationAnim) {
                    LogUtil.i("LiveRotaAnim", "onAnimationEnd--mReadyStopRotationAnim-->>");
                    //停止动画
                    if (mRotationAnim != null) {
                        mRotationAnim.cancel();
                    }
                    mReadyStopRotationAnim = false;
                } else {
                    startRotaAnim();
                }

            }
        });
        mRotationAnim.start();
    }

    private void stopRotaAnim() {
        // Only requests the stop; the running turn finishes first, up to 800 ms later.
        mReadyStopRotationAnim = true;
    }

    /**
     * 设置直播折叠动画
     */
    public void setLiveReserveCollapse(View mLiveReserveIcon, String imgPath) {
        // Places an XformodeView over the coordinator, starting at the given icon's screen
        // position. When its animation ends, the overlay shows the live entry with imgPath and
        // removes itself. Nothing happens when the fragment is detached or the icon is null.
        if (getActivity() == null) return;
        if (mLiveReserveIcon == null) return;
        int[] location = new int[2];
        mLiveReserveIcon.getLocationOnScreen(location);

        CoordinatorLayout.LayoutParams coordinatorLayoutParams;
        XformodeView xformodeView = new XformodeView(getActivity());
        xformodeView.setSourceView(mLiveReserveIcon);
        xformodeView.setLocation(location);
        xformodeView.setXformodeEndListener(() -> {
            //展示隐藏
            loadReserveImage(imgPath);
            mLiveFl.setVisibility(View.VISIBLE);

            if (xformodeView != null) {
                mCoordinatorLayout.removeView(xformodeView);
            }
        });
        //添加view
        mCoordinatorLayout.addView(xformodeView);
        //设置属性
        coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) xformodeView.getLayoutParams();
        // The params exist only after addView, hence that order. Height is 110 dp with 16 dp side
        // margins, and the top margin is the icon's screen y minus the status bar height; for
        // example, y 400 px with a 72 px bar gives 328 px. Starting the animation is posted to the
        // view's queue rather than run at once.
        coordinatorLayoutParams.height = Utils.dip2px(110);
        coordinatorLayoutParams.leftMargin = Utils.dip2px(16);
        coordinatorLayoutParams.rightMargin = Utils.dip2px(16);
        coordinatorLayoutParams.topMargin = location[1] - BarUtils.getStatusBarHeight();
        //设置动画起始位置
        xformodeView.setLayoutParams(coordinatorLayoutParams);
        //开始动画
        xformodeView.post(xformodeView::startAnimation);
    }


    /**
     * 加载预定图片
     */
    private void loadReserveImage(String imgPath) {
        // The theme placeholder is used both while loading and on error. Nothing loads while the
        // fragment is detached or before mLiveIcon is bound.
        if (getActivity() == null) return;
        if (mLiveIcon == null) return;
        //加载图片
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes());
        ImageLoader.displayImage(getActivity(), mLiveIcon, imgPath, options);
    }


    private void handleSelectedDefaultIndexByABPlan() {
        // Reads the config JSON saved by fetchMomentConfig. Missing text or a null parse result
        // selects tab 0 even after a sticky choice. Otherwise a sticky choice wins, and without
        // one, is_choice_hot_moment true selects tab 1 and false selects tab 0.
        String momentConfig = Settings.getPublishCounts();
        if (TextUtils.isEmpty(momentConfig)) {
            mTabLayout.setCurrentItem(0);
            return;
        }
        MomentConfig publishCounts = new Gson().fromJson(momentConfig, MomentConfig.class);
        if (publishCounts == null) {
            mTabLayout.setCurrentItem(0);
            return;
        }
        if (mForceABAutoChangeTab) {
            return;
        }
        mTabLayout.setCurrentItem(publishCounts.is_choice_hot_moment ? 1 : 0);
    }

    public void refreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void autoRefresh() {
        // Expanding the app bar with animation returns its offset to 0, the only value
        // checkCanDoRefresh accepts.
        mAppBarLayout.setExpanded(true, true);
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isUIRefreshing() {
        try {
            // Delegates to the current page. A page that does not implement IUIRefreshing, or any
            // other exception, counts as not refreshing.
            return ((IUIRefreshing) mAdapter.getItem(mViewPager.getCurrentItem())).isUIRefreshing();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isVideoShowing() {
        try {
            // Only page 0 is asked about video; every other page, and any exception, reports
            // false.
            if (mViewPager.getCurrentItem() == 0) {
                return ((IVideoScreenshot) mAdapter.getItem(mViewPager.getCurrentItem())).isVideoShowing();
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean checkCanDoRefresh() {
        // True only while the app bar is fully expanded.
        return mAppBarVerticalOffset == 0;
    }

    /**
     * 请求发布配置
     */
    public void fetchMomentConfig() {
        // retry(4) resubscribes up to four times after errors, giving up to five attempts. The
        // subscription lasts until DESTROY rather than DESTROY_VIEW, so checkLiveDoor checks
        // mRecordFl for null before using it.
        new MomentModel()
                .reqPublishPermission(true)
                .retry(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentConfig>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentConfig>> response) {
                        MomentConfig momentConfig = response.body().data;
                        // Null data leaves every previous value untouched. A new config is stored
                        // three ways: in the static Constant.mMomentConfig, in mPublishConfig for
                        // the publish button, and as JSON in Settings for
                        // handleSelectedDefaultIndexByABPlan.
                        if (momentConfig == null) {
                            return;
                        }
                        Constant.mMomentConfig = momentConfig;
                        mPublishConfig = momentConfig;
                        Settings.savePublishCounts(new Gson().toJson(mPublishConfig));
                        checkLiveDoor();
                    }
                });
    }

    private void checkLiveDoor() {
        // The record button shows only when the config marks the user as a live room actor.
        // Without a config or a bound view, nothing changes.
        if (Constant.mMomentConfig != null && mRecordFl != null) {
            mRecordFl.setVisibility(Constant.mMomentConfig.is_live_room_actor ? View.VISIBLE : View.GONE);
        }
    }

    public void handleShownCountHoursMessage() {
        // When logged in, the message entry and its badge are both shown only for a count above 0,
        // and both are hidden on a query error. The query is dropped once the view is destroyed.
        // When logged out, only the entry is hidden.
        if (UserManager.getInstance().isLoggedIn()) {
            MomentMessageDatabaseManager manager = new MomentMessageDatabaseManager(getContext());
            manager.queryAllCount().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(messageCount ->
            {
                if (mMessageNumTv != null) {
                    if (mMessageFl != null) {
                        mMessageFl.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
                        mMessageNumTv.setVisibility(messageCount <= 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }, error -> {
                if (mMessageNumTv != null) {
                    if (mMessageFl != null) {
                        mMessageFl.setVisibility(View.GONE);
                        mMessageNumTv.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mMessageFl.setVisibility(View.GONE);
        }
    }

    public void handleStatusBarColor() {
        // Re-applies only the status bar font darkness for the current mode.
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                    .init();
        }
    }

    private void showFavoriteGuide() {
        // The guide appears at most once: only when the cached flag is unset, the fragment is
        // attached and the installed version code equals TARGET_VERSION_CODE. The flag is saved
        // before the dialog is built.
        boolean tag = PersistenceUtils.getFavoriteGuideCache();
        if (!tag && getActivity() != null) {
            tag = TARGET_VERSION_CODE == AppUtils.getAppVersionCode();
        } else {
            tag = false;
        }
        if (tag) {
            PersistenceUtils.setFavoriteGuideCache(true);
            HxGuideBuilder builder = new HxGuideBuilder();
            BaseHxGuideComponent component = new FavoritesComponent();
            component.inflate(getContext(), R.layout.layout_moment_favorites_guide, null);
            BaseGuideDialogFragment guideDialogFragment = builder
                    .setHxGuideComponent(component)
                    .createGuide(getActivity())
                    .setDimAmount(0)
                    .show();
            // Closing the guide dismisses its dialog and re-applies the immersion bar settings.
            component.setDialogDismissListener(new BaseHxGuideComponent.BaseDialogDismissListener() {
                @Override
                public void onDismiss() {
                    if (guideDialogFragment != null) {
                        guideDialogFragment.dismiss();
                    }
                    initImmersionBar();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closeReserveDialog();
    }

    @Override
    public void onDestroyView() {
        // The pending request is dropped here, so the spinning icon is stopped at once.
        stopRotaAnim();
        // Cancelling fires onAnimationEnd; because the stop flag was just set, that listener does
        // not start another turn.
        if (mRotationAnim != null) {
            mRotationAnim.cancel();
        }
        super.onDestroyView();
    }

    private void closeReserveDialog() {
        // The dialog is closed 800 ms after pausing. The field is read when the delay ends, so a
        // dialog that was dismissed in the meantime is skipped. The no-argument Handler binds to
        // the main looper because onPause runs on the main thread.
        new Handler().postDelayed(() -> {
            if (mLiveReserveDialog != null) {
                mLiveReserveDialog.closeDialog();
            }
        }, 800);
    }

    @Override
    public void onDarkModeChange(boolean darkMode) {
        super.onDarkModeChange(darkMode);
        // After a mode switch, the bar colors are re-applied and the current tab is passed back to
        // the tab layout.
        initImmersionBar();
        if (mTabLayout != null) {
            mTabLayout.setCurrentItem(mTabLayout.getCurrentItem());
        }
    }

    private void trackOnClickMomentTab(int position) {
        // Only positions 0 and 1 have labels; any other position sends no event.
        String tabName = null;
        if (position == TAB_INDEX_MOMENT_LIST) {
            tabName = "顶部tab最新";
        }
        if (position == TAB_INDEX_HOT_LIST) {
            tabName = "顶部tab热门";
        }
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(getNegatePageName(HaUtils.getFragmentPageName(this)), HaUtils.getFragmentPrePage(this), Param.createClickParams(tabName)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getNegatePageName(final String currentPageName) {
        // Maps a page name to the other tab's name: "24_newest" gives "24_hot", any other
        // non-empty name gives "24_newest", and empty or null gives null.
        if (TextUtils.isEmpty(currentPageName)) {
            return null;
        }
        if ("24_newest".equals(currentPageName)) {
            return "24_hot";
        }
        return "24_newest";
    }

    private void trackOnClickMomentIcon() {
        try {
            // Tracking errors are printed and never reach the click handler.
            String eventName = HaUtils.getFragmentPageName(this);
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, HaUtils.getFragmentPrePage(this), Param.createClickParams("1", "顶部右边24小时icon（写24小时）")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only requestPermission uses this callback, and its one caller is the record button with code
     * 111. Success opens live creation while the fragment is attached.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (getActivity() != null) {
                CreateLiveActivity.launchActivity(getActivity());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // A hint appears only when a permission was denied for good. The title follows the
            // first match in storage, camera, microphone order, checked by each group's first
            // entry, and stays empty if none match. For example, camera and microphone denied
            // together give the camera title. The message text is the same in every case.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                String tips = "";
                if (deniedPermissions.contains(Permission.STORAGE[0])) {
                    tips = getActivity().getString(R.string.permissions_photo_title);
                } else if (deniedPermissions.contains(Permission.CAMERA[0])) {
                    tips = getActivity().getString(R.string.permissions_camera_title);
                } else if (deniedPermissions.contains(Permission.MICROPHONE[0])) {
                    tips = getActivity().getString(R.string.permissions_audio_title);
                }
                Utils.showDialogToSetting(getActivity(), tips, getActivity().getString(R.string.permissions_photo_msg));
            }
        }
    };

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows the library's rationale dialog unless the fragment is detached or the activity
            // is finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AndPermission.rationaleDialog(getActivity(), rationale)
                    .show();
        }
    };

}
