/*
 * Does the same once-per-position reporting as OnceOnExposureListener but without a RecyclerView,
 * so positions are tracked only through explicit onExposure calls and reset with clear.
 */
package com.galnera.module.newsv2.exposure;

import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.extension.ExposureFeature;

import java.util.HashSet;
import java.util.Set;

/**
 * 同一位置只上报一次，直到调用 clear()
 */
public class RegularOnceOnExposureListener implements ExposureFeature {
    private Set<Integer> mDataSet = new HashSet<>();

    public boolean filter(int index) {
        return !mDataSet.contains(index);
    }

    public void onExposure(int index) {
        mDataSet.add(index);
    }

    @Override
    public void clear() {
        mDataSet.clear();
    }

    /**
     * A duplicate index sends nothing, and the single-argument onExposure marks an index as
     * reported without sending.
     */
    public void onExposure(int index, GalreNia galreNia) {
        if (filter(index)) {
            mDataSet.add(index);
            HaAgent.onEvent(galreNia);
        }
    }


}
