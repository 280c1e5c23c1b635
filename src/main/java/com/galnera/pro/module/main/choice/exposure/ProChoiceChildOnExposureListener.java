/*
 * Exposure filter for a nested RecyclerView. Each exposure report is narrowed to positions not
 * exposed in the previous report. initialize() rebuilds the set of all positions from the
 * adapter's item count and, when it differs, marks every position as unexposed again.
 * onExposureResult() then keeps only those positions and recomputes the unexposed set.
 */
package com.galnera.pro.module.main.choice.exposure;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProChoiceChildOnExposureListener extends ChoiceAbstractOnExposureListener{

    /**
     * 数据源的position
     */
    private final List<Integer> mAllPosition = new ArrayList<>();
    /**
     * 未曝光的position
     */
    private List<Integer> mNoExposurePosition = new ArrayList<>();

    public ProChoiceChildOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onItemExposed(int unExposuredPosition) {

    }

    @Override
    public void onExposureResult(List<Integer> positionList) {
        // 未曝光过的 和本次曝光的 交集
        List intersection = (List) CollectionUtils.intersection(mNoExposurePosition, positionList);
        // 全集 减去 曝光的，得到未曝光的
        mNoExposurePosition = (List<Integer>) CollectionUtils.subtract(mAllPosition, positionList);
        // positionList 只保留此前未曝光的
        positionList.clear();
        // The unexposed set is all positions minus the current report, not minus every earlier
        // report. Example, 5 items: report [1,2] keeps [1,2] and leaves [0,3,4]. A next report
        // [2,3] keeps [3] and leaves [0,1,4].
        positionList.addAll(intersection);
    }

    /**
     * 重置第二层的曝光记录
     */
    public void initialize(){
        // Without an adapter there is no item count, so the previous records stay.
        if (recyclerView == null) return;
        if (recyclerView.getAdapter() == null) return;

        mAllPosition.clear();
        // 全部的Position
        final int length = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < length; i++) {
            mAllPosition.add(i);
        }
        // If the unexposed set already covers every position, the current list is kept.
        if (CollectionUtils.isEqualCollection(mNoExposurePosition, mAllPosition)) return;

       mNoExposurePosition = new ArrayList<>(mAllPosition);
    }
}
