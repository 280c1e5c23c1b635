package com.galnera.pro.module.main.deep;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewrites the exposed positions using two lists: allPositions, filled by collectAllPositions, and
 * lastPositions, which carries state from one onExposedItems call to the next.
 */
public class ProDeepFullExposureListener extends DeepAbstractOnExposureListener {
    private final List<Integer> allPositions = new ArrayList<>();
    private List<Integer> lastPositions = new ArrayList<>();

    public ProDeepFullExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @CallSuper
    @Override
    public void onExposedItems(@NonNull List<Integer> exposedItems) {
        List<Integer> removed = (List<Integer>) CollectionUtils.intersection(lastPositions, exposedItems);
        this.lastPositions = (List<Integer>) CollectionUtils.subtract(allPositions, exposedItems);
        // The caller's list is modified in place, so after this returns it holds the result of
        // CollectionUtils.intersection. Overrides must call super, as required by @CallSuper.
        exposedItems.clear();
        exposedItems.addAll(removed);
    }

    @Override
    public void onItemExposed(int position) {

    }

    /**
     * Fills allPositions with 0..count-1; for example, 3 items give [0, 1, 2]. lastPositions is
     * reset only when CollectionUtils.isEqualCollection returns false.
     */
    public void collectAllPositions() {
        if (this.recyclerView == null || this.recyclerView.getAdapter() == null) {
            return;
        }
        allPositions.clear();
        final int count = this.recyclerView.getAdapter().getItemCount();
        for (int index = 0; index < count; index++) {
            allPositions.add(index);
        }
        if (CollectionUtils.isEqualCollection(lastPositions, allPositions)) {
            return;
        }
        // Stores a copy, so later changes to allPositions do not alter lastPositions.
        lastPositions = new ArrayList<>(allPositions);
    }
}
