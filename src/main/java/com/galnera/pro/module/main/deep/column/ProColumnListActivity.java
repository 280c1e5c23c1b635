/*
 * Shows a two-tab column screen: a column list that can be switched between all and audio columns,
 * and a subscribed-column list. Static start methods pack the tab index, column type or visit
 * source into the intent, and initViews reads them to build ColumnPagerAdapter before the
 * page-view log is registered. The title bar's right icon opens a popup that changes the adapter's
 * column type, dims the window while open and restores it on dismiss. Each page selection is
 * written to GalneraSpCache, which startWithSavedTab reads back to reopen the last tab, and each
 * selection and filter choice is logged.
 */
package com.galnera.pro.module.main.deep.column;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.OnPageViewListener;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import app.tracking2.EventTracker;

@Deprecated
public class ProColumnListActivity extends BaseActivity {


    /**
     * Set by the generated ViewBinder during layout binding, and nulled by its unbind.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.tab_layout)
    DnSlidingTabLayout tabLayout;

    @Bind(R.id.view_pager)
    ExposureViewPager viewPager;

    /**
     * Created in initViews; showSwitchPopup, updateTabColors and the two filter handlers rely on
     * it being set, so they only work after onCreate.
     */
    private ColumnPagerAdapter pagerAdapter;
    /**
     * Null until the filter icon is first tapped; each open replaces it with a new PopupWindow.
     */
    private PopupWindow switchPopup;
    /**
     * Kept so onDestroy can remove the same listener it added.
     */
    private ExposureViewPager.PageSelectListener pageChangeListener;

    private static final String TAG = "ProColumnListActivity";

    /**
     * Opens on the first tab with no extra intent flags.
     */
    public static void start(@NonNull Context context) {
        start(context, 0);
    }

    public static void start(@NonNull Context context, int flag) {
        startWithOptions(context, flag, 0);
    }

    public static void startWithOptions(@NonNull Context context, int flag, int tabIndex) {
        startWithOptions(context, flag, tabIndex, null);
    }

    /**
     * A flag of 0 or below leaves the intent flags untouched. Tab 0 is not written because
     * initViews reads a missing tab as 0 anyway. The visit source is attached only when it passes
     * ObjectUtils.isNotEmpty, and the page-view log reads it back.
     */
    public static void startWithOptions(@NonNull Context context, int flag, int tabIndex, String visitSource) {
        Intent intent = new Intent(context, ProColumnListActivity.class);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        if (tabIndex > 0) {
            intent.putExtra("com.galnera.arg_tab", tabIndex);
        }
        if (ObjectUtils.isNotEmpty(visitSource)) {
            intent.putExtra("com.galnera.arg_visit_source", visitSource);
        }
        context.startActivity(intent);
    }

    /**
     * Only the column type is sent, so the page opens on tab 0 and the first page lists that type.
     */
    public static void startWithColumnType(@NonNull Context context, int columnType) {
        Intent intent = new Intent(context, ProColumnListActivity.class);
        intent.putExtra("com.galnera.arg_column_type", columnType);
        context.startActivity(intent);
    }

