/*
 * Provides a SmartRefreshLayout header that inflates a white-variant loading layout and drives its
 * TriangleLoadingView the same way as the other headers here. onMoving() maps the pull percent to
 * progress and alpha, and onStartAnimator() starts loading. RefreshFinish stops and hides the
 * triangle, and None resets and shows it. Unlike the other headers, it sets no paint colour in
 * code. It also exposes the loading view and two layout helpers: one adjusts the triangle's
 * margins and one sets the inflated root's height.
 */
package com.galnera.widget.hxrefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.triangleloading.TriangleLoadingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
@SuppressWarnings("unused")
public class HXRefreshWhiteHeader extends FrameLayout implements RefreshHeader {

    private TriangleLoadingView loadingView;

    public HXRefreshWhiteHeader(@NonNull Context context) {
        this(context, null);
    }

    public HXRefreshWhiteHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HXRefreshWhiteHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HXRefreshWhiteHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // No paint colour is applied here, so the triangle keeps whatever colour it has after
        // inflation.
        View view = View.inflate(getContext(), R.layout.layout_header_loading_white, null);
        loadingView = (TriangleLoadingView) view.findViewById(R.id.loading_view);
        addView(view);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int headerHeight, int maxDragHeight) {
        loadingView.startLoading();
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(RefreshLayout kernel, int headerHeight, int extendHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel footer, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case RefreshFinish:
                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
                break;
            case None:
                loadingView.resetLoading();
                loadingView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // When getStatus() returns 1, the drag does nothing. Otherwise percent 0.9 gives progress
        // 80 and alpha 204. Any percent at or below 0.5 ends with progress and alpha 0, either
        // through the first branch near 0.5 or through the else branch further down.
        if (loadingView.getStatus() == 1) {
            return;
        }
        int progress = (int) ((percent > 1 ? 1 : (percent - 0.5F) * 2) * 100);
        if (progress >= 0 && progress <= 100) {
            loadingView.setProgress(progress);
            loadingView.setPaintAlpha((int) (255 * (percent > 1 ? 1 : (percent - 0.5F) * 2)));
        } else {
            loadingView.setProgress(0);
            loadingView.setPaintAlpha(0);
        }
        loadingView.invalidate();
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * Returns the view found in initViews(). It is null only if the layout has no loading_view.
     */
    public TriangleLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * A negative argument leaves that margin unchanged, so passing -1 for one side adjusts only
     * the other. The cast requires the loading view's parent in the layout to be a RelativeLayout.
     * setLayoutParams() then requests a new layout.
     */
    public void setLoadingMargins(int topMargin, int bottomMargin) {
        View v = getLoadingView();
        if (null != v) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            if (topMargin >= 0) {
                layoutParams.topMargin = topMargin;
            }

            if (bottomMargin >= 0) {
                layoutParams.bottomMargin = bottomMargin;
            }

            v.setLayoutParams(layoutParams);
        }
    }

    // 设置Header根View的高度
    public void setHeaderLayoutHeight(int height) {
        // Child 0 is the view inflated in initViews(). Its params are FrameLayout.LayoutParams
        // because addView() in this FrameLayout created them. The height is in pixels, and a
        // LayoutParams constant such as WRAP_CONTENT also works.
        View view = getChildAt(0);
        if (view != null) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }
}
