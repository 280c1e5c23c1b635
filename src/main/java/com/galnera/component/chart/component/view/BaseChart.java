/*
 * Abstract Android view that inflates one shared layout holding a main and an attach
 * CombinedChart, index label rows, the fiveDangRecycler list, a loading overlay and a full-screen
 * icon, and leaves the drawing to subclasses through renderChart. Callers pass the period,
 * company, market and orientation through setData, which stores them and then calls renderChart.
 * setLoading keeps the loading flag, both charts' enabled state and the overlay in step. The
 * full-screen icon is shown only in portrait, and tapping it inside a CompanyDetailActivity logs a
 * click event and turns that activity to landscape.
 */
package com.galnera.component.chart.component.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.stock.KlinePeriod;
import app.stock.Market;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnRecyclerView;

/**
 * Base chart view: main and attach charts, index labels, loading view and full screen button.
 */
public abstract class BaseChart extends BaseConstraintLayout {
    protected CombinedChart mainChart;
    protected CombinedChart attachChart;
    protected ImageView fullScreenIcon;
    protected KlinePeriod klinePeriod;

    protected Company company;
    protected boolean isPortrait;
    protected FrameLayout loadingView;
    protected DnRecyclerView fiveDangRecycler;
    protected TextView indexTab;
    protected TextView indexDetail;
    protected ViewGroup indexLayout;
    protected TextView attachIndexTab;
    protected TextView attachIndexDetail;
    protected ViewGroup attachIndexLayout;
    protected Market market;
    /**
     * Changed only through setLoading, so it always matches the charts' enabled state and the
     * overlay's visibility.
     */
    private boolean loading = false;

    public BaseChart(Context context) {
        super(context);
        // Each constructor calls initView after super, so every view field is filled before any
        // setter can run.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pro_base_chart, this);
        mainChart = findViewById(R.id.main_chart);
        attachChart = findViewById(R.id.attach_chart);
        fullScreenIcon = findViewById(R.id.iv_full_screen);
        // Decided once, from the orientation at construction; nothing in this class updates it
        // afterwards.
        fullScreenIcon.setVisibility(ScreenUtils.isPortrait() ? View.VISIBLE : View.GONE);
        ViewClickUtils.setDefaultDebouncedClickListener(fullScreenIcon, this::onFullScreenClick);
        loadingView = findViewById(R.id.loading_view);
        fiveDangRecycler = findViewById(R.id.five_dang_recycler_view);
        indexTab = findViewById(R.id.index_tab);
        indexDetail = findViewById(R.id.index_detail);
        indexLayout = findViewById(R.id.index_layout);
        attachIndexTab = findViewById(R.id.attach_index_tab);
        attachIndexDetail = findViewById(R.id.attach_index_detail);
        attachIndexLayout = findViewById(R.id.attach_index_layout);
        // Give the two charts distinct string tags so they can be told apart by tag alone.
        mainChart.setTag("main_draw");
        attachChart.setTag("attach_draw");
        mainChart.setHighlightPerDragEnabled(false);

        if (ScreenUtils.isLandscape()) {
            // In landscape the attach chart's container gets a fixed height of 78 dp converted to
            // pixels, set before the first layout pass.
            findViewById(R.id.attach_parent).getLayoutParams().height = ConvertUtils.dp2px(78.0F);
        }
    }

    private void onFullScreenClick(View view) {
        // If the context does not resolve to a CompanyDetailActivity, or the screen is already
        // landscape, the tap does nothing.
        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
        if (activity instanceof CompanyDetailActivity) {
            if (ScreenUtils.isPortrait()) {
                // Skip both the log and the rotation when the activity is finishing or destroyed.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                trackFullScreenClick();
                ScreenUtils.setLandscape(activity);
            }
        }
    }

    private void trackFullScreenClick() {
        try {
            // Stays null when no company has been set or its symbol is empty, so stock_code is
            // then sent as null.
            String symbol = null;
            if (company != null && ObjectUtils.isNotEmpty(company.symbol)) {
                symbol = company.symbol;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("stock_code", symbol)
                    .addCustomParam("page_position", "横屏按钮")
                    .addCustomParam("tracking_id", "a37512e853fdd2dc1df3d7372a416500")
                    .build());
        } catch (Exception e) {
            // Any exception while building or uploading the log is printed and swallowed, so the
            // landscape switch in onFullScreenClick still runs.
            e.printStackTrace();
        }
    }

    /**
     * Called from setData only after all four fields are assigned, so implementations can read
     * klinePeriod, company, market and isPortrait.
     */
    public abstract void renderChart();

    /**
     * isPortrait is the caller's value and is separate from the ScreenUtils check that controls
     * the icon.
     */
    public void setData(@NonNull KlinePeriod klinePeriod, @NonNull Company company, @NonNull Market market, boolean isPortrait) {
        this.klinePeriod = klinePeriod;
        this.company = company;
        this.market = market;
        this.isPortrait = isPortrait;
        renderChart();
    }

    public boolean isLoading() {
        return loading;
    }

    public CombinedChart getAttachChart() {
        return attachChart;
    }

    public CombinedChart getMainChart() {
        return mainChart;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // For example, setLoading(true) disables both charts and shows the overlay, and
        // setLoading(false) re-enables them and hides it.
        mainChart.setEnabled(!loading);
        attachChart.setEnabled(!this.loading);
        loadingView.setVisibility(this.loading ? VISIBLE : GONE);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        // Constructor used when the view is inflated from XML.
        super(context, attrs);
        initView(context);
    }

    public BaseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
