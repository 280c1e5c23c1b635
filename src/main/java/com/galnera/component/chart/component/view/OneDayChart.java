/*
 * Draws an intraday price chart: a main combined chart with a filled close-price line and an
 * average-price line, and a volume bar chart below it, kept in step by paired gesture, touch and
 * value-selection listeners. renderChart must run first, because it builds the renderers, axes and
 * data sets and creates timeStampByIndex. setDataList then loads a full series and creates
 * rangeData, and appendEntity and replaceLastEntity reuse that. Each data update recomputes
 * averages through rangeData, sets the price axis limits by market, and calls refreshChartData to
 * rebuild every entry from entities. Long-press callbacks turn highlighting on the line and bar
 * sets on and off.
 */
package com.galnera.component.chart.component.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.listener.ActionListener;
import com.galnera.component.chart.component.listener.CoupleChartGestureListener;
import com.galnera.component.chart.component.listener.CoupleChartValueListener;
import com.galnera.component.chart.component.listener.HighlightTouchListener;
import com.galnera.component.chart.component.render.HighlightCombinedRenderer;
import com.galnera.component.chart.component.render.CustomXAxisRenderer;
import com.galnera.component.chart.component.render.CustomYAxisRenderer;
import com.galnera.component.chart.component.render.HighlightLineRenderer;
import com.galnera.component.chart.component.render.OffsetXAxisRenderer;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.chart.component.util.ChartKeys;
import com.galnera.component.chart.component.util.KLinePriceCalculator;
import com.galnera.module.choicev2.main.bean.Company;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stock.DayRange;
import app.stock.Market;

/**
 * Implements EdgeCallback and TouchCallback so the CoupleChartGestureListener and
 * HighlightTouchListener objects created in renderChart can call back into this chart.
 */
