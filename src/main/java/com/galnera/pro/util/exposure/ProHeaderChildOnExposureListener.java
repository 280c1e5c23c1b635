/*
 * Tracks which positions of a nested RecyclerView are still due for an exposure report. initialize
 * fills mAllPosition with 0 to itemCount-1 and, unless every position is already pending, makes
 * all of them pending. onBatchExposure then narrows each batch to pending positions and recomputes
 * the pending set. The parent listener calls initialize and addToNoExposurePosition to mark items
 * pending again.
 */
package com.galnera.pro.util.exposure;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.main.deep.DeepAbstractOnExposureListener;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProHeaderChildOnExposureListener extends DeepAbstractOnExposureListener {

    private final List<Integer> mAllPosition = new ArrayList<>();
    private List<Integer> mNoExposurePosition = new ArrayList<>();

    /**
     * Once set, this makes initialize a no-op; onBatchExposure clears it whenever some positions
     * are left unshown.
     */
    private boolean mInitialized;

    public ProHeaderChildOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onExposure(int position) {
        // 子 recyclerview 中只上报埋点，执行在 manualDoExposure 方法中
    }

    /**
     * Example with 5 items after initialize: batch [0,1,2] reports [0,1,2] and leaves pending
     * [3,4]; next batch [1,2,3] reports only [3] and leaves pending [0,4].
     */
    @Override
    public void onBatchExposure(List<Integer> exposurePositions) {
        // 保留了上次未曝光露出屏幕的完整 position
        List<Integer> index = (List<Integer>) CollectionUtils.intersection(mNoExposurePosition, exposurePositions);
        // 从 0 - n 中去掉当前所有露出屏幕一小部分
        mNoExposurePosition = (List<Integer>) CollectionUtils.subtract(mAllPosition, exposurePositions);

        // The caller's list is rewritten in place, so only the filtered positions go on to be
        // reported.
        exposurePositions.clear();
        exposurePositions.addAll(index);
        if (ObjectUtils.isNotEmpty(mNoExposurePosition)) {
            mInitialized = false;
        }
    }

    public void initialize() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        LogUtil.i("GalneraAnalytics", "initialize");
        // Without an attached adapter the flag stays set and the sets are left unchanged.
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        mAllPosition.clear();
        int size = mRecyclerView.getAdapter().getItemCount();
        for (int i = 0; i < size; i++) {
            mAllPosition.add(i);
        }
        // 屏幕内曝光过的没有移出屏幕的
        if (CollectionUtils.isEqualCollection(mNoExposurePosition, mAllPosition)) {
            return;
        }
        mNoExposurePosition = new ArrayList<>(mAllPosition);
    }

    /**
     * Duplicates are skipped so each index appears at most once in the pending set.
     */
    public void addToNoExposurePosition(int index) {
        if (mNoExposurePosition == null) {
            return;
        }
        if (mNoExposurePosition.contains(index)) {
            return;
        }
        mNoExposurePosition.add(index);
    }
}
