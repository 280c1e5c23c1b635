package com.galnera.pro.component.interval.monitor;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.ha.extension.AbstractOnExposureListener;

/**
 * @Description 股价列表曝光，不判断曝光区域
 */
public abstract class AbstractSharePriceListOnExposureListener extends AbstractOnExposureListener {

    public AbstractSharePriceListOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }


    /**
     * Returns 0 for every position, so subclasses only supply the exposure callbacks and apply no
     * per-position visible-area threshold.
     */
    @Override
    public float getActiveRegionPercentByPosition(RecyclerView recyclerView, int pos) {
        return 0;
    }
}
