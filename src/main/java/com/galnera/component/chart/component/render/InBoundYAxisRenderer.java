/*
 * Draws y-axis labels shifted off their grid lines: the top entry's label moves down by 0.9 of a
 * text height and every other label moves up by 0.7.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class InBoundYAxisRenderer extends YAxisRenderer {
    public InBoundYAxisRenderer( ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans ) {
        super( viewPortHandler, yAxis, trans );
    }

    @Override
    protected void drawYLabels( Canvas c, float fixedPosition, final float[] positions, float offset ) {
        // Bottom and top entries are skipped when the axis disables their labels.
        int     from        = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int     to          = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : ( mYAxis.mEntryCount - 1 );
        // The height of "A" sets the shift; e.g. 20 px moves the top label down 18 px and the
        // others up 14 px.
        float   spaceHeight = Utils.calcTextHeight( mAxisLabelPaint, "A" );
        for ( int i = from; i < to; i++ ) {
            String  text      = mYAxis.getFormattedLabel( i );
            float   newOffset = i == mYAxis.mEntryCount - 1 ? -.9f : .7f;
            float   newOffset_kw = spaceHeight * newOffset;
            c.drawText( text, fixedPosition, positions[ i * 2 + 1 ] + offset - newOffset_kw, mAxisLabelPaint );
        }
    }
}
