/*
 * Shows a stock's price chart as a row of period tabs above a fragment container, with a popup on
 * one optional tab for further periods and a panel echoing the point under a long press.
 * onDataBinding picks the market's period list, builds tabs and popup, restores the saved period
 * from GalneraSpCache and shows its fragment. Tab and popup choices both set currentPeriod and go
 * through showFragment, which puts a new KLineFragment or TimeLineFragment in the container and
 * saves the period name. Fragments call back through KLineSelectionListener, and EventBus messages
 * toggle company refresh and refresh the header.
 */
package com.galnera.component.chart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.listener.KLineSelectionListener;
import com.galnera.component.chart.component.pop.PeriodPopup;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.optional.ProTag;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.route.EventMessage;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.stock.KlinePeriod;
import app.stock.Market;

import app.tracking2.EventTracker;

/**
 * View fields are injected by ButterKnife in onViewCreated; the other methods expect onDataBinding
 * to have filled periods, fragments and periodPopup first.
 */
public class ProChartViewBinder extends LifecycleViewBinder<Company> implements KLineSelectionListener {

    @Bind(R.id.k_tab_layout)
    CommonTabLayout kTabLayout;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.feedback_layout)
    ConstraintLayout echoView;
    @Bind(R.id.k_choose_btn)
    View kChooseBtn;

    // K-line
    @Bind(R.id.k_layout)
    View mKLayout;
    @Bind(R.id.tv_open)
    TextView mOpenTv;
    @Bind(R.id.tv_high)
    TextView mHighTv;
    @Bind(R.id.tv_low)
    TextView mLowTv;
    @Bind(R.id.tv_close)
    TextView mCloseTv;
    @Bind(R.id.tv_rise_amount)
    TextView mRiseAmountTv;
    @Bind(R.id.trade_rate)
    TextView tradeRateStr;
    @Bind(R.id.tv_trade_rate)
    TextView mTradeRateTv;
    @Bind(R.id.tv_rise_rate)
    TextView mRiseRateTv;
    @Bind(R.id.tv_volume)
    TextView mVolumeTv;
    @Bind(R.id.volume)
    TextView mVolumeStrTv;

    // timeline
    @Bind(R.id.t_layout)
    View mTLayout;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.tv_now_price)
    TextView mNowPriceTv;
    @Bind(R.id.tv_avg_price)
    TextView mAvgPriceTv;
    @Bind(R.id.tv_t_rate)
    TextView mTimeLineRateTv;
    @Bind(R.id.tv_t_volume)
    TextView mTimeLineVolumeTv;

    /**
     * Tabs are built in array order, so each index is also a tab position. S_DEFAULT marks the tab
     * that opens the period popup; its slot is overwritten with the chosen period at run time,
     * which changes the array itself because periods points at one of these lists.
     */
    final KlinePeriod[] cnPeriods = new KlinePeriod[]{
            KlinePeriod.T_1D,
            KlinePeriod.T_5D,
            KlinePeriod.K_DAY,
            KlinePeriod.K_WEEK,
            KlinePeriod.K_MONTH,
            KlinePeriod.S_DEFAULT
    };
    /**
     * The short HK list has K_ONE_YEAR_STR where the long one has K_ONE_YEAR; resolveInitialTab
     * converts a saved value between the two according to longHistory.
     */
    final KlinePeriod[] hkPeriods = new KlinePeriod[]{
            KlinePeriod.T_1D,
            KlinePeriod.T_5D,
            KlinePeriod.K_DAY,
            KlinePeriod.K_WEEK,
            KlinePeriod.K_ONE_YEAR_STR,
            KlinePeriod.S_DEFAULT
    };
    /**
     * Neither US list holds S_DEFAULT, so for US the choose button is hidden and defaultIndex
     * stays -1.
     */
    final KlinePeriod[] usPeriods = new KlinePeriod[]{
            KlinePeriod.T_1D,
            KlinePeriod.T_5D,
            KlinePeriod.K_DAY,
            KlinePeriod.K_WEEK,
            KlinePeriod.K_ONE_YEAR_STR,
    };
    final KlinePeriod[] hkLongPeriods = new KlinePeriod[]{
            KlinePeriod.T_1D,
            KlinePeriod.T_5D,
            KlinePeriod.K_DAY,
            KlinePeriod.K_WEEK,
            KlinePeriod.K_MONTH,
            KlinePeriod.S_DEFAULT,
            KlinePeriod.K_THREE_MONTH,
            KlinePeriod.K_HALF_YEAR,
            KlinePeriod.K_ONE_YEAR,
            KlinePeriod.K_THREE_YEAR,
            KlinePeriod.K_FIVE_YEAR,
    };
    final KlinePeriod[] usLongPeriods = new KlinePeriod[]{
            KlinePeriod.T_1D,
            KlinePeriod.T_5D,
            KlinePeriod.K_DAY,
            KlinePeriod.K_WEEK,
            KlinePeriod.K_MONTH,
            KlinePeriod.K_ONE_MONTH,
            KlinePeriod.K_THREE_MONTH,
            KlinePeriod.K_HALF_YEAR,
            KlinePeriod.K_ONE_YEAR,
            KlinePeriod.K_THREE_YEAR,
            KlinePeriod.K_FIVE_YEAR,
    };

    public static int layoutRes = R.layout.pro_chart_view;
    /**
     * One fragment slot per tab, sized in onDataBinding; a slot is replaced by a new fragment each
     * time its tab is shown.
     */
    private BaseFragment[] fragments;
    /**
     * Active period list chosen by market; stays null for markets other than US, HK and CN.
     */
    KlinePeriod[] periods;
    /**
     * Period the visible chart shows; on the default tab this is the popup's pick, never S_DEFAULT
     * itself.
     */
    private KlinePeriod currentPeriod;
    private FragmentManager fragmentManager;
    /**
     * Tab index holding S_DEFAULT, or -1 when the list has none; set in setupTabs.
     */
    private int defaultIndex = -1;
    private PeriodPopup periodPopup;
    private Company company;
    private Market market;
    /**
     * Selects the long period lists for US and HK; CN ignores it.
     */
    private boolean longHistory;

    public static ProChartViewBinder newInstance(FragmentManager fragmentManager, boolean longHistory) {
        return new ProChartViewBinder(fragmentManager, longHistory);
    }

    public ProChartViewBinder(FragmentManager fragmentManager, boolean longHistory) {
        this.fragmentManager = fragmentManager;
        this.longHistory = longHistory;
    }

    /**
     * Hides each fragment created so far within the given transaction; null slots belong to tabs
     * never shown.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment fragment = fragments[i];
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Returns the tab to open first and sets currentPeriod to match. The saved one-year period is
     * swapped to the variant present in the current list: K_ONE_YEAR with longHistory,
     * K_ONE_YEAR_STR without.
     */
    private int resolveInitialTab() {
        KlinePeriod period = KlinePeriod.fromName(GalneraSpCache.getLastChartSelectTab());
        if (period == KlinePeriod.K_ONE_YEAR) {
            if (!longHistory) {
                period = KlinePeriod.K_ONE_YEAR_STR;
            }
        } else if (period == KlinePeriod.K_ONE_YEAR_STR) {
            if (longHistory) {
                period = KlinePeriod.K_ONE_YEAR;
            }
        }
        // Fallback for every path that finds no match; periods[0] is T_1D in all five lists, so
        // tab and period agree.
        currentPeriod = KlinePeriod.T_1D;
        int i = 0;
        switch (period) {
            // minute periods live on the selectable default tab
            case K_1M:
            case K_5M:
            case K_10M:
            case K_15M:
            case K_30M:
            case K_60M:
                // Example: saved K_5M on HK gives defaultIndex 5, periods[5] becomes K_5M and tab
                // 5 opens; on US the method returns 0 with currentPeriod still T_1D.
                switch (market) {
                    case US:
                        return i;
                    default:
                        i = defaultIndex;
                        currentPeriod = period;
                        this.periods[i] = currentPeriod;
                        return i;
                }
            default:
                int index = 0;
                // The loop does not break, so if a period appeared twice the last index would win;
                // with no match the result is tab 0.
                for (i = 0; i < periods.length; i++) {
                    if (period.equals(periods[i])) {
                        currentPeriod = periods[i];
                        index = i;
                    }
                }
                i = index;
        }
        return i;
    }

    /**
     * Creates the popup and its listener; it has to exist before the first showFragment, because
     * switchFragment clears its selection.
     */
    private void setupPopup() {
        periodPopup = PeriodPopup.create(getContext());
        periodPopup.setListener(new PeriodPopup.PeriodSelectListener() {
            @Override
            public void onPeriodSelected(KlinePeriod period) {
                // Picking the period already shown is ignored, so no fragment is rebuilt.
                if (currentPeriod.equals(period)) {
                    return;
                }
                currentPeriod = period;
                // Selecting the default tab moves the indicator; showFragment then builds a
                // KLineFragment for the new currentPeriod and relabels the tab with it.
                kTabLayout.setCurrentTab(defaultIndex);
                showFragment(defaultIndex);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_refresh_company_header_info"));
                trackTabClick();
            }

            @Override
            public void onDismissed() {
                // On close, the arrow is drawn dark only while the default tab is current, gray
                // otherwise.
                TextView view = kTabLayout.getTitleView(defaultIndex);
                ViewUtils2.setRightDrawableRes(kTabLayout.getCurrentTab() == defaultIndex ?
                        R.drawable.ic_chart_arrow_down : R.drawable.ic_chart_arrow_down_gray, view);
                // Re-enables the button that onChooseClicked disabled, after 50 ms and only while
                // the activity is alive.
                kChooseBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityUtils.isActivityAlive(getContext())) {
                            return;
                        }
                        kChooseBtn.setEnabled(true);
                    }
                }, 50);
            }
        });
    }

    /**
     * Sets periods from market and longHistory; CN uses one list regardless of longHistory, and
     * any other market leaves periods as it was.
     */
    private void choosePeriodList() {
        switch (market) {
            case US:
                periods = usPeriods;
                if (longHistory) {
                    periods = usLongPeriods;
                }
                break;
            case HK:
                periods = hkPeriods;
                if (longHistory) {
                    periods = hkLongPeriods;
                }
                break;
            case CN:
                periods = cnPeriods;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a default tab. Otherwise toggles the popup anchored to the tab's
     * container, passing periods[defaultIndex] as the current choice, and disables the button
     * until the popup's onDismissed enables it again.
     */
    private void onChooseClicked(TextView view, View v) {
        if (defaultIndex == -1) {
            return;
        }
        periodPopup.toggle((ViewGroup) view.getParent().getParent(), periods[defaultIndex]);
        kChooseBtn.setEnabled(false);
    }

    /**
     * Lays kChooseBtn over the default tab: width equals the tab container's width, height 40 dp,
     * shifted by width times defaultIndex. Example: tabs 180 px wide and defaultIndex 5 give
     * translationX 900. This assumes equal tab widths and is posted after 100 ms because getWidth
     * is 0 before layout.
     */
    private void positionChooseButton(TextView view) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) kChooseBtn.getLayoutParams();
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.width = ((ViewGroup) view.getParent().getParent()).getWidth();
        layoutParams.height = ConvertUtils.dp2px(40.0F);
        kChooseBtn.setLayoutParams(layoutParams);
        kChooseBtn.setTranslationX(((ViewGroup) view.getParent().getParent()).getWidth() * defaultIndex);
    }

    /**
     * Builds one tab per period titled with its name, then finds the S_DEFAULT tab and attaches
     * the choose button to it.
     */
    private void setupTabs() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> list = new ArrayList<>();
        for (int i = 0; i < periods.length; i++) {
            ProTag proTag = new ProTag();
            proTag.tag = periods[i].getName();
            list.add(proTag);
        }
        kTabLayout.setTabData(list);
        kTabLayout.setIndicatorAnimEnable(false);
        kTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            // currentPeriod is set before showFragment because switchFragment reads it for the new
            // fragment and for the saved tab name.
            @Override
            public void onTabSelect(int position) {
                kTabLayout.setCurrentTab(position);
                currentPeriod = periods[position];
                showFragment(position);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_refresh_company_header_info"));
                trackTabClick();
            }
        });

        // Only the first S_DEFAULT counts.
        defaultIndex = -1;
        for (int i = 0; i < periods.length; i++) {
            if (periods[i] == KlinePeriod.S_DEFAULT) {
                defaultIndex = i;
                break;
            }
        }
        // Without a default tab there is no popup trigger; defaultIndex stays -1, which
        // onChooseClicked and switchFragment check.
        if (defaultIndex == -1) {
            kChooseBtn.setVisibility(View.GONE);
            return;
        }
        kChooseBtn.setVisibility(View.VISIBLE);
        TextView view = kTabLayout.getTitleView(defaultIndex);
        view.setCompoundDrawablePadding(ConvertUtils.dp2px(4.0F));
        ViewUtils2.setRightDrawableRes(R.drawable.ic_chart_arrow_down_gray, view);
        // Taps on the default tab reach this debounced button, which is laid on top of the tab,
        // rather than the tab listener.
        ViewClickUtils.setDefaultDebouncedClickListener(kChooseBtn, v -> onChooseClicked(view, v));
        kChooseBtn.postDelayed(() -> positionChooseButton(view), 100);
    }

    /**
     * Creates the tab's fragment and commits it into the container. The default tab always gets a
     * KLineFragment for currentPeriod, titled with that period and a dark arrow. Other tabs get a
     * time-line or K-line fragment by period type, T_5D flagging the five-day time line, and the
     * default tab goes back to its S_DEFAULT title, a gray arrow and an unselected popup.
     */
    private void switchFragment(FragmentTransaction transaction, int position) {
        if (position == defaultIndex) {
            KLineFragment fragment = KLineFragment.newInstance(company, market, currentPeriod);
            fragment.setListener(this);
            fragments[position] = fragment;
            // Writing the pick into the slot lets getFragmentForPeriod and the next popup toggle
            // find it.
            periods[position] = currentPeriod;
            TextView view = kTabLayout.getTitleView(position);
            view.setText(currentPeriod.getName());
            ViewUtils2.setRightDrawableRes(R.drawable.ic_chart_arrow_down, view);
        } else {
            KlinePeriod period = periods[position];
            switch (period.getType()) {
                case TIME_LINE:
                    TimeLineFragment fragment = TimeLineFragment.newInstance(company, period.equals(KlinePeriod.T_5D), market, currentPeriod);
                    fragment.setChartListener(this);
                    fragments[position] = fragment;
                    break;
                case K_LINE:
                    KLineFragment kLineFragment = KLineFragment.newInstance(company, market, currentPeriod);
                    kLineFragment.setListener(this);
                    fragments[position] = kLineFragment;
                    break;
            }
            // periods[defaultIndex] keeps the last popup pick even though the title is reset, and
            // onChooseClicked passes that pick to toggle.
            if (defaultIndex > -1) {
                TextView view = kTabLayout.getTitleView(defaultIndex);
                view.setText(KlinePeriod.S_DEFAULT.getName());
                ViewUtils2.setRightDrawableRes(R.drawable.ic_chart_arrow_down_gray, view);
                periodPopup.clearSelection();
            }
        }
        transaction.replace(R.id.container, fragments[position]);
        // commitAllowingStateLoss does not throw after the host state is saved; the change may
        // then be lost on restore. The saved name is what resolveInitialTab and refreshCompany
        // read.
        transaction.commitAllowingStateLoss();
        GalneraSpCache.setLastChartSelectTab(currentPeriod.getName());
    }

    /**
     * Callers set currentPeriod first, since switchFragment builds the fragment and saves the name
     * from it.
     */
    private void showFragment(int position) {
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        hideFragments(fragTransaction);
        switchFragment(fragTransaction, position);
    }

    /**
     * Reports a tab change twice: an EventTracker event keyed by orientation with a label from the
     * period, and an HaUploader log with page, tracking id, period name and stock symbol. All
     * minute periods share one label, and K_ONE_YEAR_STR is reported under K_ONE_YEAR's name, so
     * both one-year variants look the same in the data.
     */
    private void trackTabClick() {
        String currentTap = currentPeriod.getName();
        switch (currentPeriod) {
            case T_1D:
                currentTap = "K线分时";
                break;
            case T_5D:
                currentTap = "K线五日分时";
                break;
            case K_1M:
            case K_5M:
            case K_10M:
            case K_15M:
            case K_30M:
            case K_60M:
                currentTap = "分钟K";
                break;
            case K_ONE_YEAR_STR:
                currentTap = KlinePeriod.K_ONE_YEAR.getName();
                break;
            default:
                break;
        }

        EventTracker.onEvent(ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape",
                currentTap + "tab点击");

        // Building the log is guarded; any exception, such as from a null company, is printed and
        // not rethrown.
        try {
            String parentPosition = currentPeriod.getName();
            String pageId;
            // Minute K-lines are those whose interval is no longer than K_60M's; their name gets a
            // suffix.
            if (currentPeriod.getInterval() <= KlinePeriod.K_60M.getInterval()
                    && currentPeriod.getType().equals(KlinePeriod.LineType.K_LINE)) {
                parentPosition = currentPeriod.getName() + "钟";
            } else if (currentPeriod.equals(KlinePeriod.K_ONE_YEAR_STR)) {
                parentPosition = KlinePeriod.K_ONE_YEAR.getName();
            }
            pageId = ScreenUtils.isLandscape() ? "kline_horizontal_screen" :
                    "share_details";
            String trackingId = ScreenUtils.isLandscape() ? "bec58516c231b2ab62f758983136c3ff" :
                    "2f341c2eccae3bb175e6f2a724321236";

            HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1)
                    .setEventName("moduleClick")
                    .setCurPage(pageId)
                    .addCustomParam("tracking_id", trackingId)
                    .addCustomParam("cycle_name", parentPosition)
                    .addCustomParam("page_position", "k线周期tab")
                    .addCustomParam("stock_code", company.getSymbol())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the end of a long-press crosshair, labelled by whether the chart is a time line or a
     * K-line; onDismissed calls it only when the echo panel was showing.
     */
    private void trackLongPress() {
        EventTracker.onEvent(ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape",
                currentPeriod.getType().equals(KlinePeriod.LineType.TIME_LINE) ? "长按分时唤起十字星的点击" : "长按K线唤起十字星的点击");
        try {
            String pageId = ScreenUtils.isLandscape() ? "kline_horizontal_screen" :
                    "share_details";
            String trackingId = ScreenUtils.isLandscape() ? "6620a57350d6132c9ad5b9fada318b94" :
                    "5d745c3c979be5a02dcff42cffdc3612";

            HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1)
                    .setEventName("moduleClick")
                    .setCurPage(pageId)
                    .addCustomParam("tracking_id", trackingId)
                    .addCustomParam("stock_code", company.getSymbol())
                    .addCustomParam("page_position", "长按十字星坐标")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // The views onDataBinding uses come from this call, so it has to run first.
        ButterKnife.bind(this, view);
    }


    /**
     * Returns the fragment of the first tab whose current period equals klinePeriod, or null when
     * none matches or that tab was never shown. Minute periods are found on the default tab
     * because switchFragment writes them into its slot.
     */
    public BaseFragment getFragmentForPeriod(KlinePeriod klinePeriod) {
        for (int index = 0; index < periods.length; index++) {
            if (klinePeriod.equals(periods[index])) {
                return fragments[index];
            }
        }
        return null;
    }

    @Override
    protected void onDataBinding(@NonNull View view, Company company) {
        this.company = company;
        this.market = ProDetailUtils.parseMarket(company.marketType);
        choosePeriodList();
        // An unsupported market on first binding leaves periods null, and the chart stays empty.
        if (ObjectUtils.isEmpty(periods)) {
            return;
        }
        fragments = new BaseFragment[periods.length];
        setupTabs();
        setupPopup();
        int defaultIndex = resolveInitialTab();
        kTabLayout.setCurrentTab(defaultIndex);
        showFragment(defaultIndex);
    }

    public void refreshCompany(Company c) {
        this.company = c;
        KlinePeriod lastPeriod = KlinePeriod.fromName(GalneraSpCache.getLastChartSelectTab());
        // Only when the saved tab is still the one shown is the live fragment updated in place.
        // Otherwise the binder is rebuilt with the new company.
        if (lastPeriod.equals(currentPeriod)) {
            switch (lastPeriod.getType()) {
                case TIME_LINE:
                    TimeLineFragment lineFragment = (TimeLineFragment) getFragmentForPeriod(lastPeriod);
                    // A missing fragment means the tab was never shown; nothing is updated then.
                    if (!ObjectUtils.isNotEmpty(lineFragment)) {
                        return;
                    }
                    lineFragment.updateCompany(c);
                    break;
                case K_LINE:
                    KLineFragment klineFragment = (KLineFragment) getFragmentForPeriod(lastPeriod);
                    if (!ObjectUtils.isNotEmpty(klineFragment)) {
                        return;
                    }
                    // The K-line fragment is asked to reload with a null argument rather than
                    // handed c.
                    klineFragment.loadData(null);
                    break;
            }
        } else {
            setData(c);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onKLineSelected(ProKLineEntity oneKLineEntity, KlinePeriod period) {
        echoView.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(currentPeriod.getType().equals(KlinePeriod.LineType.K_LINE) ? View.VISIBLE : View.GONE);
        mTLayout.setVisibility(currentPeriod.getType().equals(KlinePeriod.LineType.TIME_LINE) ? View.VISIBLE : View.GONE);

        switch (currentPeriod.getType()) {
            case K_LINE:
                mLowTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getLowPrice(), market));
                mLowTv.setTag(oneKLineEntity.getLowPrice());
                mHighTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getHighPrice(), market));
                mHighTv.setTag(oneKLineEntity.getHighPrice());
                mCloseTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getClosePrice(), market));
                mCloseTv.setTag(oneKLineEntity.getClosePrice());
                mOpenTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getOpenPrice(), market));
                mOpenTv.setTag(oneKLineEntity.getOpenPrice());
                mRiseRateTv.setText(oneKLineEntity.getRiseRate());
                mRiseRateTv.setTag(oneKLineEntity.getClosePrice());
                mRiseAmountTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getRiseAmount(), market));
                mRiseAmountTv.setTag(oneKLineEntity.getClosePrice());

                // HK and US show amplitude under the second label, CN shows turnover rate; other
                // markets leave the volume and rate views as they were.
                switch (market) {
                    case HK:
                    case US:
                        mVolumeStrTv.setText(getContext().getString(R.string.pro_chart_deal));
                        mVolumeTv.setText(ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(oneKLineEntity.getVolume()),
                                company.symbol, company.marketType));
                        tradeRateStr.setText(getContext().getString(R.string.pro_chart_amp));
                        mTradeRateTv.setText(oneKLineEntity.getAmplitude());
                        break;
                    case CN:
                        mVolumeStrTv.setText(getContext().getString(R.string.pro_chart_deal));
                        mVolumeTv.setText(ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(oneKLineEntity.getVolume()),
                                company.symbol, company.marketType));
                        tradeRateStr.setText(getContext().getString(R.string.pro_chart_change));
                        mTradeRateTv.setText(oneKLineEntity.getTradeRate());
                        break;
                    default:
                        break;
                }
                ChartFormatUtils.updateTextColors(oneKLineEntity.getLastClose(),
                        mVolumeTv,
                        mLowTv,
                        mHighTv,
                        mCloseTv,
                        mOpenTv,
                        mRiseAmountTv,
                        mRiseRateTv);

                break;
            case TIME_LINE:
                mTimeTv.setText(ChartFormatUtils.formatTime(oneKLineEntity.getTimeStamp(), ChartFormatUtils.TimeFormatType.HOUR_MINUTE));
                mNowPriceTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getClosePrice(), market));
                mNowPriceTv.setTag(oneKLineEntity.getClosePrice());
                mAvgPriceTv.setText(ChartFormatUtils.formatPriceByMarket(oneKLineEntity.getAvg(), market));
                mAvgPriceTv.setTag(oneKLineEntity.getAvg());
                mTimeLineRateTv.setText(oneKLineEntity.getRiseRate());
                mTimeLineRateTv.setTag(oneKLineEntity.getClosePrice());
                mTimeLineVolumeTv.setText(ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(oneKLineEntity.getVolume()),
                        company.symbol, company.marketType));
                ChartFormatUtils.updateTextColors(oneKLineEntity.getLastClose(),
                        mTimeLineVolumeTv,
                        mNowPriceTv,
                        mAvgPriceTv,
                        mTimeLineRateTv);
                break;
        }

        // Posting false turns company refresh off while the panel is visible; onDismissed posts
        // true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_boolean", false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_pro_company_refresh_enable", bundle));
    }

    @Override
    public void onDismissed() {
        if (echoView.getVisibility() == View.VISIBLE) {
            trackLongPress();
        }
        echoView.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_boolean", true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("action_pro_company_refresh_enable", bundle));
    }

}
