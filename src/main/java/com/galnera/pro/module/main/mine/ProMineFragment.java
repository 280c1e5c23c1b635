/*
 * Runs the personal-center screen: a user or guest header, comment, favorite and agree counts, a
 * welfare banner and menu entries, each click leading to another screen and usually a tracking
 * log. onViewCreated lays out the header and binds listeners, then takes the user from
 * UserManager, draws it through refreshUi and asks for a fresh copy with fetchUserInfo. Unhiding
 * the fragment and several app events repeat that read, draw and fetch cycle. The user field is
 * the shared state: null selects the guest branch, and a successful fetch replaces and stores it.
 * Listeners registered in setupHeader move and fade the header with the app bar and refresh drag,
 * and onDestroyView removes the app bar listener.
 */
package com.galnera.pro.module.main.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.GuideConfig;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CircleDynamicPublishState;
import com.galnera.component.net.model.HomeData;
import com.galnera.component.net.model.User;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideBorderCornerTransform;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.browserecord.BrowseRecordActivity;
import com.galnera.module.circle.my.MyTrendListActivity;
import com.galnera.module.circle.publish.PublishActivity;
import com.galnera.module.favorite.MyFavoriteActivity;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.praise.MyPraiseActivity;
import com.galnera.module.profile.ProfileRedDotManager;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.galnera.module.rn.RnPageActivity;
import com.galnera.module.user.HomeDataHolder;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.profile.StockbrokerListActivity;
import com.galnera.pro.module.settings.ProSettingsActivity;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.pro.module.youshu.IndustryWeeklyActivity;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.pro.widget.refresh.ProRefreshLayout;
import com.galnera.ui.activity.AboutActivity;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.ui.activity.MyOrderActivity;
import com.galnera.ui.activity.UserSignActivity;
import com.galnera.utils.AppConstants;
import com.galnera.utils.UserCache;
import com.galnera.utils.WechatSDKUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.menu.ProMenuView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;
import app.player.AppBarStateListener;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProMineFragment extends BaseFragment {

    /**
     * Passed to setHeaderHeight in setupHeader. The onHeaderMoving parameter with the same name
     * shadows it inside that callback.
     */
    private static final int headerHeight = 80;
    /**
     * Passed to setHeaderMaxDragRate in setupHeader, alongside headerHeight.
     */
    private static final float dragRate = 2.2F;
    /**
     * Holds [x, y] screen coordinates. The layout callback in setupHeader fills it with
     * mCommentTv's position and reads only index 1. The holder touch listener passes the same
     * array to performClickIfInsideAny.
     */
    private final int[] locationOnScreen = new int[2];
    @Bind(R.id.iv_bell)
    View mBellIv;
    @Bind(R.id.iv_bell_red_dot)
    View mRedDotIv;
    @Bind(R.id.iv_settings)
    View mSettingsIv;
    @Bind(R.id.tv_name_bottom)
    TextView mNameBottomTv;
    @Bind(R.id.ll_vip)
    View mVipLl;
    @Bind(R.id.tv_vip_name)
    TextView mVipNameTv;
    @Bind(R.id.tv_expire_time)
    TextView mExpireTimeTv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_comment)
    TextView mCommentTv;
    @Bind(R.id.tv_comment_count)
    TextView mCommentCountTv;
    @Bind(R.id.tv_favorite)
    TextView mFavoriteTv;
    @Bind(R.id.tv_favorite_count)
    TextView mFavoriteCountTv;
    @Bind(R.id.tv_agree)
    TextView mAgreeTv;
    @Bind(R.id.tv_agree_count)
    TextView mAgreeCountTv;
    @Bind(R.id.tv_name_top)
    TextView mNameTopTv;
    @Bind(R.id.status_bar_view)
    View mStatusBarView;
    @Bind(R.id.ll_user_info)
    View mUserInfoLl;
    @Bind(R.id.wrapper_layout)
    ViewGroup mWrapperView;
    @Bind(R.id.refresh_layout)
    ProRefreshLayout mProRefreshLayout;
    @Bind(R.id.iv_vincent)
    ImageView mVincentIv;
    @Bind(R.id.view_header)
    View mHeaderView;
    @Bind(R.id.cl_feedback)
    View mFeedbackLayout;
    @Bind(R.id.feedback_red_tag_layout)
    View mFeedbackRedTagLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.holder_view)
    View mHolderView;
    @Bind(R.id.coordinator_layout)
    View mCoordinatorLayout;
    @Bind(R.id.toolbar_layout)
    View mToolbarLayout;
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.tv_start_name)
    TextView mStartNameTv;
    @Bind(R.id.tv_end_name)
    TextView mEndNameTv;
    @Bind(R.id.open_account_benefit)
    ProMenuView mOpenAccountBenefit;
    @Bind(R.id.iv_banner)
    ImageView mBannerIv;
    @Bind(R.id.mv_browse_history)
    ProMenuView mBrowseHistoryMv;
    @Bind(R.id.mv_my_trend)
    ProMenuView mMyTrendMv;
    @Bind(R.id.mv_order)
    ProMenuView mOrderMv;
    @Bind(R.id.mv_redemption_code)
    ProMenuView mRedemptionCodeMv;
    @Bind(R.id.mv_about_us)
    ProMenuView mAboutUsMv;
    @Bind(R.id.mv_group_show0)
    ProMenuView mGroupShow0;
    @Bind(R.id.mv_group_show2)
    ProMenuView mGroupShow2;
    @Bind(R.id.mv_group_show5)
    ProMenuView mGroupShow5;
    @Bind(R.id.mv_group_show6)
    ProMenuView mGroupShow6;
    @Bind(R.id.mv_group_show7)
    ProMenuView mGroupShow7;
    @Bind(R.id.mv_group_show8)
    ProMenuView mGroupShow8;
    /**
     * Null means guest. It is reset from UserManager in onViewCreated, onHiddenChanged and some
     * app events, and replaced by the body of a successful fetch.
     */
    private User user;
    /**
     * Kept so onDestroyView can remove the same listener instance from the app bar. It stays null
     * if setupHeader returned early.
     */
    private AppBarStateListener offsetListener;

    /**
     * The Bundle is empty, so the fragment reads no arguments; all its data comes from
     * UserManager, HomeDataHolder and fetches.
     */
    public static ProMineFragment newInstance() {
        Bundle args = new Bundle();
        ProMineFragment fragment = new ProMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same string is the page name that most click handlers pass to EventTracker.track.
     */
    @Override
    public String getPageName() {
        return "personal_center";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_mine;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Redraws the background and status bar, both of which read UserCache.isDarkMode. Guests get
     * the default avatar resource reapplied. A logged-in avatar keeps the transform picked at load
     * time until updateUserHeader runs again.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        updateBackground();
        initStatusBar();

        if (!UserManager.getInstance().isLoggedIn()) {
            ViewUtils2.setImageResAll(ColorUtils.getDefaultAvatarRes(), mAvatarIv);
        }
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        // Events that arrive while the activity is gone are ignored, so no view is touched after
        // teardown. Each branch below returns, so an action matches at most one branch.
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        // Reuses the user UserManager already holds and only redraws; no request is made here.
        if ("com.ralletia.actions_refresh_page_after_get_user_info".equals(event.getAction())) {
            this.user = UserManager.getInstance().getUser();
            refreshUi();
            return;
        }

        // Login, logout and payment all re-read the user, redraw and then fetch. After a logout
        // the user is null, so fetchUserInfo returns at once and no request goes out.
        if ("com.galnera.action.loginsuccess".equals(event.getAction()) ||
                "com.galnera.action.logoutsuccess".equals(event.getAction()) ||
                "com.galnera.component.playpay.payok".equals(event.getAction())) {
            this.user = UserManager.getInstance().getUser();
            refreshUi();
            if ("com.galnera.action.logoutsuccess".equals(event.getAction())) {
                // Red-dot state is cleared only on logout, after the guest UI has been drawn.
                ProfileRedDotManager.getInstance().clearAllStatus();
            }
            fetchUserInfo();
            return;
        }

        // A name or avatar change redraws only the header and name widths, leaving the counts and
        // banner as they are.
        if ("com.galnera.action.updateusername".equals(event.getAction()) ||
                "com.galnera.actions_changed_avatar".equals(event.getAction())) {
            updateUserHeader();
            return;
        }

        // Only the bell dot and the feedback tag are updated; nothing else is redrawn.
        if ("com.ralletia.actions_mine_red_dot".equals(event.getAction())) {
            updateRedDot();
            return;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // BaseFragment may leave immersionBar null; in that case the status bar is left unstyled.
        if (immersionBar == null) {
            return;
        }
        // The flags follow UserCache.isDarkMode, so this must rerun whenever the mode changes, as
        // onDarkModeChanged does.
        immersionBar
                .transparentStatusBar()
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .statusBarColorInt(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark))
                .init();
    }

    /**
     * The listener is removed before super tears the view down, so the app bar no longer calls
     * back into this fragment. The null checks cover a setupHeader that returned before creating
     * the listener.
     */
    @Override
    public void onDestroyView() {
        if (mAppBarLayout != null && offsetListener != null) {
            mAppBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDestroyView();
    }

    /**
     * Hiding does nothing. Showing repeats the data half of onViewCreated (read, draw, fetch,
     * message points) without setting the header or listeners up again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        this.user = UserManager.getInstance().getUser();
        refreshUi();
        fetchUserInfo();
        MessagePointRepo.getInstance().fetchMessagePoint();
    }

    /**
     * setupHeader and setupListeners run first because they size and wire the views that refreshUi
     * writes into. user must be set before refreshUi, which branches on it, and before
     * fetchUserInfo, which skips guests.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupHeader();
        setupListeners();

        this.user = UserManager.getInstance().getUser();
        refreshUi();
        fetchUserInfo();

        MessagePointRepo.getInstance().fetchMessagePoint();
    }

    /**
     * Guarded because red-dot updates can arrive after unbind has nulled the view.
     */
    private void showRedDot() {
        if (mRedDotIv == null) {
            return;
        }
        mRedDotIv.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the branch from the user field rather than from UserManager. Both branches are then
     * followed by the trend menu visibility and by the agree views, which guests never see.
     */
    private void refreshUi() {
        if (this.user == null) {
            updateGuestUi();
        } else {
            updateLoggedInUi();
        }
        updateMyTrendVisibility();
        ViewUtils2.setVisibilityAll(user == null ? View.GONE : View.VISIBLE, mAgreeTv, mAgreeCountTv);
    }

    /**
     * Members see the vip row in place of the bottom name line; everyone else sees the reverse.
     */
    private void updateLoggedInUi() {
        if (UserManager.getInstance().isMember()) {
            mNameBottomTv.setVisibility(View.GONE);
            mVipLl.setVisibility(View.VISIBLE);
        } else {
            mNameBottomTv.setVisibility(View.VISIBLE);
            mVipLl.setVisibility(View.GONE);
        }

        updateUserHeader();
        // Each count goes through CommonUtils.formatCountCapped9999 before it reaches its text
        // view.
        ViewUtils2.setTextAll(CommonUtils.formatCountCapped9999(user.comment_num), mCommentCountTv);
        ViewUtils2.setTextAll(CommonUtils.formatCountCapped9999(user.favorite_num), mFavoriteCountTv);
        ViewUtils2.setTextAll(CommonUtils.formatCountCapped9999(user.agree_num), mAgreeCountTv);

        User.Welfare new_user_welfare = user.new_user_welfare;
        // The banner appears only when the image URL, mini program id and mini program path are
        // all non-empty. The banner click later reads that id and path.
        if (new_user_welfare != null && !TextUtils.isEmpty(new_user_welfare.img_url) && !TextUtils.isEmpty(user.new_user_welfare.miniProgram_id) && !TextUtils.isEmpty(user.new_user_welfare.miniProgram_path)) {
            mBannerIv.setVisibility(View.VISIBLE);
            // The width is the screen width minus ConvertUtils.dp2px(48), the same as the guest branch below,
            // so both banners size alike.
            int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48.0F);
            // Keeps a 327:110 aspect ratio. For example, a screen 1080 wide with
            // ConvertUtils.dp2px(48) = 144 gives width 936 and height round(936 / 327 × 110) =
            // round(314.86) = 315.
            int height = Math.round(width / 327f * 110);
            // The size is written into the existing layout params and also passed to override, so
            // the decoded image matches the view size.
            ViewGroup.LayoutParams params = mBannerIv.getLayoutParams();
            params.width = width;
            params.height = height;
            GlideHelper
                    .withView(mBannerIv)
                    .load(user.new_user_welfare.img_url)
                    .error(ProDetailUtils.getDefaultTextColor())
                    .placeholder(ProDetailUtils.getPanelBackgroundColor())
                    .override(width, height)
                    .transform(new GlideRoundTransform(6))
                    .into(mBannerIv);
        } else {
            mBannerIv.setVisibility(View.GONE);
        }
    }

    /**
     * Guests always show the bottom name line and never the vip row.
     */
    private void updateGuestUi() {
        mVipLl.setVisibility(View.GONE);
        mNameBottomTv.setVisibility(View.VISIBLE);

        updateUserHeader();

        // All three counts read "0" for guests. The agree pair is then hidden by refreshUi anyway.
        ViewUtils2.setTextAll(String.valueOf(0), mCommentCountTv, mFavoriteCountTv, mAgreeCountTv);

        //获取新人福利的banner
        HomeData homeData = HomeDataHolder.homeData;
        // Same three-field rule as the logged-in banner, but the data comes from
        // HomeDataHolder.homeData instead of the user.
        if (homeData != null && !TextUtils.isEmpty(homeData.user_welfare_img_url) && !TextUtils.isEmpty(HomeDataHolder.homeData.miniProgramId) && !TextUtils.isEmpty(HomeDataHolder.homeData.miniProgramPath)) {
            mBannerIv.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48.0F);
            int height = Math.round(width / 327f * 110);
            ViewGroup.LayoutParams params = mBannerIv.getLayoutParams();
            params.width = width;
            params.height = height;
            GlideHelper
                    .withView(mBannerIv)
                    .load(HomeDataHolder.homeData.user_welfare_img_url)
                    .error(ProDetailUtils.getDefaultTextColor())
                    .placeholder(ProDetailUtils.getPanelBackgroundColor())
                    .override(width, height)
                    .transform(new GlideRoundTransform(6))
                    .into(mBannerIv);
        } else {
            mBannerIv.setVisibility(View.GONE);
        }
    }

    /**
     * Guests get no request. The result is bound to DESTROY_VIEW, so a response arriving after the
     * view is gone is not delivered. The request runs on the io scheduler, and onSuccess runs on
     * the main thread, where it can touch views.
     */
    private void fetchUserInfo() {
        if (user == null) return;
        showContent();
        UserInfoRepo
                .newInstance()
                .fetchUserInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<User>> response) {
                        // If any layer of the response is missing, the old user and UI stay as
                        // they are. The content state is still shown below in either case.
                        if (null != response && null != response.body() && null != response.body().data) {
                            user = response.body().data;
                            // The new user is stored twice: its toString form through
                            // PreferenceStore, and a Gson JSON copy through UserCache.
                            String sui = new Gson().toJson(user);
                            PreferenceStore.saveUserInfo(user.toString());
                            UserCache.saveUserJson(sui);
                            refreshUi();
                        }
                        showContent();
                    }
                });
    }

    /**
     * A logged-in user gets their username. A guest gets the home data's guide_config app_mine
     * text when it is non-empty, or else the login_right_now string resource.
     */
    private String getLoginHint(Context context) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (isLogin) {
            return UserManager.getInstance().getUsername();
        } else {
            GuideConfig guideConfig = HomeDataHolder.homeData == null ? null : HomeDataHolder.homeData.guide_config;
            boolean isExistedHint = guideConfig != null && ObjectUtils.isNotEmpty(guideConfig.getApp_mine());
            return isExistedHint ? HomeDataHolder.homeData.guide_config.getApp_mine() : context.getString(R.string.login_right_now);
        }
    }

    private void onRefreshClick(View v) {
        fetchUserInfo();
    }

    /**
     * Only error and network-error state views get a retry click, and the retry simply runs
     * fetchUserInfo again. Other state views are left without a handler.
     */
    private void bindStateViewRetry(View view, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(v -> onRefreshClick(v));
        }
    }

    /**
     * Opens the trend list and logs the click as a nav-menu click.
     */
    private void onMyTrendClick(View v) {
        MyTrendListActivity.start(getActivity());
        trackNavClick("我的动态");
    }

    /**
     * Pull-to-refresh only re-fetches the user, so for a guest it does nothing.
     */
    private void onRefreshTriggered(RefreshLayout refreshLayout) {
        fetchUserInfo();
    }

    /**
     * The bell dot follows hasProfileDots, and the feedback tag follows hasFeedbackStatus. The two
     * are read independently of each other.
     */
    private void updateRedDot() {
        if (ProfileRedDotManager.getInstance().hasProfileDots()) {
            showRedDot();
        } else {
            hideRedDot();
        }

        // 意见反馈红点
        if (ProfileRedDotManager.getInstance().hasFeedbackStatus()) {
            mFeedbackRedTagLayout.setVisibility(View.VISIBLE);
        } else {
            mFeedbackRedTagLayout.setVisibility(View.GONE);
        }
    }

    private void hideRedDot() {
        if (mRedDotIv == null) {
            return;
        }
        // getView() being null also fails the instanceof test, so no visibility change happens
        // once the fragment has no view.
        if (!(getView() instanceof ViewGroup)) return;
        mRedDotIv.setVisibility(View.GONE);
    }

    /**
     * Sets the bottom and start name widths to the smaller of two values: the measured name width,
     * and the screen width minus vip label room, arrow room and vip icon width. For example, with
     * screen 1080, a vip tier (ConvertUtils.dp2px(66) = 198), arrow ConvertUtils.dp2px(42) = 126
     * and a 60-wide icon, the limit is 696. A name measuring 300 gets 300, while one measuring 800
     * is held to 696.
     */
    private void adjustNameWidth() {
        Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) return;
        // The same hint the header shows is measured, so guests are sized by the login prompt and
        // not by a username.
        String name = getLoginHint(context);

        Paint paint = mNameBottomTv.getPaint();
        // The text is measured at ConvertUtils.dp2px(20). That size is set on the bottom-name and start-name
        // paints themselves, so the measurement and the drawn text agree.
        paint.setTextSize(ConvertUtils.dp2px(20.0F));
        mStartNameTv.getPaint().setTextSize(ConvertUtils.dp2px(20.0F));
        float nameWidth = paint.measureText(name);
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams nameParams = mNameBottomTv.getLayoutParams();
        ViewGroup.LayoutParams startNameParams = mStartNameTv.getLayoutParams();

        int vipWidth = 0;
        if (user != null) {
            // The vip label room depends on the tier: 54 for diamond, 66 for vip and 60 otherwise,
            // passed through ConvertUtils.dp2px. Guests reserve nothing.
            int px = 60;
            if (user.isDiamondVip()) {
                px = 54;
            } else if (user.isVip()) {
                px = 66;
            }
            vipWidth = ConvertUtils.dp2px(px);
        }

        // Fixed room kept for the trailing arrow, whatever the tier.
        int arrowWidth = ConvertUtils.dp2px(42.0F);
        // Only diamond and vip users have an icon; for everyone else the icon contributes 0.
        Drawable drawable = null;
        if (user != null) {
            if (user.isDiamondVip()) {
                drawable = ContextCompat.getDrawable(context, R.drawable.pro_ic_diamond);
            } else if (user.isVip()) {
                drawable = ContextCompat.getDrawable(context, R.drawable.pro_ic_black_card);
            }
        }
        int iconWidth = 0;
        if (null != drawable) {
            iconWidth = drawable.getIntrinsicWidth();
        }

        int targetWidth = screenWidth - vipWidth - arrowWidth - iconWidth;
        // The comparison is against the float measurement, and the result is rounded only when the
        // name fits.
        if (targetWidth >= nameWidth) {
            targetWidth = Math.round(nameWidth);
        }
        startNameParams.width = targetWidth;
        nameParams.width = targetWidth;

        // Both views are asked to lay out again so the new widths take effect.
        mNameBottomTv.requestLayout();
        mStartNameTv.requestLayout();
    }

    /**
     * Guarded because fetch callbacks can run after unbind.
     */
    private void showContent() {
        if (mMultiStateLayout == null) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    /**
     * The trend menu shows only when three things hold: the user is logged in, their uid is
     * non-empty and equals the uid stored in the cached publish state, and that state's show flag
     * is set. Every other case hides it.
     */
    private void updateMyTrendVisibility() {
        boolean isLogin = UserManager.getInstance().isLoggedIn();

        if (isLogin) {
            CircleDynamicPublishState publishState = GalneraSpCache.getCircleDynamicPublishState();
            String uid = UserManager.getInstance().getUid();
            if (ObjectUtils.isNotEmpty(uid) && uid.equals(publishState.getUid())) {
                ViewUtils2.setVisibilityAll(publishState.isShowMyDynamic() ? View.VISIBLE : View.GONE, mMyTrendMv);
            } else {
                ViewUtils2.setVisibilityAll(View.GONE, mMyTrendMv);
            }
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mMyTrendMv);
        }
    }

    /**
     * When the settings icon is already laid out, the top-name width is set at once. Otherwise a
     * one-shot global layout listener waits for it and removes itself after the first call that
     * finds the icon laid out.
     */
    private void waitForSettingsLayout() {
        if (ViewCompat.isLaidOut(mSettingsIv)) {
            updateNameTopWidth();
        } else {
            mSettingsIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener can fire after unbind has nulled the icon, so it stops there.
                    if (mSettingsIv == null) {
                        return;
                    }
                    if (ViewCompat.isLaidOut(mSettingsIv)) {
                        mSettingsIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateNameTopWidth();
                    }
                }
            });
        }
    }

    /**
     * Reached only through waitForSettingsLayout, after mSettingsIv has been laid out.
     */
    private void updateNameTopWidth() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The top name gets the screen width minus ConvertUtils.dp2px(225). For example, 1080 - 675 = 405.
        mNameTopTv.getLayoutParams().width = screenWidth - ConvertUtils.dp2px(225.0F);
    }

    /**
     * For a logged-in user it loads the avatar, puts the username into all five name views and,
     * for members, the vip expiry text. For a guest it shows the default avatar, empties the top
     * name and puts the login hint into the other four. In both cases the name widths are
     * recomputed afterwards, since the text has changed.
     */
    private void updateUserHeader() {
        // 是否登录
        if (UserManager.getInstance().isLoggedIn()) {
            GlideHelper
                    .withSupportFragment(this)
                    .load(UserManager.getInstance().getAvatar())
                    .error(ColorUtils.getDefaultAvatarRes())
                    .placeholder(ColorUtils.getDefaultAvatarRes())
                    .transform(UserCache.isDarkMode ? new GlideRoundTransform(15) : new GlideBorderCornerTransform(ConvertUtils.dp2px(2.0F), Color.WHITE, ConvertUtils.dp2px(15.0F)))
                    .into(mAvatarIv);
            ViewUtils2.setTextAll(UserManager.getInstance().getUsername(), mNameBottomTv, mNameTopTv, mStartNameTv, mEndNameTv, mVipNameTv);

            if (UserManager.getInstance().isMember()) {
                // If the user or its vip data is missing, the expiry view keeps whatever text it
                // had before.
                if (UserManager.getInstance() != null && UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().vip != null) {
                    mExpireTimeTv.setText(UserManager.getInstance().getUser().vip.vip_card_period_time);
                }
            }
        } else {
            ViewUtils2.setImageResAll(ColorUtils.getDefaultAvatarRes(), mAvatarIv);
            // The top name is emptied for guests; the collapsed bar shows it.
            ViewUtils2.setTextAll(null, mNameTopTv);
            ViewUtils2.setTextAll(getLoginHint(getContext()), mNameBottomTv, mStartNameTv, mEndNameTv, mVipNameTv);
        }

        adjustNameWidth();
    }

    /**
     * Light mode fills the background image with a color drawable, while dark mode uses the image
     * resource. Nothing happens once the activity is gone.
     */
    private void updateBackground() {
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        if (!UserCache.isDarkMode) {
            mVincentIv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.pro_color_15_light));
        } else {
            mVincentIv.setImageResource(R.drawable.pro_mine_under_bg0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        setupTouchAndStateListeners();
        bindClickEvents();
        bindOpenAccountClicks();
    }

    /**
     * The holder view covers the header band and takes every touch event. Only on ACTION_UP does
     * it hit-test the listed views, using the raw screen position. A hit performs that view's
     * click and consumes the touch; a miss returns false.
     */
    private void setupTouchAndStateListeners() {
        mHolderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                float touchX = event.getRawX();
                float touchY = event.getRawY();

                if (ViewUtils2.performClickIfInsideAny(
                        touchX,
                        touchY,
                        locationOnScreen,
                        mSettingsIv,
                        mBellIv,
                        mAvatarIv,
                        mNameBottomTv,
                        mVipNameTv,
                        mExpireTimeTv,
                        mCommentTv,
                        mCommentCountTv,
                        mFavoriteTv,
                        mFavoriteCountTv,
                        mAgreeTv,
                        mAgreeCountTv
                )) {
                    return true;
                }

                return false;
            }
        });

        // Retry handlers attach whenever the multi-state layout creates a state view, so they
        // exist for error views built later.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            bindStateViewRetry(view, state);
        });
    }

    /**
     * Each view's clicks go through ViewClickUtils.clicks into a ClickConsumer. The avatar and
     * name views, the bell, redemption and order handlers return before doing anything when the
     * login check fails. The comment and favorite handlers log even when it fails, and the agree
     * handlers log only after it passes.
     */
    private void bindClickEvents() {
        ViewClickUtils
                .clicks(mAvatarIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A failed login check stops both the navigation and the tracking calls
                        // below.
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        UserSignActivity.start(getContext());
                        EventTracker.track("personal_center", "头像，基础资料，点击次数");
                        trackAvatarClick();
                    }
                });

        ViewClickUtils
                .clicks(mNameBottomTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        UserSignActivity.start(getContext());
                        EventTracker.track("personal_center", "头像，基础资料，点击次数");
                        trackAvatarClick();
                    }
                });

        ViewClickUtils
                .clicks(mVipNameTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        UserSignActivity.start(getContext());
                        EventTracker.track("personal_center", "头像，基础资料，点击次数");
                        trackAvatarClick();
                    }
                });

        ViewClickUtils
                .clicks(mGroupShow0)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Opens RnPageActivity with no extra data.
                        RnPageActivity.start(getContext());
                    }
                });

        ViewClickUtils
                .clicks(mGroupShow2)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // First posts the company-dynamic action, then sets red-dot statuses to 1.
                        // The feedback status is always set. The system, comment and vip statuses
                        // are set only for a logged-in user, and only then is updateStatuses
                        // called.
                        EventBus.getDefault().post(new EventMessage("com.galnera.action_choice_company_dynamic"));
                        final MessagePointEntity entity = new MessagePointEntity();
                        entity.feedback_status = 1;
                        if (UserManager.getInstance().isLoggedIn()) {
                            entity.system_status = entity.comment_status = entity.vip_status = 1;
                            ProfileRedDotManager.getInstance().updateStatuses(entity);
                        }
                        ProfileRedDotManager.getInstance().updateFeedbackStatus(entity);
                    }
                });

        ViewClickUtils
                .clicks(mGroupShow5)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Opens the user center with a fixed id string and 0.
                        ProUserCenterActivity.start(getContext(), "1648087", 0);
                    }
                });

        ViewClickUtils
                .clicks(mGroupShow6)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Opens the publish screen with two empty strings.
                        PublishActivity.start(getContext(), "", "");
                    }
                });

        ViewClickUtils
                .clicks(mGroupShow7)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        showDatePicker();
                    }
                });
        ViewClickUtils
                .clicks(mGroupShow8)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Opens the weekly screen with "1", 0 and null.
                        IndustryWeeklyActivity.start(getContext(), "1", 0, null);
                    }
                });

        ViewClickUtils
                .clicks(mBellIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Checks the activity before the login check, since both the tracking and
                        // the navigation below use it.
                        if (!ActivityUtils.isActivityAlive(getActivity())) return;
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        EventTracker.track("personal_center", "消息中心，点击次数");
                        trackMessageCenterClick();

                        MessageBoxActivity.start(getActivity());
                    }
                });

        ViewClickUtils
                .clicks(mSettingsIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        ProSettingsActivity.start(getContext());
                        EventTracker.track("personal_center", "“设置”，点击次数");
                        trackSettingClick();
                    }
                });

        ViewClickUtils
                .clicks(mFeedbackLayout)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Clears the feedback status before opening the screen. The red tag itself
                        // only hides on the next updateRedDot.
                        ProfileRedDotManager.getInstance().clearFeedbackStatus();
                        FeedbackActivity.start(getContext());
                        EventTracker.track("personal_center", "意见反馈，点击次数");
                        trackNavClick("意见反馈");
                    }
                });

        ViewClickUtils
                .clicks(mRedemptionCodeMv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        ActivationCodeActivity.start(getContext());
                        EventTracker.track("personal_center", "“兑换码”，点击次数");
                        trackNavClick("权益兑换");
                    }
                });

        ViewClickUtils
                .clicks(mOrderMv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!LoginUtils.checkLogin(getContext())) {
                            return;
                        }
                        MyOrderActivity.start(getContext());
                        EventTracker.track("personal_center", "“我的订单”，点击次数");
                        trackNavClick("我的订单");
                    }
                });

        ViewClickUtils
                .clicks(mAboutUsMv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        EventTracker.track("personal_center", "关于我们，点击次数");
                        startActivity(new Intent(getContext(), AboutActivity.class));
                        trackNavClick("关于我们");
                    }
                });

        ViewClickUtils
                .clicks(mBrowseHistoryMv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        BrowseRecordActivity.start(getContext());
                        EventTracker.track("miaotou_history", "“我的浏览记录”，点击次数");
                        trackNavClick("浏览记录");
                    }
                });

        // The trend menu uses setOnClick instead of the clicks stream, and its handler does not
        // check login.
        ViewClickUtils
                .setOnClick(mMyTrendMv, v -> onMyTrendClick(v));

        ViewClickUtils
                .clicks(mCommentTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The comment pair opens the screen only after a login check, but logs the
                        // click whether or not that passes.
                        if (LoginUtils.checkLogin(getContext())) {
                            startActivity(new Intent(getActivity(), MyCommentActivity.class));
                        }
                        EventTracker.track("personal_center", "“我的评论”，点击次数");
                        trackInteractionClick("评论");
                    }
                });

        ViewClickUtils
                .clicks(mCommentCountTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (LoginUtils.checkLogin(getContext())) {
                            startActivity(new Intent(getActivity(), MyCommentActivity.class));
                        }
                        EventTracker.track("personal_center", "“我的评论”，点击次数");
                        trackInteractionClick("评论");
                    }
                });

        ViewClickUtils
                .clicks(mFavoriteTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Same pattern as comments: open only when logged in, log either way.
                        if (LoginUtils.checkLogin(getContext())) {
                            MyFavoriteActivity.start(getContext());
                        }
                        EventTracker.track("personal_center", "“我的收藏”，点击次数");
                        trackInteractionClick("收藏");
                    }
                });

        ViewClickUtils
                .clicks(mFavoriteCountTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (LoginUtils.checkLogin(getContext())) {
                            MyFavoriteActivity.start(getContext());
                        }
                        EventTracker.track("personal_center", "“我的收藏”，点击次数");
                        trackInteractionClick("收藏");
                    }
                });

        ViewClickUtils
                .clicks(mAgreeTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The agree pair differs from the other counts: it logs only after a
                        // successful login check, and it has no EventTracker call.
                        if (LoginUtils.checkLogin(getContext())) {
                            MyPraiseActivity.start(getContext());
                            trackInteractionClick("点赞");
                        }
                    }
                });

        ViewClickUtils
                .clicks(mAgreeCountTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (LoginUtils.checkLogin(getContext())) {
                            MyPraiseActivity.start(getContext());
                            trackInteractionClick("点赞");
                        }
                    }
                });

    }

    /**
     * Wires the open-account benefit entry and the welfare banner.
     */
    private void bindOpenAccountClicks() {
        ViewClickUtils
                .clicks(mOpenAccountBenefit)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The broker list opens from the onLogin callback, while the nav-click log
                        // below is sent straight away, whether or not the login completes.
                        LoginUtils.checkLoginThen(getContext(), new UserListenerAdapter() {
                            @Override
                            public void onLogin() {
                                StockbrokerListActivity.Companion.start(getContext(), 0);
                            }
                        });
                        trackNavClick("开户福利");
                    }
                });

        ViewClickUtils
                .clicks(mBannerIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (WechatSDKUtils.isWeChatInstalled(getContext())) {
                            // Picks the id and path from the same source the banner image came
                            // from: the user's welfare data when logged in, or the home data for
                            // guests.
                            if (UserManager.getInstance().isLoggedIn()) {
                                WechatSDKUtils.gotoWechatMiniProgram(getContext(), user.new_user_welfare.miniProgram_id, user.new_user_welfare.miniProgram_path);
                            } else {
                                WechatSDKUtils.gotoWechatMiniProgram(getContext(), HomeDataHolder.homeData.miniProgramId, HomeDataHolder.homeData.miniProgramPath);
                            }

                        } else {
                            ToastHelper.showShortRes(R.string.pro_wechat_not_installed);
                        }
                        // The claim is logged whether or not the app was found installed.
                        trackWechatClaim();
                    }
                });
    }

    private void setupHeader() {
        FragmentActivity activity = getActivity();
        // With no live activity none of the setup below runs, and offsetListener stays null.
        if (!ActivityUtils.isActivityAlive(activity)) return;

        // The collapsed toolbar keeps ConvertUtils.dp2px(64) plus the status bar height, so it never slides
        // under the status bar.
        mToolbarLayout.setMinimumHeight(ConvertUtils.dp2px(64.0F) + ImmersionBar.getStatusBarHeight(activity));
        // The background is set here once, and again on each dark mode change.
        updateBackground();
        // The top-name width waits for the settings icon's layout instead of being set here
        // directly.
        waitForSettingsLayout();

        // The user info block sits ConvertUtils.dp2px(62) below the status bar, and the top name sits directly
        // under it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        ViewGroup.MarginLayoutParams userInfoMarginLayoutParams = (ViewGroup.MarginLayoutParams) mUserInfoLl.getLayoutParams();
        userInfoMarginLayoutParams.topMargin = statusBarHeight + ConvertUtils.dp2px(62.0F);
        ViewGroup.MarginLayoutParams nameTopMarginLayoutParams = (ViewGroup.MarginLayoutParams) mNameTopTv.getLayoutParams();
        nameTopMarginLayoutParams.topMargin = statusBarHeight;
        // The spacer view is given exactly the status bar height.
        mStatusBarView.getLayoutParams().height = statusBarHeight;
        mStatusBarView.requestLayout();

        ViewUtils2.runWhenMeasured(mCommentTv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLocationOnScreen writes [x, y] into the shared array; only the y value is
                // used below.
                mCommentTv.getLocationOnScreen(locationOnScreen);
                if (mHolderView.getLayoutParams() == null) {
                    return;
                }
                // The transparent holder is stretched from the top of the screen down to ConvertUtils.dp2px(24)
                // below the comment row. For example, if the row's top is at 600 on screen, it is
                // 60 tall and ConvertUtils.dp2px(24) = 72, the holder height is 732. Touches in that band are
                // routed by the listener in setupTouchAndStateListeners.
                mHolderView.getLayoutParams().height = locationOnScreen[1] + mCommentTv.getMeasuredHeight() + ConvertUtils.dp2px(24.0F);
                mHolderView.requestLayout();
            }
        });

        // All three refresh settings are applied before the listeners are attached.
        mProRefreshLayout.setDragRate(1.0f);
        mProRefreshLayout.setHeaderHeight(headerHeight);
        mProRefreshLayout.setHeaderMaxDragRate(dragRate);

        mProRefreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(
                    com.scwang.smartrefresh.layout.api.RefreshHeader header,
                    boolean isDragging,
                    float percent, int offset, int headerHeight, int maxDragHeight
            ) {
                // Each layer moves by percent × 10 × an AppConstants text size, so the layers move
                // at different rates. At percent 0.5 the header moves 5 × textSizeSmall and the
                // counts move 5 × textSizeLarge. The user info block also subtracts offset, which
                // cancels the layout's own shift for it.
                float translationY = percent * 10 * AppConstants.textSizeSmall;
                ViewUtils2.setTranslationYAll(translationY, mHeaderView);
                translationY = percent * 10 * AppConstants.textSizeMedium;
                ViewUtils2.setTranslationYAll(translationY - offset, mUserInfoLl);
                translationY = percent * 10 * AppConstants.textSizeLarge;
                ViewUtils2.setTranslationYAll(translationY, mCommentTv, mCommentCountTv, mFavoriteTv, mFavoriteCountTv, mAgreeTv, mAgreeCountTv);
            }
        });

        // A pull-to-refresh re-fetches through onRefreshTriggered.
        mProRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshTriggered(refreshLayout));
        mProRefreshLayout.setEnablePureScrollMode(true);

        offsetListener = new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int verticalOffset) {
                if (!ActivityUtils.isActivityAlive(getContext())) return;

                // The refresh layout intercepts touches whenever the app bar is not fully
                // expanded.
                mProRefreshLayout.setInterceptEvent(state != OffsetState.EXPANDED);
                // The header fade is alpha = 1 - verticalOffset / (ConvertUtils.dp2px(243) - minimum toolbar
                // height). For example, with ConvertUtils.dp2px(243) = 729, a minimum height of 240 and an
                // offset of 244, alpha = 1 - 244/489 ≈ 0.5. The check below (verticalOffset >
                // ConvertUtils.dp2px(1)) reads the offset the same way, as growing from 0 while the bar
                // collapses.
                float alpha = 1 - verticalOffset / (float) (ConvertUtils.dp2px(243.0F) - mToolbarLayout.getMinimumHeight());
                // Avatar, bottom name, vip name and expiry time fade together as the bar
                // collapses.
                ViewUtils2.setAlphaAll(alpha, mAvatarIv, mNameBottomTv, mVipNameTv, mExpireTimeTv);
                if (state == OffsetState.COLLAPSED) {
                    // Once fully collapsed, the top name fades in over 250 ms. Any other state
                    // with an offset above ConvertUtils.dp2px(1) cancels that fade and hides the top name at
                    // once. Offsets within ConvertUtils.dp2px(1) leave its alpha as it is.
                    mNameTopTv.animate()
                            .setDuration(250)
                            .alpha(1.0f)
                            .start();
                } else if (verticalOffset > ConvertUtils.dp2px(1.0F)) {
                    try {
                        if (mNameTopTv != null && mNameTopTv.animate() != null) {
                            mNameTopTv.animate().cancel();
                        }
                    } catch (Exception e) {
                        // A failure while cancelling only prints its stack trace, and the top name
                        // is still hidden below.
                        e.printStackTrace();
                    }

                    ViewUtils2.setAlphaAll(0, mNameTopTv);
                }
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(offsetListener);

        // 默认没有
        boolean existOpenAccount = false;
        // Without home data the entry is hidden and falls back to the default title.
        HomeData homeData = HomeDataHolder.homeData;
        if (homeData != null) {
            existOpenAccount = homeData.hasOpenAccountBenefit();
        }
        mOpenAccountBenefit.setVisibility(existOpenAccount ? View.VISIBLE : View.GONE);
        String benefitText = null;
        if (homeData != null) {
            benefitText = homeData.getOpenAccountBenefitText();
        }
        // An empty or missing benefit text falls back to the pro_open_account_text string.
        mOpenAccountBenefit.setTitle(TextUtils.isEmpty(benefitText) ? getString(R.string.pro_open_account_text) : benefitText);

        // Trend visibility is also recomputed on every refreshUi, so this sets only the initial
        // state.
        updateMyTrendVisibility();
    }

    /**
     * The confirm button dismisses the current dialog first. It then checks that the context is
     * alive before opening the mini program with the id and path captured when the dialog was
     * built.
     */
    private void showMiniProgramDialog(String id, String path) {
        new ProCommonDialog
                .Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_open_mini_program_title)
                .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        Context context = getContext();
                        if (!ActivityUtils.isActivityAlive(context)) return;
                        WechatSDKUtils.gotoWechatMiniProgram(context, id, path);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Preselects the date stored under message_subscribe_dialog_show_time in the time_related
     * preferences and writes the picked date back as millis on confirm. DatePicker months start at
     * 0, so the stored month is lowered by 1 on read and raised by 1 on write; a stored month "03"
     * opens at month index 2.
     */
    private void showDatePicker() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        View dateview = getLayoutInflater().inflate(R.layout.pro_set_user_buy_guide_dialog_date, null);
        final DatePicker datePicker = dateview.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        String timeStr = TimeUtils.millis2String(SPUtils.getInstance("time_related").getLong("message_subscribe_dialog_show_time"), "yyyy-MM-dd");
        // Only a non-empty formatted string is split. The three parts are taken as year, month and
        // day, in the order of the yyyy-MM-dd pattern.
        if (ObjectUtils.isNotEmpty(timeStr)) {
            String[] times = timeStr.split("-");
            if (ObjectUtils.isNotEmpty(times)) {
                datePicker.init(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]), null);
            }
        }
        dialog.setView(dateview);
        dialog.setTitle(R.string.pro_set_user_buy_message_subscribe_popup_date);
        dialog.setPositiveButton(R.string.hx_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The date string is built without zero padding. Month index 2 and day 9 give
                // month 3 and day 9, which is then parsed with the yyyy-MM-dd pattern.
                long time = TimeUtils.string2Millis((datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth()), "yyyy-MM-dd");
                SPUtils.getInstance("time_related").put("message_subscribe_dialog_show_time", time);
                dialog.cancel();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    /**
     * Shows nothing unless the context is alive, a cached user exists, and its welfare community
     * text, mini program id and path are all non-empty. Those three values are copied into locals
     * before the dialog is built, so the join button uses them even if the cache changes later.
     */
    private void showCommunityDialog() {
        Context context = getContext();
        if (!ActivityUtils.isActivityAlive(context)) return;
        if (UserCache.cachedUser == null) return;
        if (!ObjectUtils.isEmpty(UserCache.cachedUser.new_user_welfare.community_xcx_text) && !ObjectUtils.isEmpty(UserCache.cachedUser.new_user_welfare.miniProgram_id) && !ObjectUtils.isEmpty(UserCache.cachedUser.new_user_welfare.miniProgram_path)) {
            String content = UserCache.cachedUser.new_user_welfare.community_xcx_text;
            String miniProgramId = UserCache.cachedUser.new_user_welfare.miniProgram_id;
            String miniProgramPath = UserCache.cachedUser.new_user_welfare.miniProgram_path;
            new ProCommonDialog
                    .Builder(context)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setTitleRes(R.string.pro_community_invited)
                    .setMessage(content)
                    .setPositiveButton(R.string.pro_community_join, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The join button checks the context again, opens the mini program or
                            // shows a toast, and then dismisses the current dialog.
                            if (!ActivityUtils.isActivityAlive(context)) return;
                            if (WechatSDKUtils.isWeChatInstalled(context)) {
                                WechatSDKUtils.gotoWechatMiniProgram(context, miniProgramId, miniProgramPath);
                            } else {
                                ToastHelper.showShortRes(R.string.pro_wechat_not_installed);
                            }
                            ProCommonDialog.dismissCurrentDialog();
                        }
                    })
                    .setNegativeTextRes(R.string.cancel_order_notification_quit)
                    .create()
                    .showDialog();
        }
    }

    /**
     * Each tracking helper wraps HaUploader.addLog in a try/catch. A logging failure only prints a
     * stack trace and never interrupts the click that triggered it. All of them use action type 1.
     */
    private void trackAvatarClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("private_folder_click")
                            .addParam("content", "头像/基础资料")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a moduleClick with a fixed page position and tracking id; the banner click calls it.
     */
    private void trackWechatClaim() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("page_position", "微信领取")
                            .addParam("tracking_id", "6cee5a73d701c5d9de21f86a6236d18d")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a message_center_click with no params; it is sent before the message box opens.
     */
    private void trackMessageCenterClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("message_center_click")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs pro_card_expire_hint with a fixed content label.
     */
    private void trackExpireHint() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("pro_card_expire_hint")
                            .addParam("content", "即将到期提示")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs gift_bag_choiceness_column with a fixed content label.
     */
    private void trackChoicenessClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("gift_bag_choiceness_column")
                            .addParam("content", "精选专栏")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs gift_bag_company_rights with a fixed content label.
     */
    private void trackCompanyRightsClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("gift_bag_company_rights")
                            .addParam("content", "公司权益")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs gift_bag_case with a fixed content label.
     */
    private void trackCaseClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("gift_bag_case")
                            .addParam("content", "深案例")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the caller's tab name to a fixed nav-menu page position and tracking id. The trend,
     * feedback, redemption, order, about, browse history and open-account clicks all go through
     * here.
     */
    private void trackNavClick(String tabName) {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("tab_name", tabName)
                            .addParam("page_position", "导航菜单")
                            .addParam("tracking_id", "03416b273e96099488cd2d3bbbfbe845")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a moduleClick with a fixed page position and tracking id, without a tab name.
     */
    private void trackOpenNowClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("page_position", "立即开通")
                            .addParam("tracking_id", "028271c1cbbc19782507b6fa69bdf0ed")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like trackNavClick, but with a different fixed page position and tracking id.
     */
    private void trackGoldTabClick(String tabName) {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("tab_name", tabName)
                            .addParam("page_position", "金刚区-tab")
                            .addParam("tracking_id", "4ed59874f881366243144f555a9f542b")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs other_pro_interests with a fixed content label.
     */
    private void trackMoreInterests() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("other_pro_interests")
                            .addParam("content", "更多会员权益")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the interactive option the caller passes, with a fixed page position and tracking id;
     * the comment, favorite and agree handlers call it.
     */
    private void trackInteractionClick(String interactiveOption) {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("interactive_option", interactiveOption)
                            .addParam("page_position", "互动栏")
                            .addParam("tracking_id", "e2ea925704c766b11d440ffbb04d6989")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a moduleClick with its own fixed page position and tracking id.
     */
    private void trackRenewClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addParam("page_position", "续费")
                            .addParam("tracking_id", "5e8d84cb8c7a3f287da463fe40b23b4d")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs setting_click with a fixed content label; it is sent after the settings screen is
     * started.
     */
    private void trackSettingClick() {
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("setting_click")
                            .addParam("content", "设置")
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
