/*
 * Snaps horizontally scrolling pages to a point offset from the container's center by half of
 * Utils.dip2px(47). calculateDistanceToFinalSnap fills only the x distance;
 * calculateScrollDistance defers to PagerSnapHelper. The horizontal OrientationHelper is cached
 * per layout manager.
 */
package com.galnera.pro.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.utils.Utils;

public class VisualLivePagerSnapHelper extends PagerSnapHelper {

    private OrientationHelper mHorizontalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Layout managers that cannot scroll horizontally get a zero distance and no snap
            // movement.
            distances[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        }
        return distances;
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        // With clip-to-padding the center of the padded area is used; otherwise half of the end
        // coordinate.
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        // Integer division truncates: if Utils.dip2px(47) gives 141, the offset is 70, and a child
        // centered at 600 in a container centered at 540 gives 600 + 70 - 540 = 130.
        return childCenter + Utils.dip2px(47) / 2 - containerCenter;
    }

    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // A new helper is made only when none exists or the layout manager changed.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
