// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): candles: colours and paint styles for rising,
// falling and unchanged candles, shadow width and the gap between candles. Its y range spans lows to highs.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Styles candles: colours and paint styles for each direction, a shadow width (given in dp, stored
 * in pixels) and a bar space. Its calcMinMaxY widens the set's y bounds to each candle's low and
 * high rather than its middle y.
 */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = Utils.convertDpToPixel(3f);
    private float mBarSpace = 0.1f;
    private int mShadowColor = Color.BLACK;
    private boolean mShadowColorSameAsCandle = false;
    private int mIncreasingColor = Color.BLACK;
    private int mDecreasingColor = Color.BLACK;
    private int mNeutralColor = Color.BLACK;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected void calcMinMaxY(CandleEntry e) {
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
    }

    @Override public float getBarSpace() { return mBarSpace; }
    @Override public float getShadowWidth() { return mShadowWidth; }
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    @Override public int getShadowColor() { return mShadowColor; }
    @Override public boolean getShadowColorSameAsCandle() { return mShadowColorSameAsCandle; }
    public void setShadowColorSameAsCandle(boolean same) { mShadowColorSameAsCandle = same; }
    @Override public int getIncreasingColor() { return mIncreasingColor; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    @Override public int getDecreasingColor() { return mDecreasingColor; }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    @Override public int getNeutralColor() { return mNeutralColor; }
    public void setNeutralColor(int color) { mNeutralColor = color; }
    @Override public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    @Override public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
}
