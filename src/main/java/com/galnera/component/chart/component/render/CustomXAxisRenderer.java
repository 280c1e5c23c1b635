/*
 * Draws the X-axis labels and grid lines, with a second layout used when customLabelsEnabled is
 * set. In that mode the labels are pinned to fixed spots: the first at the left edge, the last at
 * the right edge and any others at the middle of the content width. Only the grid lines at x = 0
 * and at the chart width are drawn. Otherwise labels follow the entry pixels, and grid lines come
 * from the base class.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.graphics.Path;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    /**
     * Pixels added to the half-width shift of the first and last labels, read only in the
     * non-custom branch when first/last clipping is avoided.
     */
    protected int labelPadding;

    /**
     * 在 x 轴的左右显示文字
     */
    private boolean customLabelsEnabled;

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int labelPadding, boolean customLabelsEnabled) {
        super(viewPortHandler, xAxis, trans);
        this.labelPadding = labelPadding;
        this.customLabelsEnabled = customLabelsEnabled;
    }

    /**
     * Both modes skip entries whose own pixel x is outside the viewport's X bounds, even though
     * the custom mode then moves the label to a fixed spot.
     */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        final boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        // Only even slots carry x values; odd slots stay 0 because only the converted x is read
        // back.
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        mTrans.pointValuesToPixel(positions);
        if (customLabelsEnabled) {
            // tag outlives each pass, so a slot whose label is empty redraws the last non-empty
            // label instead of nothing.
            String tag = "";
            for (int i = 0; i < positions.length; i += 2) {
                float x = positions[i];
                String label;
                if (mViewPortHandler.isInBoundsX(x)) {
                    // When ObjectUtils.isEmpty returns true for the first label, the second entry's label is
                    // used. That reads mEntries[1], so it needs at least two entries.
                    if (i == 0) {
                        label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[0], mXAxis);
                        if (ObjectUtils.isEmpty(label) && mXAxis.mEntryCount > 1) {
                            label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[(i + 2) / 2], mXAxis);
                        }
                    } else {
                        label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
                    }

                    // When ObjectUtils.isEmpty returns true, tag keeps the previous slot's text.
                    if (!ObjectUtils.isEmpty(label)) {
                        tag = label;
                    }

                    float textWidth = Utils.calcTextWidth(mAxisLabelPaint, tag);
                    // With a text width of 40 px the first label gets x = 20 and the last gets
                    // contentRight - 20. Every middle label is drawn at x = contentRight / 2.
                    if (i == 0) {
                        x = textWidth / 2f;
                    } else if (i == (mXAxis.mEntryCount * 2) - 2 && mXAxis.mEntryCount > 1) {
                        x = mViewPortHandler.contentRight() - textWidth / 2f;
                    } else {
                        x = mViewPortHandler.contentRight() / 2f;
                    }
                    drawLabel(c, tag, x, pos, anchor, labelRotationAngleDegrees);
                }
            }
        } else {
            for (int i = 0; i < positions.length; i += 2) {
                float x = positions[i];
                if (mViewPortHandler.isInBoundsX(x)) {
                    String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float textWidth = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // The mEntryCount > 1 test sends a lone entry to the first-label branch.
                        // Example: width 40 and labelPadding 4 move the last label 24 px left and
                        // the first 24 px right.
                        if (i == (mXAxis.mEntryCount * 2) - 2 && mXAxis.mEntryCount > 1) {
                            x -= textWidth / 2f + labelPadding;
                        } else if (i == 0) {
                            x += textWidth / 2f + labelPadding;
                        }
                    }
                    drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
                }
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!customLabelsEnabled) {
            super.renderGridLines(c);
            return;
        }
        // The saved count lets restoreToCount undo the clip set just below, so drawing after this
        // method is not limited to the grid area.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());
        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();
        drawGridLine(c, mViewPortHandler.getChartWidth(), 0, gridLinePath);
        drawGridLine(c, 0, 0, gridLinePath);
        c.restoreToCount(clipRestoreCount);
    }
}
