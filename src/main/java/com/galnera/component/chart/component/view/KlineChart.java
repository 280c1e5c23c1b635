/*
 * Draws a stock candlestick chart as two linked MPAndroidChart CombinedCharts: mainChart shows
 * prices with MA or BOLL overlays (or a single close-price line), and attachChart shows volume,
 * turnover, MACD, KDJ or RSI. renderChart has to run first. It configures both charts, creates the
 * reusable main data sets, couples the gestures and long-press callbacks of the two charts, and
 * wires the two indicator popups. Bars then arrive through setInitialData, which hands periods
 * where ChartFormatUtils.isDayKLine holds to prependHistoryData, and through appendEntity and
 * updateLastEntity for live changes. Each of these rebuilds entries from dataList, redraws the sub
 * chart through switchSubChart, resets the x-axis bounds and refreshes the HTML legends. Entry x
 * values equal dataList indexes, and the legend and edge-loading code rely on that.
 */
package com.galnera.component.chart.component.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import androidx.annotation.ColorRes;

import app.stock.IndicatorType;
import app.stock.KlinePeriod;
import app.stock.Market;
import app.stock.OverlayIndicator;
import app.tracking2.EventTracker;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.Transformer;
import com.galnera.R;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.listener.ActionListener;
import com.galnera.component.chart.component.listener.CoupleChartGestureListener;
import com.galnera.component.chart.component.listener.CoupleChartValueListener;
import com.galnera.component.chart.component.listener.HighlightTouchListener;
import com.galnera.component.chart.component.listener.TextSelectionListener;
import com.galnera.component.chart.component.pop.IndexPopup;
import com.galnera.component.chart.component.pop.MainIndexPopup;
import com.galnera.component.chart.component.render.HighlightCombinedRenderer;
import com.galnera.component.chart.component.render.CustomXAxisRenderer;
import com.galnera.component.chart.component.render.CustomYAxisRenderer;
import com.galnera.component.chart.component.render.AttachLineHighLightRender;
import com.galnera.component.chart.component.render.macd.MacdCombinedRenderer;
import com.galnera.component.chart.component.util.ChartDataSetFactory;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.chart.component.util.ChartKeys;
import com.galnera.component.chart.component.util.KLineIndicatorUtils;
import com.galnera.component.chart.component.util.KLinePriceCalculator;
import com.galnera.component.chart.component.util.KdjCalculator;
import com.galnera.component.chart.component.util.MacdCalculator;
import com.galnera.component.chart.component.util.RsiCalculator;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.utils.viewclicks.ViewClickUtils;
import subscriber.ClickConsumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own EdgeCallback for the coupled gesture listeners and as the TouchCallback for
 * both HighlightTouchListeners. That is why onEdgeReached, onLongPressStart and onLongPressEnd are
 * public overrides here: they are driven by those listeners, not called by the view's users.
 */
public class KlineChart extends BaseChart implements ChartKeys.ChartDefaults, CoupleChartGestureListener.EdgeCallback, HighlightTouchListener.TouchCallback {

    // ==================== 主要集合用于更新 ======//

    private CombinedData combinedData;

    /**
     * Bars in display order, with the newest last. A bar's index is also the x value of every
     * entry built from it. appendEntity and updateLastEntity work on the last element, and calcMa
     * may replace the list object.
     */
    private List<ProKLineEntity> dataList; // K线原始数据

    /**
     * One formatted date label per bar, at the same index as dataList. Its size sets the x-axis
     * maximum, and formatXAxisLabel reads it when drawing axis labels.
     */
    private List<String> xLabels;

    /**
     * Created once in createMainDataSets. rebuildMainChartData clears and refills its entry list
     * in place, so the long-press handlers keep toggling the same object.
     */
    private CandleDataSet candleSet; // 主图蜡烛图数据

    /**
     * The MA lines start late. Each begins only once enough bars exist (x 4, 9, 19, 29), so the
     * entry index of a point is not its dataList index.
     */
    private LineDataSet ma5Set, ma10Set, ma20Set, ma30Set; // 主图MA线数据

    /**
     * Built in step with MA20 and starting at x 19. Only one of the MA group or the BOLL group is
     * placed into the main LineData at a time.
     */
    private LineDataSet bollUpSet, bollMidSet, bollDnSet; // 主图BOLL线数据（技术指标）

    /**
     * Its visibility is always the opposite of candleSet's in setupLineVisible. The two are never
     * drawn together.
     */
    private LineDataSet scaleSet; // 主图收盘价折线，蜡烛图隐藏时显示

    /**
     * Created lazily on first use and then refilled in place each time the sub chart switches to
     * volume or turnover.
     */
    private BarDataSet volumeBarSet, amountBarSet; // 副图成交量和成交额柱状图数据

    /**
     * Built only in prependHistoryData. Its label "year" is how refreshVisibleLegend finds it
     * among the main chart's line sets.
     */
    private LineDataSet yearLineSet; // 年K线模式下的线数据

    /**
     * Rebuilt on every MACD redraw. It holds one bar per displayed position, coloured by the sign
     * of the value.
     */
    private BarDataSet macdSet; // MACD指标柱状数据

    /**
     * Recreated every time updateKdj runs. Outside isDayKLine mode their first entry is at x 8.
     */
    private LineDataSet kdjKSet, kdjDSet, kdjJSet; // KDJ指标线数据

    /**
     * A transparent line with y fixed at 0 and one entry for every displayed bar, including the
     * warm-up bars that K, D and J skip. onLongPressStart enables highlighting on this set, so
     * every x position has a point to highlight.
     */
    private LineDataSet kdjAlphaSet;

    /**
     * Recreated by updateRsi each time. Outside isDayKLine mode they start at x 5, 11 and 23.
     */
    private LineDataSet rsi6Set, rsi12Set, rsi24Set; // RSI指标线数据

    /**
     * Same role as kdjAlphaSet: a zero-valued transparent line with an entry at every x, and the
     * set highlighted while a long press is in progress.
     */
    private LineDataSet rsiAlphaSet;

    /**
     * Drives mainChart and mirrors its gestures onto attachChart. onLongPressEnd clears its skip
     * flag.
     */
    private CoupleChartGestureListener mainChartGestureListener;

    /**
     * The counterpart listener for attachChart, mirroring onto mainChart.
     */
    private CoupleChartGestureListener subChartTouchListener;

    /**
     * Notified through onReset after a single tap on either chart. It stays null until
     * setOnOrientationChanged is called.
     */
    ActionListener orientationListener;

    /**
     * Receives the request time of the bar at the left edge when onEdgeReached decides to load
     * more history.
     */
    TextSelectionListener loadDataListener;

    // 主图指标弹窗
    private MainIndexPopup mainIndicatorPopup;

    /**
     * Owns the sub-chart selection. trackSubChartSwitch and onSubIndicatorSelected read the chosen
     * type back from it.
     */
    private IndexPopup subChartPopup;

    // K线X轴两端的偏移量
    private final float xAxisOffset = -0.5f;

    /**
     * Four colour resources in the order MA5, MA10, MA20, MA30. They are the same resources
     * createMainDataSets passes for those four lines.
     */
    @ColorRes
    int[] legendColorIds = new int[]{R.color.pro_standard_red_ed5564, R.color.pro_standard_yellow_ffbc42, R.color.pro_standard_blue_1f9ce4, R.color.pro_standard_purple_967bdc};

    /**
     * The four %s slots are filled in order with MA5, MA10, MA20 and MA30 by updateMainLegend. The
     * text is parsed with HtmlCompat legacy mode, so each font tag colours its value.
     */
    private static final String MA_LEGEND_FORMAT =
            "<font color=#ed5564>MA5:%s</font> " +
                    "<font color=#ffbc42>MA10:%s</font> " +
                    "<font color=#1f9ce4>MA20:%s</font> " +
                    "<font color=#967bdc>MA30:%s</font>";
    /**
     * Filled with upper, middle and lower band values, in that order, from the bar's getUp, getMd
     * and getDn.
     */
    private static final String BOLL_LEGEND_FORMAT =
            "<font color=#38BB9B>UPPER:%s</font> " +
                    "<font color=#FFBC42>MID:%s</font> " +
                    "<font color=#967BDC>LOWER:%s</font>";
    /**
     * Shared by the VOLUME and AMOUNT legends. The first slot is the hovered bar's own volume or
     * deal amount, and the other three are its 5, 10 and 20 averages.
     */
    private static final String VOLUME_LEGEND_FORMAT =
            "<font color=#747B89>%s</font> " +
                    "<font color=#ED5564>5:%s</font> " +
                    "<font color=#ffbc42>10:%s</font> " +
                    "<font color=#1f9ce4>20:%s</font>";
    private static final String WHITE_TEXT_FORMAT = "<font color=#ffffff>%s</font>";
    /**
     * The parenthesised parameter text is fixed. The three slots receive the DIFF, DEA and MACD
     * values formatted to three decimals.
     */
    private static final String MACD_LEGEND_FORMAT =
            "<font color=#747B89>（12,26,9）</font> " +
                    "<font color=#FFBC42>DIFF:%s</font> " +
                    "<font color=#1F7AE4>DEA:%s</font> " +
                    "<font color=#ED5564>MACD:%s</font>";
    /**
     * The displayed parameters match the KdjCalculator arguments (9, 3, 3) used in updateKdj.
     */
    private static final String KDJ_LEGEND_FORMAT =
            "<font color=#747B89>（9,3,3）</font> " +
                    "<font color=#FFBC42>K:%s</font> " +
                    "<font color=#1F7AE4>D:%s</font> " +
                    "<font color=#967BDC>J:%s</font>";
    /**
     * The displayed parameters match the three RsiCalculator periods created in updateRsi.
     */
    private static final String RSI_LEGEND_FORMAT =
            "<font color=#747B89>（6,12,24）</font> " +
                    "<font color=#FFBC42>6:%s</font> " +
                    "<font color=#1F7AE4>12:%s</font> " +
                    "<font color=#967BDC>24:%s</font>";

    // 是否启用左侧加载更多数据
    private boolean leftLoadMoreEnabled = true;

    // 是否首次设置视口
    private boolean initialViewport = true;
    /**
     * Bounds on the number of visible bars, applied through setVisibleXRangeMinimum and
     * setVisibleXRangeMaximum. setViewPort can lower both to the same small value when there is
     * little data, which then locks the zoom at that width.
     */
    private float minVisibleRange = 12f;
    /**
     * Also the threshold in isLineVisible for switching between candles and the close-price line
     * on long histories, and the visible range used when prependHistoryData has just one bar.
     */
    private float maxVisibleRange = 200f;

    /**
     * Applied to the x-axis labels of the main chart and to the left y-axis labels of both charts.
     */
    public static final float AXIS_TEXT_SIZE = 10f;
    /**
     * The whole batch passed to prependHistoryData, with moving averages computed. In isDayKLine
     * mode, MACD, KDJ and RSI are computed over this list and then skip its leading part, so the
     * indicators at the first displayed bar already have history behind them.
     */
    private List<ProKLineEntity> fullDataList = new ArrayList<>();

    public KlineChart(Context context) {
        super(context);
    }

