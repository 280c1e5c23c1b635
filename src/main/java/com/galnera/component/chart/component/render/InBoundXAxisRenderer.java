/*
 * Draws x-axis labels and grid lines in one of two modes chosen at construction. In K-line mode
 * each visible label goes to a fixed spot: the first at the left, the last at the right content
 * edge, any other at the middle. That mode also draws only two vertical grid lines. Otherwise
 * labels follow their entry positions, and the first and last are pushed inward by half their
 * width plus interval when clipping avoidance is on.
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

public class InBoundXAxisRenderer extends XAxisRenderer {
    /**
     * Extra pixel gap, used only outside K-line mode, when shifting the first and last labels
     * inward.
     */
    protected int     interval;
    private   boolean isKline;

    public InBoundXAxisRenderer( ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int interval, boolean isKline ) {
        super( viewPortHandler, xAxis, trans );
        this.interval = interval;
        this.isKline  = isKline;
    }

    @Override
    protected void drawLabels( Canvas c, float pos, MPPointF anchor ) {
        final float   labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        final boolean centeringEnabled          = mXAxis.isCenterAxisLabelsEnabled();
        // Two floats per entry; only the even x slots are filled, and the odd y slots stay 0
        // because only pixel x is read.
        final int     labelCount                = mXAxis.mEntryCount * 2;
        final float[] positions                 = new float[ labelCount ];
        for ( int i = 0; i < positions.length; i += 2 ) {
            if ( centeringEnabled ) {
                positions[ i ] = mXAxis.mCenteredEntries[ i / 2 ];
            } else {
                positions[ i ] = mXAxis.mEntries[ i / 2 ];
            }
        }
        mTrans.pointValuesToPixel( positions );
        if ( isKline ) {
            String unit = "";
            for ( int i = 0; i < positions.length; i += 2 ) {
                float x = positions[ i ];
                if ( !mViewPortHandler.isInBoundsX( x ) ) {
                    continue;
                }
                String label;
                // i == 0 is the axis's first entry, not the first visible one; an empty first
                // label falls back to the second entry's label when there is one.
                if ( i == 0 ) {
                    //--- 第一条数据
                    label = mXAxis.getValueFormatter().getFormattedValue( mXAxis.mEntries[ 0 ], mXAxis );
                    if ( ObjectUtils.isEmpty( label ) && mXAxis.mEntryCount > 1 ) {
                        label = mXAxis.getValueFormatter().getFormattedValue( mXAxis.mEntries[ ( i + 2 ) / 2 ], mXAxis );
                    }
                } else {
                    label = mXAxis.getValueFormatter().getFormattedValue( mXAxis.mEntries[ i / 2 ], mXAxis );
                }
                // an empty label keeps the last non-empty one
                if ( !ObjectUtils.isEmpty( label ) ) {
                    unit = label;
                }

                final float labelWidth   = Utils.calcTextWidth( mAxisLabelPaint, unit );
                final float labelRightX0 = labelWidth / 2f;
                // Position comes from the label width and content edges, not from the entry's
                // pixel x. Example: label width 80 and contentRight 1000 give x 40 for the first,
                // 960 for the last and 500 for any other visible entry.
                if ( i == 0 ) {
                    x = labelRightX0;
                } else if ( i == ( mXAxis.mEntryCount * 2 - 2 ) && mXAxis.mEntryCount > 1 ) {
                    x = mViewPortHandler.contentRight() - labelRightX0;
                } else {
                    x = mViewPortHandler.contentRight() / 2;
                }
                drawLabel( c, unit, x, pos, anchor, labelRotationAngleDegrees );
            }
        } else {
            for ( int i = 0; i < positions.length; i += 2 ) {
                float x = positions[ i ];
                if ( mViewPortHandler.isInBoundsX( x ) ) {
                    String label = mXAxis.getValueFormatter().getFormattedValue( mXAxis.mEntries[ i / 2 ], mXAxis );
                    if ( mXAxis.isAvoidFirstLastClippingEnabled() ) {
                        float labelWidth = Utils.calcTextWidth( mAxisLabelPaint, label );
                        if ( i == ( mXAxis.mEntryCount * 2 - 2 ) && mXAxis.mEntryCount > 1 ) {
                            // Moves the last label left and the first right by half its width plus
                            // interval, e.g. width 60 and interval 4 shift it by 34 px.
                            x -= labelWidth / 2f + interval;
                        } else if ( i == 0 ) {
                            x += labelWidth / 2f + interval;
                        }
                    }
                    drawLabel( c, label, x, pos, anchor, labelRotationAngleDegrees );
                }
            }
        }
    }

    @Override
    public void renderGridLines( Canvas canvas ) {
        // K-line mode skips the parent's per-entry grid lines.
        if ( !isKline ) {
            super.renderGridLines( canvas );
        } else {
            if ( !mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled() ) {
                return;
            }
            // Saves canvas state so restoreToCount undoes the clip.
            int clipRestoreCount = canvas.save();
            canvas.clipRect( getGridClippingRect() );
            setupGridPaint();
            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();
            // Draws one line at the view's right edge and one at x 0; only the parts inside the
            // grid clipping rect show.
            drawGridLine( canvas, mViewPortHandler.getChartWidth(), 0, gridLinePath );
            drawGridLine( canvas, 0, 0, gridLinePath );
            canvas.restoreToCount( clipRestoreCount );
        }
    }
}
