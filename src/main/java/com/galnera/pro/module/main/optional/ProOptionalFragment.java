/*
 * Hosts a four-page screen with a title bar holding search and refresh icons, a sliding tab strip,
 * and a pager of quotes, research, news and announcement fragments. onViewCreated wires the clicks
 * and builds the pager. From then on each page selection drives one chain: it records the
 * position, clears the red dot, logs analytics and, for later pages, slides the icons right. A
 * page transformer gives pages tagged TAG_FIRST and TAG_SECOND a vertical slide and moves the
 * icons in step with the drag. App events stop the refresh spin, show a red dot over the second
 * tab, or return to the first page on logout.
 */
package com.galnera.pro.module.main.optional;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.browserecord.BrowseIdListener;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import android.animation.AnimatorListenerAdapter;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import app.ui.scroll.ScrollTopCallback;
import subscriber.ClickConsumer;
import tab.TabFragmentDispatchable;

import java.util.ArrayList;
import java.util.List;

public class ProOptionalFragment extends BaseFragment implements ScrollTopCallback, BrowseIdListener, TabFragmentDispatchable {

    /**
     * Compared with page view tags in the transformer; a page with no tag reads as an empty string
     * and matches neither.
     */
    public static final String TAG_FIRST = "tag0";
    public static final String TAG_SECOND = "tag1";
    /**
     * Tab numbers are 1-based: the pager position is the constant minus 1, so TAB_NEWS (3) is
     * position 2, and fragments is indexed the same way.
     */
    public static final int TAB_QUOTES = 0x01;
    public static final int TAB_RESEARCH = 0x02;
    public static final int TAB_NEWS = 0x03;
    public static final int TAB_ANNOUNCEMENT = 0x04;
    @Bind(R.id.cl_title_bar)
    ConstraintLayout mTitleBarCl;
    @Bind(R.id.iv_search)
    View mSearchIv;
    @Bind(R.id.iv_refresh)
    ImageView mRefreshIv;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    HXViewPager mViewPager;
    /**
     * Built in setupViewPager in tab order, so list index equals pager position; it stays null if
     * the activity was not alive at that point.
     */
    private List<BaseFragment> fragments;
    /**
     * Last position reported by onPageSelected; it starts at 0 and is read by the transformer.
     */
    private int currentTabIndex;
    /**
     * previousPageName and pageName form a two-step history. trackPageView shifts it and
     * onIdChanged also sets pageName; the older name becomes the prePage of logged page views.
     */
    private String previousPageName;
    private String pageName;
    /**
     * One-shot stop request: set by the stop event, then read and reset when the current turn
     * ends.
     */
    private boolean stopRefreshAnimator;
    /**
     * Replaced by a fresh animator on each turn, so isRunning reflects only the latest turn.
     */
    private ObjectAnimator refreshRotateAnim;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Non-null while the dot sits in the root view's overlay, so it doubles as the shown flag.
     */
    private ImageView redDotView;
    /**
     * Screen position for the dot, computed on the first show and reused afterwards, including
     * after the view is recreated.
     */
    private int[] redDotLocation;

