/*
 * Shows the detail screen for one ExtraTitle: a header with cover image, title, intro, date and
 * join count, a tab strip with a ViewPager of WatchPointFragment, CloseUpFragment and
 * DiscussFragment pages, a bottom bar, and a stream of DanMu items over the header. onViewCreated
 * reads the ExtraTitle from the arguments, fills and lays out the header for normal or sponsor
 * style, then fetchData requests the full ExtraResponse. Each onNext passes through handleData,
 * which redraws the header only when the event changed and rebuilds the pages only when the tab
 * list changed, and through handleDanMuData. The AppBarLayout offset drives overlay darkening,
 * background fade, DanMu and switch alpha and the bottom-bar reveal, all scaled by mScrollYHeight,
 * which setViewsParams derives from the header size.
 */
package com.galnera.module.extrav3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.CommonFragmentStatePagerAdapter;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import app.player.AppBarStateListener;
import com.galnera.module.extra.bean.DanMuExtraData;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.model.ExtraModel;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.module.extra.viewbinder.ExtraBottomBarViewBinder;
import com.galnera.component.net.model.DiscussTab;
import com.galnera.utils.BlurBitmap;
import com.galnera.utils.Check;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.widget.DanMuExtraView;
import com.galnera.widget.FontGradientTabLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Comment events arriving through onEvent adjust the discussion tab counts and move the pager to
 * the matching tab; the public onPause/onResume/onReset/onReleaseDanMu methods let the host
 * control the DanMu stream.
 */
public class ExtraFragment extends BaseFragment {

    /**
     * View fields are package-private so ExtraFragment$$ViewBinder can assign them; they are null
     * before binding and after unbinding, which is why many callbacks below null-check them.
     */
    ImageView                     mBgIv;
    //颜色叠加
    View                          mOverlayView;
    ImageView                     mMaskIv;
    ImageView                     mMaskNormalIv;
    AppBarLayout                  mAppBarLayout;
    TextView                      mContentTv;
    TextView                      mTitleTv;
    TextView                      mDateTv;
    TextView                      mNumberTv;
    ImageView                     mDanMuSwitch;
    IndicatorTabLayout            mTabLayout;
    ViewPager                     mViewPager;
    MultiStateLayout              mMultiStateLayout;
    CoordinatorLayout             mCoordinatorLayout;
    LinearLayout                  mBottomBarLayout;
    View                          mBlankLineView;
    TextView                      mExtraTagSponsorTv;
    TextView                      mExtraTagNormalTv;
    FrameLayout                   mExtraTagNormalFl;
    FrameLayout                   mExtraTagSponsorFl;
    View                          mTabLayoutWrapper;
    View                          mHolderView;
    DanMuExtraView                mDanMuExtraView;
    CollapsingToolbarLayout       mToolbarLayout;
    /**
     * Created in setupViews and attached to mBottomBarLayout; handleData and setupViewPager push
     * the title, share info, discussion tabs and current group id into it.
     */
    private ExtraBottomBarViewBinder mBottomBarViewBinder;

    /**
     * Used for every equality check in this class: two responses, tab lists or titles count as
     * equal when their JSON strings match.
     */
    private Gson                  mGson = new Gson();
    /**
     * Copy of the response's tabs with null entries removed; null until the first response that
     * carries tabs, and replaced only when the JSON of the new tabs differs.
     */
    private List<ExtraResponse.Tab> mTabs;
    /**
     * Set by the first flyIntoAnim, so the bottom-bar entrance runs once per fragment instance
     * even when setupViewPager runs again for a changed tab list.
     */
    private volatile boolean      mOnce;


    /**
     * mTitleList gets one title per tab, while mFragmentList gets one page per tab of type 1, 2 or
     * 3; both are cleared and refilled together in setupViewPager.
     */
    private List<String>                  mTitleList = new ArrayList<>();
    private List<BaseExtraFragment>       mFragmentList = new ArrayList<>();
    /**
     * Kept in fields so the same listener objects can be removed before re-adding and again in
     * onDestroyView.
     */
    private FontGradientTabLayout.TabScrollListener mOnScrollListener;
    private ViewPager.OnPageChangeListener         mOnPageChangeListener;
    private FragmentStatePagerAdapter              mPagerAdapter;
    /**
     * The last response applied by handleData; it is the baseline for skipping identical responses
     * and tells onError whether any content is already on screen.
     */
    private ExtraResponse         mExtraResponse;

    /**
     * Latest ViewPager scroll state; the tab-strip scroll listener repositions the indicator only
     * while this is SCROLL_STATE_IDLE, leaving onPageScrolled in charge during a swipe.
     */
    private int                   mScrollState;
    /**
     * 35dp in pixels; the indicator is centred under a tab text by offsetting it (textWidth −
     * mIndicatorWidth) / 2 from the text's left edge.
     */
    private int                   mIndicatorWidth;
    /**
     * 50dp in pixels, used both as the app-bar offset at which the sponsor-style bottom bar
     * appears and as the ViewPager bottom padding it then needs.
     */
    private int                   mPaddingBottom;
    /**
     * Copied from the ExtraTitle in parseArguments and again in handleData; it chooses between the
     * normal and sponsor header layout everywhere in this class.
     */
    private boolean               mIsNormalStyle;
    private boolean               mIsNormalExtra;

    /**
     * group_id of the first type-3 tab, used as the bottom bar's group when the selected page is
     * not a discussion tab.
     */
    private String                mDiscussGroupId;

    /*************** 弹幕 ******************/
    private List<DanMuExtraData> mDanMuDataOriginList = new ArrayList<>();
    /**
     * Shuffled working copy of mDanMuDataOriginList; startDanMuAnim removes items from its head
     * one by one, while the original list is kept so the stream can be replayed when reopened.
     */
    private List<DanMuExtraData> mDanMuDataList = new ArrayList<>();
    /**
     * Last alpha computed by handleDanMuAnim, so reopening the DanMu view fades it back to the
     * value that matches the current scroll rather than to 1.
     */
    private float                mDanMuAlpha = 1f;
    private boolean              mIsDanMuClose;
    /**
     * The single pending step of the DanMu chain; each step replaces it with a new animator, so
     * pause, resume and cancel act on whichever step is running.
     */
    private ValueAnimator        mDanMuValueAnimator;
    /**
     * Last offset reported by the AppBarLayout listener.
     */
    private int                  mScrollOffsetY;
    //控制弹幕和背景动画的滑动距离
    private int                  mScrollYHeight;
    private String               mImageUrl;
    /**
     * Looked up from the activity, not from this fragment's view, in blurImage.
     */
    private ViewStub             mViewStub;
    ImageView                    mBlurImageView;
    /**
     * Shared buffer for getLocationOnScreen; each call overwrites both slots, so a caller must
     * read the values before the next call.
     */
    private int[]                mOutLocation = new int[2];
    /**
     * Length of the next DanMu step in ms: 1000 for the first item after a start, then
     * startDanMuAnim sets 3000 for the following steps, and closing the DanMu resets it to 1000.
     */
    private int                  mStartDuration = 1000;

