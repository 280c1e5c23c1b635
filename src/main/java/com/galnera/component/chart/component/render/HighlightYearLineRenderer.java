/*
 * Draws a line chart's max/min value labels and a touch crosshair with time and price tags.
 * drawHighlighted only stores the highlights. drawValues then handles each data set with max/min
 * enabled, putting an arrow label at the lowest and highest visible entries. After that, for each
 * stored highlight, it draws a time tag at the bottom of the view, a vertical line, and a
 * horizontal line ending at a price tag on the side away from the touch. The crosshair therefore
 * needs drawHighlighted to run before drawValues in the same draw pass. Colors are fixed at
 * construction from the dark-mode setting, text size comes from setHighlightSize, and price text
 * is formatted for the stock given to setStock.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.util.ChartUtils;
import com.galnera.utils.ParseUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Keeps the parent's line drawing and replaces only highlight drawing and value drawing.
 */
public class HighlightYearLineRenderer extends LineChartRenderer {
    /**
     * Passed to ChartUtils to format every price label; set through setStock.
     */
    private Stock stock;
    /**
     * Tag background and text colors; the constructor replaces both in either branch, so these
     * initial values are never used at draw time.
     */
    private int highLightLabelBg                      = Color.parseColor( "#32363E" );
    private int highLightLabelTextColor               = Color.WHITE;
    /**
     * Shared by all instances; the pattern gives 24-hour hours and minutes in the default time
     * zone.
     */
    private static final DateFormat MINUTE_FORMAT     = new SimpleDateFormat( "HH:mm" );
    /**
     * Highlights stored by drawHighlighted for drawValues to paint; cleared once a highlight
     * reaches the end of the drawing loop.
     */
    private Highlight[]             indices;
    /**
     * Text size in pixels for value labels and crosshair tags; stays 0 until setHighlightSize is
     * called.
     */
    private float                   highlightSize     = 0;

    public HighlightYearLineRenderer( LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler ) {
        super( chart, animator, viewPortHandler );
        // Dark mode is read only here, so a renderer built before a mode switch keeps its old
        // colors until it is recreated.
        if ( DarkModeManager.getInstance().currentIsDarkMode() ) {
            highLightLabelBg        = ContextCompat.getColor( App.getInstance(), R.color.pro_standard_black_121212_dark );
            highLightLabelTextColor = ContextCompat.getColor( App.getInstance(), R.color.pro_standard_white_ffffff_dark );
        } else {
            highLightLabelBg        = ContextCompat.getColor( App.getInstance(), R.color.pro_standard_white_ffffff_dark );
            highLightLabelTextColor = ContextCompat.getColor( App.getInstance(), R.color.pro_standard_black_222429_dark );
        }

    }

