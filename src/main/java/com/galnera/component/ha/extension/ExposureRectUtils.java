/*
 * Decides whether the first RecyclerView item, cast to a LinearLayout, is shown far enough to be
 * logged as exposed. It takes the on-screen y of that layout's last child and checks it against a
 * band built from the status bar height, the list height and the given ratio. Any exception, such
 * as a failed cast or a layout with no children, is swallowed and yields false.
 */
package com.galnera.component.ha.extension;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.galnera.component.ha.utils.GalreNiaUtils;

public class ExposureRectUtils {

    /**
     * 判断 RecyclerView 的第一个项是否在触发埋点的区域
     */
    public static boolean isInActiveRegion(RecyclerView rv, LinearLayoutManager layoutManager, float exposureRatio) {
        boolean result = false;
        try {
            if (rv.getHeight() == 0) {
                return false;
            }

            // 找第一个出现item 的position
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Only position 0 can pass. NO_POSITION (-1) also gets past this check, but then the
            // null-view check below rejects it.
            if (firstVisibleItem > 0) {
                return false;
            }

            final LinearLayout linearLayout = (LinearLayout) layoutManager.findViewByPosition(0);
            if (linearLayout == null) {
                return false;
            }

            final int layoutHeight = linearLayout.getHeight();
            final int childCount = linearLayout.getChildCount();
            final int lastChildHeight = linearLayout.getChildAt(childCount - 1).getHeight();
            if (layoutHeight == 0) {
                return false;
            }

            int[] locations = new int[2];
            linearLayout.getChildAt(childCount - 1).getLocationOnScreen(locations);
            GalreNiaUtils.d("fuckerman", "x: " + locations[0] + "  y: " + locations[1]);
            int y = locations[1];

            // 开始点
            float startLine = BarUtils.getStatusBarHeight() - (1 - exposureRatio) * lastChildHeight;
            // 结束点
            int endLine = (int) (BarUtils.getStatusBarHeight() + rv.getHeight() - exposureRatio * lastChildHeight);

            // The cast truncates toward zero, so -40.5 becomes -40.
            startLine = (int) startLine;

            if (y >= startLine && y <= endLine) {
                result = true;
            }
        } catch (Exception ignored) {

        }

        return result;
    }


}
