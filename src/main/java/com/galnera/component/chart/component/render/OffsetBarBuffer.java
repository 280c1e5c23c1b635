package com.galnera.component.chart.component.render;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bar buffer whose bars sit in slots that start barOffset from their x: the slot of entry x runs
 * from x + barOffset to x + barOffset + 1 and the bar is centred in it. With -0.5 the bar is
 * centred on x, which lines the bars up with an axis that starts at -0.5.
 */
public class OffsetBarBuffer extends BarBuffer {
    private final float barOffset;

    public OffsetBarBuffer(int size, int dataSetCount, boolean containsStacks, float barOffset) {
        super(size, dataSetCount, containsStacks);
        this.barOffset = barOffset;
    }

    @Override
    public void feed(IBarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float center = e.getX() + barOffset + 0.5f;
            float y = e.getY();
            float top = y >= 0 ? y : 0f;
            float bottom = y <= 0 ? y : 0f;
            if (mInverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            addBar(center - half, top * phaseY, center + half, bottom * phaseY);
        }
        reset();
    }
}