    public KlineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports a sub-chart switch twice: as a text event through EventTracker and as a structured
     * moduleClick log through HaUploader. The tracking id and page position depend on the selected
     * type and on screen orientation.
     */
    private void trackSubChartSwitch() {
        EventTracker.onEvent(
                ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape",
                String.format("K线副图切换至%s", subChartPopup.getSelectedType().getTitle())
        );
        // The volume values are the default. The VOLUME case only changes the ID on one side of
        // the ScreenUtils.isPortrait() condition.
        String trackingId = "7ee99c1766826ba3262a42e56e98cf12";
        String pagePosition = "副图成交量指标";

        // Any type without a case here keeps the volume tracking id and page position.
        switch (subChartPopup.getSelectedType()) {
            case VOLUME:
                trackingId = ScreenUtils.isPortrait() ? "0eeaa25d4f334e08547675a27a21cd72" : trackingId;
                break;
            case AMOUNT:
                trackingId = ScreenUtils.isPortrait() ? "1902e0115081627b149d5923be6482fe" : "9aaa39b4e82c2b412718e73d0de7e695";
                pagePosition = "副图成交额指标";
                break;
            case MACD:
                trackingId = ScreenUtils.isPortrait() ? "8e3b1e4f01ff30f51cc326d1a666f27d" : "47e713384903656f9ca7fa4a83a616ce";
                pagePosition = "副图MACD指标";
                break;
            case KDJ:
                trackingId = ScreenUtils.isPortrait() ? "c603a4ce959d035aae45a57beec04a34" : "52897160e347edcfd22fdb535ab74658";
                pagePosition = "副图KDJ指标";
                break;
            case RSI:
                trackingId = ScreenUtils.isPortrait() ? "e1f7709421ec710a3c9cb0ce936180a9" : "9642d598e04a46c378390a27019ec2d4";
                pagePosition = "副图RSI指标";
                break;
        }

        // An exception raised while building or queuing the log is caught and printed, so it never
        // propagates into the popup selection callback.
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .setCurPage(ScreenUtils.isLandscape() ? "kline_horizontal_screen" : "share_details")
                            .addCustomParam("tracking_id", trackingId)
                            .addCustomParam("stock_code", company.getSymbol())
                            .addCustomParam("page_position", pagePosition)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as trackSubChartSwitch for the main overlay. The first event names the
     * selected overlay by getValue, while the sub version uses getTitle.
     */
    private void trackMainChartSwitch() {
        EventTracker.onEvent(
                ScreenUtils.isPortrait() ? "share_details" : "miaotou_Kline_landscape",
                String.format("K线指标切换至%s", mainIndicatorPopup.getSelectedType().getValue())
        );
        // The switch below assigns both variables on every path, including default, so neither
        // needs an initial value.
        String trackingId;
        String pagePosition;

        // Any overlay other than MA or BOLL falls back to the MA portrait tracking id and page
        // position, whatever the orientation.
        switch (mainIndicatorPopup.getSelectedType()) {
            case MA:
                trackingId = ScreenUtils.isPortrait() ? "eea8692454947baa2927681b294b1e4c" : "a43494841053b925e122e465319251cb";
                pagePosition = "MA叠加指标";
                break;
            case BOLL:
                trackingId = ScreenUtils.isPortrait() ? "0dfb0e6cd7a100e6dc5b74f5851b0aa8" : "975779cee128bb790f2d22a96af05d06";
                pagePosition = "BOLL叠加指标";
                break;
            default:
                trackingId = "eea8692454947baa2927681b294b1e4c";
                pagePosition = "MA叠加指标";
                break;
        }
        // Failures in log building or upload are caught so the overlay switch that triggered the
        // tracking still completes.
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setCurPage(ScreenUtils.isLandscape() ? "kline_horizontal_screen" : "share_details")
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", trackingId)
                            .addCustomParam("stock_code", company.getSymbol())
                            .addCustomParam("page_position", pagePosition)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures attachChart once: no legend, no inertial scrolling, horizontal-only zoom,
     * inside-chart left labels and no x labels. The renderer, the y formatter and startAtZero set
     * here are defaults that each sub-chart mode replaces.
     */
    private void initSubChart() {
        // 副图不显示无数据的提示信息
        attachChart.setNoDataTextColor(Color.TRANSPARENT);
        // 副图Description不显示
        attachChart.setDescription(null);
        // 副图legend不显示
        attachChart.getLegend().setEnabled(false);
        // 副图滚动的时候禁用惯性滚动
        attachChart.setDragDecelerationEnabled(false);
        // 副图最小偏移量为0
        attachChart.setMinOffset(0f);
        // 禁用Y轴缩放
        attachChart.setScaleYEnabled(false);
        // 副图X轴开启缩放
        attachChart.setScaleXEnabled(true);
        // With auto-scaling, the y range is recomputed from the entries in view each time the
        // chart redraws, so the sub chart follows whatever bars are visible after a scroll or
        // zoom.
        attachChart.setAutoScaleMinMaxEnabled(true);
        attachChart.setRendererLeftYAxis(new CustomYAxisRenderer(attachChart.getViewPortHandler()
                , attachChart.getAxisLeft()
                , attachChart.getTransformer(YAxis.AxisDependency.LEFT)));

        // This is the initial renderer only. showVolumeChart, showAmountChart, showMacdChart,
        // updateKdj and updateRsi each install their own renderer when they run.
        attachChart.setRenderer(new HighlightCombinedRenderer(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), ConvertUtils.dp2px(10), false, true, market
        ));
        // 禁用双击放大
        attachChart.setDoubleTapToZoomEnabled(false);

        // The y axis supplies the sub chart's two horizontal grid lines. Its labels are made
        // transparent just below.
        YAxis leftYAxis = attachChart.getAxisLeft();
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // 设置y轴文本显示的位置
        leftYAxis.setDrawAxisLine(false); // 不绘制Y轴
        leftYAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        // Labels are invisible here, but the sub-chart modes later install a formatter through
        // ChartFormatUtils.formatNumberWithUnit. The colour stays transparent unless a renderer
        // draws the labels another way.
        leftYAxis.setTextColor(Color.TRANSPARENT); // 透明色
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setTextSize(AXIS_TEXT_SIZE); // 字体大小
        // Forcing exactly two labels, with the zero top and bottom spacing set below, puts the
        // grid lines on the minimum and maximum of the visible data.
        leftYAxis.setLabelCount(2, true); // 数量
        // 设置标签显示的数据格式
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            // Any non-zero value is turned into its plain float text, for example 1.5f becomes
            // "1.5".
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // 值为0时不显示
                return value != 0 ? "" + value : "";
            }
        });
        // With no extra space above or below, the y range ends exactly at the data extremes, so
        // bars touch the top and bottom grid lines.
        leftYAxis.setSpaceTop(0f);
        leftYAxis.setSpaceBottom(0f);

        // Only the left axis is used, both for grid lines and for value mapping.
        YAxis rightYAxis = attachChart.getAxisRight();
        rightYAxis.setEnabled(false);

        // 副图X轴
        XAxis xAxis = attachChart.getXAxis();
        // The x axis of the sub chart draws nothing visible: no labels, no grid and a transparent
        // axis line. It exists only to share the x range with the main chart.
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawGridLines(false);
        // 不显示数据标签
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.disableAxisLineDashedLine();
        xAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
    }

    /**
     * Refills the main chart from dataList. The entry lists of the existing data sets are cleared
     * and refilled in place, so objects held by other methods stay valid. The candle part is set
     * on combinedData first, then setupLineVisible adds the line part, and only after that is
     * combinedData given to mainChart. Finally the sub chart is redrawn for the saved indicator.
     * Any exception is caught and printed, which can leave the chart partly updated.
     */
    private void rebuildMainChartData() {
        // An empty list clears both charts and skips everything else. combinedData and the sets
        // keep their old entries in that case.
        if (this.dataList.size() == 0) {
            mainChart.clear();
            attachChart.clear();
        } else {
            // The main data sets are read without null checks, so createMainDataSets, reached
            // through renderChart, must already have run.
            try {
                // Created only once. Later builds replace its parts through setData rather than
                // building a new CombinedData.
                if (combinedData == null) {
                    combinedData = new CombinedData();
                }

                // After this clear, add(ii, label) in the loop simply appends, so xLabels[i]
                // matches dataList[i].
                xLabels.clear();
                List<CandleEntry> candleEntries = candleSet.getEntries();
                candleEntries.clear();
                List<Entry> ma5Entries = ma5Set.getEntries();
                ma5Entries.clear();
                List<Entry> ma10Entries = ma10Set.getEntries();
                ma10Entries.clear();
                List<Entry> ma20Entries = ma20Set.getEntries();
                ma20Entries.clear();
                List<Entry> ma30Entries = ma30Set.getEntries();
                ma30Entries.clear();
                List<Entry> bollUpEntries = bollUpSet.getEntries();
                bollUpEntries.clear();
                List<Entry> bollMdEntries = bollMidSet.getEntries();
                bollMdEntries.clear();
                List<Entry> bollDnEntries = bollDnSet.getEntries();
                bollDnEntries.clear();
                List<Entry> scaleEntries = scaleSet.getEntries();
                scaleEntries.clear();

                // One pass fills the candles, the close line and all the overlay lines. The
                // getMaList indexes 0 to 3 are read as MA5, MA10, MA20 and MA30.
                for (int ii = 0; ii < dataList.size(); ii++) {
                    ProKLineEntity entity = dataList.get(ii);
                    String xLabel = formatDateLabel(entity);
                    xLabels.add(ii, xLabel);

                    // Using the list index as x gives evenly spaced candles with no gaps for
                    // missing trading times. The legend and edge code convert x back to an index
                    // the same way.
                    float xIndex = (float) ii;
                    CandleEntry candleEntry = new CandleEntry(xIndex, entity.getHighPrice(), entity.getLowPrice(), entity.getOpenPrice(), entity.getClosePrice(), entity.getLastClose(), xLabel);
                    candleEntries.add(candleEntry);

                    // The close-price line gets a point for every bar, unlike the overlays, so it
                    // can stand in for the candles without gaps.
                    scaleEntries.add(new Entry(xIndex, entity.getClosePrice())); // 收盘价折线数据

                    // MA5 数据
                    if (ii >= 4) {
                        // A 5-bar average needs five bars, so the first point is at index 4. With
                        // 30 bars ma5 gets 26 entries at x 4 to 29 and ma30 gets one entry at x
                        // 29.
                        ma5Entries.add(new Entry(xIndex, entity.getMaList().get(0)));
                    }

                    // MA10 数据
                    if (ii >= 9) {
                        // The same rule with a 10-bar window: the first point is at index 9.
                        ma10Entries.add(new Entry(xIndex, entity.getMaList().get(1)));
                    }

                    // MA20 数据
                    if (ii >= 19) {
                        // The same rule with a 20-bar window: the first point is at index 19.
                        ma20Entries.add(new Entry(xIndex, entity.getMaList().get(2)));
                    }

                    // MA30 数据
                    if (ii >= 29) {
                        // The same rule with a 30-bar window: fewer than 30 bars leaves ma30
                        // empty.
                        ma30Entries.add(new Entry(xIndex, entity.getMaList().get(3)));
                    }

                    // BOLL指标
                    if (ii >= 19) {
                        // The Bollinger bands use the same 20-bar warm-up as MA20, so all three
                        // start at x 19.
                        bollDnEntries.add(new Entry(xIndex, entity.getDn()));
                        bollMdEntries.add(new Entry(xIndex, entity.getMd()));
                        bollUpEntries.add(new Entry(xIndex, entity.getUp()));
                    }
                }

                // setEntries on the already-filled lists makes each set recompute its cached min
                // and max after the in-place refill.
                candleSet.setEntries(candleEntries); // 设置蜡烛图数据
                ma5Set.setEntries(ma5Entries);
                ma10Set.setEntries(ma10Entries);
                ma20Set.setEntries(ma20Entries);
                ma30Set.setEntries(ma30Entries);
                bollDnSet.setEntries(bollDnEntries);
                bollMidSet.setEntries(bollMdEntries);
                bollUpSet.setEntries(bollUpEntries);
                scaleSet.setEntries(scaleEntries);

                // Only the candle part of combinedData is replaced here. The line part follows in
                // setupLineVisible.
                combinedData.setData(new CandleData(candleSet));
                // 判断是否显示均线
                setupLineVisible(ObjectUtils.isEmpty(mainChart.getData()));
                // setupLineVisible runs before this line, and its argument is computed before
                // mainChart holds any data. On the first build that argument is true, so candles
                // and overlays start visible.
                mainChart.setData(combinedData);
                // 美股副图指标，如果当前副图指标为IndicatorType.AMOUNT，则改为IndicatorType.VOLUME
                if (Market.US.equals(market) && IndicatorType.AMOUNT.equals(ChartFormatUtils.getSavedIndicator())) {
                    // For the US market a saved AMOUNT choice is rewritten to VOLUME in
                    // preferences before the sub chart reads it back.
                    GalneraSpCache.setLastChartSelectAttachIndex(IndicatorType.VOLUME.getValue());
                }
                // The sub chart is rebuilt from dataList on every main rebuild, so live updates
                // through appendEntity and updateLastEntity also redraw it.
                switchSubChart(ChartFormatUtils.getSavedIndicator()); // 改变副图绘制切换显示
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Creates the main sets once, with empty lists that rebuildMainChartData later fills. Candle
     * highlighting starts off and is switched on only during a long press.
     */
    private void createMainDataSets() {
        // The candle set is plotted against the left axis, whose formatter and renderer
        // initMainYAxis configures.
        candleSet = new CandleDataSet(new ArrayList<>(), "candle");
        candleSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        candleSet.setDrawHorizontalHighlightIndicator(false);
        candleSet.setHighlightLineWidth(1f);
        candleSet.setHighLightColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getTextGrayColor()));
        // 蜡烛线阴影的宽度
        candleSet.setShadowWidth(0.7f);
        //IncreasingColor -> 表示收盘价高于开盘价 DecreasingColor -> 表示收盘小于开盘价
        candleSet.setIncreasingColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getRiseColor()));
        // Rising and falling bodies are both filled. Only the colour tells them apart, and the
        // neutral colour is used when close equals open.
        candleSet.setIncreasingPaintStyle(Paint.Style.FILL); // 填充
        candleSet.setDecreasingColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getFallColor()));
        candleSet.setDecreasingPaintStyle(Paint.Style.FILL); // 填充
        candleSet.setNeutralColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getNeutralColor())); // 平
        //表示蜡烛的阴影跟和实体颜色是否一致 true -> 一致。false->随着increasing和decreasing而改变
        candleSet.setShadowColorSameAsCandle(true);
        //不显示数值
        candleSet.setDrawValues(false);
        //默认关闭高亮
        candleSet.setHighlightEnabled(false);

        // Each overlay line gets its colour resource and a label. BOLL and MA share some colour
        // resources but have different labels.
        ma5Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_red_ed5564, "ma5");
        ma10Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "ma10");
        ma20Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "ma20");
        ma30Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_purple_967bdc, "ma30");

        bollUpSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_green_38bb9b, "boll_up");
        bollMidSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "boll_md");
        bollDnSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_purple_967bdc, "boll_dn");

        // ChartFormatUtils.getBlueColor is passed where the other sets pass an R.color resource.
        scaleSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), ChartFormatUtils.getBlueColor(), "SCALE");
        scaleSet.setDrawMaxAndMinValue(true);
    }

    /**
     * Sets up the main chart's behaviour: horizontal-only zoom, auto-scaled y, custom axis
     * renderers, no inertial scrolling and no double-tap zoom.
     */
    private void initMainChart() {
        // White is used for the library's no-data message on the main chart. The sub chart hides
        // its own by using a transparent colour.
        I_setNoDataTextColor();
        // 图表的Description，直接传入null也不影响
        mainChart.setDescription(null);
        mainChart.getLegend().setEnabled(false);

        // 主图最小偏移量为0
        mainChart.setMinOffset(0f);
        // Y轴禁止缩放
        mainChart.setScaleYEnabled(false);
        // X轴缩放
        mainChart.setScaleXEnabled(true);
        // The y range is recomputed from the visible bars on each redraw, so the price axis fits
        // the candles currently in view.
        mainChart.setAutoScaleMinMaxEnabled(true);

        // 设置 CombinedChart 的图表数据绘制的层级关系：先画折线，再画蜡烛图
        mainChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.CANDLE});

        // 设置Y轴刻度转换器，负责 Y 轴 Value 和 像素的转换
        Transformer yTransformer = mainChart.getTransformer(YAxis.AxisDependency.LEFT);
        // 替换 X 轴渲染器
        mainChart.setXAxisRenderer(new CustomXAxisRenderer(mainChart.getViewPortHandler(),
                mainChart.getXAxis(), yTransformer, 10, true));

        // 设置 左侧Y轴渲染器
        mainChart.setRendererLeftYAxis(new CustomYAxisRenderer(mainChart.getViewPortHandler()
                , mainChart.getAxisLeft()
                , yTransformer));

        // 禁用拖动后的惯性滑动
        mainChart.setDragDecelerationEnabled(false);
        // 设置在 Chart 上双击时是否启用缩放
        mainChart.setDoubleTapToZoomEnabled(false);
        // 底部额外偏移
        mainChart.setExtraOffsets(0f, 0f, 0f, 6f);
    }

    /**
     * Only sets the no-data text colour of mainChart.
     */
    private void I_setNoDataTextColor() {
        mainChart.setNoDataTextColor(Color.WHITE);
    }

    /**
     * Configures the main x axis and chooses its label count from klinePeriod. K_DAY, K_WEEK and
     * K_MONTH use two labels, and every other period uses three.
     */
    private void initXAxis() {
        // These three periods give two evenly spaced labels, and the label text itself comes from
        // formatDateLabel.
        boolean displayChineseDate = klinePeriod == KlinePeriod.K_DAY || klinePeriod == KlinePeriod.K_MONTH || klinePeriod == KlinePeriod.K_WEEK;
        // 日、周、月K线显示2个标签，其余3个
        int labelCount = displayChineseDate ? 2 : 3;

        // Only the main chart shows x labels. The sub chart's x axis is made invisible in
        // initSubChart.
        XAxis xAxis = mainChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getAxisTextColor()));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextSize(AXIS_TEXT_SIZE);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        xAxis.setDrawAxisLine(true);
        xAxis.disableAxisLineDashedLine();
        xAxis.setDrawGridLines(true);
        // Keeps the first and last labels inside the chart instead of letting them overflow the
        // edges.
        xAxis.setAvoidFirstLastClipping(true);
        // The true flag forces exactly labelCount labels spread evenly over the axis range. They
        // may fall between bars, and formatXAxisLabel truncates them to a bar index.
        xAxis.setLabelCount(labelCount, true);
        // Each axis value is passed to formatXAxisLabel, which looks it up in xLabels.
        xAxis.setValueFormatter((value, axis) -> KlineChart.this.formatXAxisLabel(value, axis));
    }

    // 初始化K线图中的Y轴（关于技术指标）
    private void initMainYAxis() {
        // The main price axis has labels inside the chart, grid lines, seven forced labels and
        // price formatting by market. The right axis is turned off.
        YAxis mainYAxis = mainChart.getAxisLeft();
        // 设置 Y轴文本显示在图表内部
        mainYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // 设置 Y轴标签的默认文本样式：颜色
        mainYAxis.setGridColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        mainYAxis.setTextColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getAxisTextColor()));
        // 字体大小
        mainYAxis.setTextSize(AXIS_TEXT_SIZE);
        mainYAxis.setGridLineWidth(0.5f);

        mainYAxis.setDrawGridLines(true);
        mainYAxis.setDrawAxisLine(true);
        // 轴线的宽度
        mainYAxis.setAxisLineWidth(0.5f);
        mainYAxis.setAxisLineColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getGridColor()));
        // 禁用纵轴的虚线
        mainYAxis.disableAxisLineDashedLine();

        // This later assignment is the one in effect, so the axis line is transparent while the
        // grid lines keep the grid colour.
        mainYAxis.setAxisLineColor(Color.TRANSPARENT);
        // 固定显示7个标签
        mainYAxis.setLabelCount(7, true);
        // 设置纵向数据标签的格式
        mainYAxis.setValueFormatter(new IAxisValueFormatter() {
            // Reads market on every label draw, so labels appear as soon as market is set, without
            // reconfiguring the axis.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Before market is set the price axis has no labels.
                if (market == null) {
                    return "";
                } else {
                    // 按市场格式化价格
                    return ChartFormatUtils.formatPriceByMarket(value, market);
                }
            }
        });

        // 关闭右侧Y轴
        mainChart.getAxisRight().setEnabled(false);
    }

    /**
     * Builds the date label for one bar. The six minute-based periods get a date-and-minute
     * format, and every other period gets the date-only format.
     */
    private String formatDateLabel(ProKLineEntity entity) {
        long timestamp = entity.getTimeStamp();

        // The label is stored in xLabels and is also attached as data to the candle and year-line
        // entries.
        switch (klinePeriod) {
            case K_1M:
            case K_5M:
            case K_10M:
            case K_15M:
            case K_30M:
            case K_60M:
                return ChartFormatUtils.formatTime(timestamp, ChartFormatUtils.TimeFormatType.DAY_WITH_MINUTE_FORMAT);
            default:
                return ChartFormatUtils.formatTime(timestamp, ChartFormatUtils.TimeFormatType.DAY_FORMAT);
        }
    }

    // ==================== 初始化 ====================

    private void initCharts() {
        // ====================K线主图==================== 初始化主图蜡烛图
        initMainChart();

        // ====================K线主图的X轴====================
        initXAxis();

        // ====================K线图中的Y轴（关于技术指标）==================== 统一设置
        initMainYAxis();

        // ====================K线图中的数据（包括MA, BOLL, SCALE）==================== 蜡烛图
        createMainDataSets();

        // ====================K线副图====================
        initSubChart();

        // An existing list is cleared rather than replaced, so a renderChart call after data has
        // loaded starts again from an empty chart.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }

        // Same treatment as dataList, so the two stay the same length from zero.
        if (xLabels == null) {
            xLabels = new ArrayList<>();
        } else {
            xLabels.clear();
        }

        // Clears any data left in both charts before new bars are supplied.
        mainChart.clear();
        attachChart.clear();
    }

    // KDJ副图
    private void updateKdj() {
        // KDJ uses a line-highlight renderer that receives market and company, in place of the bar
        // renderers of the other modes.
        attachChart.setRenderer(new AttachLineHighLightRender(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), market, company));

        // New K, D and J sets are created on every call, so the fields always point at the sets
        // currently drawn.
        kdjKSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "kdj_k");
        kdjDSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "kdj_d");
        kdjJSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_purple_967bdc, "kdj_j");

        // The transparent placeholder set that carries an entry at every x for highlighting.
        kdjAlphaSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_transparent, "kdj_alpha");

        // Turning off start-at-zero lets the axis minimum follow the data, including values below
        // zero.
        attachChart.getAxisLeft().setStartAtZero(false);

        // In isDayKLine mode, when fullDataList is present, KDJ is computed over the full history
        // and its leading part is skipped. Otherwise it is computed over dataList directly.
        List<ProKLineEntity> iterateProKlineList;
        int startIndex = 0;
        if (ObjectUtils.isNotEmpty(fullDataList) && ChartFormatUtils.isDayKLine(klinePeriod)) {

            if (fullDataList.size() == dataList.size()) {
                startIndex = 0;
            } else {
                // For example, fullDataList of 120 and dataList of 20 gives startIndex 100. When
                // the two sizes are equal, startIndex is 0.
                startIndex = fullDataList.size() - dataList.size();
            }

            // The calculator sees bars before the first displayed one, so the K, D and J values at
            // displayed index 0 are already warmed up.
            iterateProKlineList = fullDataList;
        } else {
            iterateProKlineList = dataList;
        }

        // The 9, 3, 3 arguments are the parameters shown in KDJ_LEGEND_FORMAT.
        KdjCalculator kdjCalculator = new KdjCalculator(iterateProKlineList, 9, 3, 3);
        // index is the x position in the displayed chart. i walks the calculator output starting
        // at startIndex, so x 0 lines up with dataList[0].
        int index = 0;
        // The loop is bounded by the size of the D values, and K and J are read at the same i.
        for (int i = startIndex; i < kdjCalculator.getDValues().size(); i++) {
            // Outside isDayKLine mode the first eight positions (x 0 to 7) get only a transparent
            // placeholder, and K, D and J start at x 8. With 20 bars, K gets 12 entries at x 8 to
            // 19 while kdjAlphaSet gets 20.
            if (!ChartFormatUtils.isDayKLine(klinePeriod)) {
                if (index >= 8) {
                    kdjKSet.addEntry(new Entry(index, kdjCalculator.getKValues().get(i)));
                    kdjDSet.addEntry(new Entry(index, kdjCalculator.getDValues().get(i)));
                    kdjJSet.addEntry(new Entry(index, kdjCalculator.getJValues().get(i)));
                } else {
                    // continue skips the shared alpha add below, so this branch adds the
                    // placeholder itself and advances index.
                    kdjAlphaSet.addEntry(new Entry(index, 0));
                    index++;
                    continue;
                }
            } else {
                // In isDayKLine mode every displayed position gets K, D and J, because the skipped
                // history supplied the warm-up.
                kdjKSet.addEntry(new Entry(index, kdjCalculator.getKValues().get(i)));
                kdjDSet.addEntry(new Entry(index, kdjCalculator.getDValues().get(i)));
                kdjJSet.addEntry(new Entry(index, kdjCalculator.getJValues().get(i)));
            }
            // One alpha entry for each displayed position keeps highlighting possible at every
            // bar.
            kdjAlphaSet.addEntry(new Entry(index, 0));

            index++;
        }

        // Before the new lines are installed, the data sets of the previous mode are removed from
        // the chart's existing bar, line and candle parts, so no leftover volume or MACD bars
        // remain.
        if (attachChart != null) {

            // clearValues empties the data-set list of that part while keeping the part itself, so
            // the CombinedData reused below carries no old sets.
            if (attachChart.getBarData() != null) {
                attachChart.getBarData().clearValues();
            }
            if (attachChart.getLineData() != null) {
                attachChart.getLineData().clearValues();
            }
            if (attachChart.getCandleData() != null) {
                attachChart.getCandleData().clearValues();
            }

            // Replaces the volume or amount formatter of earlier modes with a unit-suffixed number
            // format.
            attachChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ChartFormatUtils.formatNumberWithUnit(value);
                }
            });

            // The chart's existing CombinedData is reused if present, and only its line part is
            // replaced. The other parts were emptied above.
            CombinedData lineData = attachChart.getData();
            if (attachChart.getData() == null) {
                lineData = new CombinedData();
            }
            // The alpha set is added first, so it is data set 0 of the LineData.
            lineData.setData(new LineData(kdjAlphaSet, kdjKSet, kdjDSet, kdjJSet));

            attachChart.setData(lineData);
            // notifyDataSetChanged must come before invalidate so the chart recomputes ranges for
            // the new sets before it redraws.
            attachChart.notifyDataSetChanged();
            attachChart.invalidate();
        }
    }

    // 初始化指标选择弹窗
    private void initIndicatorSelectors() {
        // Builds the main overlay popup. The tab text starts as the raw string saved in
        // preferences.
        mainIndicatorPopup = MainIndexPopup.create(getContext());
        // The same preference string is parsed as an OverlayIndicator name in setupLineVisible and
        // compared to MA.getValue in updateMainLegend.
        String lastSelect = GalneraSpCache.getLastChartSelectMainIndex();
        indexTab.setText(lastSelect); // 初始化选择的lastSelect

        // The popup reports a selection through onMainIndicatorSelected, which redraws the overlay
        // and tracks the switch.
        mainIndicatorPopup.setListener(e -> KlineChart.this.onMainIndicatorSelected(e));
        // Debounced clicks stop rapid taps from opening the popup more than once.
        ViewClickUtils.debouncedClicks(indexTab).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                mainIndicatorPopup.showBelow(indexTab);
            }
        });

        // The sub-chart popup is created with market. Its selected type gives the initial tab
        // title.
        subChartPopup = IndexPopup.create(getContext(), market);
        // 加载缓存的副图指标类型
        IndicatorType lastSelected = subChartPopup.getSelectedType();
        attachIndexTab.setText(lastSelected.getTitle()); // 初始化副图设置，本地缓存
        subChartPopup.setListener(e -> KlineChart.this.onSubIndicatorSelected(e));
        ViewClickUtils.debouncedClicks(attachIndexTab).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                subChartPopup.showAtAnchor(attachIndexTab);
            }
        });
    }

    // endIndex = 偏移量
    private void setViewPort(int endIndex) {
        // 停止两个图表的惯性滑动
        ((BarLineChartTouchListener) mainChart.getOnTouchListener()).stopDeceleration();
        ((BarLineChartTouchListener) attachChart.getOnTouchListener()).stopDeceleration();
        // Inertial scrolling stays off on the main chart after the deceleration of both charts has
        // been stopped.
        mainChart.setDragDecelerationEnabled(false);

        // dataList.size() == 0， 初始化为 -0.5f
        float newAxisMax = (float) xLabels.size() + xAxisOffset;

        // Both charts get identical x bounds, from -0.5 to size minus 0.5, so each bar is centred
        // in its own slot. With 100 bars the axis runs from -0.5 to 99.5.
        mainChart.getXAxis().setAxisMaximum(newAxisMax);
        attachChart.getXAxis().setAxisMaximum(newAxisMax);
        mainChart.getXAxis().setAxisMinimum(xAxisOffset);
        attachChart.getXAxis().setAxisMinimum(xAxisOffset);

        // The first layout sets an explicit zoom matrix. Later calls keep the zoom the user has
        // chosen.
        if (initialViewport) {
            // The matrix holds only an x scale and is applied to both charts, so their zoom
            // matches.
            Matrix matrix = new Matrix();
            // The default number of visible bars for this period, truncated to int.
            int defaultCount = (int) ChartFormatUtils.getVisibleBars(klinePeriod);
            // With fewer bars than the default, the zoom is reduced in proportion. For a default
            // of 60 and 30 bars, the ratio is 2 and the x scale is 10 / 2 = 5.
            if (dataList.size() < defaultCount) {
                // ratio = default / bars. The fewer the bars, the larger the ratio and the smaller
                // the zoom.
                float augmentationRatio = ((float) defaultCount / (float) dataList.size());
                float desiredVisibleCount = (float) defaultCount / 10f;

                // Very short data locks the visible range. For a default of 60,
                // desiredVisibleCount is 6, so 6 or fewer bars set both minVisibleRange and
                // maxVisibleRange to 6 for the rest of the view's life.
                if (dataList.size() <= desiredVisibleCount) {
                    minVisibleRange = desiredVisibleCount;
                    maxVisibleRange = desiredVisibleCount;
                }
                // 10 / ratio scales up less when data is short. With 4 bars and a default of 60
                // the ratio is 15 and the scale is about 0.67.
                matrix.postScale(10f / augmentationRatio, 1f);
            } else {
                // With enough bars, the visible-range limits are applied before the fixed x10
                // scale below.
                mainChart.setVisibleXRangeMaximum(maxVisibleRange);
                mainChart.setVisibleXRangeMinimum(minVisibleRange);
                attachChart.setVisibleXRangeMaximum(maxVisibleRange);
                attachChart.setVisibleXRangeMinimum(minVisibleRange);
                matrix.postScale(10f, 1f);
            }
            // refresh applies the matrix without invalidating. The moveViewToX and range calls
            // below decide the final view.
            mainChart.getViewPortHandler().refresh(matrix, mainChart, false);
            attachChart.getViewPortHandler().refresh(matrix, attachChart, false);
        } else {
            // Setting minimum and maximum both to the current range pins the zoom width while
            // notifyDataSetChanged absorbs the prepended bars.
            mainChart.setVisibleXRangeMaximum(mainChart.getVisibleXRange());
            mainChart.setVisibleXRangeMinimum(mainChart.getVisibleXRange());
            attachChart.setVisibleXRangeMaximum(attachChart.getVisibleXRange());
            attachChart.setVisibleXRangeMinimum(attachChart.getVisibleXRange());
            // The charts recompute their data bounds with the new x range before the view is
            // moved.
            mainChart.notifyDataSetChanged();
            attachChart.notifyDataSetChanged();
        }

        // The main chart moves its left edge to x = endIndex and the sub chart to endIndex - 0.5.
        // setInitialData passes the size of the prepended batch, so after loading 50 older bars
        // the bar that was first before stays at the left edge.
        if (!leftLoadMoreEnabled && endIndex > 0) {
            mainChart.moveViewToX(endIndex);
            attachChart.moveViewToX(endIndex + xAxisOffset);
        } else {
            mainChart.moveViewToX(endIndex);
            attachChart.moveViewToX(endIndex + xAxisOffset);
        }

        // The pinning from above is released, restoring the normal zoom limits for later gestures.
        mainChart.setVisibleXRangeMaximum(maxVisibleRange);
        mainChart.setVisibleXRangeMinimum(minVisibleRange);
        attachChart.setVisibleXRangeMaximum(maxVisibleRange);
        attachChart.setVisibleXRangeMinimum(minVisibleRange);
    }

    // ====================  显示收盘价折线（scaleSet）或者显示蜡烛图（candleSet）及主图指标线（MA/BOLL）
    private void setupLineVisible(boolean isData2Empty) {
        // isDayKLine mode shows only the year line on the main chart, so there is nothing to
        // switch here.
        if (ChartFormatUtils.isDayKLine(klinePeriod)) {
            return;
        }

        // The candles and the active overlays are shown together, and the close-price line is
        // shown exactly when they are hidden.
        boolean showCandleSet = true;

        // Candles are forced on for an empty chart. Otherwise isLineVisible decides from the bar
        // count and the visible range.
        if (isData2Empty || isLineVisible()) {
            showCandleSet = true;
        } else {
            showCandleSet = false;
        }

        // The candle set stays in combinedData. Only its visibility changes.
        candleSet.setVisible(showCandleSet);
        // The saved string must be the exact name of an OverlayIndicator constant. Otherwise
        // valueOf throws IllegalArgumentException.
        OverlayIndicator indicatorType = OverlayIndicator.valueOf(GalneraSpCache.getLastChartSelectMainIndex());

        LineData lineData;
        // A new LineData holds only the active overlay plus scaleSet. The other overlay's sets are
        // left out of the chart entirely, not merely hidden.
        switch (indicatorType) {
            case MA:
            default:
                ma5Set.setVisible(showCandleSet);
                ma10Set.setVisible(showCandleSet);
                ma20Set.setVisible(showCandleSet);
                ma30Set.setVisible(showCandleSet);

                scaleSet.setVisible(!showCandleSet);
                // Unknown constants fall into the MA case through default, which shares this
                // branch.
                lineData = new LineData(ma5Set, ma10Set, ma20Set, ma30Set, scaleSet);
                break;
            case BOLL:
                bollUpSet.setVisible(showCandleSet);
                bollMidSet.setVisible(showCandleSet);
                bollDnSet.setVisible(showCandleSet);

                scaleSet.setVisible(!showCandleSet);
                // BOLL uses three lines plus the close line, and the MA sets are left untouched.
                lineData = new LineData(bollUpSet, bollMidSet, bollDnSet, scaleSet);
                break;
        }
        // 注意： 这里是设置set
        combinedData.setData(lineData);
    }

    // RSI副图
    private void updateRsi() {
        // RSI uses the same line-highlight renderer as KDJ.
        attachChart.setRenderer(new AttachLineHighLightRender(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), market, company));

        // New sets on every call. The field names are what appendEntity and
        // updateSubIndicatorLegend read.
        rsi6Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "rsi_r");
        rsi12Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "rsi_s");
        rsi24Set = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_purple_967bdc, "rsi_i");

        // The transparent zero line that provides a highlight point at every x.
        rsiAlphaSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_transparent, "rsi_alpha");

        // The same full-history offset rule as KDJ. With a 120-bar fullDataList and 20 displayed
        // bars, startIndex is 100.
        List<ProKLineEntity> iterateProKlineList;
        int startIndex = 0;
        // The offset only applies in isDayKLine mode and only when fullDataList holds data.
        if (ObjectUtils.isNotEmpty(fullDataList) && ChartFormatUtils.isDayKLine(klinePeriod)) {

            if (fullDataList.size() == dataList.size()) {
                startIndex = 0;
            } else {
                startIndex = fullDataList.size() - dataList.size();
            }

            iterateProKlineList = fullDataList;
        } else {
            iterateProKlineList = dataList;
        }

        // All three calculators run over the same list. The loop below is bounded by the 6-period
        // result and reads the others at the same i.
        RsiCalculator rsi6Calculator = new RsiCalculator(iterateProKlineList, 6);
        RsiCalculator rsi12Calculator = new RsiCalculator(iterateProKlineList, 12);
        RsiCalculator rsi24Calculator = new RsiCalculator(iterateProKlineList, 24);


        // index is the displayed x and restarts at 0 whatever startIndex is.
        int index = 0;
        // The bound comes from rsi6Calculator's result size, and the 12- and 24-period results are
        // indexed with the same i.
        for (int i = startIndex; i < rsi6Calculator.getRsi().size(); i++) {
            // Outside isDayKLine mode each line starts after its own warm-up: x 5, x 11 and x 23.
            // With 30 bars, rsi6 gets 25 entries, rsi12 gets 19 and rsi24 gets 7.
            if (!ChartFormatUtils.isDayKLine(klinePeriod)) {
                if (index >= 5) {
                    rsi6Set.addEntry(new Entry(index, rsi6Calculator.getRsi().get(i)));
                }

                if (index >= 11) {
                    rsi12Set.addEntry(new Entry(index, rsi12Calculator.getRsi().get(i)));
                }

                if (index >= 23) {
                    rsi24Set.addEntry(new Entry(index, rsi24Calculator.getRsi().get(i)));
                }
            } else {
                // In isDayKLine mode every displayed position gets all three values, since skipped
                // history supplies the warm-up.
                rsi6Set.addEntry(new Entry(index, rsi6Calculator.getRsi().get(i)));
                rsi12Set.addEntry(new Entry(index, rsi12Calculator.getRsi().get(i)));
                rsi24Set.addEntry(new Entry(index, rsi24Calculator.getRsi().get(i)));
            }

            // The alpha entry is added for every position, warm-up or not.
            rsiAlphaSet.addEntry(new Entry(index, 0));

            index++;
        }

        // As in updateKdj, the old sets are removed from every part of the existing chart data
        // before the RSI lines go in.
        if (attachChart != null) {

            if (attachChart.getBarData() != null) {
                attachChart.getBarData().clearValues();
            }
            if (attachChart.getLineData() != null) {
                attachChart.getLineData().clearValues();
            }
            if (attachChart.getCandleData() != null) {
                attachChart.getCandleData().clearValues();
            }

            attachChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ChartFormatUtils.formatNumberWithUnit(value);
                }
            });

            // The existing CombinedData is reused and its line part replaced. The bar part was
            // emptied above.
            CombinedData lineData = attachChart.getData();
            if (attachChart.getData() == null) {
                lineData = new CombinedData();
            }
            // The alpha set is placed first, ahead of the three visible RSI lines.
            lineData.setData(new LineData(rsiAlphaSet, rsi6Set, rsi12Set, rsi24Set));
            attachChart.setData(lineData);
            attachChart.notifyDataSetChanged();
            attachChart.invalidate();
        }
    }

    // ==================== 辅助函数 ====================

    // is lineDataSet in visible range
    private boolean isLineVisible() {
        // Up to 199 bars always count as visible. From 200 bars the visible range must be at most
        // maxVisibleRange - 0.5, for example 199.5 when the maximum is 200.
        if (dataList.size() < 200) {
            return true;
        } else {
            // Once maxVisibleRange has been lowered by setViewPort, the same comparison uses the
            // smaller value.
            return mainChart.getVisibleXRange() <= maxVisibleRange + xAxisOffset;
        }
    }

    /**
     * Converts an axis position to its date label. The int cast truncates toward zero, so 3.7 maps
     * to xLabels[3] and -0.5 maps to index 0.
     */
    private String formatXAxisLabel(float value, AxisBase axis) {
        // Forced label counts produce fractional positions, and truncation gives each one the
        // label of the bar slot it falls in.
        int index = (int) value;
        String result = "";
        // A position past the end of xLabels throws. The exception is caught and the label is left
        // empty.
        try {
            result = xLabels.get(index);
        } catch (Exception e) {
            // 越界时返回空字符串
        }

        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * Static so that showAmountChart can install it as a method reference for the y-axis
     * formatter.
     */
    private static String formatAmountLabel(float value, AxisBase axis) {
        return ChartFormatUtils.formatNumberWithUnit(value);
    }

    // ==================== 指标选择回调 ====================
    private void onMainIndicatorSelected(OverlayIndicator newIndicator) {
        // Rebuilds the line part from the saved preference, not from newIndicator. It shows the
        // new overlay only if the popup stored the choice before calling back.
        setupLineVisible(false);
        // The tab shows getValue of the popup's selection, while the sub tab uses getTitle.
        indexTab.setText(mainIndicatorPopup.getSelectedType().getValue());

        // The legend is refreshed for the rightmost visible bar before the chart redraws with the
        // new overlay.
        refreshVisibleLegend();
        mainChart.notifyDataSetChanged();
        mainChart.invalidate();
        // 埋点
        trackMainChartSwitch();
    }

    // 副图指标选择
    private void onSubIndicatorSelected(IndicatorType newType) {
        // Label, chart and legend are updated in this order. updateSubIndicatorLegend reads the
        // chosen type from preferences.
        attachIndexTab.setText(subChartPopup.getSelectedType().getTitle());
        // Redraws the sub chart for the chosen type. For the US market, AMOUNT still draws volume.
        switchSubChart(newType);
        // Refreshes both legends for the bar at the right edge of the view.
        refreshVisibleLegend();

        // Tracking runs last, after the chart has switched.
        trackSubChartSwitch();
    }

    // ====================  更新副图指标的图例
    public void updateSubIndicatorLegend(ProKLineEntity entity) {
        // indexOf uses equals. A bar that is not in dataList leaves the legend unchanged.
        int index = dataList.indexOf(entity);
        if (index == -1) {
            return;
        }
        // Any failure inside, such as a missing data set or an index past the end of a set, is
        // logged and leaves the previous legend text in place.
        try {
            String subMaValue5 = "--";
            String subMaValue10 = "--";
            String subMaValue20 = "--";

            // The saved preference string must be an IndicatorType constant name, or valueOf
            // throws. That exception is also caught below.
            switch (IndicatorType.valueOf(GalneraSpCache.getLastChartSelectAttachIndex())) {
                case MACD:
                    // 获取各个线的数据
                    ILineDataSet difLine = (ILineDataSet) attachChart.getLineData().getDataSetByLabel("dif", false);
                    ILineDataSet deaLine = (ILineDataSet) attachChart.getLineData().getDataSetByLabel("dea", false);

                    // In isDayKLine mode DIF and DEA have an entry at every x, so the bar index is
                    // used directly.
                    if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                        subMaValue5 = ChartFormatUtils.formatDecimals(difLine.getEntryForIndex(index).getY(), 3);
                        subMaValue10 = ChartFormatUtils.formatDecimals(deaLine.getEntryForIndex(index).getY(), 3);
                        subMaValue20 = ChartFormatUtils.formatDecimals(macdSet.getEntryForIndex(index).getY(), 3);
                    } else {
                        // Otherwise DIF and DEA have no point at x 0, so the first bar shows "--".
                        if (index == 0) {
                            subMaValue5 =
                                    subMaValue10 = "--";
                            subMaValue20 = "--";
                        } else {
                            // The missing first point shifts DIF and DEA by one, while macdSet has
                            // every position. For index 5, DIF is read from entry 4, which sits at
                            // x 5.
                            subMaValue5 = ChartFormatUtils.formatDecimals(difLine.getEntryForIndex(index - 1).getY(), 3);
                            subMaValue10 = ChartFormatUtils.formatDecimals(deaLine.getEntryForIndex(index - 1).getY(), 3);
                            subMaValue20 = ChartFormatUtils.formatDecimals(macdSet.getEntryForIndex(index).getY(), 3);
                        }
                    }
                    String content = String.format(MACD_LEGEND_FORMAT,
                            subMaValue5,
                            subMaValue10,
                            subMaValue20);
                    attachIndexDetail.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    break;
                case KDJ:
                    // In isDayKLine mode K, D and J start at x 0. Values are shown only with at
                    // least eight bars and a non-empty K set.
                    if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                        // Otherwise all three stay "--".
                        if (dataList.size() >= 8 && !kdjKSet.getEntries().isEmpty()) {
                            subMaValue5 = ChartFormatUtils.formatDecimals(kdjKSet.getEntryForIndex(index).getY(), 3);
                            subMaValue10 = ChartFormatUtils.formatDecimals(kdjDSet.getEntryForIndex(index).getY(), 3);
                            subMaValue20 = ChartFormatUtils.formatDecimals(kdjJSet.getEntryForIndex(index).getY(), 3);
                        }
                    } else if (index >= 8 && !kdjKSet.getEntries().isEmpty()) {
                        // 前8条数据没有KDJ线
                        subMaValue5 = ChartFormatUtils.formatDecimals(kdjKSet.getEntryForIndex(index - 8).getY(), 3);
                        subMaValue10 = ChartFormatUtils.formatDecimals(kdjDSet.getEntryForIndex(index - 8).getY(), 3);
                        subMaValue20 = ChartFormatUtils.formatDecimals(kdjJSet.getEntryForIndex(index - 8).getY(), 3);
                    }

                    String kdjContent = String.format(KDJ_LEGEND_FORMAT,
                            subMaValue5,
                            subMaValue10,
                            subMaValue20);
                    attachIndexDetail.setText(HtmlCompat.fromHtml(kdjContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    break;
                case RSI:

                    if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                        if (dataList.size() >= 5 && !rsi6Set.getEntries().isEmpty()) {
                            subMaValue5 = ChartFormatUtils.formatDecimals(rsi6Set.getEntryForIndex(index).getY(), 3);

                            if (dataList.size() >= 11 && !rsi12Set.getEntries().isEmpty()) {
                                subMaValue10 = ChartFormatUtils.formatDecimals(rsi12Set.getEntryForIndex(index).getY(), 3);

                                if (dataList.size() >= 23 && !rsi24Set.getEntries().isEmpty()) {
                                    subMaValue20 = ChartFormatUtils.formatDecimals(rsi24Set.getEntryForIndex(index).getY(), 3);
                                }
                            }
                        }
                    } else {
                        // Outside isDayKLine mode each line's entries start at its warm-up, so the
                        // index is shifted by 5, 11 or 23. For index 12, rsi6 reads entry 7, rsi12
                        // reads entry 1 and rsi24 shows "--".
                        if (index < 5) {
                            subMaValue5 = "--";
                        } else {
                            // The same offsets updateRsi used when it skipped the first x
                            // positions for each line.
                            subMaValue5 = ChartFormatUtils.formatDecimals(rsi6Set.getEntryForIndex(index - 5).getY(), 3);
                        }

                        if (index < 11) {
                            subMaValue10 = "--";
                        } else {
                            subMaValue10 = ChartFormatUtils.formatDecimals(rsi12Set.getEntryForIndex(index - 11).getY(), 3);
                        }

                        if (index < 23) {
                            subMaValue20 = "--";
                        } else {
                            subMaValue20 = ChartFormatUtils.formatDecimals(rsi24Set.getEntryForIndex(index - 23).getY(), 3);
                        }
                    }


                    String rsiContent = String.format(RSI_LEGEND_FORMAT,
                            subMaValue5,
                            subMaValue10,
                            subMaValue20);
                    attachIndexDetail.setText(HtmlCompat.fromHtml(rsiContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    break;
                // VOLUME averages are taken from the bar's getMaVolumeList, not from chart
                // entries, using the same 4, 9 and 19 warm-up indexes as showVolumeChart.
                case VOLUME:
                    // Overwritten further down by the bar's own volume on every path that reaches
                    // the format call.
                    String volume = "--";

                    // In isDayKLine mode every bar shows its three averages, with no warm-up
                    // check.
                    if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                        subMaValue5 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(0)), company.symbol, company.marketType);
                        subMaValue10 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(1)), company.symbol, company.marketType);
                        subMaValue20 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(2)), company.symbol, company.marketType);
                    } else {
                        if (index < 4) {
                            subMaValue5 =
                                    subMaValue10 = "--";
                            subMaValue20 = "--";
                        } else {
                            subMaValue5 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(0)), company.symbol, company.marketType);

                            if (index < 9) {
                                subMaValue10 =
                                        subMaValue20 = "--";
                            } else {
                                subMaValue10 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(1)), company.symbol, company.marketType);
                                if (index < 19) {
                                    subMaValue20 = "--";
                                } else {
                                    subMaValue20 = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(dataList.get(index).getMaVolumeList().get(2)), company.symbol, company.marketType);
                                }
                            }
                        }
                    }

                    // company.symbol and company.marketType are passed so the volume is formatted
                    // with the unit rules for this stock.
                    volume = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(entity.getVolume()), company.symbol, company.marketType);
                    attachIndexDetail.setText(HtmlCompat.fromHtml(String.format(VOLUME_LEGEND_FORMAT,
                            volume,
                            subMaValue5,
                            subMaValue10,
                            subMaValue20
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    break;
                // Mirrors VOLUME but uses getMaAmountList and formatAmount. It reuses
                // VOLUME_LEGEND_FORMAT with the deal amount in the first slot.
                case AMOUNT:
                    // In isDayKLine mode all three averages are shown whatever the index.
                    if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                        subMaValue5 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(0));
                        subMaValue10 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(1));
                        subMaValue20 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(2));
                    } else {
                        if (index < 4) {
                            subMaValue5 =
                                    subMaValue10 = "--";
                            subMaValue20 = "--";
                        } else {
                            subMaValue5 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(0));

                            if (index < 9) {
                                subMaValue10 =
                                        subMaValue20 = "--";
                            } else {
                                subMaValue10 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(1));
                                if (index < 19) {
                                    subMaValue20 = "--";
                                } else {
                                    subMaValue20 = ChartFormatUtils.formatAmount(dataList.get(index).getMaAmountList().get(2));
                                }
                            }
                        }
                    }

                    // The hovered bar's own deal amount fills the first slot of the shared format.
                    String deal = ChartFormatUtils.formatAmount(entity.getDealAmount());
                    attachIndexDetail.setText(HtmlCompat.fromHtml(String.format(VOLUME_LEGEND_FORMAT,
                            deal,
                            subMaValue5,
                            subMaValue10,
                            subMaValue20
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    break;
            }
        } catch (Exception e) {
            // Logs the saved sub-indicator name with the failure. The legend text is left as it
            // was.
            LogUtils.i(GalneraSpCache.getLastChartSelectAttachIndex() + "副图指标数据异常");
        }
    }

    // ====================  设置初始数据，设置图例：显示最后一条数据的图例（主图+MA, 副图）
    public void refreshLastLegend() {

        // Requires a non-empty dataList. Otherwise get(size - 1) throws IndexOutOfBoundsException.
        ProKLineEntity entity = dataList.get(dataList.size() - 1);

        updateMainLegend(entity);
        // 得到副图的图例
        updateSubIndicatorLegend(entity);
    }

    // ==================== 设置滑动时候的图例：显示可见区域最右侧数据的图例（主图+MA, 副图）
    public void refreshVisibleLegend() {
        // The x of the rightmost visible position is the bar whose values the legends show while
        // scrolling.
        float xVisibleRange = mainChart.getHighestVisibleX();

        ProKLineEntity entity;


        // In isDayKLine mode the main chart holds the "year" line instead of candles, so that set
        // gives the bar.
        if (ChartFormatUtils.isDayKLine(klinePeriod)) {
            // 年k模式下
            ILineDataSet lineDataSet = (ILineDataSet) mainChart.getLineData().getDataSetByLabel("year", false);
            // Without a year line, for example before prependHistoryData has run, neither legend
            // changes.
            if (lineDataSet != null) {

                // A NaN y selects the entry closest in x only. With entries at whole x values,
                // 59.3 picks the entry at x 59.
                Entry yearEntry = lineDataSet.getEntryForXValue(xVisibleRange, Float.NaN);
                // Entries were added at x = i in list order, so the entry's position is also its
                // dataList index.
                int index = lineDataSet.getEntryIndex(yearEntry);

                entity = dataList.get(index);

                updateMainLegend(entity);
                // 得到副图的图例
                updateSubIndicatorLegend(entity);
            }
        } else {
            // Otherwise the first candle data set is used. Its entries also have x = dataList
            // index.
            ICandleDataSet candleDataSet = (ICandleDataSet) mainChart.getCandleData().getDataSetByIndex(0);
            if (candleDataSet != null) {
                // The closest candle to the visible edge is chosen in the same way as for the year
                // line.
                CandleEntry candleEntry = candleDataSet.getEntryForXValue(xVisibleRange, Float.NaN);
                int index = candleDataSet.getEntryIndex(candleEntry);

                entity = dataList.get(index);

                updateMainLegend(entity);
                // 得到副图的图例
                updateSubIndicatorLegend(entity);
            }
        }
    }

    // 更新主图图例
    public void updateMainLegend(ProKLineEntity entity) {
        // Any saved value other than MA's getValue shows the BOLL legend.
        boolean isMA = GalneraSpCache.getLastChartSelectMainIndex()
                .equals(OverlayIndicator.MA.getValue());

        // indexOf uses equals. A bar not present in dataList leaves the legend unchanged.
        int index = dataList.indexOf(entity);
        if (index == -1) {
            return;
        }
        String ma5, ma10, ma20, ma30;
        String bollUp, bollMd, bollDn;

        try {
            if (isMA) {
                // Values come from the bar itself, so the legend does not depend on the overlay
                // sets being visible.
                ma5 = ChartFormatUtils.formatDecimals(entity.getMaList().get(0), 3);
                ma10 = ChartFormatUtils.formatDecimals(entity.getMaList().get(1), 3);
                ma20 = ChartFormatUtils.formatDecimals(entity.getMaList().get(2), 3);
                ma30 = ChartFormatUtils.formatDecimals(entity.getMaList().get(3), 3);

                // Bars before each warm-up show "--", matching where rebuildMainChartData starts
                // each line. For index 12, MA5 and MA10 have values while MA20 and MA30 show "--".
                ma5 = (index < 4) ? "--" : ma5;
                ma10 = (index < 9) ? "--" : ma10;
                ma20 = (index < 19) ? "--" : ma20;
                ma30 = (index < 29) ? "--" : ma30;

                indexDetail.setText(HtmlCompat.fromHtml(String.format(MA_LEGEND_FORMAT,
                        ma5,
                        ma10,
                        ma20,
                        ma30
                ), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                // All three bands need the 20-bar warm-up, so they share the index 19 threshold
                // below.
                bollUp = ChartFormatUtils.formatDecimals(entity.getUp(), 3);
                bollMd = ChartFormatUtils.formatDecimals(entity.getMd(), 3);
                bollDn = ChartFormatUtils.formatDecimals(entity.getDn(), 3);

                // The same warm-up as the bands drawn from x 19 in rebuildMainChartData.
                bollUp = (index < 19) ? "--" : bollUp;
                bollMd = (index < 19) ? "--" : bollMd;
                bollDn = (index < 19) ? "--" : bollDn;

                indexDetail.setText(HtmlCompat.fromHtml(String.format(BOLL_LEGEND_FORMAT,
                        bollUp,
                        bollMd,
                        bollDn
                ), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        } catch (Exception e) {
            // The log message uses the sub-chart preference name even though this is the main
            // legend.
            LogUtils.i(GalneraSpCache.getLastChartSelectAttachIndex() + "主图指标数据异常");
        }
    }

    // ==================== 初始化 ====================
    @Override
    public void renderChart() {
        // 主图和副图联动
        initCharts();

        // 主图手势监听，与副图联动
        mainChartGestureListener = new CoupleChartGestureListener(this,
                mainChart, new Chart[]{attachChart}) {
            // A single tap on the main chart notifies orientationListener, if one is set, through
            // onReset.
            @Override
            public void afterSingleTap(MotionEvent me) {
                // 横屏
                if (orientationListener != null) {
                    orientationListener.onReset();
                }
            }

            // After a fling the visible range can cross the isLineVisible threshold, so candle
            // visibility is rechecked and the legend follows the new right edge.
            @Override
            public void afterFling(MotionEvent me, float velocityX, float velocityY) {
                // false means the candles are not forced on, so isLineVisible decides.
                setupLineVisible(false);
                refreshVisibleLegend();
            }

            // A pure vertical or no-op pinch leaves scaleX at 1 and does not refresh the legend.
            @Override
            public void afterScale(MotionEvent me, float scaleX, float scaleY) {
                // Only horizontal zoom changes which bar is rightmost, so only that case refreshes
                // the legend.
                if (scaleX != 1f) {
                    refreshVisibleLegend();
                }
            }
        };

        // 放入手势监听，执行放大和缩小，移动，以及惯性事件
        mainChart.setOnChartGestureListener(mainChartGestureListener);

        // 放入副图的手势监听事件
        subChartTouchListener = new CoupleChartGestureListener(this, attachChart, new Chart[]{mainChart}) {
            // The sub-chart listener mirrors the main one with the roles swapped: attachChart
            // drives and mainChart follows, and the same callbacks fire from either chart.
            @Override
            public void afterSingleTap(MotionEvent me) {
                // 横屏
                if (orientationListener != null) {
                    orientationListener.onReset();
                }
            }

            // A fling on the sub chart triggers the same candle-visibility check and legend
            // refresh as one on the main chart.
            @Override
            public void afterFling(MotionEvent me, float velocityX, float velocityY) {
                setupLineVisible(false);
                refreshVisibleLegend();
            }

            // Horizontal zoom on the sub chart refreshes the legend just as on the main chart.
            @Override
            public void afterScale(MotionEvent me, float scaleX, float scaleY) {
                if (scaleX != 1f) {
                    refreshVisibleLegend();
                }
            }
        };

        // 添加手势事件的监听，主要用于在拖动期间
        attachChart.setOnChartGestureListener(subChartTouchListener);

        // These touch listeners replace each chart's own listener and report long-press start and
        // end to this view, which toggles highlighting on the active sets.
        mainChart.setOnTouchListener(new HighlightTouchListener(mainChart, this));
        attachChart.setOnTouchListener(new HighlightTouchListener(attachChart, this));

        // 初始化指标选择弹窗
        initIndicatorSelectors();
    }

    // ==================== 设置初始数据，将dataList传递进来 ====================
    public void setInitialData(List<ProKLineEntity> kLineEntityList, long endTime) {
        // A fresh main renderer is installed on every initial-data call, before any branch.
        mainChart.setRenderer(new HighlightCombinedRenderer(mainChart, mainChart.getAnimator(),
                mainChart.getViewPortHandler(), ConvertUtils.dp2px(10), false, true, market));

        // Reverses the caller's list in place. The batch is expected newest first and is stored
        // oldest first.
        Collections.reverse(kLineEntityList);
        // isDayKLine periods go to prependHistoryData, which draws a single close-price line and
        // skips the candle path below.
        if (ChartFormatUtils.isDayKLine(klinePeriod)) {
            prependHistoryData(kLineEntityList, endTime);
            return;
        }

        // The batch is inserted at the front, so a later call with older bars, for example after
        // onEdgeReached, places them before the existing ones.
        dataList.addAll(0, kLineEntityList);
        // Moving averages are recomputed over the whole combined list, since prepending shifts
        // every window.
        KLinePriceCalculator calculator = new KLinePriceCalculator();
        // 计算均线
        dataList = calculator.calcMa(dataList);

        // Rebuilds the candles, overlays and sub chart from the updated dataList.
        rebuildMainChartData();
        // Passing the batch size keeps the previously first bar at the left edge after history is
        // prepended.
        setViewPort(kLineEntityList.size());

        // Only the first call uses the initial zoom matrix. Later calls keep the user's zoom.
        initialViewport = false;

        // Shows the legends for the newest bar, which fails if dataList is empty.
        refreshLastLegend();
    }

    public void prependHistoryData(List<ProKLineEntity> kLineEntityList, long endTime) {
        // The full batch with moving averages is kept for the indicator calculators, even when
        // only its tail is displayed.
        fullDataList = new KLinePriceCalculator().calcMa(kLineEntityList);

        // 找到时间不晚于 endTime（秒）的最后一条数据的位置
        int differencePosition = 0;
        // endTime is in seconds and timestamps are in milliseconds. Zero keeps the whole batch
        // from index 0.
        if (endTime != 0) {

            // There is no break, so the last bar at or before endTime wins. With ascending
            // timestamps and endTime falling between bars 6 and 7 of a 10-bar batch, the position
            // is 6.
            for (int i = 0; i < kLineEntityList.size(); i++) {
                if (kLineEntityList.get(i).getTimeStamp() <= endTime * 1000) {
                    differencePosition = i;
                }
            }
        }

        // Bars from that position to the end are displayed: 6 to 9 in the example, giving four
        // bars. subList is a view of the reversed batch, and addAll copies its references.
        List<ProKLineEntity> kLineEntities = kLineEntityList.subList(differencePosition, fullDataList.size());

        // The displayed bars are appended after whatever dataList already holds.
        dataList.addAll(kLineEntities);

        // Zoom is turned off on both charts in this mode. The visible range is set to the bar
        // count further down.
        mainChart.setScaleEnabled(false);
        attachChart.setScaleEnabled(false);

        // An empty selection clears both charts and skips the legend.
        if (this.dataList.size() == 0) {
            mainChart.clear();
            attachChart.clear();
        } else {
            if (combinedData == null) {
                combinedData = new CombinedData();
            }

            xLabels.clear();
            // The year line is recreated on every call, so the field always refers to the set
            // currently in the chart.
            yearLineSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), ChartFormatUtils.getBlueColor(), "year");
            yearLineSet.setDrawMaxAndMinValue(true);

            List<Entry> yearEntrySet = yearLineSet.getEntries();

            // One point per displayed bar at x = i, with the date label attached as entry data.
            for (int i = 0; i < dataList.size(); i++) {
                ProKLineEntity entity = dataList.get(i);
                String xLabel = formatDateLabel(entity);
                xLabels.add(i, xLabel);

                float xIndex = (float) i;
                // The close price is plotted and the label is kept on the entry.
                Entry lineEntity = new Entry(xIndex, entity.getClosePrice(), xLabel);
                yearEntrySet.add(lineEntity);
            }
            yearLineSet.setEntries(yearEntrySet);

            // Only the line part of combinedData is replaced here.
            combinedData.setData(new LineData(yearLineSet));
            mainChart.setData(combinedData);

            // 美股副图指标，如果当前副图指标为IndicatorType.AMOUNT，则改为IndicatorType.VOLUME
            if (Market.US.equals(market) && IndicatorType.AMOUNT.equals(ChartFormatUtils.getSavedIndicator())) {
                // The same US rule as in rebuildMainChartData: a saved AMOUNT becomes VOLUME
                // before switchSubChart reads it.
                GalneraSpCache.setLastChartSelectAttachIndex(IndicatorType.VOLUME.getValue());
            }
            // Sub-chart modes use fullDataList and startIndex in this mode, so indicators line up
            // with the displayed bars.
            switchSubChart(ChartFormatUtils.getSavedIndicator()); // 改变副图绘制切换显示
            mainChart.notifyDataSetChanged();
            attachChart.notifyDataSetChanged();

            // Minimum and maximum visible range both equal the bar count, fitting the whole
            // series. 40 bars show x -0.5 to 39.5. A single bar uses maxVisibleRange.
            float visibleRangeMaximum = dataList.size() == 1 ? maxVisibleRange : dataList.size();
            float visibleRangeMinimum = dataList.size() == 1 ? maxVisibleRange : dataList.size();

            // Applying the same range to both charts keeps them aligned bar for bar.
            mainChart.setVisibleXRangeMaximum(visibleRangeMaximum);
            mainChart.setVisibleXRangeMinimum(visibleRangeMinimum);
            attachChart.setVisibleXRangeMaximum(visibleRangeMaximum);
            attachChart.setVisibleXRangeMinimum(visibleRangeMinimum);

            mainChart.invalidate();
            attachChart.invalidate();

            // dataList.size() == 0， 初始化为 -0.5f
            float newAxisMax = (float) xLabels.size() + xAxisOffset;

            // The axis is bounded to the displayed bars with half a slot of padding at each end.
            mainChart.getXAxis().setAxisMaximum(newAxisMax);
            attachChart.getXAxis().setAxisMaximum(newAxisMax);
            mainChart.getXAxis().setAxisMinimum(xAxisOffset);
            attachChart.getXAxis().setAxisMinimum(xAxisOffset);

            // The legends show the newest displayed bar.
            refreshLastLegend();
        }
    }

    /**
     * Turns on highlighting for the candles, the set matching the saved sub indicator and the year
     * line, so the long press can mark a bar on both charts. onLongPressEnd undoes each step.
     */
    @Override
    public void onLongPressStart() {
        // candleSet is dereferenced without a check, so createMainDataSets must have run through
        // renderChart.
        this.candleSet.setHighlightEnabled(true);
        LogUtils.d();
        // The highlighted set follows the saved indicator. For KDJ and RSI it is the transparent
        // alpha line, which has a point at every x.
        switch (ChartFormatUtils.getSavedIndicator()) {
            case VOLUME:
                if (volumeBarSet != null) {
                    volumeBarSet.setHighlightEnabled(true);
                }
                break;
            case AMOUNT:
                if (amountBarSet != null) {
                    amountBarSet.setHighlightEnabled(true);
                }
                break;
            case MACD:
                if (macdSet != null) {
                    macdSet.setHighlightEnabled(true);
                }
                break;
            case KDJ:
                if (kdjAlphaSet != null) {
                    kdjAlphaSet.setHighlightEnabled(true);
                }
                break;
            case RSI:
                if (rsiAlphaSet != null) {
                    rsiAlphaSet.setHighlightEnabled(true);
                }
                break;
        }

        // Non-null only after prependHistoryData has built it.
        if (yearLineSet != null) {
            yearLineSet.setHighlightEnabled(true);
        }
    }

    /**
     * Registers value-selection listeners on both charts. Each one is given its own chart first
     * and the partner chart second, so a selection on either side reaches the same callback.
     */
    public void setOnChartValueSelected(CoupleChartValueListener.ValueSelectionCallback listener) {
        // The main chart is the source and attachChart the partner.
        CoupleChartValueListener mainListener = new CoupleChartValueListener(listener, mainChart, attachChart);
        mainChart.setOnChartValueSelectedListener(mainListener);

        // The roles are swapped for the sub chart.
        CoupleChartValueListener subListener = new CoupleChartValueListener(listener, attachChart, mainChart);
        attachChart.setOnChartValueSelectedListener(subListener);
    }

    /**
     * Called by the gesture listeners when the view reaches the left edge. It may ask
     * loadDataListener for older bars, once per loading cycle.
     */
    @Override
    public void onEdgeReached(float index, boolean hasCandleData) {
        // Truncates the edge x to a bar index: an edge at 0.3 gives 0.
        int curIndex = (int) index;
        String xLabel = "";

        // Adding 0.5 and truncating again returns the same non-negative index, for example 0 gives
        // 0.5, which gives 0.
        int xLabelIndex = (int) (curIndex - xAxisOffset);
        // The label is read before the guard checks below.
        xLabel = xLabels.get(xLabelIndex);

        // Requests are made only while left loading is enabled, the bar has a label, candle data
        // exists, a listener is set and no load is running.
        if (!leftLoadMoreEnabled) {
            return;
        }
        if (TextUtils.isEmpty(xLabel)) {
            return;
        }
        if (!hasCandleData) {
            return;
        }

        // isLoading and setLoading prevent duplicate requests while the edge keeps being reported.
        if (null != loadDataListener && !isLoading()) {
            // Marked as loading before the callback. It stays set until setLoading(false) is
            // called.
            setLoading(true);
            // The request time of the leftmost bar tells the listener where older data should end.
            ProKLineEntity dataEntity = dataList.get(curIndex);
            loadDataListener.onTextSelected(dataEntity.getRequestTime());
        }
    }

    /**
     * Reverses onLongPressStart for the sets matching the saved indicator, then clears the skip
     * flag on both gesture listeners so their next gesture end is processed.
     */
    @Override
    public void onLongPressEnd() {
        candleSet.setHighlightEnabled(false);
        LogUtils.d();
        switch (ChartFormatUtils.getSavedIndicator()) {
            case VOLUME:
                if (volumeBarSet != null) {
                    volumeBarSet.setHighlightEnabled(false);
                }
                break;
            case AMOUNT:
                if (amountBarSet != null) {
                    amountBarSet.setHighlightEnabled(false);
                }
                break;
            case MACD:
                if (macdSet != null) {
                    macdSet.setHighlightEnabled(false);
                }
                break;
            case KDJ:
                if (kdjAlphaSet != null) {
                    kdjAlphaSet.setHighlightEnabled(false);
                }
                break;
            case RSI:
                if (rsiAlphaSet != null) {
                    rsiAlphaSet.setHighlightEnabled(false);
                }
                break;
        }

        if (yearLineSet != null) {
            yearLineSet.setHighlightEnabled(false);
        }

        // setSkipNextEnd(false) is applied to both listeners, each only if it exists.
        if (mainChartGestureListener != null) {
            mainChartGestureListener.setSkipNextEnd(false);
        }

        if (subChartTouchListener != null) {
            subChartTouchListener.setSkipNextEnd(false);
        }
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller affect the chart's next
     * rebuild.
     */
    public List<ProKLineEntity> getDataList() {
        return dataList;
    }

    public ProKLineEntity getLastData() {
        // Returns null when ObjectUtils.isEmpty holds for dataList, and the last bar otherwise.
        if (ObjectUtils.isEmpty(this.dataList)) {
            return null;
        } else {
            return this.dataList.get(this.dataList.size() - 1);
        }
    }

    /**
     * Appends a live bar, recomputes moving averages and rebuilds the main chart, which also
     * redraws the sub chart. It then adds one entry at x = index to the sets of the selected sub
     * indicator, resets the x bounds and refreshes the legend.
     */
    public void appendEntity(ProKLineEntity entity) {
        // The bar goes at the end, so its x is the old size.
        dataList.add(entity);

        // With 120 bars before the call, index is 120.
        int index = dataList.size() - 1;
        // 计算均线
        KLinePriceCalculator calculator = new KLinePriceCalculator();
        // Averages are recomputed for every bar, since the new bar enters each window ending at
        // it.
        dataList = calculator.calcMa(dataList);
        // Rebuilds candles, overlays and the sub chart from dataList.
        rebuildMainChartData();

        // If the sub-chart has no bar data or its first bar set is null, the method returns after
        // the main rebuild, without the notify and axis updates below.
        if (attachChart.getBarData() == null || (IBarDataSet) attachChart.getBarData().getDataSetByIndex(0) == null) {
            return;
        }

        // 0 marks a rising or flat bar and 1 a falling one. It is passed as entry data for the
        // renderer's colouring.
        float colorIndex;
        // The saved indicator must be an IndicatorType constant name, or valueOf throws.
        IndicatorType attachChartSelectIndex = IndicatorType.valueOf(GalneraSpCache.getLastChartSelectAttachIndex());
        // Retrieved before the switch. The KDJ and RSI cases add to the fields directly, the other
        // cases use this.
        ChartData lineData = attachChart.getLineData();
        switch (attachChartSelectIndex) {
            case KDJ:
                // The full dataList is recomputed, and only the value at the new index is
                // appended.
                KdjCalculator kdjCalculatorSub = new KdjCalculator(dataList, 9, 3, 3);
                if (kdjKSet != null) {
                    kdjKSet.addEntry(new Entry(index, kdjCalculatorSub.getKValues().get(index)));
                }

                if (kdjDSet != null) {
                    kdjDSet.addEntry(new Entry(index, kdjCalculatorSub.getDValues().get(index)));
                }

                if (kdjJSet != null) {
                    kdjJSet.addEntry(new Entry(index, kdjCalculatorSub.getJValues().get(index)));
                }
                break;
            case RSI:
                // All three RSI periods are recomputed over the whole list for the new index.
                RsiCalculator rsi6Calculator = new RsiCalculator(dataList, 6);
                RsiCalculator rsi12Calculator = new RsiCalculator(dataList, 12);
                RsiCalculator rsi24Calculator = new RsiCalculator(dataList, 24);

                if (rsi6Set != null) {
                    rsi6Set.addEntry(new Entry(index, rsi6Calculator.getRsi().get(index)));
                }

                if (rsi12Set != null) {
                    rsi12Set.addEntry(new Entry(index, rsi12Calculator.getRsi().get(index)));
                }

                if (rsi24Set != null) {
                    rsi24Set.addEntry(new Entry(index, rsi24Calculator.getRsi().get(index)));
                }
                break;
            case VOLUME:
                // A list with at most one bar uses colour 0.
                if (ObjectUtils.isEmpty(dataList) || dataList.size() <= 1) {
                    colorIndex = 0;
                } else {
                    colorIndex = entity.getClosePrice() >= entity.getOpenPrice()
                            ? 0f
                            : 1f;
                }
                // Built with the new bar's volume and colour index.
                BarEntry entry1 = new BarEntry(index, entity.getVolume(), colorIndex);

                // Without line data the method returns here, before the notify and axis updates
                // below.
                if (lineData == null || lineData.getDataSetCount() == 0) {
                    return;
                }

                ILineDataSet lineMa5 = (ILineDataSet) lineData.getDataSetByLabel("ma5", false);
                if (lineMa5 != null) {
                    // averageVolume computes the 5-bar volume average ending at index from
                    // dataList.
                    lineMa5.addEntry(new Entry(index, KLineIndicatorUtils.averageVolume(index, dataList, 5)));
                }

                ILineDataSet lineMa10 = (ILineDataSet) lineData.getDataSetByLabel("ma10", false);
                if (lineMa10 != null) {
                    lineMa10.addEntry(new Entry(index, KLineIndicatorUtils.averageVolume(index, dataList, 10)));
                }

                ILineDataSet lineMa20 = (ILineDataSet) lineData.getDataSetByLabel("ma20", false);
                if (lineMa20 != null) {
                    lineMa20.addEntry(new Entry(index, KLineIndicatorUtils.averageVolume(index, dataList, 20)));
                }
                break;
            case AMOUNT:
                if (ObjectUtils.isEmpty(dataList) || dataList.size() <= 1) {
                    colorIndex = 0;
                } else {
                    colorIndex = entity.getClosePrice() >= entity.getOpenPrice()
                            ? 0f
                            : 1f;
                }

                // Built with the deal amount and the same rise or fall colour rule as volume.
                BarEntry amountEntry = new BarEntry(index, entity.getDealAmount(), colorIndex);

                if (lineData == null || lineData.getDataSetCount() == 0) {
                    return;
                }

                ILineDataSet lineMa5Amount = (ILineDataSet) lineData.getDataSetByLabel("ma5", false);
                if (lineMa5Amount != null) {
                    lineMa5Amount.addEntry(new Entry(index, KLineIndicatorUtils.averageDealAmount(index, dataList, 5)));
                }

                ILineDataSet lineMa10Amount = (ILineDataSet) lineData.getDataSetByLabel("ma10", false);
                if (lineMa10Amount != null) {
                    lineMa10Amount.addEntry(new Entry(index, KLineIndicatorUtils.averageDealAmount(index, dataList, 10)));
                }

                ILineDataSet lineMa20Amount = (ILineDataSet) lineData.getDataSetByLabel("ma20", false);
                if (lineMa20Amount != null) {
                    lineMa20Amount.addEntry(new Entry(index, KLineIndicatorUtils.averageDealAmount(index, dataList, 20)));
                }
                break;
            case MACD:
                // MACD is recomputed over all bars and read at the new index.
                MacdCalculator macdCalculatorSub = new MacdCalculator(dataList);
                // A MACD value of zero or more gets colour 0, a negative value colour 1.
                if (macdCalculatorSub.getMacd().get(index) >= 0) {
                    colorIndex = 0;
                } else {
                    colorIndex = 1;
                }

                BarEntry macdEntry = new BarEntry(index, macdCalculatorSub.getMacd().get(index), colorIndex);
                // DIF and DEA are found by the labels showMacdChart gave them.
                ILineDataSet lineDif = (ILineDataSet) lineData.getDataSetByLabel("dif", false);
                if (lineDif != null) {
                    lineDif.addEntry(new Entry(index, macdCalculatorSub.getDif().get(index)));
                }

                ILineDataSet lineDea = (ILineDataSet) lineData.getDataSetByLabel("dea", false);
                if (lineDea != null) {
                    lineDea.addEntry(new Entry(index, macdCalculatorSub.getDea().get(index)));
                }

                break;
        }
        // Notify first so both charts recompute ranges with the appended entries, then redraw.
        mainChart.notifyDataSetChanged();
        attachChart.notifyDataSetChanged();
        mainChart.invalidate();
        attachChart.invalidate();

        // 更新X轴
        // dataList.size() == 0， 初始化为 -0.5f
        float newAxisMax = getDataList().size() + xAxisOffset;

        // The new maximum is size - 0.5. With 121 bars it becomes 120.5.
        mainChart.getXAxis().setAxisMaximum(newAxisMax);
        attachChart.getXAxis().setAxisMaximum(newAxisMax);

        mainChart.getXAxis().setAxisMinimum(xAxisOffset);
        attachChart.getXAxis().setAxisMinimum(xAxisOffset);
        // Refreshes the legend for whatever bar is now rightmost in view.
        refreshVisibleLegend();
    }

    // 更新最后一条数据
    public void updateLastEntity(ProKLineEntity lastData) {
        // The list must not be empty, since set(-1) throws.
        int index = dataList.size() - 1;
        // The last bar is replaced in place. Its x position and label slot stay the same.
        dataList.set(index, lastData);
        // 计算均线
        KLinePriceCalculator calculator = new KLinePriceCalculator();
        // Moving averages are recomputed because the last bar's close feeds every window ending at
        // it.
        dataList = calculator.calcMa(dataList);
        rebuildMainChartData();

        // If the sub chart holds no bar data set, the method returns after the main rebuild,
        // without the notify, axis and legend steps below.
        if (attachChart.getBarData() == null || (IBarDataSet) attachChart.getBarData().getDataSetByIndex(0) == null) {
            return;
        }

        // Recomputes data bounds for both charts before redrawing.
        mainChart.notifyDataSetChanged();
        attachChart.notifyDataSetChanged();
        mainChart.invalidate();
        attachChart.invalidate();

        // 更新X轴
        // dataList.size() == 0， 初始化为 -0.5f
        float newAxisMax = xLabels.size() + xAxisOffset;
        // The bounds come from xLabels, which rebuildMainChartData refilled with one label per
        // bar.
        mainChart.getXAxis().setAxisMaximum(newAxisMax);
        attachChart.getXAxis().setAxisMaximum(newAxisMax);
        mainChart.getXAxis().setAxisMinimum(xAxisOffset);
        attachChart.getXAxis().setAxisMinimum(xAxisOffset);
        refreshVisibleLegend();
    }

    // 切换副图
    public void switchSubChart(IndicatorType indicator) {
        // Dispatches to the builder for each type. A type without a case leaves the sub chart as
        // it is.
        switch (indicator) {
            case VOLUME:
                showVolumeChart();
                break;
            case AMOUNT:
                // market must be non-null, and the US market always draws volume in place of
                // turnover.
                if (market.equals(Market.US)) {
                    showVolumeChart();
                } else {
                    showAmountChart();
                }
                break;
            case MACD:
                showMacdChart();
                break;
            case KDJ:
                updateKdj();
                break;
            case RSI:
                updateRsi();
                break;
        }
    }

    /**
     * Draws volume bars with 5, 10 and 20 averages. A new CombinedData is built each time, while
     * volumeBarSet is reused and refilled.
     */
    public void showVolumeChart() {
        if (attachChart == null) {
            return;
        }
        // This renderer variant receives "volume" and company along with market.
        attachChart.setRenderer(new HighlightCombinedRenderer(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), ConvertUtils.dp2px(10), false, true, market, "volume", company));


        // Volume is never negative, so the axis starts at zero.
        attachChart.getAxisLeft().setStartAtZero(true);
        // Removes the sets of the previous mode from the chart's current data before the new
        // CombinedData replaces it.
        if (attachChart.getBarData() != null) {
            attachChart.getBarData().clearValues();
        }
        if (attachChart.getLineData() != null) {
            attachChart.getLineData().clearValues();
        }
        if (attachChart.getCandleData() != null) {
            attachChart.getCandleData().clearValues();
        }

        // Labels use a unit-suffixed number format.
        attachChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ChartFormatUtils.formatNumberWithUnit(value);
            }
        });

        // A local CombinedData, separate from the main chart's combinedData field.
        CombinedData combinedData = new CombinedData();

        float xIndex;

        if (ObjectUtils.isEmpty(volumeBarSet)) {
            volumeBarSet = ChartDataSetFactory.createBarDataSet(getContext(), new ArrayList<>(), "volume");
        }

        // Empties the reused set. Its entry list is then refilled through barEntries.
        volumeBarSet.clear();
        // Entries are added straight to the set's own list. setEntries below makes the set
        // recompute its min and max.
        List<BarEntry> barEntries = volumeBarSet.getEntries();
        // Average lines are recreated on every call and carry the labels ma5, ma10 and ma20 that
        // appendEntity looks up.
        LineDataSet ma5LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_red_ed5564, "ma5");
        LineDataSet ma10LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "ma10");
        LineDataSet ma20LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "ma20");

        for (int i = 0; i < dataList.size(); i++) {
            ProKLineEntity entity = dataList.get(i);

            xIndex = (float) i;

            // Colour index 0 means close is at or above open, 1 means close below open, the same
            // rule as appendEntity.
            BarEntry barEntry = new BarEntry(xIndex, entity.getVolume(), entity.getClosePrice() >= entity.getOpenPrice() ? 0 : 1);
            barEntries.add(barEntry);

            // In isDayKLine mode every bar gets all three averages with no warm-up.
            if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                ma5LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(0)));
                ma10LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(1)));
                ma20LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(2)));
            } else {
                // Otherwise the warm-ups are nested: MA5 from index 4, MA10 from 9, MA20 from 19.
                // With 12 bars MA5 gets 8 points, MA10 3 and MA20 none.
                if (i >= 4) {
                    ma5LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(0)));
                    if (i >= 9) {
                        ma10LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(1)));
                        if (i >= 19) {
                            ma20LineDataSet.addEntry(new Entry(xIndex, entity.getMaVolumeList().get(2)));
                        }
                    }
                }
            }
        }
        // Recomputes the set's bounds after the in-place fill.
        volumeBarSet.setEntries(barEntries);

        // Bar width follows the candle body outside isDayKLine mode. A barSpace of 0.1 gives 1 -
        // 0.2 = 0.8.
        BarData barData = new BarData(volumeBarSet);
        // In isDayKLine mode the default bar width is kept.
        if (!ChartFormatUtils.isDayKLine(klinePeriod)) {
            barData.setBarWidth(1f - candleSet.getBarSpace() * 2);
        }
        // The bar part and the line part are set separately on the same CombinedData.
        combinedData.setData(barData);
        combinedData.setData(new LineData(ma5LineDataSet, ma10LineDataSet, ma20LineDataSet));

        // Replaces the sub chart's data, then recomputes and redraws.
        attachChart.setData(combinedData);
        attachChart.notifyDataSetChanged();
        attachChart.invalidate();
    }


    /**
     * Same flow as showVolumeChart but with deal amounts, getMaAmountList and the amount renderer
     * tag.
     */
    public void showAmountChart() {
        if (attachChart == null) {
            return;
        }

        // Renderer variant tagged "amount".
        attachChart.setRenderer(new HighlightCombinedRenderer(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), ConvertUtils.dp2px(10), false, true, market, "amount", company));


        attachChart.getAxisLeft().setStartAtZero(true);
        if (attachChart.getBarData() != null) {
            attachChart.getBarData().clearValues();
        }
        if (attachChart.getLineData() != null) {
            attachChart.getLineData().clearValues();
        }
        if (attachChart.getCandleData() != null) {
            attachChart.getCandleData().clearValues();
        }

        // Uses the static formatter, which formats the same way as the volume formatter.
        attachChart.getAxisLeft().setValueFormatter(KlineChart::formatAmountLabel);

        // A fresh CombinedData for this mode.
        CombinedData combinedData = new CombinedData();

        float xIndex;

        // Created once and refilled on each call.
        if (amountBarSet == null) {
            amountBarSet = ChartDataSetFactory.createBarDataSet(getContext(), new ArrayList<>(), "amount");
        }
        amountBarSet.clear();
        List<BarEntry> barEntries = amountBarSet.getEntries();
        LineDataSet ma5LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_red_ed5564, "ma5");
        LineDataSet ma10LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "ma10");
        LineDataSet ma20LineDataSet = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "ma20");

        for (int i = 0; i < dataList.size(); i++) {
            ProKLineEntity entity = dataList.get(i);

            xIndex = (float) i;

            // Same colour rule as volume, applied to the deal amount.
            BarEntry barEntry = new BarEntry(xIndex, entity.getDealAmount(), entity.getClosePrice() >= entity.getOpenPrice() ? 0 : 1);
            barEntries.add(barEntry);

            if (ChartFormatUtils.isDayKLine(klinePeriod)) {
                ma5LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(0)));
                ma10LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(1)));
                ma20LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(2)));
            } else {
                if (i >= 4) {
                    ma5LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(0)));
                    if (i >= 9) {
                        ma10LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(1)));
                        if (i >= 19) {
                            ma20LineDataSet.addEntry(new Entry(xIndex, entity.getMaAmountList().get(2)));
                        }
                    }
                }
            }
        }
        // Recomputes the set's bounds after filling.
        amountBarSet.setEntries(barEntries);

        BarData barData = new BarData(amountBarSet);
        // Bar width matches the candle body outside isDayKLine mode.
        if (!ChartFormatUtils.isDayKLine(klinePeriod)) {
            barData.setBarWidth(1f - candleSet.getBarSpace() * 2);
        }
        combinedData.setData(barData);
        combinedData.setData(new LineData(ma5LineDataSet, ma10LineDataSet, ma20LineDataSet));

        attachChart.setData(combinedData);
        attachChart.notifyDataSetChanged();
        attachChart.invalidate();
    }

    /**
     * Draws MACD bars with DIF and DEA lines. In isDayKLine mode the values come from the full
     * history, with its leading part skipped.
     */
    public void showMacdChart() {
        // The MACD renderer replaces whatever renderer the previous mode installed.
        attachChart.setRenderer(new MacdCombinedRenderer(attachChart, attachChart.getAnimator(),
                attachChart.getViewPortHandler(), market, company));

        // MACD can be negative, so the axis is not pinned at zero.
        attachChart.getAxisLeft().setStartAtZero(false);


        // With 120 bars of history and 20 displayed, startIndex is 100 and x 0 shows the value for
        // history bar 100.
        List<ProKLineEntity> iterateProKlineList;
        int startIndex = 0;
        // Unlike KDJ and RSI, equal sizes skip the assignment and leave startIndex at 0.
        if (ObjectUtils.isNotEmpty(fullDataList) && ChartFormatUtils.isDayKLine(klinePeriod)) {
            if (fullDataList.size() != dataList.size()) {
                startIndex = fullDataList.size() - dataList.size();
            }


            iterateProKlineList = fullDataList;
        } else {
            iterateProKlineList = dataList;
        }

        // The calculator is built with only the list, and its MACD, DEA and DIF results share one
        // index.
        MacdCalculator macdCalculatorSub = new MacdCalculator(iterateProKlineList);

        // New sets on every call. The labels "dea" and "dif" are what appendEntity and the legend
        // look up.
        macdSet = ChartDataSetFactory.createBarDataSet(getContext(), new ArrayList<>(), "macd");
        LineDataSet lineDea = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_blue_1f9ce4, "dea");
        LineDataSet lineDif = ChartDataSetFactory.createDefaultLineDataSet(getContext(), new ArrayList<>(), R.color.pro_standard_yellow_ffbc42, "dif");

        // 实际索引从 0 开始
        int index = 0;
        // index is the displayed x. Each position gets one MACD bar, coloured 0 for values of zero
        // or more and 1 for negative ones.
        for (int i = startIndex; i < macdCalculatorSub.getMacd().size(); i++) {
            // The colour index is passed as entry data for the MACD renderer.
            macdSet.addEntry(new BarEntry((float) index, macdCalculatorSub.getMacd().get(i), macdCalculatorSub.getMacd().get(i) >= 0 ? 0 : 1));
            // 非年K模式下第一个点不画DEA/DIF线
            if (index != 0 || ChartFormatUtils.isDayKLine(klinePeriod)) {
                lineDea.addEntry(new Entry((float) index, macdCalculatorSub.getDea().get(i)));
            }

            if (index != 0 || ChartFormatUtils.isDayKLine(klinePeriod)) {
                lineDif.addEntry(new Entry((float) index, macdCalculatorSub.getDif().get(i)));
            }

            index++;
        }

        if (attachChart != null) {

            if (attachChart.getBarData() != null) {
                attachChart.getBarData().clearValues();
            }
            if (attachChart.getLineData() != null) {
                attachChart.getLineData().clearValues();
            }
            if (attachChart.getCandleData() != null) {
                attachChart.getCandleData().clearValues();
            }

            // This mode sets the sub chart's x bounds itself, size - 0.5 at most and -0.5 at
            // least, matching the main chart.
            attachChart.getXAxis().setAxisMaximum(dataList.size() + xAxisOffset);
            attachChart.getXAxis().setAxisMinimum(xAxisOffset);

            attachChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ChartFormatUtils.formatNumberWithUnit(value);
                }
            });

            // Bars are drawn first and the DIF and DEA lines over them.
            attachChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
            // The existing CombinedData is reused, and its bar and line parts are both replaced
            // below.
            CombinedData lineData = attachChart.getData();
            if (attachChart.getData() == null) {
                lineData = new CombinedData();
            }

            // Outside isDayKLine mode the bars are narrowed to the candle body width, as for
            // volume.
            BarData barData = new BarData(macdSet);
            if (!ChartFormatUtils.isDayKLine(klinePeriod)) {
                barData.setBarWidth(1f - candleSet.getBarSpace() * 2);
            }

            // setData replaces the bar part and then the line part, so no volume or KDJ sets
            // remain.
            lineData.setData(barData);
            lineData.setData(new LineData(lineDea, lineDif));
            // The data is set, then bounds recomputed, then the chart redrawn.
            attachChart.setData(lineData);
            attachChart.notifyDataSetChanged();
            attachChart.invalidate();
        }
    }

    /**
     * Checked first in onEdgeReached. False stops any further history requests.
     */
    public void setLeftLoadMoreEnable(boolean enable) {
        leftLoadMoreEnabled = enable;
    }

    /**
     * Receives the request time of the left-edge bar from onEdgeReached.
     */
    public void setOnLoadDataListener(TextSelectionListener listener) {
        loadDataListener = listener;
    }

    /**
     * Called through onReset after a single tap on either chart.
     */
    public void setOnOrientationChanged(ActionListener listener) {
        orientationListener = listener;
    }

    /**
     * Writes the main chart's scale values, axis range, candle bar space and visible range to the
     * debug log under the given tag.
     */
    public void logViewportState(String currentTAG) {
        Log.d(currentTAG, "setupLineVisible: =" + currentTAG + "=" + "\r\n" +
                " mChart.getViewPortHandler().getScaleX()====" + mainChart.getViewPortHandler().getScaleX() + "\r\n" +
                "==getMinScaleX==============================" + mainChart.getViewPortHandler().getMinScaleX() + "\r\n" +
                "==getMaxScaleX==============================" + mainChart.getViewPortHandler().getMaxScaleX() + "\r\n" +
                "==mChart.getXAxis().mAxisRange==============" + mainChart.getXAxis().mAxisRange + "\r\n" +
                "==candleSet.getBarSpace()==============" + candleSet.getBarSpace() + "\r\n" +
                "==mChart.getVisibleXRange===================" + mainChart.getVisibleXRange());
    }
}
