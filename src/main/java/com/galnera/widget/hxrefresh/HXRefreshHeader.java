/*
 * Shows SmartRefreshLayout pull progress with a TriangleLoadingView inflated into this
 * FrameLayout. onMoving() turns the pull percent into a 0-100 progress and a matching paint alpha.
 * onStartAnimator() starts the loading animation. onStateChanged() stops and hides the view on
 * RefreshFinish, then resets and shows it again on None, so the next pull starts from a fresh
 * triangle. The horizontal drag, release and initialization callbacks do nothing.
 */
package com.galnera.widget.hxrefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.triangleloading.TriangleLoadingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
@SuppressWarnings("unused")
public class HXRefreshHeader extends FrameLayout implements RefreshHeader {

    private TriangleLoadingView loadingView;

    public HXRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public HXRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HXRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HXRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The triangle colour is read from a colour resource right after inflation. updatePaintColor()
     * repeats the same read later.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_header_loading, null);
        loadingView = (TriangleLoadingView) view.findViewById(R.id.loading_view);
        loadingView.setPaintColor(ColorUtils.getColor(getContext(), R.color.dn_loading_triangle));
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
    public void onReleased(@NonNull RefreshLayout kernel, int headerHeight, int extendHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel footer, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    /**
     * Reads the colour resource again from the current context and applies it. It does nothing
     * while the view or the context is null.
     */
    public void updatePaintColor() {
        if (null != loadingView && null != getContext()) {
            loadingView.setPaintColor(ColorUtils.getColor(getContext(), R.color.dn_loading_triangle));
        }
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
        // When getStatus() returns 1, the drag update is ignored and no redraw is requested here.
        if (loadingView.getStatus() == 1) {
            return;
        }
        // Half a pull gives 0 and a full pull or more gives 100. For example, percent 0.8 becomes
        // progress 60 and alpha 153. Below about 0.495 the value goes negative and the else branch
        // clears progress and alpha. Values truncated to 0 still count as in range.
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
}
