package com.galnera.component.ha.extension;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.galnera.component.ha.utils.HaLogger;

/**
 * View 曝光检测工具类
 * <p>
 * 提供通用的 View 可见性检测逻辑
 */
public class ViewExposureChecker {

    /**
     * 检查第一个item是否可见（线性布局）
     * <p>
     * 第一个item须为 LinearLayout，判断其最后一个子View在屏幕上的 y 坐标
     * 是否落在按 exposeItemTopPercent 计算出的曝光区间内。
     *
     * @param recyclerView         RecyclerView 实例
     * @param linearLayoutManager  LinearLayoutManager 实例
     * @param exposeItemTopPercent 暴露item顶部百分比
     * @return true 如果第一个item满足可见条件，false 否则
     */
    public static boolean isTopItemVisible(@NonNull RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, float exposeItemTopPercent) {
        // Any exception, such as item 0 not being a LinearLayout or having no children, ends here
        // as false.
        boolean visible = false;
        try {
            int recyclerViewHeight = recyclerView.getHeight();

            // RecyclerView还未渲染（高度为0），返回false
            if (recyclerViewHeight == 0) {
                return false;
            }

            // 获取第一个可见item的位置
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            // 检查是否是第一个item（position=0）
            if (firstVisibleItemPosition > 0) {
                // -1, an empty list, passes this test. It then fails at findViewByPosition(0)
                // returning null.
                return false;
            }

            // 获取第一个item的View
            LinearLayout linearLayout = (LinearLayout) linearLayoutManager.findViewByPosition(0);
            if (linearLayout == null) {
                return false;
            }
            int contentHeight = linearLayout.getHeight();
            int lastChildHeight = linearLayout.getChildAt(linearLayout.getChildCount() - 1).getHeight();
            if (contentHeight == 0) {
                return false;
            }

            // 检查最后一个子View是否落在曝光区间内
            int[] location = new int[2];
            linearLayout.getChildAt(linearLayout.getChildCount() - 1).getLocationOnScreen(location);
            HaLogger.debug("exposure_debug", "x: " + location[0] + "  y: " + location[1]);
            int childTop = location[1];
            float childAppearY = BarUtils.getStatusBarHeight();
            // Example: exposeItemTopPercent 0.5 and last child 100 px tall. Its top must be no
            // more than 50 px above BarUtils.getStatusBarHeight(). It must also be at least 50 px above BarUtils.getStatusBarHeight() plus the
            // RecyclerView height.
            int childExposeY = (int) (BarUtils.getStatusBarHeight() + recyclerView.getHeight() - lastChildHeight * exposeItemTopPercent);

            if (childTop >= (int) (childAppearY - (1.0f - exposeItemTopPercent) * lastChildHeight) && childTop <= childExposeY) {
                visible = true;
            }
        } catch (Exception e) {
            // 捕获异常，避免崩溃
        }
        return visible;
    }
}
