/*
 * Shows a full-screen picture or a cached splash ad, then a three-page ViewPager of ranking lists
 * under a collapsing AppBarLayout. onViewCreated loads the picture fields and background, then
 * initHolePage picks a mode: the pulled-in mode animates the picture and calls initComment after a
 * delay, while the ad mode shows the ad and schedules closeHole through a one-shot Rx timer.
 * initComment builds the pager (a transparent page, an ExcellentCommentFragment and an
 * ArticleStarFragment) and loads its data. Paging callbacks and AppBarLayout offset callbacks
 * share the translation, scale and color fields, so the floating tab labels, share icon and avatar
 * follow both swiping and collapsing. Reminder and share dialogs are put off through flags until
 * their page comes to rest.
 */
package com.galnera.module.hole.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import cn.zenvabex.bc.model.BCData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseDialogFragment;
import com.galnera.base.BaseFragment;
import com.galnera.common.CommonFragmentStatePagerAdapter;
import com.galnera.common.Toasts;
import com.galnera.common.manager.HoleManager;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.SplashImage;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.db.baichuan.SplashImageDatabaseManager;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import app.player.AppBarStateListener;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.ad.manager.SplashManager;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.module.hole.bean.ExcellentCommentPreDataRepo;
import com.galnera.module.hole.bean.ExcellentCommentWrapper;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.Picture;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.module.hole.bean.RankRemindWrapper;
import com.galnera.module.hole.dialog.ExcellentCommentShareDialogController;
import com.galnera.module.hole.dialog.ListDialogFragment;
import com.galnera.module.hole.dialog.RankShareDialogFragment;
import com.galnera.module.share.HxShareInfo;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.FileUtils;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.ArgbGammaEvaluator;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseFragment for bindUntilEvent, onEvent and the immersion-bar and dark-mode hooks it
 * overrides.
 */
public class HoleNormalFragment extends BaseFragment {

    /**
     * These are page types, not positions: getType maps a pager position to its fragment's type
     * and getPosition maps a type back to a position. The code treats the transparent page, the
     * comment page and the star page as TAB_DAY, TAB_WEEK and TAB_WEEK + 1.
     */
    public final static int TAB_DAY = 0;
    public final static int TAB_WEEK = 1;

    private static final String TAG = "HoleNormalFragment";

    /**
     * Both values are milliseconds before closeHole runs. DURATION_HAS_AD applies when the ad
     * image loaded and BCData.second is not positive. DURATION_NO_AD applies to every path that
     * shows no ad or fails to load one.
     */
    private static final int DURATION_HAS_AD = 3000;
    private static final int DURATION_NO_AD = 2000;

    /**
     * Length in milliseconds of the one-page fake drag in animatePagerTransition.
     */
    private static final int VIEWPAGER_AUTO_SCROLL_DURATION = 400;