    /**
     * Turns epoch milliseconds into an HH:mm string, e.g. a timestamp at 09:05 local time gives
     * "09:05".
     */
    public static String getMinuteFormatString( long timestamp ) {
        return MINUTE_FORMAT.format( new Date( timestamp ) );
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public HighlightYearLineRenderer setHighlightSize( float highlightSize ) {
        this.highlightSize = highlightSize;
        return this;
    }

    public HighlightYearLineRenderer setStock( Stock stock ) {
        this.stock = stock;
        return this;
    }

    /**
     * Paints nothing; it only keeps the highlights so drawValues can draw the crosshair after the
     * max/min labels.
     */
    @Override
    public void drawHighlighted( Canvas c, Highlight[] indices ) {
        this.indices = indices;
    }

    /**
     * Maps a value to its pixel y with the left axis transformer, whatever axis the data set
     * depends on; only the y of the result is used.
     */
    protected float getYPixelForValues( float x, float y ) {
        return ( float ) mChart.getTransformer( YAxis.AxisDependency.LEFT ).getPixelForValues( x, y ).y;
    }

    @Override
    public void drawValues( Canvas canvas ) {
        List<ILineDataSet> iLineDataSets = mChart.getLineData().getDataSets();
        // These paint settings apply to every max/min label drawn in the loop below.
        mValuePaint.setColor( highLightLabelTextColor );
        mValuePaint.setTextSize( highlightSize );
        for ( int i = 0; i < iLineDataSets.size(); i++ ) {
            ILineDataSet set = iLineDataSets.get( i );
            // Only sets that allow values, have at least one entry and enable max/min drawing get
            // labels.
            if ( shouldDrawValues( set ) && set.getEntryCount() >= 1 && set.isDrawMaxAndMinValue() ) {
                Transformer transformer = mChart.getTransformer( set.getAxisDependency() );
                // Limits the scan to the entry range the chart currently shows.
                mXBounds.set( mChart, set );
                // Holds interleaved x,y pixel pairs, two floats per entry in the visible range.
                float[] positions = transformer.generateTransformedValuesLine( set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max );
                boolean isMax     = true;
                Entry   minEntry  = null;
                Entry   maxEntry  = null;
                float   maxValue  = 0;
                float   minValue  = 0;
                int     maxIndex  = 0;
                int     minIndex  = 0;
                for ( int j = 0; j < positions.length; j = j + 2 ) {
                    float x = positions[ j ];
                    float y = positions[ j + 1 ];
                    // A point past the right edge ends the scan; points left of the view or
                    // outside its height are only skipped.
                    if ( !mViewPortHandler.isInBoundsRight( x ) ) {
                        break;
                    }
                    if ( !mViewPortHandler.isInBoundsLeft( x ) || !mViewPortHandler.isInBoundsY( y ) ) {
                        continue;
                    }
                    // Pair j/2 is entry j/2 + mXBounds.min; e.g. with min 40, j = 6 reads entry
                    // 43.
                    Entry entry = set.getEntryForIndex( j / 2 + mXBounds.min );
                    // isMax is true only until the first visible entry, which seeds both extremes;
                    // that entry's index stays 0 in maxIndex and minIndex.
                    if ( isMax ) {
                        isMax = false;
                        maxValue = entry.getY();
                        minValue = entry.getY();
                        minEntry = entry;
                        maxEntry = entry;
                    } else {
                        // Strict comparisons keep the first of equal values, e.g. two visible
                        // highs of 12.5 leave maxEntry on the earlier one. maxIndex and minIndex
                        // hold the even offset j into positions, not an entry index.
                        if ( entry.getY() > maxValue ) {
                            maxValue = entry.getY();
                            maxEntry = entry;
                            maxIndex = j;
                        }
                        if ( entry.getY() < minValue ) {
                            minValue = entry.getY();
                            minEntry = entry;
                            minIndex = j;
                        }
                    }
                }

                // Arrows point at the entry. Value paint is center-aligned, so x ± width/2 puts
                // the label's near edge on the point. If the max lies right of the min, the min
                // label sits right as "←value", or flips left past contentRight. If no entry was
                // visible, no label is drawn for the set.
                if ( minEntry == null ) {
                    continue;
                }
                // maxIndex > minIndex means the highest visible value comes after the lowest. When
                // the first visible entry is both extremes the indexes are equal and the else
                // branch runs for both labels.
                if ( maxIndex > minIndex ) {
                    String minValueString    = ChartUtils.formatPriceByStockTypeToString( minValue, stock );
                    String minValueString_kw = "←" + minValueString;
                    int  minWidth                  = Utils.calcTextWidth( mValuePaint, minValueString_kw );
                    int  minHeight                 = Utils.calcTextHeight( mValuePaint, minValueString_kw );
                    // The entry's values are converted to pixels in place in this array.
                    float[] point = new float[]{ minEntry == null ? 0 : minEntry.getX(), minEntry == null ? 0 : minEntry.getY() };
                    transformer.pointValuesToPixel( point );
                    // Example: point x 300, label width 60 and contentRight 320 give 330 > 320, so
                    // the label flips to "value→" centred at 270, spanning 240 to 300 with its
                    // arrow end on the point. Both strings hold the same characters, so the
                    // measured width fits either.
                    if ( point[ 0 ] + minWidth / 2f > mViewPortHandler.contentRight() ) {
                        canvas.drawText( minValueString + "→", point[ 0 ] - minWidth / 2f, point[ 1 ] + minHeight / 2f, mValuePaint );
                    } else {
                        // Adding half the text height puts the baseline below the point so the
                        // text sits roughly centred on it.
                        canvas.drawText( minValueString_kw, point[ 0 ] + minWidth / 2f, point[ 1 ] + minHeight / 2f, mValuePaint );
                    }
                } else {
                    String minValueString    = ChartUtils.formatPriceByStockTypeToString( minValue, stock );
                    String minValueString_kw = minValueString + "→";
                    int  minWidth                  = Utils.calcTextWidth( mValuePaint, minValueString_kw );
                    int  minHeight                 = Utils.calcTextHeight( mValuePaint, minValueString_kw );
                    float[] point = new float[]{ minEntry == null ? 0 : minEntry.getX(), minEntry == null ? 0 : minEntry.getY() };
                    transformer.pointValuesToPixel( point );
                    // A label whose left edge would fall before contentLeft moves to the right of
                    // the point as "←value" instead.
                    if ( point[ 0 ] - minWidth / 2f < mViewPortHandler.contentLeft() ) {
                        canvas.drawText( "←" + minValueString, point[ 0 ] + minWidth / 2f, point[ 1 ] + minHeight / 2f, mValuePaint );
                    } else {
                        canvas.drawText( minValueString + "→", point[ 0 ] - minWidth / 2f, point[ 1 ] + minHeight / 2f, mValuePaint );
                    }
                }

                // The max label mirrors the min: with the max later it sits left of its point as
                // "value→", otherwise right as "←value", each flipping at the content edge it
                // would cross.
                if ( maxIndex > minIndex ) {
                    String maxValueString_kw = ChartUtils.formatPriceByStockTypeToString( maxValue, stock ) + "→";
                    int  maxWidth                  = Utils.calcTextWidth( mValuePaint, maxValueString_kw );
                    int  maxHeight                 = Utils.calcTextHeight( mValuePaint, maxValueString_kw );
                    float[] point = new float[]{ maxEntry == null ? 0 : maxEntry.getX(), maxEntry == null ? 0 : maxEntry.getY() };
                    transformer.pointValuesToPixel( point );
                    if ( point[ 0 ] - maxWidth / 2f < mViewPortHandler.contentLeft() ) {
                        canvas.drawText( "←" + ChartUtils.formatPriceByStockTypeToString( maxValue, stock ), point[ 0 ] + maxWidth / 2f, point[ 1 ] + maxHeight / 2f, mValuePaint );
                    } else {
                        canvas.drawText( maxValueString_kw, point[ 0 ] - maxWidth / 2f, point[ 1 ] + maxHeight / 2f, mValuePaint );
                    }
                } else {
                    String maxValueString    = ChartUtils.formatPriceByStockTypeToString( maxValue, stock );
                    String maxValueString_kw = "←" + maxValueString;
                    int  maxWidth                  = Utils.calcTextWidth( mValuePaint, maxValueString_kw );
                    int  maxHeight                 = Utils.calcTextHeight( mValuePaint, maxValueString_kw );
                    float[] point = new float[]{ maxEntry == null ? 0 : maxEntry.getX(), maxEntry == null ? 0 : maxEntry.getY() };
                    transformer.pointValuesToPixel( point );
                    if ( point[ 0 ] + maxWidth / 2f > mViewPortHandler.contentRight() ) {
                        canvas.drawText( maxValueString + "→", point[ 0 ] - maxWidth / 2f, point[ 1 ] + maxHeight / 2f, mValuePaint );
                    } else {
                        canvas.drawText( maxValueString_kw, point[ 0 ] + maxWidth / 2f, point[ 1 ] + maxHeight / 2f, mValuePaint );
                    }
                }
            }
        }
        // Nothing more is drawn when no highlight is stored.
        if ( indices == null ) {
            return;
        }

        LineData lineData = mChart.getLineData();
        // Iterates the array captured at loop start, so clearing the field inside the loop still
        // lets every stored highlight draw in this pass.
        for ( Highlight highlight : indices ) {
            // Highlights for missing sets or sets with highlighting off are skipped.
            ILineDataSet set = lineData.getDataSetByIndex( highlight.getDataSetIndex() );
            if ( set == null || !set.isHighlightEnabled() ) {
                continue;
            }
            // Finds the entry at the highlight's x, using its y to choose among entries that share
            // that x.
            Entry e = set.getEntryForXValue( highlight.getX(), highlight.getY() );
            // Entries outside the visible x range are skipped and leave indices unchanged.
            if ( !isInBoundsX( e, set ) ) {
                continue;
            }
            // The crosshair's x follows the entry's pixel position, not the raw touch point.
            MPPointD pix = mChart.getTransformer( set.getAxisDependency() )
                    .getPixelForValues( e.getX(), e.getY() );
            float x = ( float ) pix.x;
            mHighlightPaint.setColor( set.getHighLightColor() );
            mHighlightPaint.setStrokeWidth( set.getHighlightLineWidth() );
            mHighlightPaint.setTextSize( highlightSize );
            float                         labelOffsetHeight = 0;
            final ViewPortHandler         viewPortHandler   = mViewPortHandler;
            final float                   line_start_x      = viewPortHandler.contentLeft();
            final float                   line_end_x        = viewPortHandler.contentRight();
            final float                   line_end_y        = viewPortHandler.contentBottom();
            // padding is the horizontal inset on each side of tag text; padding_offset is added to
            // the text height to give a tag's height.
            final float                   padding           = 8;
            final float                   padding_offset    = 10;
            // A String stored as entry data becomes the time text; otherwise the x value's text is
            // used, e.g. 12.0f gives "12.0", which is never empty.
            final Object                  object            = e.getData();
            String                        time_text         = "";
            if ( object != null && object instanceof String ) {
                time_text = ( String ) object;
            } else {
                time_text = "" + e.getX();
            }

            // Only an empty String in the entry data skips the time tag.
            if ( !TextUtils.isEmpty( time_text ) ) {
                //--- draw timestamp
                mHighlightPaint.setStyle( Paint.Style.FILL_AND_STROKE );
                mHighlightPaint.setColor( highLightLabelBg );
                final int   time_text_width  = Utils.calcTextWidth( mHighlightPaint, time_text );
                final int   time_text_height = Utils.calcTextHeight( mHighlightPaint, time_text );
                // The tag starts 5 px left of centring on x, but not before contentLeft. Example:
                // x 500, text width 40, contentLeft 10 and contentRight 520 give start 475 and end
                // 475 + 40 + 16 = 531, which passes 520, so the tag is drawn right-aligned from
                // 464 to 520.
                final float labelXStart      = Math.max( line_start_x, x - time_text_width / 2f - 5 );
                final float labelXEnd        = labelXStart + time_text_width + 2 * padding;
                if ( labelXEnd > line_end_x ) {
                    // The box is anchored to the view's bottom edge from mChart.getHeight(), not
                    // to contentBottom.
                    canvas.drawRect( new RectF( line_end_x - time_text_width - 2 * padding,
                                    mChart.getHeight() - time_text_height - padding_offset,
                                    line_end_x,
                                    mChart.getHeight() ),
                            mHighlightPaint );
                } else {
                    canvas.drawRect( new RectF( labelXStart,
                                    mChart.getHeight() - time_text_height - padding_offset,
                                    labelXStart + time_text_width + 2 * padding,
                                    mChart.getHeight() ),
                            mHighlightPaint );
                }
                // The box used FILL_AND_STROKE in the background color; text switches to plain
                // fill in the text color.
                mHighlightPaint.setStyle( Paint.Style.FILL );
                mHighlightPaint.setColor( highLightLabelTextColor );
                final Paint.FontMetrics metrics = mHighlightPaint.getFontMetrics();
                if ( labelXEnd > line_end_x ) {
                    // The baseline is the box top plus half of the box height minus (metrics.top +
                    // metrics.bottom), which puts the middle of the font's extent at the box's
                    // middle.
                    canvas.drawText( time_text,
                            line_end_x - time_text_width - padding,
                            mChart.getHeight() - time_text_height - padding_offset + ( time_text_height + padding_offset - metrics.top - metrics.bottom ) / 2f,
                            mHighlightPaint );
                } else {
                    canvas.drawText( time_text,
                            labelXStart + padding,
                            mChart.getHeight() - time_text_height - padding_offset + ( time_text_height + padding_offset - metrics.top - metrics.bottom ) / 2f,
                            mHighlightPaint );
                }
                labelOffsetHeight = time_text_height + padding_offset;
            }

            mHighlightPaint.setColor( set.getHighLightColor() );
            // Runs from the view top down to the top of the time tag; labelOffsetHeight stays 0
            // without a tag, so the line then reaches the view bottom.
            canvas.drawLine( x, 0, x, mChart.getHeight() - labelOffsetHeight, mHighlightPaint );

            // drawY is the pixel y stored on the Highlight; the horizontal line and price tag
            // follow it.
            final float drawY      = highlight.getDrawY();
            final float maxAxisY   = mChart.getYChartMax();
            final float minAxisY   = mChart.getYChartMin();
            // Pixel y of the chart's current top and bottom values, used below to turn drawY back
            // into a value.
            final float xToMaxAxis = getYPixelForValues( x, maxAxisY );
            final float xToMinAxis = getYPixelForValues( x, minAxisY );
            // The horizontal part is drawn only when drawY lies between the view top and
            // contentBottom.
            if ( drawY >= 0 && drawY <= line_end_y ) {
                // A touch in the left half puts the price tag at the right content edge; one in
                // the right half puts it at the left edge.
                if ( pix.x <= mChart.getWidth() / 2 ) {
                    //--- 右边
                    mHighlightPaint.setStyle( Paint.Style.FILL_AND_STROKE );
                    mHighlightPaint.setColor( highLightLabelBg );
                    // Linear interpolation between the axis ends: with min 100 at pixel 400 and
                    // max 200 at pixel 0, drawY 100 gives (400 − 100) / 400 × 100 + 100 = 175. It
                    // reads drawY, not the entry's y, so the tag shows the value at the line's
                    // height.
                    final float     value        = ( ( ( ( xToMinAxis - drawY ) / ( xToMinAxis - xToMaxAxis ) ) * ( maxAxisY - minAxisY ) ) + minAxisY );
                    // Rounds through ChartUtils' normal format and parses back; the abs test then
                    // replaces negative zero with positive zero before price formatting.
                    final float     result       = ParseUtils.parseFloat( ChartUtils.formatNormalToString( value ) );
                    final float     finalResult  = Math.abs( result ) == 0 ? 0f : result;
                    final String    valueString  = ChartUtils.formatPriceByStockTypeToString( finalResult, stock );
                    final int   label_width  = Utils.calcTextWidth( mHighlightPaint, valueString );
                    final float     label_height = Utils.calcTextHeight( mHighlightPaint, valueString );
                    // The tag top is 5 px above centring on drawY, clamped at 0; its height is the
                    // text height plus padding_offset.
                    final float labelYStart = Math.max( 0, drawY - label_height / 2f - 5 );
                    final float labelYEnd   = labelYStart + label_height + padding_offset;
                    // A tag that would pass contentBottom is pinned with its bottom on
                    // contentBottom instead of following drawY.
                    if ( labelYEnd > line_end_y ) {
                        canvas.drawRect( new RectF( line_end_x - label_width - 2 * padding,
                                        line_end_y - label_height - padding_offset,
                                        line_end_x,
                                        line_end_y ),
                                mHighlightPaint );
                    } else {
                        canvas.drawRect( new RectF( line_end_x - label_width - 2 * padding,
                                        labelYStart,
                                        line_end_x,
                                        labelYStart + label_height + padding_offset ),
                                mHighlightPaint );
                    }
                    mHighlightPaint.setStyle( Paint.Style.FILL );
                    mHighlightPaint.setColor( highLightLabelTextColor );
                    final Paint.FontMetrics metrics = mHighlightPaint.getFontMetrics();
                    if ( labelYEnd > line_end_y ) {
                        // Uses the same centring as the time tag: the baseline is the box's
                        // vertical middle minus half of (metrics.top + metrics.bottom).
                        canvas.drawText( valueString,
                                line_end_x - label_width - padding,
                                ( line_end_y - label_height - padding_offset + line_end_y - metrics.top - metrics.bottom ) / 2f,
                                mHighlightPaint );
                    } else {
                        canvas.drawText( valueString,
                                line_end_x - label_width - padding,
                                ( labelYStart + labelYEnd - metrics.top - metrics.bottom ) / 2f,
                                mHighlightPaint );
                    }
                    mHighlightPaint.setColor( set.getHighLightColor() );
                    // The horizontal line runs from x 0 to the tag's left edge, so it stops at the
                    // tag.
                    canvas.drawLine( 0, drawY, line_end_x - label_width - 2 * padding, drawY, mHighlightPaint );
                } else {
                    //--- 左边
                    mHighlightPaint.setStyle( Paint.Style.FILL_AND_STROKE );
                    mHighlightPaint.setColor( highLightLabelBg );
                    // Same value computation as the right-side branch; only the tag position and
                    // the line span differ.
                    final float     value        = ( ( ( ( xToMinAxis - drawY ) / ( xToMinAxis - xToMaxAxis ) ) * ( maxAxisY - minAxisY ) ) + minAxisY );
                    final float     result       = ParseUtils.parseFloat( ChartUtils.formatNormalToString( value ) );
                    final float     finalResult  = Math.abs( result ) == 0 ? 0f : result;
                    final String    valueString  = ChartUtils.formatPriceByStockTypeToString( finalResult, stock );
                    final int   label_width  = Utils.calcTextWidth( mHighlightPaint, valueString );
                    final float     label_height = Utils.calcTextHeight( mHighlightPaint, valueString );
                    final float labelYStart = Math.max( 0, drawY - label_height / 2f - 5 );
                    final float labelYEnd   = labelYStart + label_height + padding_offset;
                    // Mirrors the right-side branch with the tag's left edge on contentLeft.
                    if ( labelYEnd > line_end_y ) {
                        canvas.drawRect( new RectF( line_start_x,
                                        line_end_y - label_height - padding_offset,
                                        line_start_x + label_width + 2 * padding,
                                        line_end_y ),
                                mHighlightPaint );
                    } else {
                        canvas.drawRect( new RectF( line_start_x,
                                        labelYStart,
                                        line_start_x + label_width + 2 * padding,
                                        labelYEnd ),
                                mHighlightPaint );
                    }
                    mHighlightPaint.setStyle( Paint.Style.FILL );
                    mHighlightPaint.setColor( highLightLabelTextColor );
                    final Paint.FontMetrics metrics = mHighlightPaint.getFontMetrics();
                    if ( labelYEnd > line_end_y ) {
                        canvas.drawText( valueString,
                                line_start_x + padding,
                                ( line_end_y - label_height - padding_offset + line_end_y - metrics.top - metrics.bottom ) / 2f,
                                mHighlightPaint );
                    } else {
                        canvas.drawText( valueString,
                                padding + line_start_x,
                                ( labelYStart + labelYEnd - metrics.top - metrics.bottom ) / 2f,
                                mHighlightPaint );
                    }
                    mHighlightPaint.setColor( set.getHighLightColor() );
                    // The line starts at the tag's right edge and runs to the view's full width.
                    canvas.drawLine( line_start_x + label_width + 2 * padding, drawY, mChart.getWidth(), drawY, mHighlightPaint );
                }
            }
            // After this, a later drawValues call draws no crosshair until drawHighlighted stores
            // new highlights.
            indices = null;
        }
    }
}