public class OneDayChart extends BaseChart implements
        ChartKeys.IndicatorDefaults,
        ChartKeys.ChartLimits,
        CoupleChartGestureListener.EdgeCallback,
        HighlightTouchListener.TouchCallback {

    /**
     * Series in display order, oldest first after setDataList reverses the input. The reference is
     * replaced by the calculator's returned list on every update, so a list taken earlier from
     * getDataList can go stale.
     */
    private List<ProKLineEntity> entities = new ArrayList<>();
    /**
     * Maps each entry's x index to its timestamp. It stays null until renderChart creates it, and
     * refreshChartData clears it and fills it again. setDataList uses its size to choose where to
     * scroll.
     */
    private Map<Integer, Long> timeStampByIndex;
    /**
     * Close-price line set. It is created in initLineSets and its entry list is refilled in place
     * by refreshChartData.
     */
    private LineDataSet minLineSet;
    /**
     * Volume bar set for attachChart. It is created in initVolumeChart and refilled by
     * refreshChartData.
     */
    private BarDataSet volumeBarSet;
    /**
     * Created by setDataList and reused by appendEntity and replaceLastEntity. Its lastClose feeds
     * the limit line, the percent labels and the highlight base value.
     */
    private KLinePriceCalculator rangeData;
    private LineDataSet avgLineSet; // 黄色均价线
    /**
     * The axis starts half a point left of x=0 so the first point is not on the left edge.
     */
    private float xOffset = -0.5f;
    // visibleRange = 可见条数（含 pad），初始给一个默认值
    private float visibleRange = DayRange.HK_FIVE_DAY.getPointCount()  * 5;
    private boolean initialLoad = true;
    /**
     * Both gesture listeners are kept so onLongPressEnd can reset their skip-next-end flag.
     */
    private CoupleChartGestureListener mainGestureListener;
    private CoupleChartGestureListener volumeGestureListener;

    public OneDayChart(Context context) {
        super(context);
    }

    public OneDayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneDayChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up the volume chart under the main chart. It keeps horizontal scaling on, lets the y
     * range rescale to the visible bars, and swaps in the custom renderers.
     */
    private void initVolumeChart() {
        attachChart.setNoDataTextColor(Color.TRANSPARENT);
        attachChart.setDescription(null);
        attachChart.getLegend().setEnabled(false);
        attachChart.setDragDecelerationEnabled(false);
        attachChart.setMinOffset(0);
        attachChart.setScaleXEnabled(true);
        attachChart.setAutoScaleMinMaxEnabled(true);

        // ============ 关键：也把 YAxis Renderer 换成 Custom ============
        attachChart.setRendererLeftYAxis(new CustomYAxisRenderer(
                attachChart.getViewPortHandler(),
                attachChart.getAxisLeft(),
                attachChart.getTransformer(YAxis.AxisDependency.LEFT)
        ));

        // 用自定义渲染器替换
        attachChart.setRenderer(new HighlightCombinedRenderer(
                attachChart,
                attachChart.getAnimator(),
                attachChart.getViewPortHandler(),
                ConvertUtils.dp2px(10f),
                false,
                false,
                market, "volume", company
        ));

        YAxis yAxisLeft = attachChart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        yAxisLeft.setGridLineWidth(0.5f);
        yAxisLeft.setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getNeutralColor()));
        yAxisLeft.setTextSize(10f);
        // Forcing two labels puts grid lines only at the bottom and top of the volume range.
        yAxisLeft.setLabelCount(2, true);
        yAxisLeft.setDrawGridLines(true);

        // The volume labels are made transparent, so the formatter below still runs but nothing
        // shows.
        yAxisLeft.setTextColor(Color.TRANSPARENT);
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A zero value gives an empty label, and any other value is printed with Java's
                // default float formatting.
                return value != 0.0f ? "" + value : "";
            }
        });
        // No top or bottom padding, plus a zero start, so bars grow from the bottom edge and the
        // tallest bar reaches the top.
        yAxisLeft.setSpaceTop(0);
        yAxisLeft.setSpaceBottom(0);
        yAxisLeft.setStartAtZero(true);
        attachChart.getAxisRight().setEnabled(false);

        XAxis xAxis = attachChart.getXAxis();
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawLabels(false);
        xAxis.disableAxisLineDashedLine();
        xAxis.setDrawGridLines(true);
        // Uses the same label count as the main x axis in initXAxis, so the vertical grid lines of
        // the two charts line up.
        xAxis.setLabelCount(isPortrait ? 6 : 5, true);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));

        // The set starts empty and refreshChartData fills its entry list.
        volumeBarSet = new BarDataSet(new ArrayList<>(), "volume");
        volumeBarSet.setHighLightColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getTextGrayColor()));
        volumeBarSet.setHighlightLineWidth(1f);
        // The color list order is fall color, then rise color. refreshChartData tags each bar with
        // 0 or 1 in its data field.
        volumeBarSet.setColors(
                ContextCompat.getColor(getContext(), ChartFormatUtils.getFallColor()),
                ContextCompat.getColor(getContext(), ChartFormatUtils.getRiseColor())
        );
        volumeBarSet.setDrawValues(false);
        // Highlighting stays off until onLongPressStart turns it on.
        volumeBarSet.setHighlightEnabled(false);
    }

    /**
     * Rebuilds all entries from entities by clearing each set's own entry list and refilling it.
     * It needs timeStampByIndex from renderChart and rangeData from setDataList, and it
     * dereferences both.
     */
    private void refreshChartData() {
        CombinedData combinedData = new CombinedData();
        timeStampByIndex.clear();

        // ===== mainChart：LineData（分时线 + 均价线）=====
        List<Entry> lineValues = minLineSet.getEntries();
        lineValues.clear();

        List<BarEntry> barValues = volumeBarSet.getEntries(); // 成交量
        barValues.clear();

        List<Entry> avgValues = avgLineSet.getEntries();     // 均价
        avgValues.clear();

        for (int i = 0; i < entities.size(); i++) {
            ProKLineEntity entity = entities.get(i);
            // A null element is skipped, and its index is left empty in every set. The x values
            // still use i, so each x matches the position in entities.
            if (entity == null) continue;

            long ts = entity.getTimeStamp();
            timeStampByIndex.put(i, ts);

            // 分时线
            lineValues.add(new Entry(i, entity.getClosePrice(), ts));
            // Example: for the first bar, lastClose 10.0 and close 10.2 give tag 0. At i > 0, a
            // previous close of 10.3 and a close of 10.2 give tag 1. If the previous element is
            // null, the entity's own lastClose is used for the comparison.
            int color;
            // 成交量：用上一条收盘价与当前收盘价比较着色
            if (i == 0) {
                // 第一个柱，与参考昨收比较
                color = entity.getLastClose() <= entity.getClosePrice() ? 0 : 1;
                barValues.add(new BarEntry(i, entity.getVolume(), color));
            } else {
                ProKLineEntity prev = entities.get(i - 1);
                float prevClose = prev != null ? prev.getClosePrice() : entity.getLastClose();
                color = prevClose <= entity.getClosePrice() ? 0 : 1;
                barValues.add(new BarEntry(i, entity.getVolume(), color));
            }

            // 均价（金色线）
            avgValues.add(new Entry(i, entity.getAvg()));
        }

        // Handing the same list back through setEntries makes the set recompute its cached minimum
        // and maximum for the new contents.
        minLineSet.setEntries(lineValues);

        // 把均价线放进同一个 LineData
        avgLineSet.setEntries(avgValues);

        // Both line sets share one LineData, which matches the LINE-only draw order set in
        // initMainChart.
        combinedData.setData(new LineData(minLineSet, avgLineSet));
        mainChart.setData(combinedData);

        // ===== attachChart（vol）=====
        volumeBarSet.setEntries(barValues);
        BarData barData = new BarData(volumeBarSet);
        CombinedData attachData = new CombinedData();
        attachData.setData(barData);
        attachChart.setData(attachData);

        // 轴范围（可见条数 + pad）
        mainChart.getXAxis().setAxisMaximum(visibleRange + xOffset);
        attachChart.getXAxis().setAxisMaximum(visibleRange + xOffset);
        attachChart.getXAxis().setAxisMinimum((float) 0 + xOffset);
        mainChart.getXAxis().setAxisMinimum((float) 0 + xOffset);

        // 可见窗口 = 可见条数
        mainChart.setVisibleXRange(visibleRange, visibleRange);
        // Equal minimum and maximum visible ranges lock the zoom to exactly visibleRange slots.
        // The cast that follows assumes the renderer installed by setDataList, with a
        // HighlightLineRenderer at sub-renderer 0.
        attachChart.setVisibleXRange(visibleRange, visibleRange);
        // 把参考价（昨收）更新给分时的 highlight 渲染层
        ((HighlightLineRenderer) ((HighlightCombinedRenderer) mainChart.getRenderer())
                .getSubRenderer(0))
                .setBaseValue(rangeData.lastClose);
    }

    /**
     * Builds the two line sets once per initCharts, which drops any entries they held before.
     */
    private void initLineSets() {
        // 分时收盘价（蓝色填充）
        minLineSet = new LineDataSet(new ArrayList<>(), "min");
        minLineSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        minLineSet.setLineWidth(1f);
        minLineSet.setColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getBlueColor()));
        minLineSet.setDrawCircles(false);
        minLineSet.setDrawValues(false);
        minLineSet.setDrawFilled(true);

        // Highlighting stays off until a long press, matching the volume set.
        minLineSet.setHighlightEnabled(false);
        minLineSet.setDrawCircleDashMarker(true);

        // The fill drawable is chosen from the dark-mode state at init time, so a theme change is
        // only picked up on the next renderChart.
        if (DarkModeManager.getInstance().currentIsDarkMode()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), com.galnera.R.drawable.pro_chart_fade_fill_dark);
            minLineSet.setFillDrawable(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), com.galnera.R.drawable.pro_chart_fade_fill_light);
            minLineSet.setFillDrawable(drawable);
        }
        minLineSet.setHighlightLineWidth(1f);
        minLineSet.setHighLightColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getTextGrayColor()));

        // —— 金色“均价”线 —— //
        avgLineSet = new LineDataSet(new ArrayList<>(), "avg");
        // The average line is drawn plainly with no fill, circles, values or highlight.
        avgLineSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        avgLineSet.setLineWidth(1f);
        avgLineSet.setColor(ContextCompat.getColor(getContext(), com.galnera.R.color.pro_standard_yellow_ffbc42));

        avgLineSet.setDrawCircles(false);
        avgLineSet.setDrawValues(false);
        avgLineSet.setDrawFilled(false);
        avgLineSet.setHighlightEnabled(false);
    }

    /**
     * Sets up the main chart. Scaling is off here while the volume chart allows x scaling, and the
     * y range is fixed rather than auto-scaled.
     */
    private void initMainChart() {
        mainChart.setNoDataTextColor(Color.WHITE);
        mainChart.setDescription(null);
        mainChart.getLegend().setEnabled(false);
        mainChart.setDragDecelerationEnabled(false);
        mainChart.setMinOffset(0);
        mainChart.setExtraBottomOffset(6f);
        mainChart.setScaleEnabled(false);
        // Auto min/max is off because setXYMaxAndMinForA and setXYMaxAndMinForHK set the price
        // axis limits explicitly.
        mainChart.setAutoScaleMinMaxEnabled(false);
        mainChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});

        Transformer transformer = mainChart.getTransformer(YAxis.AxisDependency.LEFT);

        // renderChart calls setXAxisModify straight after initCharts, which replaces this x-axis
        // renderer.
        mainChart.setXAxisRenderer(new OffsetXAxisRenderer(
                mainChart.getViewPortHandler(),
                mainChart.getXAxis(),
                transformer,
                10, market, false
        ));

        mainChart.setRendererLeftYAxis(new CustomYAxisRenderer(
                mainChart.getViewPortHandler(),
                mainChart.getAxisLeft(),
                transformer
        ));
        // Both y axes use the same left transformer, so the right axis labels sit at the same
        // heights as the left ones.
        mainChart.setRendererRightYAxis(new CustomYAxisRenderer(
                mainChart.getViewPortHandler(),
                mainChart.getAxisRight(),
                transformer
        ));
    }

    /**
     * Portrait centres the labels between grid lines, and landscape keeps the first and last
     * labels from being clipped.
     */
    private void initXAxis() {
        XAxis xAxis = mainChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getNeutralColor()));
        xAxis.setTextSize(10f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.disableAxisLineDashedLine();
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setLabelCount(isPortrait ? 6 : 5, true);
        xAxis.setCenterAxisLabels(isPortrait);
        xAxis.setAvoidFirstLastClipping(!isPortrait);
        // The x labels come from formatXLabel, which only returns text in portrait.
        xAxis.setValueFormatter((v, axis) -> formatXLabel(v, axis));
    }

    /**
     * The left axis shows prices and the right axis shows percent change from lastClose. Both get
     * identical limits later, so their seven labels stay row for row.
     */
    private void initYAxis() {
        YAxis yAxisLeft = mainChart.getAxisLeft();
        yAxisLeft.setSpaceTop(0);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        yAxisLeft.setGridLineWidth(0.5f);
        yAxisLeft.setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getNeutralColor()));
        yAxisLeft.setTextSize(10f);
        yAxisLeft.setLabelCount(7, true);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setValueFormatter((v, axis) -> formatYLabel(v, axis));
        yAxisLeft.setDrawGridLinesBehindData(true);

        mainChart.getAxisRight().setSpaceTop(0);
        mainChart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mainChart.getAxisRight().setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getNeutralColor()));
        mainChart.getAxisRight().setTextSize(10f);
        mainChart.getAxisRight().setLabelCount(7, true);
        mainChart.getAxisRight().setDrawGridLines(false);
        mainChart.getAxisRight().setDrawAxisLine(false);
        mainChart.getAxisRight().setValueFormatter((v, axis) -> formatPercentLabel(v, axis));
    }

    /**
     * Runs on every renderChart and recreates the data sets, renderers and axis styling. Both
     * index layouts are hidden.
     */
    private void initCharts() {
        indexLayout.setVisibility(View.GONE);
        attachIndexLayout.setVisibility(View.GONE);
        initMainChart();
        initXAxis();
        initYAxis();
        initLineSets();
        initVolumeChart();
    }

    /**
     * Builds the date label map from entities again on every call. If neither the index nor the
     * index before it has a label, it looks one index ahead. Example: with labels at 0 and 60,
     * value 59.7 becomes index 59, and since 59 and 58 have none it reads 60. Value 61 reads 61
     * and gets nothing. Landscape and any exception give an empty label.
     */
    private String formatXLabel(float value, AxisBase axis) {
        String label = "";
        int index = (int) value;
        try {
            SparseArray<String> labels = ChartFormatUtils.buildDateLabels(market, entities);
            if (labels.indexOfKey(index) < 0 && labels.indexOfKey(index - 1) < 0) {
                index++;
            }
            if (isPortrait) {
                label = labels.get(index);
                if (!TextUtils.isEmpty(label)) return label;
            }
            label = "";
        } catch (Exception e) {
            return "";
        }
        return label;
    }

    /**
     * Price labels are formatted for the current market.
     */
    private String formatYLabel(float value, AxisBase axis) {
        return ChartFormatUtils.formatPriceByMarket(value, market);
    }

    /**
     * Example: lastClose 10 and value 10.5 give 0.5 / 10 = 0.0500 at 4 places, times 100 gives
     * 5.0000, and ceiling to 3 places gives 5.000, which is passed to formatTwoDecimals. Before
     * setDataList, rangeData is null and the caught exception yields an empty label.
     */
    private String formatPercentLabel(float value, AxisBase axis) {
        String label;
        try {
            // A zero lastClose returns early, which keeps the divide below from dividing by zero.
            if (rangeData.lastClose == 0) return "";
            // new BigDecimal(float) takes the exact binary value of the float, so inputs like 10.1
            // carry long fractions until the 4-place division rounds them.
            BigDecimal val = new BigDecimal(value);
            BigDecimal ratio = val.subtract(new BigDecimal(rangeData.lastClose))
                    .divide(new BigDecimal(rangeData.lastClose), 4, BigDecimal.ROUND_HALF_UP)
                    .multiply(BigDecimal.valueOf(100))
                    .setScale(3, BigDecimal.ROUND_CEILING);
            label = ChartFormatUtils.formatTwoDecimals(ratio.floatValue()) + "%";
        } catch (Exception e) {
            return "";
        }
        return label;
    }

    /**
     * Used for CN. Both y axes get the calculator's getLowerLimit and getUpperLimit range, and a
     * dashed line is drawn at lastClose (4dp on, 3dp off).
     */
    private void setXYMaxAndMinForA(KLinePriceCalculator entities) {
        mainChart.getAxisLeft().setAxisMinimum(entities.getLowerLimit());
        mainChart.getAxisLeft().setAxisMaximum(entities.getUpperLimit());
        mainChart.getAxisRight().setAxisMinimum(entities.getLowerLimit());
        mainChart.getAxisRight().setAxisMaximum(entities.getUpperLimit());
        LimitLine limitLine = new LimitLine(entities.lastClose);
        limitLine.setLineColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getAxisTextColor()));
        limitLine.setLineWidth(0.5f);
        limitLine.enableDashedLine(CommonUtil.dip2px(getContext(), 4f), CommonUtil.dip2px(getContext(), 3f), 0);
        mainChart.getAxisLeft().setDrawLimitLinesBehindData(true);
        // Clearing first keeps exactly one reference line on repeated updates. Only the left axis
        // carries it.
        mainChart.getAxisLeft().removeAllLimitLines();
        mainChart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * Used for HK and US. It matches the CN version but takes the Fallback limit pair from the
     * calculator.
     */
    private void setXYMaxAndMinForHK(KLinePriceCalculator entities) {
        mainChart.getAxisLeft().setAxisMinimum(entities.getLowerLimitFallback());
        mainChart.getAxisLeft().setAxisMaximum(entities.getUpperLimitFallback());
        mainChart.getAxisRight().setAxisMinimum(entities.getLowerLimitFallback());
        mainChart.getAxisRight().setAxisMaximum(entities.getUpperLimitFallback());
        LimitLine limitLine = new LimitLine(entities.lastClose);
        limitLine.setLineColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getAxisTextColor()));
        limitLine.setLineWidth(0.5f);
        limitLine.enableDashedLine(CommonUtil.dip2px(getContext(), 4f), CommonUtil.dip2px(getContext(), 3f), 0);
        mainChart.getAxisLeft().setDrawLimitLinesBehindData(true);
        mainChart.getAxisLeft().removeAllLimitLines();
        mainChart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * Resets both charts and all listeners. It must run before setDataList because it creates
     * timeStampByIndex and the data sets that later calls use.
     */
    @Override
    public void renderChart() {
        initCharts();
        if (entities == null) {
            entities = new ArrayList<>();
        } else {
            entities.clear();
        }
        if (timeStampByIndex == null) {
            timeStampByIndex = new HashMap<>();
        } else {
            timeStampByIndex.clear();
        }
        mainChart.clear();
        attachChart.clear();

        // The order-book list shows only in landscape for the CN market.
        fiveDangRecycler.setVisibility(!isPortrait && market.equals(Market.CN) ? View.VISIBLE : View.GONE);

        // Reads company.getCompanyDetail(), so company must be set before this runs.
        setXAxisModify(company);

        // 根据市场类型设置不同的时间范围
        switch (this.market) {
            case HK:
                // 港股：横屏一天范围，竖屏5天范围
                visibleRange =  isPortrait ? DayRange.HK_FIVE_DAY.getPointCount()  * 5 : DayRange.HK_ONE_DAY.getPointCount() ;
                break;
            case US:
                // 美股：横屏一天范围，竖屏5天范围
                visibleRange = isPortrait ? DayRange.US_FIVE_DAY.getPointCount()  * 5 : DayRange.US_ONE_DAY.getPointCount();
                break;
            case CN:
                // A股：横屏一天范围，竖屏5天范围
                visibleRange = isPortrait ? DayRange.FIVE_DAY.getPointCount()  * 5 : DayRange.ONE_DAY.getPointCount();
                break;
            default:
                break;
        }
        // Each gesture listener drives its own chart and passes moves to the other, so dragging
        // either chart pans both. A double tap on either calls the reset listener when one is set.
        mainGestureListener = new CoupleChartGestureListener(
                this,
                mainChart,
                false,
                new Chart[]{attachChart}) {
            @Override
            public void afterDoubleTap(MotionEvent me) {
                if (doubleClickListener != null) {
                    doubleClickListener.onReset();
                }
            }
        };
        mainChart.setOnChartGestureListener(mainGestureListener);

        volumeGestureListener = new CoupleChartGestureListener(
                this,
                attachChart,
                false,
                new Chart[]{mainChart}) {
            @Override
            public void afterDoubleTap(MotionEvent me) {
                if (doubleClickListener != null) {
                    doubleClickListener.onReset();
                }
            }
        };
        attachChart.setOnChartGestureListener(volumeGestureListener);

        // Touch listeners report long-press start and end back through onLongPressStart and
        // onLongPressEnd.
        mainChart.setOnTouchListener(new HighlightTouchListener(mainChart, this));
        attachChart.setOnTouchListener(new HighlightTouchListener(attachChart, this));
    }

    /**
     * Loads a full series and replaces what was shown. It needs renderChart to have run first,
     * because it clears timeStampByIndex and feeds the line sets.
     */
    public void setDataList(List<ProKLineEntity> entityList, Market market) {
        // Installs the main renderer that refreshChartData later casts to reach the line highlight
        // sub-renderer.
        mainChart.setRenderer(new HighlightCombinedRenderer(
                mainChart,
                mainChart.getAnimator(),
                mainChart.getViewPortHandler(),
                ConvertUtils.dp2px(10f),
                isPortrait,
                false,
                market
        ));
        // Collections.reverse reorders the caller's list in place, and entities then holds that
        // reversed order.
        Collections.reverse(entityList);
        entities.clear();
        timeStampByIndex.clear();
        entities.addAll(entityList);
        // A fresh calculator is made for each full load. appendEntity and replaceLastEntity keep
        // using this one.
        rangeData = new KLinePriceCalculator();
        List<ProKLineEntity> filled;
        // Portrait, which shows five days, uses a daily average, and landscape uses a cumulative
        // average over the whole list.
        if (isPortrait) {
            filled = rangeData.calcDailyAvg(entities, market);
        } else {
            filled = rangeData.calcCumulativeAvg(entities);
        }
        entities = filled;
        // Markets other than HK, US and CN leave the price axis limits as they were.
        switch (market) {
            case HK, US -> setXYMaxAndMinForHK(rangeData);
            case CN -> setXYMaxAndMinForA(rangeData);
        }
        avgLineSet.setXLabels(ChartFormatUtils.buildDateLabels(market, entities));
        minLineSet.setXLabels(ChartFormatUtils.buildDateLabels(market, entities));
        refreshChartData();
        // Example: with 240 timestamps, the main chart moves to x 240 and the volume chart to
        // 239.5, shifted by xOffset. An empty or all-null series skips the move.
        if (timeStampByIndex.size() > 0) {
            int scrollIndex = 0 + timeStampByIndex.size();
            mainChart.moveViewToX((float) scrollIndex);
            attachChart.moveViewToX((float) scrollIndex + xOffset);
            mainChart.notifyDataSetChanged();
            attachChart.notifyDataSetChanged();
        }
    }

    /**
     * Each chart gets a listener that also knows the other chart, so a selection on one is
     * mirrored on the other.
     */
    public void setOnValueSelectedCallback(CoupleChartValueListener.ValueSelectionCallback callback) {
        mainChart.setOnChartValueSelectedListener(new CoupleChartValueListener(callback, mainChart, attachChart));
        attachChart.setOnChartValueSelectedListener(new CoupleChartValueListener(callback, attachChart, mainChart));
    }

    /**
     * Needs setDataList to have run so rangeData exists. It recomputes averages and limits over
     * the whole list on every append, then rebuilds all entries.
     */
    public void appendEntity(ProKLineEntity entity) {
        int start = entities.size();
        entities.add(entity);

        // 重新计算所有数据的均价（使用更新后的 entities）
        List<ProKLineEntity> computed;
        if (isPortrait) {
            computed = rangeData.calcDailyAvg(entities, market);
        } else {
            computed = rangeData.calcCumulativeAvg(entities);
        }
        entities = computed;

        // 更新坐标轴范围
        switch (market) {
            case HK, US -> setXYMaxAndMinForHK(rangeData);
            case CN -> setXYMaxAndMinForA(rangeData);
        }

        // 刷新图表数据（重新设置所有数据，包括更新后的均价）
        refreshChartData();

        // 通知数据变化
        mainChart.notifyDataSetChanged();
        attachChart.notifyDataSetChanged();
        mainChart.invalidate();
        attachChart.invalidate();
    }

    /**
     * The edge callback is left empty because this chart does not load more data at its edges.
     */
    @Override
    public void onEdgeReached(float viewportLeftX, boolean isLeftEdge) {
        // OneDayChart 不需要处理边界事件
    }

    /**
     * Highlighting is only on during a long press, so plain taps and drags select nothing.
     */
    @Override
    public void onLongPressStart() {
        minLineSet.setHighlightEnabled(true);
        volumeBarSet.setHighlightEnabled(true);
    }

    /**
     * Besides turning highlighting off, it clears the skip flag on both gesture listeners. The
     * null checks cover a call made before renderChart has created them.
     */
    @Override
    public void onLongPressEnd() {
        minLineSet.setHighlightEnabled(false);
        volumeBarSet.setHighlightEnabled(false);

        if (mainGestureListener != null) {
            mainGestureListener.setSkipNextEnd(false);
        }

        if (volumeGestureListener != null) {
            volumeGestureListener.setSkipNextEnd(false);
        }
    }

    /**
     * Returns the live list. It is replaced, not changed in place, by each later update.
     */
    public List<ProKLineEntity> getDataList() {
        return entities;
    }

    /**
     * ObjectUtils.isEmpty treats both null and empty as empty, so either case gives null.
     */
    public ProKLineEntity getLastData() {
        if (ObjectUtils.isEmpty(entities)) return null;
        return entities.get(entities.size() - 1);
    }

    /**
     * With an empty list the index is -1 and set throws, so there must be at least one entry. The
     * rest follows the same recompute path as appendEntity.
     */
    public void replaceLastEntity(ProKLineEntity entity) {
        int lastIndex = entities.size() - 1;
        entities.set(lastIndex, entity);

        // 重新计算所有数据的均价（使用更新后的 entities）
        List<ProKLineEntity> computed;
        if (isPortrait) {
            computed = rangeData.calcDailyAvg(entities, market);
        } else {
            computed = rangeData.calcCumulativeAvg(entities);
        }
        entities = computed;

        // 更新坐标轴范围
        switch (market) {
            case HK, US -> setXYMaxAndMinForHK(rangeData);
            case CN -> setXYMaxAndMinForA(rangeData);
        }

        // 刷新图表数据（重新设置所有数据，包括更新后的均价）
        refreshChartData();

        // 通知数据变化
        mainChart.notifyDataSetChanged();
        attachChart.notifyDataSetChanged();
        mainChart.invalidate();
        attachChart.invalidate();
    }

    /**
     * 设置底部买卖盘列表
     *
     * @param depth          盘口数据列表
     * @param lastClose      前收盘价
     * @param lastCloseValue 前收盘价数值
     */
    public void setBottomList(List<ProKLineEntity.OrderBook.OrderBookLevel> depth, String lastClose, float lastCloseValue) {
        // Uses the same visibility rule as renderChart, so landscape CN is the only case that
        // shows the list.
        fiveDangRecycler.setVisibility(!isPortrait && market.equals(Market.CN) ? View.VISIBLE : View.GONE);
        
        // Vertical scrolling is turned off so the list does not scroll on its own inside the chart
        // area. A new layout manager and adapter are set on each call.
        fiveDangRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        
        fiveDangRecycler.setAdapter(new RealTimeQuoteAdapter(depth, lastClose, lastCloseValue));
    }

    /**
     * The listener is read by both double-tap handlers created in renderChart. A null value turns
     * the reset off.
     */
    public void setOnDoubleClickListener(ActionListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    ActionListener doubleClickListener;

    /**
     * Builds both x-axis renderers but installs only the one for the current orientation. The
     * landscape one takes the DST flag from the company detail, so company and its detail must be
     * non-null.
     */
    public void setXAxisModify(Company company) {
        // 设置自定义X轴渲染器以添加右侧偏移

        Transformer transformer = mainChart.getTransformer(YAxis.AxisDependency.LEFT);
        XAxisRenderer landscapeRenderer = new OffsetXAxisRenderer(
                mainChart.getViewPortHandler(),
                mainChart.getXAxis(),
                transformer, 10, market,
                company.getCompanyDetail().getDst()
        );

        CustomXAxisRenderer portraitRenderer = new CustomXAxisRenderer(
                mainChart.getViewPortHandler(),
                mainChart.getXAxis(),
                transformer, 10, false
        );
        mainChart.setXAxisRenderer(isPortrait ? portraitRenderer : landscapeRenderer);
        mainChart.invalidate();
    }


}