    private ExtraTitle mExtraTitle;

    /**
     * The ExtraTitle travels as a Serializable under "com.galnera.arg_data", the same key
     * parseArguments reads back.
     */
    public static ExtraFragment newInstance(ExtraTitle detail) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", detail);
        ExtraFragment fragment = new ExtraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_extra_v3;
    }

    /**
     * Arguments are parsed first because every later step reads mExtraTitle; without a title only
     * the error state is shown. Touch scrolling stays off until setupViewPager has pages to show.
     * When offline the activity's postponed enter transition is started here, so it does not wait
     * on a network response.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        if (mExtraTitle == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
            return;
        }
        setBaseInfo();
        fetchBackgroundImage();
        setupViews();
        setViewsParams();
        fetchData();
        setScrollable(false);
        if (!NetworkUtils.isConnected()) {
            getActivity().supportStartPostponedEnterTransition();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fetchBackgroundImage();
        setViewsParams();
    }

    /**
     * Leaves mExtraTitle null when there are no arguments or no value under the key, which
     * onViewCreated turns into the error state.
     */
    private void parseArguments() {

        if (getArguments() != null) {
            mExtraTitle = (ExtraTitle) getArguments().getSerializable("com.galnera.arg_data");
        }

        if (mExtraTitle != null) {
            mIsNormalStyle = mExtraTitle.isNormalStyle();
        }
    }

    /**
     * A createTime of 0 hides the date, and a join count of 0 or less hides the number.
     * isNormalExtra shows exactly one of the two tag frames, and each tag text falls back to its
     * own default string when sponsor_name is empty.
     */
    private void setBaseInfo() {
        if (mExtraTitle == null) {
            return;
        }
        mContentTv.setText(mExtraTitle.introduce);
        mTitleTv.setText(mExtraTitle.name);
        mDateTv.setText(CommonUtils.formatDate(mExtraTitle.getCreateTime()));
        mDateTv.setVisibility(mExtraTitle.getCreateTime() == 0 ? View.GONE : View.VISIBLE);
        mNumberTv.setText(getString(R.string.extra_title_join_num, mExtraTitle.join_person_num));
        mNumberTv.setVisibility(mExtraTitle.join_person_num > 0 ? View.VISIBLE : View.GONE);

        mExtraTagNormalFl.setVisibility(mExtraTitle.isNormalExtra() ? View.VISIBLE : View.GONE);
        mExtraTagSponsorFl.setVisibility(mExtraTitle.isNormalExtra() ? View.GONE : View.VISIBLE);
        mExtraTagNormalTv.setText(
                TextUtils.isEmpty(mExtraTitle.sponsor_name) ? getString(R.string.extra_title) :
                        mExtraTitle.sponsor_name
        );
        mExtraTagSponsorTv.setText(
                TextUtils.isEmpty(mExtraTitle.sponsor_name) ? getString(R.string.sponsor_label_default) :
                        mExtraTitle.sponsor_name
        );
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_add_comment_success".equals(event.getAction())) {
            // 添加评论成功
            BaseModel model = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if (!(model instanceof CommentEventBusInfo)) {
                return;
            }
            CommentEventBusInfo commentEventBusInfo = (CommentEventBusInfo) model;
            String groupId = commentEventBusInfo.groupId;
            // 有滑动控件 无的话 可能还没有初始化以及请求数据 不做处理
            if (mAppBarLayout == null || mViewPager == null || Check.isEmpty(mTabs)) return;
            // Finds the first tab whose group_id equals the comment's group; -1 means the comment
            // belongs to no tab shown here.
            int position = -1;
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i).group_id.equals(groupId)) {
                    position = i;
                    break;
                }
            }
            if (position == -1) return;
            // Only a type-3 tab with a custom view counts comments of mType 0; for example a total
            // of 4 becomes 5 and the tab's count label shows "5".
            if (mTabs.get(position).type == 3 && commentEventBusInfo.mType == 0 && mTabLayout.getTabAt(position) != null &&
            mTabLayout.getTabAt(position).getCustomView() != null) {
                mTabs.get(position).total++;
                setTabCount(mTabLayout.getTabAt(position).getCustomView(), mTabs.get(position).total);
            }
            // Collapses the header so the page content is in view after the comment is added.
            mAppBarLayout.setExpanded(false);
            // 不在当前页面 延迟切换过去
            if (mViewPager.getCurrentItem() != position) {
                // The switch to the comment's tab is delayed 300 ms, and the activity is checked
                // again when the Runnable runs, because the screen may have closed in between.
                final int finalPosition = position;
                try {
                    if (mViewPager != null) {
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                    mViewPager.setCurrentItem(finalPosition);
                                }
                            }
                        }, 300);
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return;
        }
        // Removal only lowers the count of the currently selected tab, not of the tab the comment
        // came from.
        if ("com.galnera.actions_comment_remove_success".equals(event.getAction())) {
            BaseModel model = (BaseModel) event.getBundle().getSerializable("com.galnera.arg_data");
            if (model instanceof CommentRemoveEventBusInfo) {
                if (((CommentRemoveEventBusInfo) model).mType == 0) {
                    // The total >= 1 check keeps the count from going below zero; going from 1 to
                    // 0 hides the label through setTabCount.
                    if (mTabLayout.getTabAt(mViewPager.getCurrentItem()) != null &&
                    mTabLayout.getTabAt(mViewPager.getCurrentItem()).getCustomView() != null &&
                    mTabs.get(mViewPager.getCurrentItem()).type == 3 &&
                    mTabs.get(mViewPager.getCurrentItem()).total >= 1) {
                        mTabs.get(mViewPager.getCurrentItem()).total--;
                        setTabCount(mTabLayout.getTabAt(mViewPager.getCurrentItem()).getCustomView(), mTabs.get(mViewPager.getCurrentItem()).total);
                    }
                }
            }
            return;
        }
        // Selects the first type-3 tab, if any, so a join request lands on the discussion page.
        if ("com.galnera.actions_extra_join_discuss".equals(event.getAction())) {
            if (mTabLayout == null || !ObjectUtils.isNotEmpty(mTabs)) {
                return;
            }
            int position = -1;
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i).type == 3) {
                    position = i;
                    break;
                }
            }
            if (position != -1 && mTabLayout.getTabAt(position) != null) {
                mTabLayout.getTabAt(position).select();
            }
        }
    }

    /**
     * Must run after the views are bound and before fetchData, since responses use the listeners,
     * the bottom bar binder and the tab layout set up here.
     */
    private void setupViews() {
        initMultiStateLayout();
        mIndicatorWidth = Utils.dip2px(35);
        mPaddingBottom = Utils.dip2px(50);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mDanMuSwitch.getLayoutParams();
        // Pushes the switch below the status bar, which the header draws under.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mDanMuSwitch.setLayoutParams(layoutParams);
        // Called on each app-bar offset change; the code treats larger offsets as further
        // collapsed, so all scroll-driven effects read this value.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.OffsetState state, int verticalOffset) {
                mScrollOffsetY = verticalOffset;
                handleBackgroundOverlay(mScrollOffsetY);
                // In sponsor style the bottom bar appears once the offset reaches 50dp, and the
                // ViewPager gets matching bottom padding so the bar does not cover its content;
                // isTranslated keeps this from repeating.
                if (mBottomBarViewBinder != null && !mBottomBarViewBinder.isTranslated() && mExtraTitle != null && !mExtraTitle.isNormalStyle() && mScrollOffsetY >= mPaddingBottom) {
                    mViewPager.setPadding(0, 0, 0, mPaddingBottom);
                    mBottomBarViewBinder.showWithAnimation();
                }
                handleDanMuAnim(mScrollOffsetY);
                // Only a WatchPointFragment on the current page receives the offset, through
                // handleVideo.
                if (mViewPager != null && mFragmentList != null && mFragmentList.size() > 0) {
                    BaseFragment fragment = mFragmentList.get(mViewPager.getCurrentItem());
                    if (fragment instanceof WatchPointFragment) {
                        ((WatchPointFragment) fragment).handleVideo(verticalOffset);
                    }
                }
            }
        });
        // The bar stays hidden until flyIntoAnim (normal style) or the scroll threshold above
        // (sponsor style) shows it.
        mBottomBarLayout.setVisibility(View.GONE);
        mBottomBarViewBinder = new ExtraBottomBarViewBinder();
        mBottomBarViewBinder.attachView(mBottomBarLayout);
        mBottomBarViewBinder.setData(0);
        // Keeps two pages on each side of the current one attached, so switching between nearby
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // Removing the previous listener first keeps a repeated setupViews from stacking two
        // listeners on the pager.
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mScrollState = state;
            }

            @Override
            public void onPageSelected(int position) {
                if (mBottomBarViewBinder != null) {
                    // The bottom bar targets the selected tab's group when it is a discussion tab,
                    // otherwise the first discussion group found in setupViewPager.
                    mBottomBarViewBinder.setTabGroupId(mTabs.get(position).type == 3 ? mTabs.get(position).group_id : mDiscussGroupId);
                }
                if (mPagerAdapter != null) {
                    // A DiscussFragment that missed a dark-mode change while off screen applies it
                    // when selected, then clears its pending flag.
                    if (mPagerAdapter.getItem(position) instanceof DiscussFragment && ((DiscussFragment)mPagerAdapter.getItem(position)).isDarkModeChange()) {
                        ((DiscussFragment)mPagerAdapter.getItem(position)).onDarkModeChange(Global.DARK_MODE);
                        ((DiscussFragment)mPagerAdapter.getItem(position)).setOnDarkModeChange(false);
                    }
                    if (mPagerAdapter.getItem(position) instanceof WatchPointFragment || mPagerAdapter.getItem(position) instanceof CloseUpFragment || mPagerAdapter.getItem(position) instanceof DiscussFragment) {
                        trackOnClickTab(mTabs.get(position));
                    }
                }
                // Counted on every page selection, whether caused by a swipe or a tab tap.
                BaseUMTracker.track("event_detail_tab", "点击横滑切换tab的次数");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Moves the indicator between the current and the next tab during a swipe; both
                // tabs and their custom views must exist, so the last tab has no step.
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null && mTabLayout.getTabAt(position + 1) != null) {
                    View currentView = mTabLayout.getTabAt(position).getCustomView();
                    View nextView = mTabLayout.getTabAt(position + 1).getCustomView();
                    if (currentView == null || nextView == null) {
                        return;
                    }
                    View currentTextView = currentView.findViewById(R.id.tv_tab);
                    // The current offset is computed before the second getLocationOnScreen call
                    // overwrites mOutLocation.
                    currentTextView.getLocationOnScreen(mOutLocation);
                    //获取当前tab的最终偏移量
                    float currentOffset = mOutLocation[0] + (currentTextView.getWidth() - mIndicatorWidth) / 2f;
                    View nextTextView = nextView.findViewById(R.id.tv_tab);
                    nextTextView.getLocationOnScreen(mOutLocation);
                    //获取目标tab的偏移量
                    float targetOffset = mOutLocation[0] + (nextTextView.getWidth() - mIndicatorWidth) / 2f;
                    //计算当前tab的滑动偏移量，最后的 mTabLayout.getScrollX() 是滑动偏移
                    if (mTabLayout != null) {
                        // Linear interpolation plus the strip's scroll turns screen positions into
                        // strip positions: for a current text at x=100, width 80, a next text at
                        // x=200, width 60 and an indicator of 35px, the offsets are 122.5 and
                        // 212.5, and positionOffset 0.5 gives 167.5 + scrollX.
                        mTabLayout.setOffset(currentOffset + (targetOffset - currentOffset) * positionOffset + mTabLayout.getScrollX());
                    }
                }
            }
        });
        // Tabs come from the pager adapter, which setupViewPager sets later, so the tab views are
        // filled in setupTabLayout only after that.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Returns early without a context because resources are needed; otherwise it is safe to run
     * more than once, since every constraint it changes is set in both branches or
     * unconditionally.
     */
    private void setViewsParams() {
        if (getContext() == null) {
            return;
        }
        mTabLayout.setTabId(R.id.tv_tab);
        mTabLayout.setSelectedRes(R.color.dn_channel_name);
        mTabLayout.setUnSelectRes(R.color.dn_channel_name_2);
        mBlankLineView.setVisibility(mIsNormalStyle ? View.VISIBLE : View.GONE);
        // 改变标签的长度
        if (mIsNormalStyle) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_extra_label_normal);
            if (drawable != null) {
                mToolbarLayout.setMinimumHeight(drawable.getIntrinsicHeight() + ConvertUtils.dp2px(30));
            }
        }else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_extra_label_sponsor);
            if (drawable != null) {
                mToolbarLayout.setMinimumHeight(drawable.getIntrinsicHeight() + ConvertUtils.dp2px(30));
            }
        }
        ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) mContentTv.getLayoutParams();
        ConstraintLayout.LayoutParams titleTextViewLayoutParams = (ConstraintLayout.LayoutParams) mTitleTv.getLayoutParams();
        // Normal style puts the intro below the background as a padded white block and pins the
        // title 18dp above the background's bottom; sponsor style anchors the intro 66dp above the
        // parent's bottom in white on transparent, with the title 8dp above the intro.
        if (mIsNormalStyle) {
            contentLayoutParams.topToBottom = R.id.iv_bg;
            contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            titleTextViewLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            mContentTv.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(15), ConvertUtils.dp2px(16), ConvertUtils.dp2px(15));
            mContentTv.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_white));
            mContentTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_content_17));
            titleTextViewLayoutParams.bottomToBottom = R.id.iv_bg;
            titleTextViewLayoutParams.bottomMargin = ConvertUtils.dp2px(18);
        } else {
            contentLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            titleTextViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            contentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            contentLayoutParams.bottomMargin = ConvertUtils.dp2px(66);
            mContentTv.setPadding(ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(16), 0);
            mContentTv.setBackgroundColor(Color.TRANSPARENT);
            mContentTv.setTextColor(0xFFFFFFFF);
            titleTextViewLayoutParams.bottomToTop = R.id.tv_content;
            titleTextViewLayoutParams.bottomMargin = ConvertUtils.dp2px(8);
        }
        ConstraintLayout.LayoutParams dateTextViewLayoutParams = (ConstraintLayout.LayoutParams) mDateTv.getLayoutParams();
        ConstraintLayout.LayoutParams numberTextViewLayoutParams = (ConstraintLayout.LayoutParams) mNumberTv.getLayoutParams();
        // Date and join count both sit 6dp above the title in either style, with the count 10dp
        // from its left neighbour.
        dateTextViewLayoutParams.bottomToTop = R.id.tv_title;
        dateTextViewLayoutParams.bottomMargin = ConvertUtils.dp2px(6);
        numberTextViewLayoutParams.bottomToTop = R.id.tv_title;
        numberTextViewLayoutParams.leftMargin = ConvertUtils.dp2px(10);
        numberTextViewLayoutParams.bottomMargin = ConvertUtils.dp2px(6);
        // requestLayout makes the ConstraintLayout lay out again, which picks up the edited params
        // of all four text views, not only this one.
        mNumberTv.requestLayout();

        // A one-element array lets the anonymous listener below write the holder params while the
        // local itself stays effectively final.
        final ViewGroup.LayoutParams[] params = {mHolderView.getLayoutParams()};
        if (mIsNormalStyle) {
            // In normal style the holder height depends on where the intro ends on screen, which
            // is known only after layout, so the work waits for a layout pass.
            mContentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() == null || mContentTv.getWidth() <= 0 || mContentTv.getHeight() <= 0) {
                        return;
                    }
                    // Acts only once the intro's height equals its measured height, then removes
                    // the listener so the holder is sized once.
                    if (mContentTv.getHeight() == mContentTv.getMeasuredHeight()) {
                        mContentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mContentTv.getLocationOnScreen(mOutLocation);
                        // For an intro whose top is at y=900 with height 300 on a 3x screen, the
                        // holder becomes 900 + 300 + 12 = 1212 px and mScrollYHeight 1212 − 258 =
                        // 954.
                        params[0].height = mOutLocation[1] + mContentTv.getMeasuredHeight() + ConvertUtils.dp2px(4);
                        mHolderView.setLayoutParams(params[0]);
                        mScrollYHeight = params[0].height - Utils.dip2px(86);
                        LogUtil.i("DanMuExtra","mScrollYHeight-->>" + mScrollYHeight);
                    }
                }
            });
        } else {
            // Sponsor style fills the screen: on a 2400 px screen at 3x with a 126 px navigation
            // bar, the holder is 2400 − 48 − 126 = 2226 px and mScrollYHeight 2226 − 258 = 1968.
            params[0].height = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(16) - ImmersionBar.getNavigationBarHeight(getActivity());
            mHolderView.setLayoutParams(params[0]);
            mScrollYHeight = params[0].height - Utils.dip2px(86);
            LogUtil.i("DanMuExtra","mScrollYHeight-->>" + mScrollYHeight);
        }
    }

    /**
     * Styles the tv_tab text inside the given view; it is also called directly with the selected
     * tab's TextView in onDarkModeChange.
     */
    private void setTabText(View recyclerView, boolean isSelect) {
        TextView textView = recyclerView.findViewById(R.id.tv_tab);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        textView.setTextColor(ViewUtils.getColor(getContext(), isSelect ? R.color.dn_channel_name : R.color.dn_channel_name_2));
    }

    /**
     * A count of 0 or less hides the tv_count label instead of showing "0".
     */
    private void setTabCount(View recyclerView, int count) {
        TextView textView = recyclerView.findViewById(R.id.tv_count);
        textView.setText(String.valueOf(count));
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after the adapter is set, when the tab layout has created one tab per page title.
     */
    private void setupTabLayout() {
        mTabLayout.setVisibility(View.VISIBLE);
        // 初始化tab导航栏
        int tabCount = mTabs.size();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) continue;
            View recyclerView = tab.getCustomView();
            // The tab_extra view is inflated only for tabs without one, so a rebuilt tab list
            // reuses existing custom views.
            if (recyclerView == null) {
                recyclerView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_extra, null);
                tab.setCustomView(recyclerView);
            }
            TextView textView = recyclerView.findViewById(R.id.tv_tab);
            textView.setText(mTabs.get(i).name);
            TextView countTextView = recyclerView.findViewById(R.id.tv_count);
            countTextView.setText(String.valueOf(mTabs.get(i).total));
            // The count label shows only on type-3 tabs with a positive total.
            countTextView.setVisibility(mTabs.get(i).type == 3 && mTabs.get(i).total > 0 ? View.VISIBLE : View.GONE);
        }
        // The previous scroll listener is removed before a new one is added, so rebuilding the
        // tabs keeps one listener.
        mTabLayout.removeScrollListener(mOnScrollListener);
        mTabLayout.addScrollListener(
                mOnScrollListener = (scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // While the pager is swiping, onPageScrolled owns the indicator; this listener
                    // only keeps it under the selected tab when the strip itself scrolls.
                    if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
                        return;
                    }
                    TextView selectTab = mTabLayout.getSelectTab();
                    if (selectTab == null) {
                        return;
                    }
                    selectTab.getLocationOnScreen(mOutLocation);
                    mTabLayout.setOffset(mOutLocation[0] + (selectTab.getWidth() - mIndicatorWidth) / 2f + mTabLayout.getScrollX());
                }
        );
        //设置第一个 tab 选中
        setTabText(mTabLayout.getTabAt(0).getCustomView(), true);
        selectedFirstTab();
    }

    // Moves the indicator under the first tab once its text has been laid out
    private void selectedFirstTab() {
        // Proceeds only when the tab layout has exactly one direct child; findViewById then
        // returns the first tv_tab below it, which is the first tab's text.
        if (mTabLayout.getChildCount() != 1) {
            return;
        }
        View view = mTabLayout.getChildAt(0);
        TextView textView = view.findViewById(R.id.tv_tab);
        if (textView.getWidth() > 0 && textView.getHeight() > 0) {
            translationTabIndicator(textView);
        } else {
            // Before layout the text has no size, so the indicator is placed on the first layout
            // pass that gives it one, and the listener removes itself.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0 && textView.getHeight() > 0) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        translationTabIndicator(textView);
                    }
                }
            });
        }
    }

    /**
     * Centres the indicator under the given text with the same formula as onPageScrolled, in strip
     * coordinates.
     */
    private void translationTabIndicator(TextView textView){
        textView.getLocationOnScreen(mOutLocation);
        mTabLayout.setOffset(mOutLocation[0] + (textView.getWidth() - mIndicatorWidth) / 2f + mTabLayout.getScrollX());
    }

    /**
     * A response without tabs leaves the current pages untouched, and a tab list whose JSON equals
     * mTabs is skipped so the pages are not rebuilt.
     */
    private void setupViewPager(ExtraResponse resp) {
        if (ObjectUtils.isEmpty(resp.tabs)) {
            return;
        }
        if (mTabs != null) {
            if (Objects.equals(mGson.toJson(mTabs), mGson.toJson(resp.tabs))) {
                return;
            }
        }
        mTabs = new ArrayList<>();
        for (ExtraResponse.Tab tab : resp.tabs) {
            if (tab != null) {
                mTabs.add(tab);
            }
        }
        boolean hideComment = true;
        // Touch scrolling is enabled once there are tabs to scroll to.
        setScrollable(true);
        for (ExtraResponse.Tab tab : mTabs) {
            // hideComment stays true only when no tab is of type 3; it is passed to the
            // watch-point and close-up pages.
            hideComment &= tab.type != 3 ? true : false;
        }
        mTitleList.clear();
        mFragmentList.clear();
        ArrayList<DiscussTab> discussTabList = new ArrayList<>(mTabs.size());
        for (int i = 0; i < mTabs.size(); i++) {
            ExtraResponse.Tab tab = mTabs.get(i);
            mTitleList.add(tab.name);
            // isHideTab is true only for the first tab when it arrived with its list; the page
            // whose type matches the first tab's type receives it, e.g. tabs [type 1 with list,
            // type 3] give WatchPointFragment true and DiscussFragment false.
            boolean isHideTab = i == 0 && ObjectUtils.isNotEmpty(mTabs.get(0).list);
            if (tab.type == 1) {
                boolean isHideCount = mTabs.get(0).type == 1 ? true : false;
                mFragmentList.add(WatchPointFragment.newInstance(isHideCount && isHideTab, resp.event.event_id, hideComment, mIsNormalExtra));
            } else if (tab.type == 2) {
                boolean isHideCount = mTabs.get(0).type == 2 ? true : false;
                mFragmentList.add(CloseUpFragment.newInstance(isHideCount && isHideTab, resp.event.event_id, hideComment, mIsNormalExtra));
            } else if (tab.type == 3) {
                mFragmentList.add(DiscussFragment.newInstance(mExtraTitle, (mTabs.get(0).type == 3) && isHideTab, tab.group_id));
            }
            // discussTabList grows with each discussion tab and is pushed to the bottom bar each
            // time, and mDiscussGroupId is reset to the first type-3 group, so after the loop the
            // bar holds all discussion tabs.
            if (tab.type == 3) {
                discussTabList.add(new DiscussTab(tab.group_id, tab.name));
                if (mBottomBarViewBinder != null) {
                    mBottomBarViewBinder.setTabListData(discussTabList);
                    for (int j = 0; j < mTabs.size(); j++) {
                        if (mTabs.get(j).type == 3) {
                            mDiscussGroupId = mTabs.get(j).group_id;
                            mBottomBarViewBinder.setTabGroupId(mDiscussGroupId);
                            break;
                        }
                    }
                }
            }
        }
        // Setting a new adapter replaces all pages; setupTabLayout must follow because the tabs
        // are recreated from the new titles.
        mViewPager.setAdapter(mPagerAdapter = new CommonFragmentStatePagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList));
        setupTabLayout();
        // When the first tab came with its list, that data is handed to the first page directly
        // instead of the page loading it.
        if (ObjectUtils.isNotEmpty(mTabs.get(0).list)) {
            postDataToFirstFragment(resp.tabs.get(0));
        }
        flyIntoAnim();
    }

    /**
     * Retries every 16 ms while this fragment still has a view and the first page is not
     * initialized; once it is, the page gets the data and the postponed enter transition starts
     * 100 ms later.
     */
    private void postDataToFirstFragment(ExtraResponse.Tab tab) {
        if (ObjectUtils.isEmpty(mFragmentList)) {
            return;
        }
        BaseExtraFragment fragment = mFragmentList.get(0);
        if (fragment.mAlreadyInitialize) {
            fragment.handleData(tab);
            if (!Utils.isActivityDestroyed(getActivity()) && mBgIv != null) {
                mBgIv.postDelayed(() -> {
                    if (!Utils.isActivityDestroyed(getActivity())) {
                        getActivity().supportStartPostponedEnterTransition();
                    }
                }, 100L);
            }
        } else if (getView() != null) {
            App.getMainHandler().postDelayed(() -> postDataToFirstFragment(tab), 16L);
        }
    }

    /**
     * mOnce makes this a one-time step; in normal style it fades the bottom bar in and pads the
     * pager 51dp so the bar does not cover the last items.
     */
    private void flyIntoAnim() {
        if(mOnce) {
            return;
        }
        mOnce = true;
        // Bottom menu animation
        if (mExtraTitle != null && mExtraTitle.isNormalStyle()) {
            if (mBottomBarViewBinder != null) {
                mBottomBarViewBinder.showWithAnimationAlpha();
                mViewPager.setPadding(0, 0, 0, ConvertUtils.dp2px(51));
            }
        }
    }

    /**
     * Fades the view from 0 to 1 over the given ms and makes it visible when the animation starts,
     * so a GONE view can be passed in.
     */
    private void startTransUpAnim(View view, int duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator transUp = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        transUp.setDuration(duration);
        transUp.setInterpolator(new AccelerateDecelerateInterpolator());
        transUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        transUp.start();
    }

    /**
     * 设置是否可以滑动
     */
    private void setScrollable(boolean isScrollable) {
        if (mCoordinatorLayout == null) {
            return;
        }
        mCoordinatorLayout.setOnTouchListener((v, event) -> !isScrollable);
    }

    /**
     * Bound by the view binder to the dan_mu_switch click.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dan_mu_switch:
                switchDanMu();
                break;
        }
    }

    /**
     * Empty-style titles return before any image is set. Sponsor style stretches the background
     * and mask to full screen and adds a blurred copy; normal style uses a square background as
     * wide as the screen and hides the mask.
     */
    private void fetchBackgroundImage() {
        if (mExtraTitle != null) {
            if (mExtraTitle.isEmptyStyle()) {
                return;
            }
            if (!mExtraTitle.isNormalStyle()) {
                resizeToSponsorStyle();
                // blurImage runs before mImageUrl is assigned below, but its body is posted 400 ms
                // later and reads mImageUrl at that time.
                blurImage();
            } else {
                resizeToNormalStyle();
            }
        }
        // Without a cover path, or when loading fails, the placeholder resource is shown.
        if (mExtraTitle != null && !ObjectUtils.isEmpty(mExtraTitle.cover_path)) {
            mImageUrl = CDNImageArguments.getFormatWebpUrl(mExtraTitle.cover_path);
            Options options = new Options()
                    .error(ViewUtils.getPlaceholderRes())
                    .dontAnimate()
                    .diskCacheStrategy(0);
            ImageLoader.displayImage(mBgIv.getContext(), mBgIv, mImageUrl, options);
        } else {
            mBgIv.setImageResource(ViewUtils.getPlaceholderRes());
        }
    }

    /**
     * Works only when Utils.isOpenExtraBlurImage allows it, and does nothing after the delay if
     * the fragment is detached or no image URL was set.
     */
    private void blurImage() {
        if (!Utils.isOpenExtraBlurImage()) {
            return;
        }
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            if (TextUtils.isEmpty(mImageUrl)) {
                return;
            }
            // The stub and the blur view belong to the activity's layout; making the stub visible
            // inflates it so iv_bg_blur can be found.
            mViewStub = getActivity().findViewById(R.id.view_stub);
            if (mViewStub != null) {
                mViewStub.setVisibility(View.VISIBLE);
            }
            mBlurImageView = getActivity().findViewById(R.id.iv_bg_blur);
            if (mBlurImageView == null) {
                return;
            }
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) mBlurImageView.getLayoutParams();
            // The blur view covers the screen plus the navigation bar, matching the sponsor-style
            // background size.
            frameLayoutParams.height = ScreenUtils.getScreenHeight() + BarUtils.getNavBarHeight();
            mBlurImageView.setLayoutParams(frameLayoutParams);
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Glide delivers the cover as a bitmap, which BlurBitmap blurs with
                            // radius 15 and scale 5; the background alpha is reset to 1 so the
                            // fade in handleBackgroundOverlay starts over the blur.
                            Bitmap bitmap = new BlurBitmap(getActivity())
                                    .radius(15)
                                    .scale(5)
                                    .bitmap(resource)
                                    .blur();
                            if (bitmap != null) {
                                mBlurImageView.setVisibility(View.VISIBLE);
                                mBlurImageView.setImageBitmap(bitmap);
                                mBgIv.setAlpha(1f);
                            }
                        }
                    });
        }, 400);

    }

    /**
     * Background and mask both span the screen height plus the navigation bar, and the
     * normal-style mask is hidden.
     */
    private void resizeToSponsorStyle() {
        ViewGroup.LayoutParams layoutParams = mBgIv.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight() + BarUtils.getNavBarHeight();
        mBgIv.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams maskParams = mMaskIv.getLayoutParams();
        maskParams.height = ScreenUtils.getScreenHeight() + BarUtils.getNavBarHeight();
        mMaskIv.setLayoutParams(maskParams);
        mMaskNormalIv.setVisibility(View.GONE);
    }

    /**
     * The background becomes a square of screen width by screen width, and the sponsor mask is
     * hidden.
     */
    private void resizeToNormalStyle() {
        ViewGroup.LayoutParams layoutParams = mBgIv.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth();
        mBgIv.setLayoutParams(layoutParams);
        mMaskIv.setVisibility(View.GONE);
    }

    private void handleBackgroundOverlay(int offset) {
        // 背景变暗动画
        float offsetTemp = (float) offset / (mScrollYHeight * 1.75f);
        if (mOverlayView == null) {
            return;
        }
        mOverlayView.setAlpha(offsetTemp);
        // In sponsor style with a blur view, the sharp background fades out over mScrollYHeight to
        // reveal the blur: offset 875 of 1000 gives alpha 1 − 0.875 = 0.125, and any offset past
        // 1000 gives 0.
        if (!mIsNormalStyle && mBlurImageView != null && mBgIv != null) {
            float alpha = (float)offset/(float) mScrollYHeight;
            alpha = 1f - (alpha > 1.0f ? 1.0f : alpha);
            mBgIv.setAlpha(alpha);
        }
    }

    /**
     * Requires mExtraTitle to be non-null, which onViewCreated and the retry path ensure. The
     * request runs on an io thread with results on the main thread, and it is bound to
     * DESTROY_VIEW, so no callback touches views after they are destroyed.
     */
    private void fetchData() {
        ExtraModel model = new ExtraModel();
        model.getExtraDetailObservable(mExtraTitle.event_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ExtraResponse>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<ExtraResponse>> resp) {
                        // onNext may run for a cached response and again for the network one;
                        // handleData deduplicates, and handleDanMuData ignores the cached one.
                        if (resp != null && resp.body() != null && resp.body().data != null) {
                            handleData(resp.body().data);
                            handleDanMuData(resp.body().data, resp.isFromCache());
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // The object info request is sent only for network responses with an
                            // event id, so a cached response is not counted; its result is
                            // discarded.
                            if (mExtraTitle != null && !TextUtils.isEmpty(mExtraTitle.event_id) && !resp.isFromCache()) {
                                AnalyticsReporter.getInstance().requestObjectInfo(mExtraTitle.event_id, ObjectType.EXTRA)
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                        .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                                            @Override
                                            public void onNext(Response<HttpResponse<BaseModel>> httpResponseResponse) {}
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A full network-error state is shown when the device is connected or
                        // nothing has loaded yet; offline with content already shown, a toast
                        // keeps the content.
                        if (NetworkUtils.isConnected() || mExtraResponse == null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }else {
                            Toasts.showShort(R.string.wifi_preload_network_error);
                        }
                        // The postponed enter transition is started on failure too, 50 ms later,
                        // so the activity does not wait for data that will not come.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            mBgIv.postDelayed(() -> {
                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                    getActivity().supportStartPostponedEnterTransition();
                                }
                            }, 50);
                        }
                    }
                });
    }

    /**
     * Stores the response, refreshes the header if the event changed, rebuilds pages if the tabs
     * changed, then recomputes hideComment and refreshes the bottom bar.
     */
    private void handleData(ExtraResponse resp) {
        if (resp == null) {
            return;
        }
        if (resp.event != null) {
            // The new join count is copied into the stored response before comparing, so a
            // response that differs only in join_person_num counts as equal and returns below.
            if (mExtraResponse != null && mExtraResponse.event != null && mExtraResponse.event.join_person_num != resp.event.join_person_num) {
                mExtraResponse.event.join_person_num = resp.event.join_person_num;
            }
        }
        if (mExtraResponse != null) {
            if (Objects.equals(mGson.toJson(resp), mGson.toJson(mExtraResponse))) {
                return;
            }
        }
        mExtraResponse = resp;
        // The header is redrawn when there is no title yet, when the response has no event, or
        // when the event's JSON differs from the current title.
        boolean isExtraTitleChange = mExtraTitle == null || (resp.event == null || !Objects.equals(mGson.toJson(mExtraTitle), mGson.toJson(resp.event)));
        if (resp.event != null) {
            mExtraTitle = resp.event;
        }
        // A response without an event keeps the previous title; if there is none, a blank
        // ExtraTitle is used so later calls on mExtraTitle have an object.
        if (mExtraTitle == null) {
            mExtraTitle = new ExtraTitle(false);
        }
        mIsNormalStyle = mExtraTitle.isNormalStyle();
        mIsNormalExtra = mExtraTitle.isNormalExtra();
        if (isExtraTitleChange) {
            fetchBackgroundImage();
            setBaseInfo();
            setViewsParams();
        }
        setupViewPager(resp);
        // hideComment ends up true when there are no tabs, or when no tab is of type 3 and
        // isExtraCloseComment is false.
        boolean isOnlyDiscuss = mExtraTitle.isExtraCloseComment();
        if (ObjectUtils.isNotEmpty(mTabs)) {
            boolean noDiscuss = true;
            for (ExtraResponse.Tab tab : mTabs) {
                noDiscuss &= tab.type != 3 ? true : false;
            }
            mExtraTitle.hideComment = noDiscuss && !isOnlyDiscuss ? true : false;
        } else {
            mExtraTitle.hideComment = true;
        }
        if (mBottomBarViewBinder != null) {
            mBottomBarViewBinder.setExtraTitle(mExtraTitle);
            mBottomBarViewBinder.setShareInfo(resp.share_info);
            mBottomBarViewBinder.notifyDataSetChanged();
        }
    }

    /**
     * The switch and the DanMu stream are only started for network responses, so a cached response
     * followed by a network one starts them once.
     */
    private void handleDanMuData(ExtraResponse resp, boolean isFromCache) {
        if (resp == null) {
            return;
        }
        if (!isFromCache && mDanMuSwitch != null) {
            // The switch fades in 400 ms after the response arrives.
            mDanMuSwitch.postDelayed(() -> {
                if (mDanMuSwitch != null) {
                    mDanMuSwitch.setVisibility(View.VISIBLE);
                    AnimHelper.fadeIn(mDanMuSwitch, 200);
                }
            }, 400);
        }
        if (!isFromCache && resp.danmaku != null) {
            if (Check.isNotEmpty(resp.danmaku.datalist)) {
                initDanMu(resp.danmaku.datalist);
            }
        }
    }

    /**
     * The original list is stored even when the DanMu view is missing, so switchDanMu can replay
     * it later.
     */
    private void initDanMu(List<DanMuExtraData> danMuList) {
        mDanMuDataOriginList = danMuList;
        if (mDanMuExtraView == null) {
            return;
        }
        mDanMuExtraView.setVisibility(View.VISIBLE);
        // 处理弹幕view的高度 和 位置
        mDanMuExtraView.postDelayed(() -> {
            if (mDateTv == null) {
                return;
            }
            if (mExtraTitle == null) {
                return;
            }
            CoordinatorLayout.LayoutParams lpParams = (CoordinatorLayout.LayoutParams) mDanMuExtraView.getLayoutParams();
            int location[] = new int[2];
            mDateTv.getLocationOnScreen(location);
            int bottomY = location[1];
            LogUtil.i("ExtraLog", "danmu--bottom-->>" + bottomY);
            // The DanMu area ends above the date: in normal style a date at y=700 on a 3x screen
            // gives 700 − 285 = 415 px with an 80dp top margin; a result of 0 or less falls back
            // to 210dp, or 400dp in sponsor style.
            if (!mExtraTitle.isNormalStyle()) {
                bottomY -= Utils.dip2px(105);
                bottomY = bottomY <= 0 ? Utils.dip2px(400) : bottomY;
                lpParams.topMargin = Utils.dip2px(85);
            } else {
                bottomY -= Utils.dip2px(95);
                bottomY = bottomY <= 0 ? Utils.dip2px(210) : bottomY;
                lpParams.topMargin = Utils.dip2px(80);
            }
            lpParams.height = bottomY;
            mDanMuExtraView.setLayoutParams(lpParams);
            setDanMuData(danMuList);
        }, 1000);
    }

    /**
     * Hides the switch and clears the scroll-driven overlay and background fade before the screen
     * closes.
     */
    public void onBackPressed() {
        if (mDanMuSwitch != null) {
            mDanMuSwitch.setVisibility(View.GONE);
        }
        handleBackgroundOverlay(0);
    }

    /**
     * Error and network-error views retry on click: with a connection they show loading and fetch
     * again, otherwise they stay in the network-error state.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, viewState) -> {
            if (viewState == MultiStateLayout.State.ERROR || viewState == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * Opening fades the view back to mDanMuAlpha and then restarts the stream from the original
     * list; closing pauses the stream, fades to 0, then resets the view, hides it and sets the
     * first-step delay back to 1000 ms.
     */
    private void switchDanMu() {
        if (mIsDanMuClose) {
            BaseUMTracker.track("event_detail", "打开弹幕的次数");
            mDanMuSwitch.setImageResource(R.drawable.icon_dan_mu_extra_open);
            mDanMuExtraView.setVisibility(View.VISIBLE);
            mDanMuExtraView.animate()
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(300)
                    .alpha(mDanMuAlpha)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setDanMuData(mDanMuDataOriginList);
                        }
                    }).start();
            mIsDanMuClose = false;

        } else {
            BaseUMTracker.track("event_detail", "关闭弹幕的次数");
            mDanMuSwitch.setImageResource(R.drawable.icon_dan_mu_extra_close);
            onPauseDanMu();
            mDanMuExtraView.animate()
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(300)
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            onResetDanMu();
                            ViewHelper.setVisibility(View.GONE, mDanMuExtraView);
                            mStartDuration = 1000;
                        }
                    }).start();
            mIsDanMuClose = true;
        }
    }

    /**
     * The list is copied before shuffling, so mDanMuDataOriginList keeps its order and can be
     * replayed; an empty list leaves the stream as it is.
     */
    private void setDanMuData(List<DanMuExtraData> dataList) {
        if (Check.isEmpty(dataList)) {
            return;
        }
        mDanMuDataList = new ArrayList<>(dataList);
        Collections.shuffle(mDanMuDataList);
        if (mDanMuExtraView == null) {
            return;
        }
        // A tapped item collapses the header, moves to the tab with its group id and asks that
        // page, if it is a DiscussFragment, to scroll to the paragraph; a group id of "0" matches
        // no tab.
        mDanMuExtraView.setOnDanMuClickListener((groupId, paragraphId) -> {
            BaseUMTracker.track("event_detail", "点击弹幕的次数");
            if (Check.isEmpty(mTabs)) return;
            int pos = 0;
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i).group_id.equals(groupId) && !"0".equals(groupId)) {
                    pos = i;
                    if (mAppBarLayout != null) {
                        mAppBarLayout.setExpanded(false);
                    }
                    if (mViewPager != null && mViewPager.getCurrentItem() != pos) {
                        mViewPager.setCurrentItem(pos);
                    }
                    if (mFragmentList != null && mFragmentList.size() > 0) {
                        for (int k = 0; k < mFragmentList.size(); k++) {
                            if (mFragmentList.get(pos) instanceof  DiscussFragment) {
                                ((DiscussFragment)mFragmentList.get(pos)).handleRvPosition(groupId, paragraphId);
                            }
                        }
                    }
                    break;
                }
            }
        });
        startDanMuAnim(true);
    }

    /**
     * Runs a chain of ValueAnimators; each step ends by adding one item and starting the next.
     * With three items the first shows after 1 s and the others at 4 s and 7 s. isOnce checks for
     * an empty list only on the first call, so chained calls can still run the closing step.
     */
    private void startDanMuAnim(boolean isOnce) {
        if (isOnce) {
            if (Check.isEmpty(mDanMuDataList)) {
                return;
            }
        }
        mDanMuValueAnimator = ValueAnimator.ofFloat(0, 1);
        mDanMuValueAnimator.setDuration(mStartDuration);
        mDanMuValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mDanMuExtraView == null) {
                    return;
                }
                // When the list runs out the view gets one closing transition step and one more
                // cycle; after that the chain cancels itself and drops its listeners.
                if (Check.isEmpty(mDanMuDataList)) {
                    if (mDanMuExtraView.canEndTransAnim()) {
                        mDanMuExtraView.setDanMuEndTransAnim();
                        startDanMuAnim(false);
                    } else {
                        if (mDanMuValueAnimator != null) {
                            mDanMuValueAnimator.cancel();
                            mDanMuValueAnimator.removeAllListeners();
                        }
                    }
                    return;
                }
                DanMuExtraData extraData = mDanMuDataList.remove(0);
                mDanMuExtraView.addDanMu(extraData);
                startDanMuAnim(false);
            }
        });
        mDanMuValueAnimator.start();
        // Set after start, so it changes only the duration of later steps, not of the animator
        // just started.
        mStartDuration = 3000;
    }

    private void handleDanMuAnim(int verticalOffset) {
        // The DanMu alpha reaches 0 at mScrollYHeight / 1.1: with 1000, an offset of 455 gives 1 −
        // 455 / 909.1 ≈ 0.5.
        float viewAlpha = (float) verticalOffset / (float) (mScrollYHeight / 1.1f);
        viewAlpha = 1 - (viewAlpha > 1.0f ? 1.0f : viewAlpha);
        mDanMuAlpha = viewAlpha;
        if (mDanMuExtraView != null) {
            mDanMuExtraView.setAlpha(viewAlpha);
        }
        // The switch is left alone in the first half of mScrollYHeight and fades out over the
        // second: with 1000, offset 750 gives alpha 0.5, and from 1000 on it is GONE.
        float halfHeight = mScrollYHeight / 2f;
        if (verticalOffset < halfHeight) {
            return;
        }
        float switchAlpha = (verticalOffset - halfHeight) / halfHeight;
        switchAlpha = switchAlpha > 1 ? 1 : switchAlpha;
        switchAlpha = 1 - switchAlpha;
        if(mDanMuSwitch!=null){
            mDanMuSwitch.setAlpha(switchAlpha);
            if(switchAlpha<=0){
                mDanMuSwitch.setVisibility(View.GONE);
            }else{
                mDanMuSwitch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pauses the current step and the view's own motion; called from onPause and when the DanMu is
     * closed.
     */
    public void onPauseDanMu() {
        if (mDanMuValueAnimator != null) {
            mDanMuValueAnimator.pause();
        }
        if (mDanMuExtraView != null) {
            mDanMuExtraView.onPause();
        }
    }

    /**
     * Resumes only when the DanMu view is visible with alpha above 0, so a closed stream stays
     * paused after onResume.
     */
    public void onResumeDanMu() {
        if (mDanMuExtraView != null && mDanMuExtraView.getAlpha() > 0) {
            if (mDanMuValueAnimator != null) {
                mDanMuValueAnimator.resume();
            }
            mDanMuExtraView.onResume();
        }
    }

    /**
     * Cancels the chain and resets the view's content, leaving the view usable for a later
     * restart.
     */
    public void onResetDanMu() {
        if (mDanMuValueAnimator != null) {
            mDanMuValueAnimator.cancel();
            mDanMuValueAnimator.removeAllListeners();
        }
        if (mDanMuExtraView != null) {
            mDanMuExtraView.reset();
        }
    }

    /**
     * Cancels the chain and releases the view; called from onDestroy.
     */
    public void onReleaseDanMu() {
        if (mDanMuValueAnimator != null) {
            mDanMuValueAnimator.cancel();
            mDanMuValueAnimator.removeAllListeners();
        }
        if (mDanMuExtraView != null) {
            mDanMuExtraView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeDanMu();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseDanMu();
    }

    /**
     * The listeners are removed while the view fields are still set, before the base class tears
     * the view down.
     */
    @Override
    public void onDestroyView() {
        if (mTabLayout != null) {
            mTabLayout.removeScrollListener(mOnScrollListener);
        }
        if (mViewPager != null && mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView, so mDanMuExtraView may already have been cleared by the
        // binder, which the null check covers.
        super.onDestroy();
        onReleaseDanMu();
    }

    @Override
    public void onDarkModeChange(final boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        if (mTabLayout != null) {
            TextView textView = mTabLayout.getSelectTab();
            if (textView != null) {
                setTabText(textView, true);
            }
        }
        if (mIsNormalStyle) {
            mContentTv.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.dn_white));
            mContentTv.setTextColor(ViewUtils.getColor(getContext(), R.color.dn_content_17));
        } else {
            mContentTv.setBackgroundColor(Color.TRANSPARENT);
            mContentTv.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * Tabs without a group id and titles without an event id are not tracked. The click log
     * carries the tab's group_id and type, and the event id parsed by HaUtils.parseInt as referId;
     * any exception while building or sending it is printed and ignored.
     */
    private void trackOnClickTab(ExtraResponse.Tab tab) {
        if(tab == null || TextUtils.isEmpty(tab.group_id) || mExtraTitle == null || TextUtils.isEmpty(mExtraTitle.event_id)) {
            return;
        }
        try {
            final Map<String, String> extraParam = new HashMap<>();
            extraParam.put("group_id", tab.group_id);
            extraParam.put("type", String.valueOf(tab.type));
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams(null, null, "点击讨论", null, extraParam));
            log.refer = 14;
            log.referId = HaUtils.parseInt(mExtraTitle.event_id);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
