/*
 * Horizontal pager snapping that settles the target item half of 47 dp left of the container's
 * centre instead of exactly on it. Only the x distance is computed. y stays 0, and a layout
 * manager that cannot scroll horizontally gets {0, 0}. The OrientationHelper is cached and rebuilt
 * when the layout manager changes.
 */
package com.galnera.pro.util;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

public class ShiftedPagerSnapHelper extends PagerSnapHelper {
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
        // After scrolling by this amount, the child centre lies at containerCenter - dp2px(47)/2.
        // Example: child centre 700, a term of 141/2 = 70 by integer division, and container
        // centre 540 give 700 + 70 - 540 = 230.
        return childCenter + ConvertUtils.dp2px(47f) / 2 - containerCenter;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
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
