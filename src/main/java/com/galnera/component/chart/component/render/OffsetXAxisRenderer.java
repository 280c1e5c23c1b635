package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.component.chart.component.util.ChartFormatUtils;

import app.stock.Market;

/**
 * X axis renderer of the intraday chart that shows the market's session times instead of the
 * formatter's labels: the n-th time label of ChartFormatUtils.getTimeAxisLabels goes to the n-th
 * axis entry (empty ones leave just the grid line), and the first and last labels are moved
 * inside the content by half their width plus interval.
 */
public class OffsetXAxisRenderer extends XAxisRenderer {
    protected int interval;
    private final SparseArray<String> timeLabels;

    public OffsetXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int interval, Market market, boolean isDst) {
        super(viewPortHandler, xAxis, trans);
        this.interval = interval;
        this.timeLabels = ChartFormatUtils.getTimeAxisLabels(market == null ? Market.CN : market, isDst);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        int count = mXAxis.mEntryCount;
        float[] positions = new float[count * 2];
        for (int i = 0; i < count; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < count && i < timeLabels.size(); i++) {
            String label = timeLabels.valueAt(i);
            float x = positions[i * 2];
            if (label == null || label.isEmpty() || !mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            float shift = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f + interval;
            if (i == 0) {
                x += shift;
            } else if (i == count - 1) {
                x -= shift;
            }
            drawLabel(c, label, x, pos, anchor, mXAxis.getLabelRotationAngle());
        }
    }
}
