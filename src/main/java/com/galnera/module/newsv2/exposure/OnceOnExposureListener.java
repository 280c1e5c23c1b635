/*
 * Records which positions have already been reported, so each exposure event is sent at most once
 * per position until clear empties the record.
 */
package com.galnera.module.newsv2.exposure;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.extension.ExposureFeature;

import java.util.HashSet;
import java.util.Set;

/**
 * 保证一次只会上报一次
 */
public class OnceOnExposureListener extends AbstractOnExposureListener implements ExposureFeature {
    private Set<Integer> mDataSet = new HashSet<>();

    public OnceOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Returns true for a position not yet recorded; onExposure(int) records a position without
     * sending anything.
     */
    @Override
    public boolean filter(int index) {
        return !mDataSet.contains(index);
    }

    @Override
    public void onExposure(int index) {
        mDataSet.add(index);
    }

    @Override
    public void clear() {
        mDataSet.clear();
    }

    /**
     * Scroll checks report nothing here: the owner logs each position through onExposure(index, log).
     */
    @Override
    public void onItemExposed(int position) {
    }


    /**
     * Sends galreNia only on the first call for a given index; repeated calls are dropped until
     * clear.
     */
    public void onExposure(int index, GalreNia galreNia) {
        if (filter(index)) {
            mDataSet.add(index);
            HaAgent.onEvent(galreNia);
        }
    }

}
