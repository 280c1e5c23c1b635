/*
 * Hosts a two-page screen, a self-choice company list and a dynamic feed, under a collapsing app
 * bar whose title fades as it scrolls. onCreate reads the starting tab and the feed flag from the
 * intent, then wires the app bar before building the pager, the tab strip and the add button.
 * Tapping the dynamic tab opens a sort view. Its choice (0 for all, otherwise optional) is stored
 * in dynamicTabIndex, reloads the feed fragment and drives the page-view logs. While the sort view
 * is visible, back, the back icon and tab taps only close it.
 */
package com.galnera.module.choicev2.corporate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicListFragment;
import com.galnera.module.choicev2.corporate.dynamic.widget.DynamicTabSortView;
import com.galnera.module.choicev2.corporate.dynamic.widget.OptionalFloatAdditionBtnViewBinder;
import com.galnera.module.choicev2.corporate.optional.OptionalListFragment;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnMultiStateLayout;

import org.greenrobot.eventbus.EventBus;

import app.player.AppBarStateListener;
import app.route.EventMessage;
import app.tracking2.EventTracker;

import cn.refactor.multistatelayout.MultiStateLayout;

import java.util.ArrayList;
import java.util.List;

public class CorporateValueActivity extends BaseActivity implements CorporateTabListener {
    // 0：自选 1：动态
    public static final int TAB_SELF_CHOICE = 0;
    /**
     * These values are also the page positions in fragments and tabTitles and the index passed to
     * getTitleView, so the add order in setupViewPager must match them.
     */
    public static final int TAB_DYNAMIC = 1;

    /**
     * Intent extra keys, written by startWithFlags and read back in readPrePageExtra.
     */
    private static final String EXTRA_TAB_KEY = "extra_tab";
    private static final String EXTRA_LOCATE_TO_ALL_DYNAMIC_KEY = "extra_locate_to_all_dynamic";

    /**
     * Parallel lists: entry i holds the fragment and the title for tab i. The adapter keeps these
     * same list objects.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.iv_back_gray)
    ImageView mBackGrayIv;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ExposureViewPager mViewPager;
    @Bind(R.id.tv_page_title)
    TextView mPageTitle;
    @Bind(R.id.iv_add)
    ImageView mAdditionIv;
    @Bind(R.id.dynamic_tab_sort_view)
    DynamicTabSortView mDynamicTabSortView;
    @Bind(R.id.multi_state_layout)
    DnMultiStateLayout mMultiStateLayout;

    /**
     * Kept so that onDestroy can remove the exact listener that setupViewPager added.
     */
    private ExposureViewPager.PageSelectListener pageChangeListener;

    private OptionalListFragment optionalListFragment;
    private DynamicListFragment dynamicListFragment;
    /**
     * Sort choice for the dynamic feed: 0 selects all items and any other value selects the
     * optional feed, for both loading and tracking.
     */
    private int dynamicTabIndex = 0;
    /**
     * Starting tab taken from the intent; after that it is only updated when a tab is reselected.
     */
    private int currentTab;
    private OptionalFloatAdditionBtnViewBinder floatAddButtonBinder;
    /**
     * Scroll distance in pixels over which the title fades, computed once in setupAppBar.
     */
    private int titleFadeRange;
    // 是否定位到全部动态
    private boolean locateToAllDynamic;

    /**
     * Missing extras default to the self-choice tab and to no jump to all dynamics. This must run
     * before setupViewPager, which reads both fields.
     */
    private void readPrePageExtra() {
        currentTab = getIntent().getIntExtra(EXTRA_TAB_KEY, TAB_SELF_CHOICE);
        locateToAllDynamic = getIntent().getBooleanExtra(EXTRA_LOCATE_TO_ALL_DYNAMIC_KEY, false);
    }

