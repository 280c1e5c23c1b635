/*
 * Draws Y-axis label text with its own vertical offsets, honoring the flags that leave out the
 * bottom entry (from = 1) or the top entry (to = mEntryCount - 1).
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomYAxisRenderer extends YAxisRenderer {

    public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        int from = !mYAxis.isDrawBottomYLabelEntryEnabled() ? 1 : 0;
        int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);

        // draw
        int textHeight = Utils.calcTextHeight(mAxisLabelPaint, "A");
        // With "A" measuring 20 px high, most labels rise 14 px above their entry's row. The label
        // at index mEntryCount - 1 drops 18 px, and that only happens when the top entry is drawn.
        for (int i = from; i < to; i++) {
            String text = mYAxis.getFormattedLabel(i);
            float factor = (i == mYAxis.mEntryCount - 1) ? -0.9f : 0.7f;
            c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset - (textHeight * factor), mAxisLabelPaint);
        }
    }
}