    /**
     * These views are bound from fragment_hole_normal by ButterKnife. Methods that run from
     * delayed posts or callbacks check them for null before use.
     */
    @Bind(R.id.iv_ad)
    ImageView mAdIv;
    @Bind(R.id.holder_view)
    View mHolderView;
    @Bind(R.id.iv_bg)
    ImageView mBgIv;
    @Bind(R.id.ll_content)
    View mContentView;
    @Bind(R.id.view_content_mask)
    View mContentMask;
    @Bind(R.id.time_location_layout)
    View mTimeLocationLayout;
    @Bind(R.id.ll_location)
    LinearLayout mLocationLl;
    @Bind(R.id.tv_location)
    TextView mLocationTv;
    @Bind(R.id.ll_date)
    LinearLayout mDateLl;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_label)
    TextView mLabelTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.rl_bottom_other_info)
    RelativeLayout mBottomOtherInfoRl;
    @Bind(R.id.tv_pv)
    TextView mPvTv;
    @Bind(R.id.tv_copyright)
    TextView mCopyrightTv;
    @Bind(R.id.ll_sponsor)
    LinearLayout mSponsorLayout;
    @Bind(R.id.iv_sponsor)
    ImageView mSponsorIv;
    @Bind(R.id.fl_skip_ad)
    FrameLayout mSkipAdLayout;
    @Bind(R.id.abl)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.layout_root_view)
    View mRootView;
    @Bind(R.id.period_layout)
    View mPeriodLayout;
    @Bind(R.id.tv_period)
    TextView mPeriodTv;
    @Bind(R.id.tv_comment_week)
    TextView mCommentWeekTv;
    @Bind(R.id.tv_comment_week_fake)
    TextView mCommentWeekFakeTv;
    @Bind(R.id.iv_share)
    ImageView mShareIv;
    @Bind(R.id.share_wrapper)
    View mShareWrapper;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;
    @Bind(R.id.tv_skip_ad)
    TextView mSkipAdTv;
    @Bind(R.id.ctl_toolbar)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.share_holder)
    View mShareHolder;
    @Bind(R.id.comment_lay)
    View mCommentLayout;
    @Bind(R.id.htv_comment_mask)
    ImageView mCommentMaskView;
    @Bind(R.id.vp_content)
    HXViewPager mViewPager;
    @Bind(R.id.tv_comment_day)
    TextView mCommentDayTv;
    @Bind(R.id.tv_comment_day_fake)
    TextView mCommentDayFakeTv;
    @Bind(R.id.title_layout)
    View mTitleLayout;
    @Bind(R.id.header_layout)
    View mHeaderLayout;
    @Bind(R.id.image_layout)
    View mImageLayout;

    /**
     * Starts true and is cleared in onViewCreated when no picture file or Picture exists. While it
     * is false, the content view and mask stay hidden, the hole control is not shown, and sharing
     * from the transparent page only shows a toast.
     */
    private boolean mIsHolePictureHaveData = true;

    /**
     * Splash ad data copied from HodorDataRepo in initHolePage; jumpToAd launches it after
     * closeHole.
     */
    private BCData mBCData;

    /**
     * Set when the ad image is tapped. closeHole then delays the router setup by 300 ms, and
     * jumpToAd launches the ad and clears the flag.
     */
    private boolean mJumpAd;
    /**
     * Handle of the one-shot close timer from closeHoleDelayTime. unsubscribeTime cancels it when
     * the user skips or taps the ad.
     */
    private Subscription mSubscription;
    /**
     * Set by initHoleAfterFromRouter; lets setHoleControlVisibility show the hole control even
     * without picture data.
     */
    private boolean mHoleAfterFromRouter;

    private HoleManager mHoleManager;

    /**
     * True between collapse and expand. onSingleTapConfirmed toggles on it, and onPageSelected and
     * setupTitleLayoutLocation use it to place the share icons.
     */
    private boolean isCollapse;

    /**
     * Share data for the comment page and the star page, set by the setters below.
     * shareCommentList picks one by the current page type and does nothing while the chosen one is
     * null.
     */
    private HxShareInfo mDayShareInfo;
    private HxShareInfo mXiuStarShareInfo;

    /**
     * Parallel lists filled in setupViewPager; index 0 has a null title for the transparent page.
     * getType, getPosition and scrollList index mFragments directly by pager position.
     */
    private List<String> mTitles = new ArrayList<>();
    public List<BaseRankFragment> mFragments = new ArrayList<>();

    /**
     * Blends ARGB colors for the tab labels, the arrow and the share icon during paging and
     * collapse.
     */
    private ArgbGammaEvaluator mEvaluator = ArgbGammaEvaluator.getInstance();

    private ListDialogFragment mListDialogFragment;

    /**
     * mOriginalColor is the active-tab color from R.color.dn_channel_name_3, and mTargetColor is
     * the same color at 0.4 alpha for the inactive tab. Both are recomputed in setupViewPager and
     * on a dark mode change.
     */
    private int mOriginalColor;
    private int mTargetColor;

    /**
     * Last share and avatar X offsets computed in onStateChanged. setupTitleLayoutLocation adds
     * the page slide to them, so the icons keep their collapsed place while the pager moves toward
     * the transparent page.
     */
    private float mShareTranslationX;
    private float mAvatarTranslationX;
    /**
     * Computed in setupPeriodViewLocation; onStateChanged lifts mPeriodTv by half of this height
     * times the collapse fraction.
     */
    private int mPeriodParentHeight;
    /**
     * Set when the tab argument opened a list page directly, so that setupCommentWeekTitleLocation
     * places the labels as they sit on the star page.
     */
    private boolean mFromRouter;
    /**
     * Latest AppBarLayout state. It is null until the first offset callback, and
     * scrollStateIdleOnTransparentPage treats null like expanded.
     */
    private AppBarStateListener.OffsetState mLastState;

    /**
     * Resting X offsets of the day label and of the week label and period layout after the last
     * paging step. onStateChanged blends from these toward the collapsed positions, so paging and
     * collapsing combine.
     */
    private float mDayLastTransX;
    private float mWeekLastTransX;

    /**
     * Previous offset from the AppBarLayout listener; scrollList compares it with the new offset
     * to tell which way the header moved.
     */
    private int mLastVerticalOffset;

    private ArticleStarFragment mArticleStarFragment;
    /**
     * The current user's comment rank. Whether it is present decides whether the avatar shows on
     * the comment page.
     */
    private ExcellentCommentWrapper.UserRank mUserRank;
    /**
     * Rank-reminder response for the star page, fetched on the first idle there.
     */
    private RankRemindWrapper mRankRemindWrapper;
    /**
     * Flags for dialogs that were due while another page was current. The idle handlers for the
     * comment page and the star page read them and show the dialog.
     */
    private boolean mNeedShowExcellentCommentDialog;
    /**
     * Set after the automatic one-page fake drag ends. Until then, the paging callbacks leave the
     * avatar and share icons alone.
     */
    private boolean mAlreadyAutoScroll;
    private boolean mNeedShowListDialog;
    /**
     * Makes the avatar slide-in for the star page play only once.
     */
    private boolean mAlreadyShowStarAnimator;
    /**
     * Set while the pager scrolls across the transparent page, so the next idle there swaps in the
     * share holder.
     */
    private boolean mShouldTranslation;
    /**
     * Makes fetchRankRemind run only on the first idle on the star page.
     */
    private boolean mAlreadyRequestRankRemind;
    /**
     * The previously selected position, used to decide whether the comment mask should animate.
     */
    private int mLastPosition;
    /**
     * Picture shown on the transparent page and passed to the share preview; loadPictureData stops
     * early while it is null.
     */
    private Picture mPicture;

    /**
     * Exposes the background image view, which initImmersionBar also uses as the title bar.
     */
    public View getImageBg() {
        return mBgIv;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hole_normal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picture data and the hole manager came from the older main screen, which this
        // program lacks, so both stay null here.
        File todayPictureFile = getTodayPictureFile();
        // A missing file or Picture hides the content and its mask and clears
        // mIsHolePictureHaveData before initHolePage runs, because the reveal methods read that
        // flag.
        boolean result = todayPictureFile == null || !todayPictureFile.exists() || mPicture == null;
        if (result) {
            ViewHelper.setVisibility(View.GONE, mContentView, mContentMask);
            mIsHolePictureHaveData = false;

            // In the ad mode the hole control is hidden too; in the pull mode initHoleControl
            // styles it instead.
            if (mHoleManager != null && !mHoleManager.isPullHole()) {
                setHoleControlVisibility(View.GONE);
            }
        }
        // loadPictureData still runs with a null Picture, so setBgImage installs the background
        // and the touch handler.
        loadPictureData(mPicture);
        initHolePage();
        setupViews();
        setupListener();
    }

    /**
     * Defaults to the transparent page type and no period dialog.
     */
    public static HoleNormalFragment newInstance() {
        return newInstance(TAB_DAY);
    }

    public static HoleNormalFragment newInstance(int tab) {
        return newInstance(tab, false);
    }

    /**
     * setupViewPager reads the tab back and uses it directly as the pager position when it is
     * above TAB_DAY. jumpPeriodDialog is passed to the ExcellentCommentFragment through
     * setShouldJump.
     */
    public static HoleNormalFragment newInstance(int tab, boolean jumpPeriodDialog) {
        HoleNormalFragment fragment = new HoleNormalFragment();
        Bundle args = new Bundle();
        args.putInt("com.galnera.arg_tab", tab);
        args.putBoolean("com.galnera.arg_boolean", jumpPeriodDialog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // The bound views may be gone when the mode changes, and the transparent page has no tab
        // colors to refresh.
        if (mCommentDayTv == null || mCommentWeekTv == null || mViewPager == null) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (getType(position) == TAB_DAY) {
            return;
        }
        // Recomputes the pair of tab colors for the new mode and applies them by page: on the
        // comment page the day label is active, and on the star page the period and week labels
        // are active along with the arrow.
        mOriginalColor = ViewUtils.getColor(getContext(), R.color.dn_channel_name_3);
        mTargetColor = ColorUtils.setAlphaComponent(mOriginalColor, 0.4F);
        int dayColor = getType(position) == TAB_WEEK ? mOriginalColor : mTargetColor;
        mCommentDayTv.setTextColor(dayColor);
        int periodColor = getType(position) == TAB_WEEK ? mTargetColor : mOriginalColor;
        ViewHelper.setTextColor(periodColor, mPeriodTv, mCommentWeekTv);
        setDownMoreDrawableColor(periodColor);
        // Also reapplies the hole control's text color and background from the current mode's
        // resources.
        initHoleControl();
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Clears the current-period reminder so that later checks in showListDialog no longer see
        // it, then removes the dialog.
        if ("com.galnera.actions_hide_list_dialog".equals(event.getAction())) {
            mRankRemindWrapper.now_rank_remind = null;
            hideListDialog();
        }
    }

    /**
     * Does nothing for a logged-out user. The request is bound to DESTROY_VIEW, so its callback
     * cannot run against views that are gone.
     */
    private void fetchRankRemind() {
        if (UserManager.getInstance() == null || !UserManager.getInstance().isLoggedIn()) {
            return;
        }
        HodorDataRepo.newInstance().fetchRankRemind()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RankRemindWrapper>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<RankRemindWrapper>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            mRankRemindWrapper = response.body().data;
                            // With no current reminder, only the last-period reminder matters: if
                            // it is missing nothing happens, and if it was already reminded the
                            // avatar slide-in plays once in place of a dialog.
                            if (ObjectUtils.isEmpty(mRankRemindWrapper.now_rank_remind)) {
                                if (mRankRemindWrapper.last_rank_remind == null) {
                                    return;
                                }
                                if (mRankRemindWrapper.last_rank_remind.is_remind) {
                                    showAvatarAnimator();
                                    mAlreadyShowStarAnimator = true;
                                    return;
                                }
                            }
                            if (mViewPager == null) {
                                return;
                            }

                            // If the user paged away from the star page while the request ran, the
                            // dialog is put off until scrollStateIdleOnAuthorListPage sees the
                            // flag.
                            if (getType(mViewPager.getCurrentItem()) != TAB_WEEK + 1) {
                                mNeedShowListDialog = true;
                                return;
                            }

                            showListDialog(true);
                        }
                    }
                });
    }

    /**
     * In the non-pull mode the comment layout stays invisible, and the cached splash ad is shown
     * when one exists; otherwise the picture appears with a close timer. In the pull mode the
     * picture animates in and initComment follows after 300 ms, with the auto scroll only when the
     * screen was not opened from the router. A null mHoleManager skips both modes.
     */
    private void initHolePage() {
        if (mHoleManager != null) {
            if (!mHoleManager.isPullHole()) {
                ViewHelper.setVisibility(View.INVISIBLE, mCommentLayout);
                mHoleManager.setHoleArrowViewGone();
                if (HodorDataRepo.mBCData != null) {
                    mBCData = HodorDataRepo.mBCData;
                    showSplashImage(mBCData);
                } else {
                    showPictureLayoutWithoutAnim();
                    closeHoleDelayTime(DURATION_NO_AD);
                }
            } else {
                initHoleControl();
                int duration = mHoleManager.getCommitDuration();
                holePullEnter(duration);
                boolean shouldAuto = mHoleManager.isFromRouter();
                App.getMainHandler().postDelayed(() -> initComment(!shouldAuto), 300);
            }
        }
    }

    /**
     * Restyles the hole control as the go-home button and shows its arrow. Each part is skipped
     * when the manager does not provide that view.
     */
    private void initHoleControl() {
        if (mHoleManager == null) {
            return;
        }

        TextView holeControlTv = mHoleManager.getHoleControlTv();
        if (holeControlTv != null) {
            holeControlTv.setText(getString(R.string.hole_go_home));
            holeControlTv.setTextColor(ViewUtils.getColor(getActivity(), R.color.dn_assist_text_8));
            holeControlTv.setBackgroundResource(ViewUtils.getResource(getActivity(), R.drawable.bg_white_corners_12_top));
        }

        ImageView holeArrowIv = mHoleManager.getHoleArrow();
        if (holeArrowIv != null) {
            holeArrowIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the pager, loads the comment data, reveals the comment layout after 250 ms and, when
     * asked, starts the one-page fake drag at 300 ms, so the drag starts after the layout is
     * visible. Any exception during setup is printed and swallowed.
     */
    private void initComment(boolean autoScroll) {
        try {
            setupViewPager();
            fetchCommentList();
            App.getMainHandler().postDelayed(() -> ViewHelper.setVisibility(View.VISIBLE, mCommentLayout), 250);
            if (autoScroll) {
                App.getMainHandler().postDelayed(() -> autoScrollToPositionNext(), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses comments preloaded in ExcellentCommentPreDataRepo for TAB_WEEK, together with the user
     * rank and share info cached with them. The fragment fetches its own list only when nothing is
     * cached.
     */
    private void fetchCommentList() {
        if (ObjectUtils.isEmpty(mFragments)) {
            return;
        }
        BaseRankFragment fragment = getFragment(TAB_WEEK);
        if (fragment instanceof ExcellentCommentFragment) {
            List<ExcellentComment> dayList = ExcellentCommentPreDataRepo.getInstance().getDataByType(TAB_WEEK);
            ExcellentCommentFragment excellentCommentFragment = (ExcellentCommentFragment) fragment;
            if (ObjectUtils.isEmpty(dayList)) {
                excellentCommentFragment.fetchRankList();
            } else {
                excellentCommentFragment.setData(dayList);
                setUserRank(ExcellentCommentPreDataRepo.getInstance().getUserRankByType(TAB_WEEK));
                setDayShareInfo(ExcellentCommentPreDataRepo.getInstance().getShareInfoByType(TAB_WEEK));
            }
        }
    }

    /**
     * Returns the first page whose type matches, skipping null entries. It returns null when no
     * page has that type, for example before setupViewPager has filled the list.
     */
    @Nullable
    private BaseRankFragment getFragment(int type) {
        for (BaseRankFragment fragment : mFragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment.getType() == type) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returns the type of the page at a position, or TAB_DAY for a position outside the list (such
     * as 5 with three pages), so callers never get an index error here.
     */
    private int getType(int position) {
        int fragmentCount = mFragments.size();
        for (int index = 0; index < fragmentCount; index++) {
            if (index == position) {
                return mFragments.get(index).getType();
            }
        }
        return TAB_DAY;
    }

    /**
     * Inverse of getType: returns the first position whose page has the given type, or 0 when no
     * page does.
     */
    @SuppressWarnings("ConstantConditions")
    private int getPosition(int type) {
        int fragmentCount = mFragments.size();
        for (int index = 0; index < fragmentCount; index++) {
            if (type == mFragments.get(index).getType()) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Locks manual paging and starts the fake drag that moves the pager one page width, then
     * records that the list was opened. setViewPagerOnAnimationEndOrCancel unlocks paging again.
     */
    private void autoScrollToPositionNext() {
        if (mViewPager == null) {
            return;
        }
        mViewPager.setCanScroll(false);
        animatePagerTransition();
        mViewPager.setCurrentItem(0);
        BaseUMTracker.track("comment_award", "打开洞洞-榜单页的次数");
    }

    /**
     * Null or unchanged ranks are ignored. A new rank is stored, and if its is_remind is false it
     * is set to true on that same object before the share dialog is requested, so the rank does
     * not prompt twice.
     */
    public void setUserRank(ExcellentCommentWrapper.UserRank userRank) {
        if (userRank == null) {
            return;
        }
        if (mUserRank != null && mUserRank.equals(userRank)) {
            return;
        }
        mUserRank = userRank;
        if (userRank.is_remind) {
            return;
        }
        mUserRank.is_remind = true;
        showExcellentCommentShareDialog(true);
    }

    /**
     * Handles an avatar tap: it opens the share dialog on the comment page or the rank-reminder
     * list on the star page, and does nothing on the transparent page.
     */
    private void showCardDialog() {
        if (mViewPager == null) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (getType(position) == TAB_WEEK) {
            showExcellentCommentShareDialog(false);
        }
        if (getType(position) == TAB_WEEK + 1) {
            showListDialog(false);
        }
    }

    /**
     * Needs a live BaseActivity host. When the comment page is not current, it only sets
     * mNeedShowExcellentCommentDialog, which scrollStateIdleOnDayListPage handles later. In the
     * dialog, seekRank jumps the list to the user's comment, and dismissing it plays the avatar
     * slide-in when asked.
     */
    public void showExcellentCommentShareDialog(boolean playAvatarAnimation) {
        if (mViewPager == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        if (getType(mViewPager.getCurrentItem()) != TAB_WEEK) {
            mNeedShowExcellentCommentDialog = true;
            return;
        }
        mNeedShowExcellentCommentDialog = false;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", mUserRank);
        ExcellentCommentShareDialogController
                .newInstance(args)
                .setListener(new RankShareDialogFragment.OnRankShareDismissListener() {
                    @Override
                    public void seekRank(ExcellentCommentWrapper.UserRank userRank) {
                        if (userRank == null) {
                            return;
                        }
                        commentLocation(userRank);
                    }

                    @Override
                    public void onDismiss() {
                        if (playAvatarAnimation) {
                            showAvatarAnimator();
                        }
                    }
                }).show(baseActivity);
    }

    /**
     * Only ranks with rank_type 1 are located, by passing their comment id to the comment page's
     * fragment.
     */
    private void commentLocation(ExcellentCommentWrapper.UserRank userRank) {
        if (ObjectUtils.isEmpty(mFragments) || mViewPager == null) {
            return;
        }
        String commentId = userRank.comment_id;
        if (userRank.rank_type != 1) {
            return;
        }
        BaseRankFragment fragment = getFragment(TAB_WEEK);
        if (!(fragment instanceof ExcellentCommentFragment)) {
            return;
        }
        ((ExcellentCommentFragment) fragment).commentLocation(commentId);
    }

    /**
     * Forces the avatar opaque and visible, then slides it over 400 ms from one screen height
     * above to its current translationY. Exceptions are printed and swallowed.
     */
    private void showAvatarAnimator() {
        try {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (mAvatarIv == null) {
                return;
            }
            ViewHelper.setAlpha(1F, mAvatarIv);
            ViewHelper.setVisibility(View.VISIBLE, mAvatarIv);
            float avatarIvTranslationY = mAvatarIv.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mAvatarIv, "translationY", -ScreenUtils.getScreenHeight(), avatarIvTranslationY);
            animator.setDuration(400L);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the avatar for the page at rest. On the comment page it follows mUserRank; on the star
     * page it needs a last-period reminder and a slide-in that has already played; on the
     * transparent page it is hidden.
     */
    private void setAvatarVisibility() {
        if (mViewPager == null) {
            return;
        }
        int type = getType(mViewPager.getCurrentItem());
        if (type == TAB_WEEK) {
            ViewHelper.setVisibility(mUserRank == null ? View.GONE : View.VISIBLE, mAvatarIv);
        }
        if (type == TAB_WEEK + 1) {
            ViewHelper.setVisibility(mRankRemindWrapper == null || mRankRemindWrapper.last_rank_remind == null || !mAlreadyShowStarAnimator ? View.GONE : View.VISIBLE, mAvatarIv);
        }
        if (type == TAB_DAY) {
            ViewHelper.setVisibility(View.GONE, mAvatarIv);
        }
        LogUtil.i("jthou", "setAvatarVisibility : " + (mAvatarIv.getVisibility() == View.VISIBLE));
    }

    /**
     * Fades the ad image in from 0 to 1 over 300 ms each time it is called; showHoleBgAnim does
     * the same for the background.
     */
    private void showHoleAdAnim() {
        if (mAdIv == null) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mAdIv, "alpha", 0F, 1F);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    private void showHoleBgAnim() {
        if (mBgIv == null) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBgIv, "alpha", 0F, 1F);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    /**
     * A duration of 0 skips the reveal. Any other value fades in the picture layout and the image
     * layout over a fixed 200 ms, whatever the number.
     */
    public void holePullEnter(int duration) {
        if (duration == 0) {
            return;
        }
        showPictureLayoutWithAnim();
        if (mImageLayout != null) {
            mImageLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mImageLayout, "alpha", 0F, 1F);
            animator.setDuration(200L);
            animator.start();
        }
    }

    /**
     * Both reveal methods show the content view and mask only while mIsHolePictureHaveData is
     * true.
     */
    private void showPictureLayoutWithAnim() {
        if (mContentView != null && mIsHolePictureHaveData) {
            mContentView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "alpha", 0F, 1F);
            animator.setDuration(200L);
            animator.start();
        }
        if (mContentMask != null && mIsHolePictureHaveData) {
            mContentMask.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentMask, "alpha", 0F, 1F);
            animator.setDuration(200L);
            animator.start();
        }
    }

    private void showPictureLayoutWithoutAnim() {
        if (mContentView != null && mIsHolePictureHaveData) {
            mContentView.setVisibility(View.VISIBLE);
        }
        if (mContentMask != null && mIsHolePictureHaveData) {
            mContentMask.setVisibility(View.VISIBLE);
        }
    }

    private void removeMainHolderView() {
        // The main holder view belonged to the older main screen, which this program lacks.
    }

    /**
     * Each text field is hidden when its value is empty and filled otherwise. setBgImage runs
     * first, so the background loads even without a Picture.
     */
    private void loadPictureData(Picture picture) {
        setBgImage();
        if (picture == null) {
            return;
        }
        if (TextUtils.isEmpty(picture.place)) {
            mLocationLl.setVisibility(View.GONE);
        } else {
            mLocationTv.setText(picture.place);
        }
        if (TextUtils.isEmpty(picture.event_time)) {
            mDateLl.setVisibility(View.GONE);
        } else {
            mDateTv.setText(picture.event_time);
        }
        if (TextUtils.isEmpty(picture.tag)) {
            mLabelTv.setVisibility(View.GONE);
        } else {
            mLabelTv.setText(picture.tag);
        }
        if (TextUtils.isEmpty(picture.content)) {
            mDescTv.setVisibility(View.GONE);
        } else {
            mDescTv.setText(picture.content);
        }

        // view_num is a string. A null or non-numeric value throws NumberFormatException and hides
        // the count, and so does a value of 0 or less. A value such as "120" is shown, and when
        // the label is hidden the count takes its place with a 22dp left margin.
        try {
            int viewNum = Integer.parseInt(picture.view_num);
            if (viewNum > 0) {
                mPvTv.setText(picture.view_num);
                if (View.GONE == mLabelTv.getVisibility()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPvTv.getLayoutParams();
                    layoutParams.leftMargin = ConvertUtils.dp2px(22);
                    mPvTv.setLayoutParams(layoutParams);
                }
            } else {
                mPvTv.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mPvTv.setVisibility(View.GONE);
        }

        mCopyrightTv.setText(picture.copyright);
        mCopyrightTv.setVisibility(TextUtils.isEmpty(picture.copyright) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomOtherInfoRl.getLayoutParams();
        layoutParams.bottomMargin = TextUtils.isEmpty(picture.copyright) ? ConvertUtils.dp2px(60) : ConvertUtils.dp2px(46);
        mBottomOtherInfoRl.setLayoutParams(layoutParams);
        setBusinessLogo(picture);
    }

    /**
     * Shows the sponsor layout and loads its logo only when sponsor_logo is not empty and both
     * views exist.
     */
    private void setBusinessLogo(Picture picture) {
        if (!ObjectUtils.isNotEmpty(picture.sponsor_logo)) {
            return;
        }
        if (mSponsorLayout == null || mSponsorIv == null) {
            return;
        }
        mSponsorLayout.setVisibility(View.VISIBLE);
        GlideHelper.withSupportFragment(this)
                .load(picture.sponsor_logo)
                .into(mSponsorIv);
    }

    /**
     * Pads the header below the status bar, tints the share icon to its expanded color, and loads
     * the round avatar for a logged-in user.
     */
    private void setupViews() {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        mHeaderLayout.setPadding(0, statusBarHeight, 0, 0);
        int drawableColor = ContextCompat.getColor(getContext(), R.color.black_303030);
        setDrawableColor(drawableColor);

        if (UserManager.getInstance().isLoggedIn()) {
            Options options = new Options()
                    .scaleType(0)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.displayCircleImage(getActivity(), mAvatarIv, UserManager.getInstance().getAvatar(), options);
        }
    }

    /**
     * Runs from initComment. The holder height is the status bar plus 75dp, and the collapsed
     * toolbar keeps the status bar plus 11dp.
     */
    @SuppressWarnings("ConstantConditions")
    private void setupViewPager() {
        if (getActivity() == null || getContext() == null || mHolderView == null) {
            return;
        }

        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mHolderView.getLayoutParams();
        layoutParams.height = statusBarHeight + ConvertUtils.dp2px(75);
        mHolderView.setLayoutParams(layoutParams);

        mToolbarLayout.setMinimumHeight(statusBarHeight + ConvertUtils.dp2px(11));

        // The day label starts active, and the period and week labels start inactive.
        mOriginalColor = ViewUtils.getColor(getContext(), R.color.dn_channel_name_3);
        mTargetColor = ColorUtils.setAlphaComponent(mOriginalColor, 0.4F);
        ViewHelper.setTextColor(mOriginalColor, mCommentDayTv);
        ViewHelper.setTextColor(mTargetColor, mPeriodTv, mCommentWeekTv);
        setDownMoreDrawableColor(mTargetColor);

        // mTitles and mFragments are filled in the same order: transparent page, comment page,
        // star page.
        mTitles.add(null);
        mTitles.add(getString(R.string.excellent_comment_day));
        mTitles.add(getString(R.string.excellent_xiu_star));
        boolean jumpPeriodDialog = getArguments() != null && getArguments().getBoolean("com.galnera.arg_boolean");
        ExcellentCommentFragment excellentCommentFragment = ExcellentCommentFragment.newInstance();
        excellentCommentFragment.setShouldJump(jumpPeriodDialog);
        mArticleStarFragment = ArticleStarFragment.newInstance();
        mFragments.add(TransparentFragment.newInstance());
        mFragments.add(excellentCommentFragment);
        mFragments.add(mArticleStarFragment);
        // With three pages, an off-screen limit of 2 keeps every page in the retained range from
        // any position, so getFragment calls from the AppBarLayout listener find each page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new CommonFragmentStatePagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                LogUtil.i("ddddddddddddd", "onPageScrolled");
                LogUtil.i("aaaaaaaaaaaaa", "position : " + position);
                LogUtil.i("bbbbbbbbbbbbb", "positionOffset : " + positionOffset);
                LogUtil.i("ccccccccccccc", "positionOffsetPixels : " + positionOffsetPixels);
                // The title labels follow the drag on every frame; the picture overlay fades only
                // while the pager moves off or onto the transparent page.
                setupCommentTitleLocation(position, positionOffset);
                if (getType(position) == TAB_DAY) {
                    setViewsAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On a list page the resting offsets jump to their end values. The comment page
                // puts the day label at 0 and the week label half a screen right; the star page
                // puts the day label half a screen left and the week label at 0. If collapse() was
                // used but the AppBarLayout is expanded, the share icons come back to 0.
                if (getType(position) != TAB_DAY) {
                    boolean isDayExcellentListPage = getType(position) == TAB_WEEK;
                    mDayLastTransX = isDayExcellentListPage ? 0 : -ScreenUtils.getScreenWidth() / 2F;
                    mWeekLastTransX = isDayExcellentListPage ? ScreenUtils.getScreenWidth() / 2F : 0;
                    mCommentDayTv.setTextColor(isDayExcellentListPage ? mOriginalColor : mTargetColor);
                    mPeriodTv.setTextColor(isDayExcellentListPage ? mTargetColor : mOriginalColor);
                    mCommentWeekTv.setTextColor(isDayExcellentListPage ? mTargetColor : mOriginalColor);
                    setDownMoreDrawableColor(isDayExcellentListPage ? mTargetColor : mOriginalColor);
                    ViewHelper.setVisibility(View.GONE, mShareHolder);
                    if (isCollapse && mLastState == AppBarStateListener.OffsetState.EXPANDED) {
                        ViewHelper.setVisibility(View.VISIBLE, mShareIv, mShareWrapper);
                        ViewHelper.setTranslationX(mShareTranslationX = 0, mShareIv, mShareWrapper);
                        ViewHelper.setTranslationX(mAvatarTranslationX = 0, mAvatarIv);
                    }
                }

                // The comment mask animates only between the transparent page and the comment
                // page; moves to or from the star page leave it as it is.
                if (getType(position) != TAB_WEEK + 1 && getType(mLastPosition) != TAB_WEEK + 1) {
                    setCommentMaskAlphaByPosition(position);
                }
                mLastPosition = position;

                // Page selections are tracked only for the two list tabs.
                if (getType(position) == TAB_WEEK) {
                    trackOnClickExcellentCommentTab();
                } else if (getType(position) == TAB_WEEK + 1) {
                    trackOnClickShowStarTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mViewPager == null) {
                    return;
                }
                // Page-specific work waits until paging comes to rest, so deferred dialogs do not
                // open during a swipe.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                int position = mViewPager.getCurrentItem();
                switch (getType(position)) {
                    case TAB_DAY: {
                        scrollStateIdleOnTransparentPage();
                        break;
                    }
                    case TAB_WEEK: {
                        scrollStateIdleOnDayListPage();
                        break;
                    }
                    case TAB_WEEK + 1: {
                        scrollStateIdleOnAuthorListPage();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // A tab above TAB_DAY opens that position directly and marks the screen as routed, which
        // changes where setupCommentWeekTitleLocation places the labels.
        if (getArguments() != null) {
            int tab = getArguments().getInt("com.galnera.arg_tab");
            if (tab > TAB_DAY) {
                mViewPager.setCurrentItem(tab);
                mFromRouter = true;
            }
        }
        setupCommentWeekTitleLocation();
    }

    /**
     * After the pager crosses the transparent page while the AppBarLayout is not expanded, the
     * share holder takes the place of the share icon and its wrapper. mShouldTranslation is
     * cleared first, so this happens once per crossing.
     */
    private void scrollStateIdleOnTransparentPage() {
        if (mShareHolder == null) {
            return;
        }
        if (!mShouldTranslation) {
            return;
        }
        mShouldTranslation = false;
        if (mLastState == null || mLastState == AppBarStateListener.OffsetState.EXPANDED) {
            return;
        }
        LogUtil.i("jthou", "scrollStateIdleOnTransparentPage");
        ViewHelper.setVisibility(View.VISIBLE, mShareHolder);
        ViewHelper.setVisibility(View.GONE, mShareIv, mShareWrapper);
    }

    /**
     * A deferred share dialog comes before the normal avatar update, and the avatar is hidden
     * while the dialog is up.
     */
    private void scrollStateIdleOnDayListPage() {
        if (mNeedShowExcellentCommentDialog) {
            ViewHelper.setVisibility(View.GONE, mAvatarIv);
            showExcellentCommentShareDialog(true);
        } else {
            setAvatarVisibility();
        }
    }

    /**
     * The first idle on the star page only fetches reminders, with the avatar hidden until
     * fetchRankRemind decides. Later idles show a deferred list dialog or update the avatar.
     */
    private void scrollStateIdleOnAuthorListPage() {
        if (mAlreadyRequestRankRemind) {
            if (mNeedShowListDialog) {
                ViewHelper.setVisibility(View.GONE, mAvatarIv);
                showListDialog(true);
            } else {
                setAvatarVisibility();
            }
        } else {
            ViewHelper.setVisibility(View.GONE, mAvatarIv);
            mAlreadyRequestRankRemind = true;
            fetchRankRemind();
        }
    }

    /**
     * Animates a value from 0 to the pager width and feeds each step's change into fakeDragBy with
     * a minus sign, which drags the content one page forward. For example, with a width of 1080
     * and a step from 300 to 420, the pager is dragged by -120 pixels. beginFakeDrag runs before
     * start so the first update has a drag to move.
     */
    private void animatePagerTransition() {
        if (mViewPager == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mViewPager.getWidth());

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setViewPagerOnAnimationEndOrCancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setViewPagerOnAnimationEndOrCancel();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Holds the previous animated value, so each update drags by the change rather than by
            // the total.
            private int oldDragPosition = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mViewPager == null) {
                    return;
                }
                try {
                    int dragPosition = (int) animation.getAnimatedValue();
                    int dragOffset = dragPosition - oldDragPosition;
                    oldDragPosition = dragPosition;
                    // fakeDragBy needs an active fake drag and throws without one, so the step is
                    // skipped once the drag has ended.
                    if (!mViewPager.isFakeDragging()) {
                        return;
                    }
                    mViewPager.fakeDragBy(-dragOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setDuration(VIEWPAGER_AUTO_SCROLL_DURATION);
        mViewPager.beginFakeDrag();
        valueAnimator.start();
    }

    /**
     * Ends the fake drag so the pager settles on a page, turns manual paging back on and marks the
     * auto scroll as done. It is skipped once the host activity is gone.
     */
    private void setViewPagerOnAnimationEndOrCancel() {
        try {
            if (mViewPager != null && ActivityUtils.isActivityAlive(getActivity())) {
                mViewPager.endFakeDrag();
                mViewPager.setCanScroll(true);
                mAlreadyAutoScroll = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the pull mode the default hole background is set first, and a cached picture file, when
     * present, replaces it. The content view's touch listener returns true in every case, so it
     * consumes all touches on that view.
     */
    private void setBgImage() {
        if (mHoleManager != null && mHoleManager.isPullHole()) {
            if (mBgIv != null) {
                mBgIv.setImageResource(R.drawable.img_hole_bg);
            }
        }
        File file = getTodayPictureFile();
        if (file != null && file.exists()) {
            loadBgImageFromFile(file);
        }
        if (mContentView != null) {
            mContentView.setOnTouchListener((v, event) -> {
                if (!mHoleAfterFromRouter) {
                    if (mHoleManager != null && !mHoleManager.isPullHole()) {
                        return true;
                    }
                }
                return true;
            });
        }
    }

    /**
     * FileUtils.getImageType values 4 and 6 go through Glide in showOriginalAnimated; other files
     * are shown from a FileProvider URI. If building the URI fails, the current image stays. The
     * fade-in runs in both cases.
     */
    private void loadBgImageFromFile(File pictureFile) {
        if (pictureFile == null || mBgIv == null || getContext() == null) {
            return;
        }
        int mimeType = FileUtils.getImageType(pictureFile);
        if (mimeType == 4 || mimeType == 6) {
            showOriginalAnimated(pictureFile);
        } else {
            Uri uri = null;
            try {
                uri = FileProvider.getUriForFile(getContext(), "com.ralletia.fileprovider", pictureFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri != null) {
                mBgIv.setImageURI(uri);
            }
        }
        showHoleBgAnim();
    }

    /**
     * Glide loads the FileProvider URI into a custom target. The drawable is applied on the main
     * thread, and a GifDrawable gets loop count 0, which that library treats as looping without
     * end.
     */
    private void showOriginalAnimated(File imageFile) {
        if (imageFile == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.ralletia.fileprovider", imageFile);
        Glide.with(this)
                .load(imageUri)
                .into(new ImageViewTarget<Drawable>(mBgIv) {
                    @Override
                    protected void setResource(Drawable resource) {
                        if (Check.isNull(mBgIv, resource)) {
                            return;
                        }
                        // The view is checked again inside the post, since it may be gone by the
                        // time the post runs.
                        App.getMainHandler().post(() -> {
                            if (mBgIv == null) {
                                return;
                            }
                            mBgIv.setImageDrawable(resource);
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.setLoopCount(0);
                            }
                        });
                    }
                });
    }

    /**
     * Callers treat a null result as no picture, which makes onViewCreated hide the picture
     * content.
     */
    private File getTodayPictureFile() {
        // The cached file was found through the older main screen, which this program lacks.
        return null;
    }

    /**
     * Wires all taps. The share views share. The two tab labels and the period label switch pages
     * or open the period dialog. The AppBarLayout listener drives the collapse effects, the header
     * forwards touches to the labels, and the avatar opens the card dialog.
     */
    private void setupListener() {
        ViewClick.clicks(mShareHolder, view -> share());

        ViewClick.clicks(mShareWrapper, view -> share());

        ViewClick.clicks(mCommentDayTv, view -> {
            if (mViewPager == null) {
                return;
            }
            mViewPager.setCurrentItem(getPosition(TAB_WEEK));
            BaseUMTracker.track("comment_award", "在洞洞-榜单，点击日榜tab的次数");
        });

        // A tap on the week label while the star page is current opens the period picker instead
        // of selecting the page again.
        ViewClick.clicks(mCommentWeekTv, view -> {
            if (mViewPager == null) {
                return;
            }

            if (TAB_WEEK + 1 == getType(mViewPager.getCurrentItem())) {
                showPeriodDialog();
            } else {
                mViewPager.setCurrentItem(getPosition(TAB_WEEK + 1));
            }
            BaseUMTracker.track("comment_award", "在洞洞-榜单，点击周榜tab的次数");
        });

        // Does the same switch as the week label, but records the tap as a period view click.
        ViewClick.clicks(mPeriodTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (TAB_WEEK + 1 == getType(mViewPager.getCurrentItem())) {
                    showPeriodDialog();
                } else {
                    mViewPager.setCurrentItem(getPosition(TAB_WEEK + 1));
                }

                tracePeriodView();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int verticalOffset) {
                if (getContext() == null || mViewPager == null) {
                    return;
                }
                // The state is stored and scrollList runs before mLastVerticalOffset is updated,
                // because scrollList needs the previous offset to tell the direction.
                mLastState = state;
                scrollList(verticalOffset);
                mLastVerticalOffset = verticalOffset;
                if (getType(mViewPager.getCurrentItem()) != TAB_DAY) {
                    HoleNormalFragment.this.onStateChanged(verticalOffset);
                }
                // Horizontal paging is allowed only when the header is fully expanded or fully
                // collapsed, so a swipe cannot start partway through a collapse.
                boolean result = mLastState != AppBarStateListener.OffsetState.EXPANDED
                        && mLastState != AppBarStateListener.OffsetState.COLLAPSED;
                mViewPager.setCanScroll(!result);
                // When collapsed, the list page not on screen gets a -38dp scroll offset. When
                // expanded, the current list gets smoothScrollBy(0) and the other page is reset to
                // offset 0.
                int avatarOutsideTranslationX = ConvertUtils.dp2px(38);
                if (mLastState == AppBarStateListener.OffsetState.COLLAPSED) {
                    int position = mViewPager.getCurrentItem();
                    int otherType = getType(position) == TAB_WEEK ? TAB_WEEK + 1 : TAB_WEEK;
                    BaseRankFragment fragment = getFragment(otherType);
                    if (fragment instanceof ExcellentCommentFragment) {
                        ((ExcellentCommentFragment) fragment).scrollToOffset(-avatarOutsideTranslationX);
                    }
                    if (fragment instanceof ArticleStarFragment) {
                        ((ArticleStarFragment) fragment).scrollToOffset(-avatarOutsideTranslationX);
                    }
                }

                if (mLastState == AppBarStateListener.OffsetState.EXPANDED) {
                    int position = mViewPager.getCurrentItem();
                    // Like getType, this tolerates out-of-range positions, for example before the
                    // pages are set up, by leaving no current fragment.
                    BaseRankFragment currentFragment = position < mFragments.size() ? mFragments.get(position) : null;
                    if (currentFragment instanceof ExcellentCommentFragment) {
                        ((ExcellentCommentFragment) currentFragment).smoothScrollBy(0);
                    }
                    if (currentFragment instanceof ArticleStarFragment) {
                        ((ArticleStarFragment) currentFragment).smoothScrollBy(0);
                    }
                    int otherType = getType(position) == TAB_WEEK ? TAB_WEEK + 1 : TAB_WEEK;
                    BaseRankFragment fragment = getFragment(otherType);
                    if (fragment instanceof ExcellentCommentFragment) {
                        ((ExcellentCommentFragment) fragment).scrollToOffset(0);
                    }
                    if (fragment instanceof ArticleStarFragment) {
                        ((ArticleStarFragment) fragment).scrollToOffset(0);
                    }
                }
            }
        });
        // Every event returns true, so the header consumes all touches. The fake-label rectangles
        // are checked first with strict bounds, so a touch exactly on an edge matches neither
        // label.
        mHeaderLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() == null) {
                    return true;
                }
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                int[] location = new int[2];

                // Touches on the fake tab labels are forwarded to the real tabs
                mCommentDayFakeTv.getLocationOnScreen(location);
                if (rawX > location[0] && rawX < location[0] + mCommentDayFakeTv.getWidth() &&
                        rawY > location[1] && rawY < location[1] + mCommentDayFakeTv.getHeight()) {
                    mCommentDayTv.performClick();
                    return true;
                }

                mCommentWeekFakeTv.getLocationOnScreen(location);
                if (rawX > location[0] && rawX < location[0] + mCommentWeekFakeTv.getWidth() &&
                        rawY > location[1] && rawY < location[1] + mCommentWeekFakeTv.getHeight()) {
                    mCommentWeekTv.performClick();
                    return true;
                }

                // On a list page with the header collapsed, the right edge has two zones below the
                // status bar, each 40dp tall. The last 40dp of width taps share, and the 37dp to
                // its left taps the avatar. For example, on a 1080px screen at 3x density, x from
                // 960 to 1080 shares and x from 849 to 960 taps the avatar.
                if (AppBarStateListener.OffsetState.COLLAPSED == mLastState && mViewPager != null) {
                    if (getType(mViewPager.getCurrentItem()) != TAB_DAY) {
                        int top = ConvertUtils.dp2px(40);
                        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
                        int screenWidth = ScreenUtils.getScreenWidth();
                        if (rawX > screenWidth - top && rawX < screenWidth && rawY > statusBarHeight && rawY < statusBarHeight + top) {
                            mShareWrapper.performClick();
                            return true;
                        }

                        if (rawX > screenWidth - ConvertUtils.dp2px(77) && rawX < screenWidth - top && rawY > statusBarHeight && rawY < statusBarHeight + top) {
                            mAvatarIv.performClick();
                        }
                    }
                }
                return true;
            }
        });
        // Taps are ignored while the avatar is hidden, because the header forwards clicks to it
        // without checking its visibility.
        ViewClick.clicks(mAvatarIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mAvatarIv == null || mAvatarIv.getVisibility() != View.VISIBLE) {
                    return;
                }
                showCardDialog();
            }
        });
    }

    /**
     * Turns the AppBarLayout offset into a scroll of the current list. The fraction is the offset,
     * capped at 64dp, divided by 64dp. When the offset shrinks, the list scrolls by 20dp times the
     * fraction; when it grows, it scrolls back by that amount divided by the label scale. At half
     * range, for example, the fraction is 0.5 and the scale 0.7667, giving 10dp forward or about
     * 13dp back. An unchanged offset scrolls nothing.
     */
    private void scrollList(int verticalOffset) {
        int scrollRange = ConvertUtils.dp2px(64);
        float fraction = Math.min(verticalOffset, scrollRange) * 1.0F / scrollRange;

        float minScale = 0.53333336F;
        float tempScale = 1F - (1F - minScale) * fraction;

        float scrollDy = 0;
        int dy = mLastVerticalOffset - verticalOffset;
        if (dy > 0) {
            scrollDy = ConvertUtils.dp2px(20) * fraction;
        } else if (dy < 0) {
            scrollDy = -ConvertUtils.dp2px(20) * fraction / tempScale;
        }
        // The position is checked against the list size because this can run before the pages
        // exist.
        if (scrollDy != 0 && mViewPager.getCurrentItem() < mFragments.size()) {
            int currentItem = mViewPager.getCurrentItem();
            if (mFragments.get(currentItem) instanceof ExcellentCommentFragment) {
                ((ExcellentCommentFragment) mFragments.get(currentItem)).scrollToOffset((int) scrollDy);
            }
            if (mFragments.get(currentItem) instanceof ArticleStarFragment) {
                ((ArticleStarFragment) mFragments.get(currentItem)).scrollToOffset((int) scrollDy);
            }
        }
    }

    /**
     * On the transparent page it shares the picture through the preview screen, or shows a toast
     * when there is no picture; on the list pages it opens the share sheet.
     */
    private void share() {
        if (getContext() == null || mViewPager == null) {
            return;
        }
        if (getType(mViewPager.getCurrentItem()) == TAB_DAY) {
            if (mIsHolePictureHaveData) {
                SharePreviewActivity.startWithArgs(getContext(), mPicture, 3);
            } else {
                Toasts.showShort(R.string.no_picture_share);
            }
        } else {
            showShareDialog();
        }
        if (getType(mViewPager.getCurrentItem()) == TAB_WEEK + 1) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，点击分享榜单的次数");
        }
    }

    /**
     * Maps the collapse fraction onto the header. The tab labels shrink from scale 1 to 0.5333
     * around their inner edges and slide from their resting offsets toward the collapsed
     * positions. The avatar and share wrapper shrink to 0.5, and the share background alpha falls
     * from 255 to 0. The share icon moves 10dp right and up, and the avatar 37dp right and 10dp
     * up. At fraction 0.5 that gives label scale 0.7667, avatar scale 0.75 and alpha 127.
     */
    private void onStateChanged(int verticalOffset) {
        int scrollRange = ConvertUtils.dp2px(64);
        float fraction = Math.min(verticalOffset, scrollRange) * 1.0F / scrollRange;

        float minScale = 0.53333336F;
        float tempScale = 1F - (1F - minScale) * fraction;

        int position = mViewPager.getCurrentItem();
        if (getType(position) == TAB_WEEK) {
            float startX = mDayLastTransX;
            // The day label ends left of center by 27.5dp plus half its width, since S/2 - 27.5dp
            // - (S/2 + w/2) reduces to -(27.5dp + w/2).
            float endX = ScreenUtils.getScreenWidth() / 2F - ConvertUtils.dp2px(27.5F) - (ScreenUtils.getScreenWidth() / 2F + mCommentDayTv.getWidth() / 2F);
            mCommentDayTv.setTranslationX(startX + (endX - startX) * fraction);

            float weekStartX = mWeekLastTransX;
            // On the comment page the week label moves left from its resting offset by half the
            // screen, less half its width, less 27.5dp.
            float weekEndX = weekStartX - (ScreenUtils.getScreenWidth() - mCommentWeekTv.getWidth() / 2F - (ScreenUtils.getScreenWidth() / 2F + ConvertUtils.dp2px(27.5F)));
            mPeriodLayout.setTranslationX(weekStartX + (weekEndX - weekStartX) * fraction);
            mCommentWeekTv.setTranslationX(weekStartX + (weekEndX - weekStartX) * fraction);

            mCommentDayTv.setScaleX(tempScale);
            mCommentDayTv.setScaleY(tempScale);
            mCommentDayTv.setPivotX(mCommentDayTv.getWidth());
            mCommentDayTv.setPivotY(mCommentDayTv.getHeight() / 2F);

            mCommentWeekTv.setScaleX(tempScale);
            mCommentWeekTv.setScaleY(tempScale);
            mCommentWeekTv.setPivotX(0F);
            mCommentWeekTv.setPivotY(mCommentWeekTv.getHeight() / 2F);
            setPeriodViewAlpha(fraction);
        }

        if (getType(position) == TAB_WEEK + 1) {
            float startX = mDayLastTransX;
            float endX = ScreenUtils.getScreenWidth() / 2F - ConvertUtils.dp2px(27.5F) - (ScreenUtils.getScreenWidth() / 2F + mCommentDayTv.getWidth() / 2F);
            mCommentDayTv.setTranslationX(startX + (endX - startX) * fraction);

            float weekStartX = mWeekLastTransX;
            // On the star page the week label's end offset is fixed at half its width plus 27.5dp,
            // whatever its resting offset.
            float weekEndX = mCommentWeekTv.getWidth() / 2F + ConvertUtils.dp2px(27.5F);
            mPeriodLayout.setTranslationX(weekStartX + (weekEndX - weekStartX) * fraction);
            mCommentWeekTv.setTranslationX(weekStartX + (weekEndX - weekStartX) * fraction);

            mCommentDayTv.setScaleX(tempScale);
            mCommentDayTv.setScaleY(tempScale);
            mCommentDayTv.setPivotX(mCommentDayTv.getWidth());
            mCommentDayTv.setPivotY(mCommentDayTv.getHeight() / 2F);

            mCommentWeekTv.setScaleX(tempScale);
            mCommentWeekTv.setScaleY(tempScale);
            mCommentWeekTv.setPivotX(0F);
            mCommentWeekTv.setPivotY(mCommentWeekTv.getHeight() / 2F);
            setPeriodViewAlpha(fraction);
        }

        float avatarMinScale = 0.5F;
        float avatarScale = 1F - (1F - avatarMinScale) * fraction;

        mAvatarIv.setScaleX(avatarScale);
        mAvatarIv.setScaleY(avatarScale);

        mShareWrapper.setScaleX(avatarScale);
        mShareWrapper.setScaleY(avatarScale);
        mShareWrapper.getBackground().setAlpha((int) (255 * (1 - fraction)));

        int offset = ConvertUtils.dp2px(10);
        mShareTranslationX = offset * fraction;
        mShareIv.setTranslationX(mShareTranslationX);
        mShareWrapper.setTranslationX(mShareTranslationX);

        mShareIv.setTranslationY(-offset * fraction);
        mShareWrapper.setTranslationY(-offset * fraction);

        mAvatarTranslationX = (ConvertUtils.dp2px(17) + offset * 2) * fraction;
        mAvatarIv.setTranslationX(mAvatarTranslationX);
        mAvatarIv.setTranslationY(-ConvertUtils.dp2px(10) * fraction);

        ViewHelper.setTranslationY(-ConvertUtils.dp2px(7.5F) * fraction, mCommentDayTv, mCommentWeekTv);
        // At full collapse the period label is lifted by half of mPeriodParentHeight.
        float translationY = -mPeriodParentHeight * fraction * 0.5F;
        ViewHelper.setTranslationY(translationY, mPeriodTv);
        if (getContext() == null) {
            return;
        }
        // The share icon tint moves from R.color.black_303030 toward R.color.white in dark mode,
        // or toward R.color.color_c0c2c9 otherwise, using the same fraction.
        int startColor = ContextCompat.getColor(getContext(), R.color.black_303030);
        int endColor = Global.DARK_MODE ? R.color.white : R.color.color_c0c2c9;
        endColor = ContextCompat.getColor(getContext(), endColor);
        int color = (int) mEvaluator.evaluate(fraction, startColor, endColor);
        setDrawableColor(color);
    }

    /**
     * Fades the period label out early in the collapse. Alpha is 1 minus 2.5 times the fraction,
     * kept within 0 to 1, so 0.2 gives 0.5 and anything from 0.4 up gives 0.
     */
    private void setPeriodViewAlpha(float fraction) {
        float alpha = Math.min(1F, Math.max(0, (1 - fraction * 2.5F)));
        ViewHelper.setAlpha(alpha, mPeriodTv);
    }

    /**
     * A platform tap shares and dismisses in one pass; the progress bar is hidden again as soon as
     * shareLink returns.
     */
    private void showShareDialog() {
        new ShareBottomDialog(getActivity())
                .setOnClickSharePlatformListener((dialog, platform) -> {
                    dialog.showProgressBar();
                    shareCommentList(platform);
                    dialog.hideProgressBar();
                    trackUm(platform);
                    dialog.dismiss();
                })
                .show();
        BaseUMTracker.track("comment_award", "在洞洞-榜单，点击分享的次数（仅指分享榜单）");
        trackOnClickShare();
    }

    /**
     * Records the share sheet tap. The star page needs mArticleStarFragment for its rank id, the
     * comment page logs without one, and the transparent page logs nothing.
     */
    private void trackOnClickShare() {
        boolean isArticleStarListPage = getType(mViewPager.getCurrentItem()) == TAB_WEEK + 1;
        if (isArticleStarListPage) {
            if (mArticleStarFragment == null) {
                return;
            }
            trackOnClickShareShowStarList(mArticleStarFragment.getRankId());
            return;
        }
        boolean isExcellentCommentListPage = getType(mViewPager.getCurrentItem()) == TAB_WEEK;
        if (isExcellentCommentListPage) {
            trackOnClickShareExcellentCommentList();
        }
    }

    /**
     * Each share platform has its own counter; platforms not listed here are not counted.
     */
    private void trackUm(SHARE_MEDIA platform) {
        if (SHARE_MEDIA.WEIXIN == platform) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享榜单-微信好友的次数");
        }

        if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享榜单-朋友圈的次数");
        }

        if (SHARE_MEDIA.QQ == platform) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享榜单-QQ的次数");
        }

        if (SHARE_MEDIA.SINA == platform) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享榜单-微博的次数");
        }

        if (SHARE_MEDIA.MORE == platform) {
            BaseUMTracker.track("dongdong", "作嗅之星榜单，分享榜单-更多的次数");
        }
    }

    /**
     * Passes the call to the star page's fragment, and does nothing when that page does not exist.
     */
    @SuppressWarnings("ConstantConditions")
    public void showPeriodDialog() {
        BaseRankFragment fragment = getFragment(TAB_WEEK + 1);
        if (!(fragment instanceof ArticleStarFragment)) {
            return;
        }
        ((ArticleStarFragment) fragment).showPeriodDialog();
    }

    /**
     * Copies the title, description, link and image from the chosen share info into a new
     * ShareHelper and shares them as a link.
     */
    private void shareCommentList(SHARE_MEDIA platform) {
        if (mViewPager == null) {
            return;
        }
        boolean result = getType(mViewPager.getCurrentItem()) == TAB_WEEK;
        HxShareInfo hxShareInfo = result ? mDayShareInfo : mXiuStarShareInfo;
        if (hxShareInfo == null || getActivity() == null) {
            return;
        }
        ShareHelper shareHelper = new ShareHelper(getActivity());
        shareHelper.setTitle(hxShareInfo.share_title);
        shareHelper.setContent(hxShareInfo.share_desc);
        shareHelper.setLink(hxShareInfo.share_url);
        shareHelper.setImageUrl(hxShareInfo.share_img);
        shareHelper.setPlatform(platform);
        shareHelper.shareLink();
    }

    /**
     * Loads a fresh share icon drawable and tints it; onStateChanged calls this on each offset
     * change with a blended color.
     */
    private void setDrawableColor(int color) {
        if (getContext() == null) {
            return;
        }
        Drawable shareDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_share_comment);
        if (mShareIv != null && shareDrawable != null) {
            shareDrawable.setTint(color);
            mShareIv.setImageDrawable(shareDrawable);
        }
    }

    /**
     * Does the same for the period label's down arrow, which is set as its right drawable.
     */
    private void setDownMoreDrawableColor(int color) {
        if (getContext() == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_more_down);
        if (mPeriodTv != null && drawable != null) {
            drawable.setTint(color);
            ViewHelper.setRightDrawable(drawable, mPeriodTv);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Uses the background image as the title bar, with a transparent, non-full-screen bar and
     * light status icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar.titleBar(mBgIv)
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .fullScreen(false)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * Switches the picture info between collapse and expand on each confirmed tap.
     */
    public void onSingleTapConfirmed() {
        if (isCollapse) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * The ad shows only when BCData has a content file name and the splash database has a record
     * for it. The main content, background and hole control are then hidden so that only the ad
     * shows. Otherwise the picture appears and the hole closes after DURATION_NO_AD.
     */
    private void showSplashImage(BCData bcData) {
        Context applicationContext = getActivity();
        SplashImageDatabaseManager manager = new SplashImageDatabaseManager(applicationContext);
        boolean haveImage = bcData != null
                && bcData.content != null
                && !TextUtils.isEmpty(bcData.content.fileName)
                && manager.query(bcData.content.fileName) != null;
        if (haveImage) {
            ViewHelper.setVisibility(View.GONE, mRootView);
            ViewHelper.setVisibility(View.GONE, mBgIv);
            setHoleControlVisibility(View.GONE);
            showAdvertisement(bcData);
        } else {
            showHolePictureLayoutWithOutAnim();
            closeHoleDelayTime(DURATION_NO_AD);
        }
    }

    /**
     * Hiding is always applied. Showing is applied only after the router setup or when there is
     * picture data, so an empty picture page keeps the control hidden.
     */
    private void setHoleControlVisibility(int visibility) {
        if (mHoleManager != null) {
            View holeControlView = mHoleManager.getHoleControl();
            if (holeControlView != null) {
                if (mHoleAfterFromRouter || mIsHolePictureHaveData || visibility != View.VISIBLE) {
                    holeControlView.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Shared step for both picture reveals: it hides the ad, shows the background and root, and
     * requests the hole control.
     */
    private void showHolePictureLayout() {
        showHolePictureCommon();
        showPictureLayoutWithAnim();
    }

    private void showHolePictureLayoutWithOutAnim() {
        showHolePictureCommon();
        showPictureLayoutWithoutAnim();
    }

    private void showHolePictureCommon() {
        ViewHelper.setVisibility(View.GONE, mAdIv);
        ViewHelper.setVisibility(View.VISIBLE, mBgIv, mRootView);
        setHoleControlVisibility(View.VISIBLE);
    }

    /**
     * Loads the cached ad file into mAdIv, and the Glide listener sets the timing. A failure or a
     * null drawable closes after DURATION_NO_AD and shows the picture. Success shows the skip
     * button and closes after BCData.second seconds, so 5 gives 5000 ms, or after DURATION_HAS_AD
     * when that value is 0 or less. A missing record or view, or any exception, falls back to
     * DURATION_NO_AD.
     */
    private void showAdvertisement(BCData bcData) {
        try {

            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    closeHoleDelayTime(DURATION_NO_AD);
                    LogUtil.i("HoleNormal", "start-->>广告图片加载失败");
                    if (e != null) {
                        LogUtil.i("HoleNormal", "start-->>e-->>" + e.getMessage());
                    }
                    showHolePictureLayout();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource == null) {
                        closeHoleDelayTime(DURATION_NO_AD);
                        showHolePictureLayout();
                        return false;
                    }

                    if (mSkipAdLayout != null) {
                        mSkipAdLayout.setVisibility(View.VISIBLE);
                        // Skipping cancels the pending timer before closing, so the timer cannot
                        // run closeHole a second time.
                        mSkipAdLayout.setOnClickListener(v -> {
                            unsubscribeTime();
                            closeHole(true);
                        });
                    }
                    long durationCustom = bcData.second <= 0 ? DURATION_HAS_AD : bcData.second * 1000;
                    closeHoleDelayTime(durationCustom);
                    return false;
                }
            };
            SplashImageDatabaseManager manager = new SplashImageDatabaseManager(getActivity());
            SplashImage splashImage = manager.query(bcData.content.fileName);
            if (splashImage == null) {
                closeHoleDelayTime(DURATION_NO_AD);
                return;
            }
            if (mAdIv != null) {
                mAdIv.setVisibility(View.VISIBLE);
                String str = "file://" + splashImage.getAbsoluteFilePath();
                GlideHelper.withSupportFragment(this)
                        .load(str)
                        .listener(requestListener)
                        .into(mAdIv);

                // A tap on the ad closes through jumpAd, and the ad is marked as shown in
                // SplashManager.
                mAdIv.setOnClickListener(v -> jumpAd());
                showHoleAdAnim();
                SplashManager.getInstance().setSplashImageShown(bcData);
            } else {
                closeHoleDelayTime(DURATION_NO_AD);
            }
        } catch (Exception ex) {
            closeHoleDelayTime(DURATION_NO_AD);
            showHolePictureLayout();
        }
    }

    /**
     * Marks the ad for launch, stops the timer and closes without the countdown; jumpToAd opens
     * the ad from closeHole.
     */
    private void jumpAd() {
        mJumpAd = true;

        unsubscribeTime();

        closeHole(false);
    }

    private void unsubscribeTime() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Schedules one closeHole(true) after the delay. interval with take(1) emits once, and binding
     * to DESTROY_VIEW drops the emission if the view goes first. An error also closes. The new
     * handle replaces mSubscription.
     */
    private void closeHoleDelayTime(long durationMillis) {
        removeMainHolderView();

        mSubscription = Observable.interval(durationMillis, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(aLong -> closeHole(true),
                        throwable -> {
                            closeHole(true);
                        });
    }

    /**
     * On the router path, initHoleAfterFromRouter is delayed by 300 ms when the ad was tapped,
     * while jumpToAd runs at once.
     */
    private void closeHole(boolean fromCounting) {
        if (mHoleManager != null && mHoleManager.isFromRouter()) {
            if (mJumpAd) {
                App.getMainHandler().postDelayed(() -> initHoleAfterFromRouter(), 300);
            } else {
                initHoleAfterFromRouter();
            }
            jumpToAd();
            return;
        }
        // The regular close (route, launch any clicked ad, close the hole) was done by the older
        // main screen, which this program lacks.
        // The router branch returns before this point, so the show-over event is posted only on
        // the regular close path.
        App.getMainHandler().postDelayed(() -> EventBus.getDefault().post(new Event("com.galnera.actions_second_floor_show_over")), 1500);
    }

    /**
     * Switches from the ad to the lists after routing. It hides the skip button, shows the image
     * layout and falls back to the default background without picture data. It marks the router
     * state here and in the manager, restyles the hole control, shows the picture without
     * animation and builds the lists without the auto scroll.
     */
    private void initHoleAfterFromRouter() {
        if (mSkipAdLayout != null) {
            mSkipAdLayout.setVisibility(View.GONE);
        }

        if (mImageLayout != null) {
            mImageLayout.setVisibility(View.VISIBLE);
        }

        if (!mIsHolePictureHaveData) {
            if (mBgIv != null) {
                mBgIv.setImageResource(R.drawable.img_hole_bg);
            }
        }

        mHoleAfterFromRouter = true;
        if (mHoleManager != null) {
            mHoleManager.setHoleAfterFromRouter();
        }
        initHoleControl();
        showHolePictureLayoutWithOutAnim();
        initComment(false);
    }

    /**
     * Launches the tapped ad only once, because the flag is cleared after the launch; nothing
     * happens without a host activity.
     */
    private void jumpToAd() {
        if (!mJumpAd) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        BcJumpUtils.launch(getActivity(), mBCData);
        mJumpAd = false;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public void collapse() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        mTimeLocationLayout.animate().translationX(-screenWidth).start();
        mDescTv.animate().translationX(-screenWidth).start();
        mLabelTv.animate().translationX(-screenWidth).start();
        mPvTv.animate().translationX(-screenWidth).start();
        mCopyrightTv.animate().translationX(-screenWidth).start();
        mSponsorLayout.animate().translationX(-Utils.dip2px(200)).start();
        mShareIv.animate().translationX(Utils.dip2px(100)).start();
        mShareHolder.animate().translationX(Utils.dip2px(100)).start();
        mShareWrapper.animate().translationX(Utils.dip2px(100)).start();
        mContentView.animate().alpha(0F).start();
        mContentMask.animate().alpha(0F).start();
        isCollapse = true;
    }

    public void expand() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mTimeLocationLayout.animate().translationX(0F).start();
        mDescTv.animate().translationX(0F).start();
        mLabelTv.animate().translationX(0F).start();
        mPvTv.animate().translationX(0F).start();
        mCopyrightTv.animate().translationX(0F).start();
        mSponsorLayout.animate().translationX(0F).start();
        mShareIv.animate().translationX(0F).start();
        mShareHolder.animate().translationX(0F).start();
        mShareWrapper.animate().translationX(0F).start();
        mContentView.animate().alpha(1F).start();
        mContentMask.animate().alpha(1F).start();
        isCollapse = false;
    }

    /**
     * Fades the picture overlay while the pager moves off the transparent page. Alpha is 1 minus
     * twice the offset, kept within 0 to 1, so 0.25 gives 0.5 and anything from 0.5 up gives 0.
     * Offsets of exactly 0 or 1 are skipped, leaving the last alpha in place.
     */
    private void setViewsAlpha(float positionOffset) {
        if (positionOffset == 0 || positionOffset == 1) {
            return;
        }
        float alpha = Math.min(1, Math.max(0, (1 - positionOffset * 2)));
        ViewHelper.setAlpha(alpha,
                mTimeLocationLayout,
                mDescTv,
                mBottomOtherInfoRl,
                mSponsorLayout);
    }

    /**
     * Makes the comment mask visible, then fades it out over 300 ms on the transparent page and in
     * on any other page.
     */
    private void setCommentMaskAlphaByPosition(int position) {
        boolean result = getType(position) == TAB_DAY;
        ViewHelper.setVisibility(View.VISIBLE, mCommentMaskView);
        if (result) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCommentMaskView, "alpha", 1F, 0F);
            animator.setDuration(300L);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCommentMaskView, "alpha", 0F, 1F);
            animator.setDuration(300L);
            animator.start();
        }
    }

    /**
     * An offset of 0 means the pager is at rest, so nothing is done. Moving off the transparent
     * page only slides the title layout. Between the list pages, the labels and arrow blend their
     * colors by the offset, and the avatar fades out or in depending on which page has a reason to
     * show it.
     */
    private void setupCommentTitleLocation(int position, float positionOffset) {
        if (positionOffset == 0) {
            return;
        }
        int type = mFragments.get(position).getType();
        boolean isTransparent = type == TAB_DAY;
        if (isTransparent) {
            setupTitleLayoutLocation(positionOffset);
            return;
        }
        LogUtil.i("jthou", "setupCommentTitleLocation 1");
        int tempColor = (int) mEvaluator.evaluate(positionOffset, mTargetColor, mOriginalColor);
        mPeriodTv.setTextColor(tempColor);

        ViewHelper.setTextColor((int) mEvaluator.evaluate(positionOffset, mTargetColor, mOriginalColor), mCommentWeekTv);
        ViewHelper.setTextColor((int) mEvaluator.evaluate(positionOffset, mOriginalColor, mTargetColor), mCommentDayTv);
        int color = (int) mEvaluator.evaluate(positionOffset, mTargetColor, mOriginalColor);
        setDownMoreDrawableColor(color);
        if (mAlreadyAutoScroll) {
            boolean isNeedHideAvatar = mUserRank != null && (mRankRemindWrapper == null || mRankRemindWrapper.last_rank_remind == null);
            boolean isNeedShowAvatar = mUserRank == null
                    && mRankRemindWrapper != null
                    && mRankRemindWrapper.last_rank_remind != null
                    && mAlreadyShowStarAnimator;
            if (isNeedHideAvatar || isNeedShowAvatar) {
                ViewHelper.setVisibility(View.VISIBLE, mAvatarIv);
                LogUtil.i("jthou", "setupCommentTitleLocation : " + (mAvatarIv.getVisibility() == View.VISIBLE));
            }
            if (isNeedHideAvatar) {
                ViewHelper.setAlpha(1 - positionOffset, mAvatarIv);
            }
            if (isNeedShowAvatar) {
                ViewHelper.setAlpha(positionOffset, mAvatarIv);
            }
        }
        // The label positions below are set only while the header is not collapsed; when
        // collapsed, onStateChanged places them.
        if (mLastState == AppBarStateListener.OffsetState.COLLAPSED) {
            return;
        }
        LogUtil.i("jthou", "setupCommentTitleLocation 2");
        // Both labels move by about half a screen over one page. The day label goes from 0 to -w/2
        // - (S - w)/2, about -S/2, and the week label from S/2 to about 0. With S = 1080 and
        // offset 0.5, for example, the day label sits near -270 and the week label near 270.
        // Integer division can move these by a pixel.
        int dayTabWidth = mCommentDayTv.getWidth();
        int periodTabWidth = mCommentWeekTv.getWidth();
        int dayCannotScrollLocationX = (ScreenUtils.getScreenWidth() - dayTabWidth) / 2;
        int dayCanScrollLocationX = -dayTabWidth / 2;
        mDayLastTransX = (dayCanScrollLocationX - dayCannotScrollLocationX) * positionOffset;
        mCommentDayTv.setTranslationX(mDayLastTransX);
        int dayCannotScrollLocationX2 = ScreenUtils.getScreenWidth() / 2;
        int dayCanScrollLocationX2 = (ScreenUtils.getScreenWidth() - periodTabWidth) / 2;
        int dayCanScrollLocationX1 = -periodTabWidth / 2;
        mWeekLastTransX = dayCannotScrollLocationX2 + (dayCanScrollLocationX1 - dayCanScrollLocationX2) * positionOffset;
        ViewHelper.setTranslationX(mWeekLastTransX, mPeriodLayout, mCommentWeekTv);
    }

    /**
     * Slides the title layout in from the right: offset 0 puts it one screen width right and 1
     * puts it at 0, and the period layout adds this slide to its resting offset. After the auto
     * scroll, the share icons show, and the avatar slides along when collapsed or fades by the
     * offset otherwise. The share icons slide only when the header or the picture info is
     * collapsed.
     */
    private void setupTitleLayoutLocation(float positionOffset) {
        mShouldTranslation = true;
        float translationX = ScreenUtils.getScreenWidth() * (1 - positionOffset);
        ViewHelper.setTranslationX(translationX, mTitleLayout);
        ViewHelper.setTranslationX(mWeekLastTransX + translationX, mPeriodLayout);
        LogUtil.i("jthou", "setupTitleLayoutLocation 1");
        if (!mAlreadyAutoScroll) {
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mShareIv, mShareWrapper);
        if (mLastState == AppBarStateListener.OffsetState.COLLAPSED) {
            ViewHelper.setTranslationX(mAvatarTranslationX + translationX, mAvatarIv);
        } else {
            ViewHelper.setAlpha(positionOffset, mAvatarIv);
        }
        LogUtil.i("jthou", "setupTitleLayoutLocation 2");
        LogUtil.i("jthou", "mLastState " + mLastState);
        LogUtil.i("jthou", "mAvatarIv " + (mAvatarIv.getVisibility() == View.VISIBLE));
        if (!isCollapse && mLastState != AppBarStateListener.OffsetState.COLLAPSED) {
            return;
        }
        ViewHelper.setTranslationX(mShareTranslationX + translationX, mShareIv, mShareWrapper);
        ViewHelper.setVisibility(View.GONE, mShareHolder);
    }

    /**
     * Places the labels as on the star page for a routed open: the day label inactive and half a
     * screen left, the period and week labels active at 0. It is skipped when the header is
     * collapsed.
     */
    public void setupCommentTitleLocationWithRouter() {
        if (mCommentDayTv == null || mCommentWeekTv == null) {
            return;
        }
        if (mLastState == AppBarStateListener.OffsetState.COLLAPSED) {
            return;
        }
        ViewHelper.setTextColor(mTargetColor, mCommentDayTv);
        ViewHelper.setTextColor(mOriginalColor, mPeriodTv, mCommentWeekTv);
        int dayTabWidth = mCommentDayTv.getWidth();
        int dayCannotScrollLocationX = (ScreenUtils.getScreenWidth() - dayTabWidth) / 2;
        int dayCanScrollLocationX = -dayTabWidth / 2;
        mDayLastTransX = dayCanScrollLocationX - dayCannotScrollLocationX;
        mCommentDayTv.setTranslationX(mDayLastTransX);
        mWeekLastTransX = 0;
        mPeriodTv.setTranslationX(mWeekLastTransX);
        mWeekLastTransX = 0;
        mCommentWeekTv.setTranslationX(mWeekLastTransX);
    }

    /**
     * Needs the week label to be laid out, so it runs now or waits for a global layout in which
     * the label is laid out, then removes its listener and runs again. It starts the week label
     * half a screen right, sizes the period layout and moves the title layout one screen right.
     */
    private void setupCommentWeekTitleLocation() {
        if (Check.isNull(mCommentWeekTv, mViewPager, mFragments)) {
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mPeriodTv, mCommentDayTv, mCommentWeekTv);
        if (ViewCompat.isLaidOut(mCommentWeekTv)) {
            mCommentWeekTv.setTranslationX(mWeekLastTransX = ScreenUtils.getScreenWidth() / 2F);
            setupPeriodViewLocation();
            setupTitleLayoutLocation(0F);
            if (mFromRouter) {
                setupCommentTitleLocationWithRouter();
            }
        } else {
            mCommentWeekTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mCommentWeekTv == null) {
                        return;
                    }
                    if (ViewCompat.isLaidOut(mCommentWeekTv)) {
                        mCommentWeekTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setupCommentWeekTitleLocation();
                    }
                }
            });
        }
    }

    /**
     * The period layout's height is the title layout's bottom plus 2dp, the status bar and the
     * period label's measured height. The layout is anchored at the top and centered.
     */
    private void setupPeriodViewLocation() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mPeriodParentHeight = mTitleLayout.getBottom() + ConvertUtils.dp2px(2) + ImmersionBar.getStatusBarHeight(getActivity()) + mPeriodTv.getMeasuredHeight();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mPeriodLayout.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.height = mPeriodParentHeight;
        mPeriodLayout.setTranslationX(mWeekLastTransX);
    }

    /**
     * Relabels only the current page; on the comment page the day label switches between the
     * last-day and day strings.
     */
    @SuppressWarnings("ConstantConditions")
    public void setCommentListTitle(boolean isLastDay) {
        if (mViewPager == null || mCommentDayTv == null || mCommentWeekTv == null) {
            return;
        }
        if (Check.isNull(mViewPager, mCommentDayTv, mCommentWeekTv, mFragments)) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (getType(position) == TAB_WEEK) {
            mCommentDayTv.setText(isLastDay ? R.string.excellent_comment_day_last : R.string.excellent_comment_day);
        }
        if (getType(position) == TAB_WEEK + 1) {
            mCommentWeekTv.setText(R.string.excellent_xiu_star);
        }
    }

    /**
     * Both share setters ignore null values and values equal to the stored one.
     */
    public void setDayShareInfo(HxShareInfo info) {
        if (info == null) {
            return;
        }
        if (info.equals(mDayShareInfo)) {
            return;
        }
        mDayShareInfo = info;
    }

    public void setXiuStarShareInfo(HxShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        if (shareInfo.equals(mXiuStarShareInfo)) {
            return;
        }
        mXiuStarShareInfo = shareInfo;
    }

    /**
     * Returns when neither reminder exists. When called from an idle page with no current
     * reminder, it shows the dialog only if the last reminder has not been reminded yet. On
     * dismiss, the current reminder is cleared and, if a last reminder exists, the avatar slide-in
     * plays once. The dialog is added with commitAllowingStateLoss, so the commit goes ahead even
     * after state is saved.
     */
    private void showListDialog(boolean fromScrollState) {
        if (mRankRemindWrapper.last_rank_remind == null && ObjectUtils.isEmpty(mRankRemindWrapper.now_rank_remind)) {
            return;
        }
        if (fromScrollState) {
            if (ObjectUtils.isEmpty(mRankRemindWrapper.now_rank_remind)) {
                if (mRankRemindWrapper.last_rank_remind == null) {
                    return;
                }
                if (mRankRemindWrapper.last_rank_remind.is_remind) {
                    return;
                }
            }

        }

        mNeedShowListDialog = false;
        mListDialogFragment = ListDialogFragment.newInstance(mRankRemindWrapper, true, fromScrollState);
        mListDialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (mRankRemindWrapper != null && mRankRemindWrapper.now_rank_remind != null) {
                    mRankRemindWrapper.now_rank_remind = null;
                }
                if (mRankRemindWrapper == null || mRankRemindWrapper.last_rank_remind == null || mAlreadyShowStarAnimator) {
                    return;
                }
                mAlreadyShowStarAnimator = true;
                showAvatarAnimator();
            }
        });
        getChildFragmentManager().beginTransaction().add(mListDialogFragment, ListDialogFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Removes the list dialog if one was created, allowing state loss like the add does.
     */
    private void hideListDialog() {
        if (mListDialogFragment == null || ObjectUtils.isEmpty(getChildFragmentManager())) {
            return;
        }
        getChildFragmentManager().beginTransaction().remove(mListDialogFragment).commitAllowingStateLoss();
    }

    /**
     * Hides the period label when the period number is missing or empty; otherwise it formats the
     * number into R.string.xiu_star_period_title.
     */
    public void setRankPeriodInfo(@Nullable RankPeriod rankPeriod) {
        if (mPeriodTv == null) {
            return;
        }
        if (rankPeriod == null || TextUtils.isEmpty(rankPeriod.period_num)) {
            ViewHelper.setVisibility(View.GONE, mPeriodTv);
            return;
        }
        ViewHelper.setVisibility(View.VISIBLE, mPeriodTv);
        mPeriodTv.setText(getString(R.string.xiu_star_period_title, rankPeriod.period_num));
    }

    /**
     * Each tracking method needs a live host and logs a click with the page name and the previous
     * page, printing and ignoring any failure. This one takes the page name from the activity
     * instead of the fragment.
     */
    public void trackOnClickShareShowStarList(int rankingId) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        try {
            String eventName = HaUtils.getActivityPageName(getContext());
            String previousPage = HaUtils.getActivityPrePage(getContext());
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, previousPage, Param.createClickParams("点击分享作嗅之星榜单的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickShareExcellentCommentList() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        try {
            String eventName = HaUtils.getFragmentPageName(this);
            String previousPage = HaUtils.getActivityPrePage(getContext());
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, previousPage, Param.createClickParams("点击分享神评榜单的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickShowStarTab() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        try {
            String eventName = HaUtils.getFragmentPageName(this);
            String previousPage = HaUtils.getActivityPrePage(getContext());
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, previousPage, Param.createClickParams("点击作嗅之星tab的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackOnClickExcellentCommentTab() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        try {
            String eventName = HaUtils.getFragmentPageName(this);
            String previousPage = HaUtils.getActivityPrePage(getContext());
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, previousPage, Param.createClickParams("点击神评tab的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tracePeriodView() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        try {
            String eventName = HaUtils.getFragmentPageName(this);
            String previousPage = HaUtils.getActivityPrePage(getContext());
            HaAgent.onEvent(GalreNiaFactory.createClickLog(eventName, previousPage, Param.createClickParams("点击期数的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }
}