    private void showContentState() {
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void setupViewPager() {
        tabTitles.add(getString(R.string.corporate_self_choice));
        tabTitles.add(getString(R.string.corporate_dynamic));

        optionalListFragment = OptionalListFragment.newInstance();
        // The feed fragment is created with the intent flag and the current sort index, which
        // starts at 0.
        dynamicListFragment = DynamicListFragment.newInstance(locateToAllDynamic, dynamicTabIndex);


        fragments.add(optionalListFragment);
        fragments.add(dynamicListFragment);

        CorporateValuePagerAdapter adapter = new CorporateValuePagerAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        // Every page change first returns the multi-state layout to content, then logs a page view
        // for the page just shown.
        mViewPager.addPageSelectListener(pageChangeListener = new ExposureViewPager.PageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                showContentState();
                if (position == TAB_SELF_CHOICE) {
                    trackSelfChoicePv();
                } else if (TAB_DYNAMIC == position) {
                    trackDynamicPv();
                }
            }
        });
        // setViewPager builds the tab titles from the adapter, so it must follow setAdapter.
        // setSortArrow below reads those title views and must come after it.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap while the sort view is open only closes it. Otherwise, tapping into the
                // dynamic tab opens the sort view at the current choice.
                if (mDynamicTabSortView.getVisibility() == View.VISIBLE) {
                    mDynamicTabSortView.dismiss();
                } else {
                    if (position == TAB_DYNAMIC) {
                        showDynamicTabSortView(dynamicTabIndex);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab records it as current and logs a click, unless the tap just
                // closes an open sort view.
                currentTab = position;
                if (mDynamicTabSortView.getVisibility() == View.VISIBLE) {
                    mDynamicTabSortView.dismiss();
                } else {
                    if (position == TAB_SELF_CHOICE) {
                        EventTracker.trackEvent("company_value_optional_page", "点击公司价值自选列表页浏览数量");
                        trackSelfChoiceClick();
                    } else if (position == TAB_DYNAMIC) {
                        trackDynamicTabClick();
                    }
                }
            }
        });
        // Moves to the tab the intent asked for, e.g. TAB_DYNAMIC when the activity was started
        // with tabId 1.
        mTabLayout.setCurrentTab(currentTab);

        // The add button opens the company list; onTabShown and onTabHidden decide when it is
        // visible.
        floatAddButtonBinder = new OptionalFloatAdditionBtnViewBinder();
        floatAddButtonBinder.attachTo(mAdditionIv);
        floatAddButtonBinder.setOnAddClickListener(this::onAddCompanyClick);
        ContextCompat.getDrawable(this,
                UserCache.isDarkMode ? R.drawable.ic_sort_down_select : R.drawable.ic_sort_down_select_night);
        setSortArrow(false);
        // Turns the dynamic tab's arrow up while the sort view is shown and back down when it
        // closes.
        mDynamicTabSortView.addDismissListener(new DynamicTabSortView.VisibilityListener() {
            @Override
            public void onShow() {
                CorporateValueActivity.this.setSortArrow(true);
            }

            @Override
            public void onDismiss() {
                CorporateValueActivity.this.setSortArrow(false);
            }
        });
    }

    private void prepareLayout() {
    }

    /**
     * Opens the company list, posts an action on the default EventBus, then logs the click through
     * both the event tracker and HaUploader.
     */
    private void onAddCompanyClick(View v) {
        CompanyListActivity.start(v.getContext());
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_optional_list_goto_other_page"));

        EventTracker.trackEvent("company_value_optional_page", "点击自选添加公司button");

        trackAddCompanyClick();
    }

    /**
     * Closes the sort view, stores the choice, then reloads the feed with true for index 0.
     * dynamicTabIndex is set before trackDynamicPv so that the page view reports the new choice;
     * e.g. picking index 1 logs the optional title with id "38".
     */
    private void onDynamicTabSelected(int index) {
        mDynamicTabSortView.dismiss();
        dynamicTabIndex = index;
        if (dynamicListFragment != null) {
            dynamicListFragment.loadFocusedPage(index == 0);
        }

        if (index == 0) {
            // 全部动态
            trackDynamicAllClick();
        } else {
            // 自选动态
            trackDynamicOptionalClick();
        }

        trackDynamicPv();
    }

    /**
     * Convenience entry point: opens on the self-choice tab, with the all-dynamic flag false and
     * no intent flags.
     */
    public static void start(@NonNull Context context) {
        start(context, TAB_SELF_CHOICE);
    }

    public static void start(@NonNull Context context, int tabId) {
        start(context, tabId, false);
    }

    public static void start(@NonNull Context context, int tabId, boolean locateToAllDynamic) {
        startWithFlags(context, tabId, locateToAllDynamic, 0);
    }

    /**
     * A flags value of 0 or below leaves the intent's flags untouched, so only positive values
     * replace them.
     */
    public static void startWithFlags(@NonNull Context context, int tabId, boolean locateToAllDynamic, int flags) {
        Intent intent = new Intent(context, CorporateValueActivity.class);
        intent.putExtra(EXTRA_TAB_KEY, tabId);
        intent.putExtra(EXTRA_LOCATE_TO_ALL_DYNAMIC_KEY, locateToAllDynamic);

        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * Sets an up or down arrow to the right of the dynamic tab's title, with 4 dp padding. It
     * needs the tab strip to have built its title views already.
     */
    private void setSortArrow(boolean up) {
        Drawable q_up = ContextCompat.getDrawable(this,
                up ? R.drawable.ic_sort_up_select : R.drawable.ic_sort_down_select);
        TextView dynamicTab = mTabLayout.getTitleView(TAB_DYNAMIC);
        dynamicTab.setCompoundDrawablesWithIntrinsicBounds(null, null, q_up, null);
        dynamicTab.setCompoundDrawablePadding(ConvertUtils.dp2px(4.0F));
    }

    /**
     * The null checks matter: the app bar listener registered in setupAppBar can fire before
     * setupViewPager creates the fragments. true marks the self-choice page visible and enables
     * the feed's refresh.
     */
    private void setChildFragmentsVisible(boolean visible) {
        if (optionalListFragment != null) {
            optionalListFragment.onPageVisible(visible);
        }
        if (dynamicListFragment != null) {
            dynamicListFragment.setRefreshEnabled(visible);
        }
    }

    private void setupAppBar() {
        prepareLayout();

        mPageTitle.setText(CommonUtils.buildStrokeText(mPageTitle.getText().toString()));

        // Fixed once here; e.g. if 48 dp is 144 px and the status bar is 72 px, the range is 72
        // px.
        titleFadeRange = CommonUtils.dpToPx(48) - BarUtils.getStatusBarHeight();

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int verticalOffset) {
                // Child pages get true only when the bar is fully expanded; collapsed and any
                // partial offset both report false.
                if (state == OffsetState.EXPANDED) {// 展开状态
                    if (mPageTitle.getAlpha() != 1f) {
                        mPageTitle.setAlpha(1f);
                    }
                    setChildFragmentsVisible(true);
                } else if (state == OffsetState.COLLAPSED) {// 收缩状态
                    if (mPageTitle.getAlpha() != 0f) {
                        mPageTitle.setAlpha(0f);
                    }
                    setChildFragmentsVisible(false);
                } else {// 中间状态
                    // Fraction of the fade range scrolled, capped at 1. An offset of 36 over a
                    // range of 72 gives 0.5, so the title shows at half opacity.
                    float alpha = verticalOffset / (float) titleFadeRange;
                    if (alpha > 1f) {
                        alpha = 1f;
                    }

                    mPageTitle.setAlpha(1f - alpha);
                    setChildFragmentsVisible(false);
                }
            }
        });

        ColorUtils.refreshTabColors(mTabLayout);
    }

    /**
     * The listener is set again each time the view opens, and the current choice is highlighted
     * before the view shows.
     */
    private void showDynamicTabSortView(int selectedIndex) {
        mDynamicTabSortView.setOnTabSelectedListener(this::onDynamicTabSelected);
        mDynamicTabSortView.setSelectedItem(selectedIndex);
        mDynamicTabSortView.show();
    }

    /**
     * Each click logger builds a log from this page's name, the previous page's name, an id and a
     * title, then hands it to HaUploader.
     */
    private void trackAddCompanyClick() {
        HaUploader.addLog(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams("36", "添加公司")));
    }

    private void trackDynamicAllClick() {
        final String title = getString(R.string.dynamic_tab_all);
        HaUploader.addLog(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams("37", title)));
    }

    private void trackDynamicOptionalClick() {
        final String title = getString(R.string.dynamic_tab_optional);
        HaUploader.addLog(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams("38", title)));
    }

    /**
     * Unlike the sort-option clicks, tab clicks are logged with a title only and no id.
     */
    private void trackDynamicTabClick() {
        final String title = getString(R.string.corporate_dynamic);
        HaUploader.addLog(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams(title)));
    }

    private void trackSelfChoiceClick() {

        final String title = getString(R.string.corporate_self_choice);
        HaUploader.addLog(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams(title)));
    }

    /**
     * Both the title and the id follow dynamicTabIndex: 0 picks the all title with "37", any other
     * value picks the optional title with "38".
     */
    private void trackDynamicPv() {
        String pageTitle = getString((dynamicTabIndex == 0)
                ? R.string.dynamic_tab_all : R.string.dynamic_tab_optional);
        final String trackId = (dynamicTabIndex == 0)
                ? "37"
                : "38";
        HaUploader.addLog(GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createPvParams(trackId, pageTitle)));
    }

    private void trackSelfChoicePv() {
        final String title = getString(R.string.corporate_self_choice);
        HaUploader.addLog(GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createPvParams("36", title)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_corporate_value;
    }

    /**
     * Re-applies the status bar, tab colours and the dynamic tab's down arrow, choosing the
     * drawable by UserCache.isDarkMode. The arrow is reset to down even if the sort view is open.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);

        initStatusBar();
        ColorUtils.refreshTabColors(mTabLayout);
        Drawable q_up = ContextCompat.getDrawable(this,
                UserCache.isDarkMode ? R.drawable.ic_sort_down_select : R.drawable.ic_sort_down_select_night);
        TextView dynamicTab = mTabLayout.getTitleView(TAB_DYNAMIC);
        dynamicTab.setCompoundDrawablesWithIntrinsicBounds(null, null, q_up, null);
        dynamicTab.setCompoundDrawablePadding(ConvertUtils.dp2px(4.0F));
    }

    /**
     * Ignores events that have no action. A login success, or a payment event whose bundle column
     * id is 1, shows content and, for members only, tells the feed fragment that its state
     * changed.
     */
    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event.getAction() == null) {
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            // Returns when the views are not bound, because showContentState would dereference the
            // layout.
            if (mMultiStateLayout == null) {
                return;
            }
            showContentState();
            if (UserManager.getInstance().isMember()) {
                if (dynamicListFragment != null) {
                    dynamicListFragment.onStateChanged(true);
                }
            }
        } else if ("com.galnera.component.playpay.payok".equals(event.getAction())
                && 1 == event.getBundle().getInt("com.galnera.arg_column_id")) {
            showContentState();
            if (UserManager.getInstance().isMember()) {
                if (dynamicListFragment != null) {
                    dynamicListFragment.onStateChanged(true);
                }
            }
        }
    }

    /**
     * This name is also what onPageViewEnd logs the stay time under.
     */
    @Override
    public String getPageName() {
        return "company_value";
    }

    /**
     * 0 means the all feed; any other value means the optional feed.
     */
    public int getDynamicTabIndex() {
        return dynamicTabIndex;
    }

    /**
     * Re-attaches the add button's pager listener and shows the button only while position 0, the
     * self-choice tab, is current.
     */
    @Override
    public void onTabShown() {
        if (floatAddButtonBinder != null) {
            floatAddButtonBinder.addPageListener(mViewPager);
        }
        mAdditionIv.setVisibility(mTabLayout.getCurrentTab() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    /**
     * A failure while building or adding the stay-time log is printed and swallowed, so the
     * lifecycle call still completes.
     */
    @Override
    public void onPageViewEnd(long stayTime) {
        super.onPageViewEnd(stayTime);
        try {
            HaUploader.addLog(
                    GalreNiaFactory.createPageViewLog(getPageName(),
                            getPreviousPageName(),
                            Param.createPageViewingTimeParams(stayTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the stored choice and the sort view's highlight; unlike onDynamicTabSelected,
     * it neither reloads the feed nor logs anything.
     */
    public void setDynamicTabIndex(int index) {
        dynamicTabIndex = index;
        mDynamicTabSortView.setSelectedItem(index);
    }

    /**
     * An open sort view takes the back press and closes; only when it is not open does the
     * activity go back.
     */
    @Override
    public void onBackPressed() {
        if (mDynamicTabSortView.getVisibility() == View.VISIBLE) {
            mDynamicTabSortView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Bound to the back icon. It mirrors onBackPressed but calls finish directly.
     */
    @OnClick({R.id.iv_back_gray})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_gray) {
            if (mDynamicTabSortView.getVisibility() == View.VISIBLE) {
                mDynamicTabSortView.dismiss();
            } else {
                finish();
            }
        }
    }

    /**
     * Order matters: the extras are read first because setupViewPager uses currentTab and
     * locateToAllDynamic, and the app bar is wired before the fragments exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readPrePageExtra();

        setupAppBar();
        setupViewPager();
    }

    /**
     * Removes the page listener before the base teardown, and only if the pager was bound.
     */
    @Override
    protected void onDestroy() {
        if (mViewPager != null) {
            mViewPager.removePageSelectListener(pageChangeListener);
        }
        super.onDestroy();
    }

    /**
     * Detaches the add button from the pager and hides it, whatever tab is current.
     */
    @Override
    public void onTabHidden() {
        if (floatAddButtonBinder != null) {
            floatAddButtonBinder.removePageListener(mViewPager);
        }
        mAdditionIv.setVisibility(View.GONE);
    }
}