    public static ProOptionalFragment newInstance() {
        // The bundle is empty; this class reads nothing from the arguments.
        Bundle args = new Bundle();
        ProOptionalFragment fragment = new ProOptionalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_optional;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The base class may leave immersionBar unset, and without it there is nothing to style.
        if (immersionBar == null) {
            return;
        }
        // Dark icons and font are chosen only when not in dark mode; the navigation bar and status
        // bar both take the same color resource.
        immersionBar.titleBar(mTitleBarCl)
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .barColorInt(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark))
                .statusBarColorInt(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark))
                .init();
    }

    @Override
    public void onDarkModeChanged(boolean isDark) {
        super.onDarkModeChanged(isDark);
        // Re-running initStatusBar reapplies the icon and font choice for the new mode.
        initStatusBar();
    }

    @Override
    public void onDestroyView() {
        // Detach the listener before the view goes, because it reads views and fields of this
        // fragment.
        if (mViewPager != null && pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // The overlay goes with the view, so the reference is dropped; this lets a later
        // showRedDot add a new dot.
        redDotView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View v, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // setupViewPager must run before anything reads fragments. The default-open record is
        // logged once per view creation, separately from onPageSelected logging, which fires only
        // on page changes.
        setupClickListeners();
        setupViewPager();
        EventTracker.onEvent("optional_market", "该页面顶部tab“行情”点击次数，仅默认打开");
        trackMarketTabDefaultOpen();
    }

    private void setupClickListeners() {
        ViewClickUtils.clicks(mSearchIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        ProSearchActivity.start(getContext());
                        EventTracker.onEvent("optional_market", "点击“搜索”的次数");
                        HaUploader.addLog(LogBuilderFactory.create()
                                .newBuilder()
                                .setCurPage("optional_market")
                                .setActionType(1)
                                .setEventName("search_click")
                                .addCustomParam("content", "搜索")
                                .build());
                    }
                });
        ViewClickUtils.clicks(mRefreshIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // fragments is null when setupViewPager returned early; when null or
                        // empty, there is nothing to refresh.
                        if (ObjectUtils.isEmpty(fragments)) {
                            return;
                        }
                        // Index 0 is the quotes page. The spin starts only after its refresh is
                        // requested and keeps going until the stop event arrives.
                        BaseFragment baseFragment = fragments.get(TAB_QUOTES - 1);
                        if (!(baseFragment instanceof ProQuotesFragment)) {
                            return;
                        }
                        ((ProQuotesFragment) baseFragment).refreshSharePrice();
                        rotateRefreshIcon();
                    }
                });
    }

    private void rotateRefreshIcon() {
        if (mRefreshIv == null) {
            return;
        }
        // A tap during a spin still requests a new refresh but does not restart the animation.
        if (refreshRotateAnim != null && refreshRotateAnim.isRunning()) {
            return;
        }
        // Sets the pivot at the center so the icon turns in place; for example, a 48x48 icon
        // pivots at 24,24.
        ViewUtils2.setPivotXAll(mRefreshIv.getWidth() / 2.0F, mRefreshIv);
        ViewUtils2.setPivotYAll(mRefreshIv.getHeight() / 2.0F, mRefreshIv);
        startRefreshRotation();
    }

    private void startRefreshRotation() {
        // Each call runs one 500 ms linear turn from 0 to 360 degrees, and the end listener chains
        // the next turn, giving a steady spin.
        refreshRotateAnim = ObjectAnimator.ofFloat(mRefreshIv, "rotation", 0.0F, 360.0F);
        refreshRotateAnim.setDuration(500);
        refreshRotateAnim.setInterpolator(new LinearInterpolator());
        refreshRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A stop request takes effect at the end of the current turn and is then cleared,
                // so the next refresh spins again.
                if (stopRefreshAnimator) {
                    stopRefreshAnimator = false;
                    return;
                }
                startRefreshRotation();
            }
        });
        refreshRotateAnim.start();
    }

    private void stopRefreshAnimator() {
        // Only raises the flag; the running turn completes before the spin halts.
        stopRefreshAnimator = true;
    }

    private void setupViewPager() {
        // Without a live activity no pages are built and fragments stays null.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        fragments = new ArrayList<>();
        fragments.add(ProQuotesFragment.newInstance());
        fragments.add(ProInvestmentResearchFragment.newInstance());
        fragments.add(ProNewsFragment.newInstance());
        fragments.add(ProAnnouncementFragment.newInstance());
        // A limit of 3 keeps the other three pages alive beside the current one, so switching
        // pages never recreates them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), TAB_QUOTES, fragments));
        mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                // Any page change clears the red dot and, through removeRedDot, stores the current
                // time.
                removeRedDot();
                trackTabSelected(position);
                trackPageView();
                // At positions 0 and 1 the icons are left to the transformer; only positions 2 and
                // 3 run the slide below.
                if (position <= TAB_QUOTES) {
                    return;
                }
                // The icons are already shifted right, for example by an earlier selection, so no
                // second slide is run.
                if (mRefreshIv.getTranslationX() > 0.0F) {
                    return;
                }
                // Animates from 0 to the icon width, for example 0 to 40 px, applying the same X
                // offset to both icons so they stay side by side. Only the transformer moves them
                // back.
                ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0, getRefreshIconWidth());
                offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float translationX = (float) animation.getAnimatedValue();
                        ViewUtils2.setTranslationXAll(translationX, mSearchIv, mRefreshIv);
                    }
                });
                offsetAnimator.start();
            }
        });
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Skip transforms once the activity is no longer alive.
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                String tag = page.getTag() == null ? "" : page.getTag().toString();
                // Both values are 1 when their position is 0 or 1, and 0 otherwise. The effect
                // applies only while both the recorded tab and the live current item are on one of
                // the first two pages.
                int currentFragmentIndex = (currentTabIndex == (TAB_QUOTES - 1)
                        || currentTabIndex == TAB_QUOTES) ? TAB_QUOTES : 0;
                int currentViewPagerItem = (mViewPager.getCurrentItem() == (TAB_QUOTES - 1)
                        || mViewPager.getCurrentItem() == TAB_QUOTES) ? TAB_QUOTES : 0;
                // For the TAG_FIRST page leaving to the left (position -1 to 0), the X shift
                // cancels the horizontal scroll and the Y shift moves the page down. At -0.5 it
                // drops half its height, and the icons move right by half the icon width, for
                // example 20 of 40 px.
                if (TAG_FIRST.equals(tag) && position <= 0.0F && position >= -1.0F && currentFragmentIndex != 0 && currentViewPagerItem != 0) {
                    ViewUtils2.setTranslationXAll(-page.getMeasuredWidth() * position, page);
                    ViewUtils2.setTranslationYAll(-page.getMeasuredHeight() * position, page);
                    float translationX = -position * getRefreshIconWidth();
                    ViewUtils2.setTranslationXAll(translationX, mSearchIv, mRefreshIv);
                }
                // The TAG_SECOND page entering from the right (position 0 to 1) likewise cancels
                // the horizontal scroll and rises from below, reaching its place at 0.
                if (TAG_SECOND.equals(tag) && position >= 0.0F && position <= 1.0F && currentFragmentIndex != 0 && currentViewPagerItem != 0) {
                    ViewUtils2.setTranslationXAll(-page.getMeasuredWidth() * position, page);
                    ViewUtils2.setTranslationYAll(page.getMeasuredHeight() * position, page);
                }
            }
        });
        // setViewPager needs the adapter already set, so this call stays last.
        mTabLayout.setViewPager(mViewPager);
        // Tab clicks fire onPageSelected, which calls trackTabSelected, so no tab listener is set.
    }

    /**
     * Measured width plus the right margin when the params are ConstraintLayout.LayoutParams. For example,
     * 24 + 16 = 40 px. Returns 0 once views are unbound, so both slides become no-ops.
     */
    private int getRefreshIconWidth() {
        if (mRefreshIv == null) {
            return 0;
        }
        int measuredWidth = mRefreshIv.getMeasuredWidth();
        if (mRefreshIv.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            measuredWidth += ((ConstraintLayout.LayoutParams) mRefreshIv.getLayoutParams()).rightMargin;
        }
        return measuredWidth;
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        // Only the first matching branch runs; other actions get just the base handling.
        if ("com.ralletia.action_stop_refresh_animator".equals(message.getAction())) {
            stopRefreshAnimator();
            return;
        }
        if ("com.galnera.action_choice_company_dynamic".equals(message.getAction())) {
            showRedDot();
            return;
        }
        if ("com.galnera.action.logoutsuccess".equals(message.getAction())) {
            // Logout returns to the first page, which fires onPageSelected and its logging when
            // another page was showing.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    private void showRedDot() {
        if (redDotView != null) { //当前未主动移除, 那么不再添加
            return;
        }
        // Bail out before building the dot if the activity is gone or the root view is not a
        // ViewGroup with an overlay.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (!(getView() instanceof ViewGroup)) {
            return;
        }
        Drawable emptyRedDot = ContextCompat.getDrawable(getContext(), R.drawable.pro_red_dot);
        if (emptyRedDot == null) {
            return;
        }
        redDotView = new ImageView(getContext());
        redDotView.setImageDrawable(emptyRedDot);
        int dotWidth = emptyRedDot.getIntrinsicWidth();
        int dotHeight = emptyRedDot.getIntrinsicHeight();
        // The parent never lays out overlay children, so the dot is measured and laid out by hand
        // at the drawable's intrinsic size.
        redDotView.measure(View.MeasureSpec.makeMeasureSpec(dotWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dotHeight, View.MeasureSpec.EXACTLY));
        // Title view 1 is the second tab, the research page.
        View targetTab = mTabLayout.getTitleView(1);
        if (redDotLocation == null) {
            // Starts from the tab's top-left on screen and moves X to the tab's right edge.
            targetTab.getLocationOnScreen(redDotLocation = new int[2]);
            redDotLocation[0] += targetTab.getWidth();
            // The top edge is raised by dotHeight less SizeUtils.dp2px(6.0f).
            redDotLocation[1] -= dotHeight - SizeUtils.dp2px(6.0f);
        }
        // Centers the dot on that right edge, less the tab's left padding. A right edge at 300
        // with a 16 px dot and 10 px padding gives left = 300 - 8 - 10 = 282.
        int left = redDotLocation[0] - dotWidth / 2 - targetTab.getPaddingLeft();
        int top = redDotLocation[1];
        redDotView.layout(left, top, left + dotWidth, top + dotHeight);
        ((ViewGroup) getView()).getOverlay().add(redDotView);
    }

    private void removeRedDot() {
        if (redDotView == null) {
            return;
        }
        if (!(getView() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getView()).getOverlay().remove(redDotView);
        // Clearing the field lets the next dynamic event show a new dot.
        redDotView = null;
        //停留在该Tab就设置为不显示小红点
        GalneraSpCache.setKeyLastDateline(System.currentTimeMillis());
    }

    /**
     * Looks up the quote editor in the activity's fragment manager by its simple class name.
     * Returns null when the host is not ProMainActivity or no editor is attached.
     */
    private ProEditQuotesFragment getEditQuotesFragment() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ProMainActivity)) {
            return null;
        }
        FragmentManager fragmentManager = ((ProMainActivity) activity).getSupportFragmentManager();
        return (ProEditQuotesFragment) fragmentManager.findFragmentByTag(ProEditQuotesFragment.class.getSimpleName());
    }

    /**
     * Pairs views with transition names for a shared-element transition: both icons, plus the
     * background of the first attached quotes page if there is one.
     */
    public List<Pair<View, String>> getTransitionViews() {
        List<Pair<View, String>> transitionViews = new ArrayList<>();
        transitionViews.add(Pair.create(mSearchIv, getString(R.string.transition_search_icon)));
        transitionViews.add(Pair.create(mRefreshIv, getString(R.string.transition_refresh_icon)));
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ProQuotesFragment) {
                ProQuotesFragment quotesFragment = (ProQuotesFragment) fragment;
                transitionViews.add(Pair.create(quotesFragment.mMultiStateLayout, getString(R.string.transition_page_bg)));
                break;
            }
        }
        return transitionViews;
    }

    @Override
    public void onScrollToTop() {
        // Before the view exists, or after it is unbound, there is no current page to forward to.
        if (mViewPager == null) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        // Position equals list index, so the visible page receives the scroll-to-top; a page that
        // does not implement ScrollTopCallback is skipped.
        BaseFragment baseFragment = fragments.get(currentItem);
        if (!(baseFragment instanceof ScrollTopCallback)) {
            return;
        }
        ((ScrollTopCallback) baseFragment).onScrollToTop();
    }

    @Override
    public String getPageName() {
        // An open editor overrides the tab-based names.
        if (getEditQuotesFragment() != null) {
            return "optional_editor";
        }
        // Positions outside 0 to 3 yield null.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == (TAB_QUOTES - 1)) {
            return "optional_market";
        } else if (currentItem == (TAB_RESEARCH - 1)) {
            return "optional_research";
        } else if (currentItem == (TAB_NEWS - 1)) {
            return "optional_news";
        } else if (currentItem == (TAB_ANNOUNCEMENT - 1)) {
            return "optional_notice";
        }
        return null;
    }

    @Override
    public void onIdChanged(String newId) {
        // Logs a page view only when the new id matches this page's current name. The name is
        // stored so the next trackPageView shifts it into previousPageName.
        if (TextUtils.equals(newId, getPageName())) {
            pageName = getPageName();
            HaUploader.addLog(LogBuilderFactory.create()
                    .newBuilder()
                    .setCurPage(pageName)
                    .setPrePage(getTrackingName())
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("tracking_id", getTrackingId())
                    .build());
        }
    }

    private String getTrackingId() {
        if (mViewPager == null) {
            return null;
        }
        // Converts the 0-based position to a tab number; each tab has a fixed tracking id, and any
        // other value gives null.
        int tabIndex = mViewPager.getCurrentItem() + 1;
        switch (tabIndex) {
            case TAB_QUOTES:
                return "fe545ff67fd39b7281d1ac2c66292ef4";
            case TAB_RESEARCH:
                return "e47beea07b78656bd7cee593e0e88ea0";
            case TAB_NEWS:
                return "4ae9ec648a4d739d6e3e905f51441cef";
            case TAB_ANNOUNCEMENT:
                return "c5f855fe76369bd1ba5321668fc41ac0";
            default:
        }
        return null;
    }

    @Override
    public void selectTab(int tabIndex, int subIndex) {
        if (mViewPager == null || !ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        // tabIndex is 1-based, so selectTab(TAB_NEWS, x) shows position 2.
        mViewPager.setCurrentItem(tabIndex - 1);
    }

    @Override
    public String getTrackingName() {
        // Falls back to the base name until a previous page has been recorded.
        return TextUtils.isEmpty(previousPageName) ? super.getTrackingName() : previousPageName;
    }

    private void trackTabSelected(int index) {
        // Uses the same 1-based mapping; every tab logs one EventTracker event and one HaUploader
        // click record.
        switch (index + 1) {
            case TAB_QUOTES:
                EventTracker.onEvent("optional_market", "该页面顶部tab“行情”点击次数（不包含默认打开）");
                trackMarketTabClick();
                break;
            case TAB_RESEARCH:
                EventTracker.onEvent("optional_market", "该页面顶部tab“投研”点击次数");
                trackResearchTabClick();
                break;
            case TAB_NEWS:
                EventTracker.onEvent("optional_market", "该页面顶部tab“新闻”点击次数");
                trackNewsTabClick();
                break;
            case TAB_ANNOUNCEMENT:
                EventTracker.onEvent("optional_market", "该页面顶部tab“公告”点击次数");
                trackAnnouncementTabClick();
                break;
            default:
        }
    }

    /**
     * Logged once from onViewCreated, because opening on the first page raises no onPageSelected.
     */
    private void trackMarketTabDefaultOpen() {
        // 默认打开
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage("optional_market")
                .setActionType(1)
                .setEventName("bottom_tab_click")
                .addCustomParam("tab_name", "行情")
                .addCustomParam("click_way", "默认打开")
                .build());
    }

    private void trackMarketTabClick() {
        // A market tab click emits one record marked 非默认打开.
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage("optional_market")
                .setActionType(1)
                .setEventName("bottom_tab_click")
                .addCustomParam("tab_name", "行情")
                .addCustomParam("click_way", "非默认打开")
                .build());
    }

    /**
     * Research, news and announcement records carry no click_way parameter, unlike the market tab
     * records.
     */
    private void trackResearchTabClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage("optional_market")
                .setActionType(1)
                .setEventName("bottom_tab_click")
                .addCustomParam("tab_name", "投研")
                .build());
    }

    private void trackNewsTabClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage("optional_market")
                .setActionType(1)
                .setEventName("bottom_tab_click")
                .addCustomParam("tab_name", "新闻")
                .build());
    }

    private void trackAnnouncementTabClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage("optional_market")
                .setActionType(1)
                .setEventName("bottom_tab_click")
                .addCustomParam("tab_name", "公告")
                .build());
    }

    private void trackPageView() {
        String pageName = HaUtils.getFragmentPage(this);
        // Shifts the stored name back one step. On the first page view both names are null, so
        // previousPageName stays null and prePage falls back to the base tracking name. For
        // example, viewing page A and then page B logs B with prePage A.
        if (this.pageName != null || previousPageName != null) {
            previousPageName = this.pageName;
        }
        this.pageName = pageName;
        HaUploader.addLog(LogBuilderFactory.create()
                .newBuilder()
                .setCurPage(this.pageName)
                .setPrePage(getTrackingName())
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("tracking_id", getTrackingId())
                .build());
    }
}
