/*
 * Filters batches of positions reported as exposed. A position is kept only when it appears in a
 * batch after being absent from the batch before. mAllPosition holds every adapter position, and
 * mNoExposurePosition holds the positions eligible to count on the next batch.
 */
package com.galnera.pro.module.main.deep;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProDeepChildOnExposureListener extends DeepAbstractOnExposureListener {

    private final List<Integer> mAllPosition = new ArrayList<>();
    private List<Integer> mNoExposurePosition = new ArrayList<>();

    public ProDeepChildOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onExposedItems(List<Integer> needRemovePosition) {
        // 只保留此前尚未曝光过的位置
        List<Integer> intersection = (List<Integer>) CollectionUtils.intersection(mNoExposurePosition, needRemovePosition);
        // 其余位置记为尚未曝光
        mNoExposurePosition = (List<Integer>) CollectionUtils.subtract(mAllPosition, needRemovePosition);
        // The caller's list is rewritten in place, and the intersection is taken before
        // mNoExposurePosition is replaced. Example with five items after initialize: batch [1,2]
        // keeps [1,2] and leaves [0,3,4] eligible, then batch [2,3] keeps only [3].
        needRemovePosition.clear();
        needRemovePosition.addAll(intersection);
    }

    /**
     * 将所有 Adapter 位置重置为尚未曝光
     */
    public void initialize() {
        // Until this has run, mAllPosition and mNoExposurePosition are empty, so every batch is
        // filtered down to nothing.
        if (recyclerView == null
                || recyclerView.getAdapter() == null) return;

        mAllPosition.clear();
        int adapterSize = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < adapterSize; i++) {
            mAllPosition.add(i);
        }

        if (CollectionUtils.isEqualCollection(mNoExposurePosition, mAllPosition)) {
            return;
        }

        mNoExposurePosition = new ArrayList<>(mAllPosition);
    }

    @Override
    public void onItemExposed(int position) {

    }
}
