/*
 * Filters the exposure results of a RecyclerView nested inside an item of an outer list, so that a
 * nested position is reported only when it was absent from the previous result, or after
 * refreshAllPositions has marked every position reportable again. refreshAllPositions builds the
 * full position list that onExposureResult works from.
 */
package com.galnera.pro.module.main.choice.exposure;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 嵌套在ViewHolder中的RecyclerView所使用的曝光监听
 */
public class AdapterExposureListener extends ChoiceAbstractOnExposureListener {
    private final List<Integer> allPositions = new ArrayList<>();
    // 与本次曝光结果比对的位置集合
    private List<Integer> previousPositions = new ArrayList<>();

    public AdapterExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @CallSuper
    @Override
    public void onExposureResult(@NonNull List<Integer> exposedPositions) {
        // Keeps only the positions that are still waiting to be reported. For example, previous
        // {0,1,2,3} and exposed {1,2} leave {1,2}, and previous becomes {0,3}. Until
        // refreshAllPositions has run, both sets are empty, so nothing passes.
        List<Integer> localList = (List<Integer>) CollectionUtils.intersection(previousPositions, exposedPositions);
        // This is built from the full list rather than the old set. A position that drops out of
        // one result therefore becomes reportable again the next time it appears.
        previousPositions = (List<Integer>) CollectionUtils.subtract(allPositions, exposedPositions);
        exposedPositions.clear();
        exposedPositions.addAll(localList);
    }

    @Override
    public void onItemExposed(int position) {

    }

    public void refreshAllPositions() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        allPositions.clear();
        int itemCount = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            allPositions.add(i);
        }
        // previousPositions is reset to every position only when CollectionUtils.isEqualCollection(previousPositions,
        // allPositions) returns false.
        if (CollectionUtils.isEqualCollection(previousPositions, allPositions)) {
            return;
        }
        previousPositions = new ArrayList<>(allPositions);
    }

}
