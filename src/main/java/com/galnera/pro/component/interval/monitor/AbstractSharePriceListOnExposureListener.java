/*
 * Turns the base exposure listener into one for share-price rows. getVisibleRatio returns 0 for
 * every position, and the base single and batch callbacks are forwarded to onExposure and
 * onBatchExposure. manualDoExposure lets callers force a report of the visible rows.
 */
package com.galnera.pro.component.interval.monitor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.ha.extension.AbstractOnExposureListener;

import java.util.List;

/**
 * @Description 股价列表曝光，不判断曝光区域
 */
public abstract class AbstractSharePriceListOnExposureListener extends AbstractOnExposureListener {

    public AbstractSharePriceListOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }


    /**
     * Returns 0 for every position instead of measuring how much of the row is on screen.
     */
    @Override
    public float getVisibleRatio(@NonNull RecyclerView recyclerView, int pos) {
        return 0;
    }

    public abstract void onExposure(int pos);

    /**
     * Empty by default, so subclasses override it only when they want batched positions.
     */
    public void onBatchExposure(List<Integer> list) {
    }

    @Override
    public void onItemExposed(int position) {
        onExposure(position);
    }

    @Override
    public void onItemsExposed(@NonNull List<Integer> exposedPositions) {
        onBatchExposure(exposedPositions);
    }

    /**
     * Reports every visible row again at once, as if none had been exposed before.
     */
    public void manualDoExposure(@NonNull RecyclerView recyclerView) {
        reportExposure(recyclerView, true);
    }
}
