/*
 * Horizontal pager snapping that settles the target item off the container's centre instead of
 * exactly on it, shifted by half of 8 dp minus half of 40 dp. Only the x distance is computed. y
 * stays 0, and a layout manager that cannot scroll horizontally gets {0, 0}. The OrientationHelper
 * is cached and rebuilt when the layout manager changes.
 */
package com.galnera.pro.util;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

public class PaddedPagerSnapHelper extends PagerSnapHelper {
    @Nullable
    private OrientationHelper horizontalHelper;

    private int computeOffsetFromCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter;
        // item 居中
        if (layoutManager.getClipToPadding()) {
            // With clipToPadding, the centre is taken inside the padding. Otherwise it is half of
            // getEnd, the full width.
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        // After scrolling by this amount, the child centre sits at containerCenter + dp2px(8f)/2 -
        // ConvertUtils.dp2px(40)/2. Example with terms 24 and 120: 600 - 12 + 60 - 540 = 108.
        return childCenter - ConvertUtils.dp2px(8f) / 2 + ConvertUtils.dp2px(40) / 2 - containerCenter;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when it is null or when a different layout manager is passed,
        // since it measures through the manager it was created with.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = computeOffsetFromCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        return super.calculateScrollDistance(velocityX, velocityY);
    }
}
