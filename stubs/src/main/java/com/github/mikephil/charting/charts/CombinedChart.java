// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): a chart that shows line, bar and candle data
// together, drawn in a settable order. It keeps no bubble or scatter data and draws no bar shadows: nothing in the app
// asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider, CandleDataProvider {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    protected DrawOrder[] mDrawOrder;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Also rebuilds the part renderers, so each part that now has data gets one. */
    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        if (mRenderer instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) mRenderer).createRenderers();
            mRenderer.initBuffers();
        }
    }

    @Override public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    @Override public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }
    public ChartData<?> getBubbleData() { return null; }
    public ChartData<?> getScatterData() { return null; }
    public DrawOrder[] getDrawOrder() { return mDrawOrder; }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }

    @Override public boolean isDrawBarShadowEnabled() { return false; }
}