    /**
     * Reopens the tab last recorded by the page-select listener in initViews; unlike
     * startWithOptions, the tab extra is written even when it is 0.
     */
    public static void startWithSavedTab(@NonNull Context context) {
        int tab = GalneraSpCache.getLastVisitColumnTabRecord();
        Intent intent = new Intent(context, ProColumnListActivity.class);
        intent.putExtra("com.galnera.arg_tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_column_list_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the intent extras written by the start methods.
        initViews();
        trackPageView();
    }

    @Override
    public boolean isFragmentLoading() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the tab-recording listener added in initViews; the null checks cover the case
        // where it was never added.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removePageSelectListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "column_list";
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Without a statusBarHelper the custom colors are skipped; dark status-bar text is used
        // only in light mode.
        if (null == statusBarHelper) {
            return;
        }
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f).init();
    }

    /**
     * Does nothing when ActivityUtils.isActivityAlive rejects this activity. The filter icon is shown only on the first
     * page, matching onPageScrolled.
     */
    @Override
    public void onDarkModeChanged(boolean onDarkModeChanged) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
        int selectItem = viewPager.getCurrentItem();
        mTitleBar.getRightIv().setVisibility(selectItem == 0 ? View.VISIBLE : View.GONE);
        mTitleBar.setRightIcon(ColorUtils.resolveResId(this, R.drawable.pro_ic_column_filter_dark));
        tabLayout.darkModeChange(onDarkModeChanged);
    }

    /**
     * Logs a tab selection to both tracking channels; true means the first (all-column) page was
     * selected. With true, item_content is the all-column title, select_tab_index is 2 and
     * subscribe is 1; with false they are the subscribe title, 1 and 2. Tracking failures are
     * printed and ignored.
     */
    private void trackTabClick(boolean isSelectAllColumn) {
        if (isSelectAllColumn) {
            EventTracker.onEvent("miaotou_column_list", "全部专栏tab点击");
        } else {
            EventTracker.onEvent("miaotou_column_list", "订阅专栏tab点击");
        }
        try {
            DefaultLogBuilder haBuilder = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("current_tab", "")
                    .addCustomParam("page_position", "顶部tab")
                    .addCustomParam("element", "tab按钮")
                    .addCustomParam("select_tab_name", isSelectAllColumn ? App.getInstance().getString(R.string.pro_subscribe_column) : App.getInstance().getString(R.string.pro_all_column))
                    .addCustomParam("select_tab_index", String.valueOf(isSelectAllColumn ? 2 : 1))
                    .addCustomParam("item_content", isSelectAllColumn ? App.getInstance().getString(R.string.pro_all_column) : App.getInstance().getString(R.string.pro_subscribe_column))
                    .addCustomParam("subscribe", String.valueOf(!isSelectAllColumn ? 2 : 1));

            HaUploader.addLog(haBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which filter the user chose in the popup, true for audio columns; a failing log
     * build is printed and ignored.
     */
    private void trackFilterClick(boolean isSelectAudioColumn) {
        EventTracker.onEvent("miaotou_column_list", "有声专栏/全部专栏 功能的点击次数");
        try {
            DefaultLogBuilder haBuilder = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "列表右上角查询功能")
                    .addCustomParam("query_condition", isSelectAudioColumn ? "有声专栏" : "全部专栏");
            HaUploader.addLog(haBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPageView() {
        // The listener builds the log at page-view time, so the visit source is read from the
        // current intent then, and omitted when empty.
        registerOnPageViewListener(new OnPageViewListener() {
            @Override
            public void onPageView() {
                DefaultLogBuilder haBuilder = LogBuilderFactory.create()
                        .from(ProColumnListActivity.this)
                        .setActionType(20)
                        .setEventName("pageView");
                if (getIntent() != null && ObjectUtils.isNotEmpty(getIntent().getStringExtra("com.galnera.arg_visit_source"))) {
                    haBuilder.addCustomParam("visit_source", getIntent().getStringExtra("com.galnera.arg_visit_source"));
                }
                HaUploader.addLog(haBuilder.build());
            }
        });
    }

    private void initViews() {
        mTitleBar.setRightIcon(ColorUtils.resolveResId(this, R.drawable.pro_ic_column_filter_dark));
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                showSwitchPopup(mTitleBar.getRightFl());
            }
        });

        // Defaults of 0 mean TAB_ALL and the first tab when the intent carries no extras.
        int intColumType = 0;
        int tabIndex = 0;
        if (getIntent() != null) {
            intColumType = getIntent().getIntExtra("com.galnera.arg_column_type", 0);
            tabIndex = getIntent().getIntExtra("com.galnera.arg_tab", 0);
        }
        pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), intColumType);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(tabIndex);

        // Every selected position is persisted, which startWithSavedTab uses to reopen the same
        // tab next time.
        pageChangeListener = position -> GalneraSpCache.setLastVisitColumnTabRecord(position);
        viewPager.addPageSelectListener(pageChangeListener);



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Skips view updates once ActivityUtils.isActivityAlive rejects this activity.
                if (!ActivityUtils.isActivityAlive(ProColumnListActivity.this)) {
                    return;
                }
                // The filter icon belongs to the first page: it hides when settled on page 1 and
                // otherwise fades with the swipe. Swiping from page 0 with positionOffset 0.25
                // gives alpha 0.75, and settled on page 0 (offset 0) it is fully opaque.
                if (position == 1 && positionOffset == 0) {
                    mTitleBar.hideRight();
                } else {
                    mTitleBar.getRightIv().setAlpha(1 - positionOffset);
                    mTitleBar.showRight();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Logs page 0 as the all-column tab and any other page as the subscribe tab.
                trackTabClick(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置tab颜色
        tabLayout.setTextUnselectColor(ColorUtils.getColor(this, R.color.pro_standard_gray_ffffff_dark));
        tabLayout.setTextSelectColor(ColorUtils.getColor(this, R.color.pro_standard_white_ffffff_dark));
    }

    private void showSwitchPopup(View anchor) {
        // A second tap on the icon while the popup is open closes it instead of stacking another
        // one.
        if (null != switchPopup && switchPopup.isShowing()) {
            switchPopup.dismiss();
            return;
        }
        View rootView = View.inflate(this, R.layout.pro_layout_column_switch_pop, null);
        switchPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        switchPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.tranparnt)));
        switchPopup.setTouchable(true);
        switchPopup.setFocusable(true);
        switchPopup.setOutsideTouchable(true);
        // Dismissal by any route, item tap or outside touch, fades the window back to full alpha.
        switchPopup.setOnDismissListener(() -> startFadeIn());
        TextView mTvAllColumn = rootView.findViewById(R.id.tv_all_column);
        TextView mTvAudioColumn = rootView.findViewById(R.id.tv_audio_column);
        updateTabColors(mTvAllColumn, mTvAudioColumn);
        ViewClickUtils.setDefaultDebouncedClickListener(mTvAllColumn, v -> onAllColumnClick(mTvAllColumn, mTvAudioColumn, v));
        ViewClickUtils.setDefaultDebouncedClickListener(mTvAudioColumn, v -> onAudioColumnClick(mTvAllColumn, mTvAudioColumn, v));
        // Dims the window to half alpha while the popup is open; startFadeIn undoes it on dismiss.
        startFadeOut();

        // Measuring with unspecified size specs yields the popup's natural width before it is
        // shown, which the offset below needs.
        rootView.measure(0, 0);
        // Aligns the popup's right edge with the anchor's right edge, then moves it left by
        // ConvertUtils.dp2px(16.0F). For example, a 300 px popup and a 100 px anchor give -200 before that
        // shift.
        switchPopup.showAsDropDown(anchor, -rootView.getMeasuredWidth() + anchor.getWidth() - ConvertUtils.dp2px(16.0F), 0);
    }

    private void updateTabColors(TextView textAll, TextView textAudio) {
        // Colors the active filter option gray and the other black; any type other than TAB_ALL
        // counts as audio.
        if (pagerAdapter.getColumnType() == ColumnPagerAdapter.TAB_ALL) {
            textAll.setTextColor(ContextCompat.getColor(this, R.color.pro_standard_gray_ffffff_dark));
            textAudio.setTextColor(ContextCompat.getColor(this, R.color.pro_standard_black_121212_dark));
        } else {
            textAll.setTextColor(ContextCompat.getColor(this, R.color.pro_standard_black_121212_dark));
            textAudio.setTextColor(ContextCompat.getColor(this, R.color.pro_standard_gray_ffffff_dark));
        }
    }


    private void onAllColumnClick(TextView textAll, TextView textAudio, View view) {
        // The adapter updates its first title before notifyDataSetChanged redraws the tab labels,
        // and the popup colors are refreshed before it closes.
        pagerAdapter.setColumnType(ColumnPagerAdapter.TAB_ALL);
        tabLayout.notifyDataSetChanged();
        updateTabColors(textAll, textAudio);
        switchPopup.dismiss();
        trackFilterClick(false);
    }

    private void onAudioColumnClick(TextView textAll, TextView textAudio, View view) {
        // Passes 2 as the audio type; ColumnPagerAdapter shows the audio title for any non-TAB_ALL
        // value and forwards 2 to the list fragment.
        pagerAdapter.setColumnType(2);
        tabLayout.notifyDataSetChanged();
        updateTabColors(textAll, textAudio);
        switchPopup.dismiss();
        trackFilterClick(true);
    }

    private void startFadeIn() {
        // Raises the window alpha from 0.5 to 1 over 300 ms, mirroring startFadeOut.
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0.5f, 1f).setDuration(300);
        fadeAnim.addUpdateListener(
                valueAnimator -> setWindowAlpha((float) valueAnimator.getAnimatedValue()));
        fadeAnim.start();
    }

    private void startFadeOut() {
        // Lowers the alpha from 1 to 0.5 over 300 ms; each animation frame rewrites the window
        // attributes.
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1f, 0.5f).setDuration(300);
        fadeAnim.addUpdateListener(
                valueAnimator -> setWindowAlpha((float) valueAnimator.getAnimatedValue()));
        fadeAnim.start();
    }

    private void setWindowAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        // Alpha applies to the whole activity window, so the page behind the popup dims, not the
        // popup itself.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
