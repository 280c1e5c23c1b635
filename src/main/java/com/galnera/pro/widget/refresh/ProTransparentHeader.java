/*
 * An invisible pull-to-refresh header for SmartRefreshLayout: a plain View with no drawing of its
 * own, sized to the full screen width and a quarter of the screen height. Every RefreshHeader
 * callback is empty, so pulling only opens blank space and the layout's refresh listeners do the
 * work. onFinish returns 0, so the header closes as soon as a refresh ends.
 */
package com.galnera.pro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
public class ProTransparentHeader extends View implements RefreshHeader {

    public ProTransparentHeader(Context context) {
        super(context);
    }

    public ProTransparentHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProTransparentHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProTransparentHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The kernel and sizes are not stored, so this header never asks the layout to change state
     * itself.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int maxDragHeight) {

    }

    /**
     * 获取真实视图（必须返回，不能为null）
     */
    @Override
    @NonNull
    public View getView() {
        // Returning this makes the View itself the header content that the layout measures and
        // places.
        return this;
    }

    /**
     * 获取变换方式（必须指定一个：平移、拉伸、固定）
     *
     * @return 变换方式
     */
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header with the content as it is pulled, revealing the blank area
        // above it.
        return SpinnerStyle.Translate;
    }

    /**
     * Colors pushed from the layout, such as those set through setPrimaryColorsId, are ignored
     * because nothing is drawn.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * 刷新结束
     *
     * @param layout  刷新布局
     * @param success 刷新是否成功
     * @return 延迟动画时长为0
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reported as unsupported, which matches the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored. The width is ScreenUtils.getScreenWidth(), and the height is a
        // quarter of ScreenUtils.getScreenHeight(), rounded; for example, 2000 gives 500.
        setMeasuredDimension(ScreenUtils.getScreenWidth(), Math.round(ScreenUtils.getScreenHeight() * 0.25f));
    }
}
