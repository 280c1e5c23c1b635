/*
 * Draws a SmartRefreshLayout header made of a TriangleLoadingView and a status TextView, both
 * inflated into this FrameLayout. onMoving() uses the drag percent to set the triangle's progress
 * and alpha. onStateChanged() sets the status text for pulling, release and refreshing. It also
 * stops and hides the triangle at the end of a refresh and resets and reshows it on None.
 * onStartAnimator() starts the loading animation unless setHoleExtend(true) was called before it.
 */
package com.galnera.widget.hxrefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.triangleloading.TriangleLoadingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
@SuppressWarnings("unused")
public class HXRefreshNewsHeader extends FrameLayout implements RefreshHeader {

    private TriangleLoadingView loadingView;
    private TextView statusView;

    /**
     * While true, onStartAnimator() does not start the loading animation. It is set from outside through
     * setHoleExtend().
     */
    private boolean holeExtended;

    public HXRefreshNewsHeader(@NonNull Context context) {
        this(context, null);
    }

    public HXRefreshNewsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HXRefreshNewsHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HXRefreshNewsHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Both loading_view and tv_refresh_status must exist in this layout. The triangle colour is
     * set once here from a colour resource.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_header_news_loading, null);
        loadingView = (TriangleLoadingView) view.findViewById(R.id.loading_view);
        statusView = (TextView) view.findViewById(R.id.tv_refresh_status);
        loadingView.setPaintColor(ColorUtils.getColor(getContext(), R.color.dn_loading_triangle));
        addView(view);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int headerHeight, int maxDragHeight) {
        // With holeExtended true, startLoading() is skipped. The RefreshFinish and None branches
        // of onStateChanged() still call stopLoading() and resetLoading().
        if (!holeExtended) {
            loadingView.startLoading();
        }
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

    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case RefreshFinish:
                // The triangle is hidden at the end of a refresh and shown again in the None
                // branch, so each pull begins with a reset, visible triangle.
                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
                break;
            case None:
                loadingView.resetLoading();
                loadingView.setVisibility(VISIBLE);
                break;
            case PullDownToRefresh:
                // The status text follows the state: pull down, then release, then refreshing.
                // RefreshFinish and other states leave the last text in place.
                statusView.setText(App.getInstance().getString(R.string.pull_down_refresh));
                break;
            case ReleaseToRefresh:
                statusView.setText(App.getInstance().getString(R.string.pull_release_refresh));
                break;
            case Refreshing:
                statusView.setText(App.getInstance().getString(R.string.pull_is_refresh));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (loadingView.getStatus() == 1) {
            return;
        }
        // Percent 0.6 gives progress 20 and alpha 51. Percent 1.5 is clamped to 100 and alpha 255.
        // Below about 0.495 the value turns negative, and the else branch sets both to 0.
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
     * Takes effect at the next onStartAnimator() call. A loading animation that has already started is not
     * stopped.
     */
    public void setHoleExtend(boolean extended) {
        holeExtended = extended;
    }
}
