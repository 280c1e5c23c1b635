/*
 * Pull-to-refresh header that drives a triangle loading animation from the refresh frame's
 * callbacks and passes each callback on to one optional chained handler. As the user pulls, the
 * pull percentage either advances the prepare animation or fades the paint in. Refresh begin
 * starts the loading animation, and completion hides the view until the next reset. Each position
 * change is also reported as a plain percentage to an optional listener.
 */
package com.galnera.widget.ultrarefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galnera.R;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.triangleloading.TriangleLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class LoadingViewHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Taken from the inflated layout in init, so every callback below assumes that layout contains
     * this id.
     */
    private TriangleLoadingView mLoadingView;

    /**
     * The chained handler receives each callback after the loading view has been updated, so it
     * sees the header already in its new state.
     */
    private PtrUIHandler mRefreshPtrUIHandler;
    private OnRefreshUIPositionChangedListener mRefreshUIPositionChangedListener;

    public LoadingViewHeader(Context context) {
        this(context, null);
    }

    public LoadingViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadingViewHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_header_loading, null);
        mLoadingView = view.findViewById(R.id.loading_view);
        mLoadingView.setPaintColor(ViewUtils.getColor(getContext(), R.color.dn_loading_triangle));
        addView(view);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Completion sets the view to GONE, so the reset makes it visible again before the next
        // pull.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.reset();
        if (mRefreshPtrUIHandler != null) {
            mRefreshPtrUIHandler.onUIReset(frame);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts the prepare animation from zero progress for the new pull.
        mLoadingView.postPre(0);
        if (mRefreshPtrUIHandler != null) {
            mRefreshPtrUIHandler.onUIRefreshPrepare(frame);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mLoadingView.postLoading();
        if (mRefreshPtrUIHandler != null) {
            mRefreshPtrUIHandler.onUIRefreshBegin(frame);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mLoadingView.postCompleted();
        mLoadingView.setVisibility(View.GONE);
        if (mRefreshPtrUIHandler != null) {
            mRefreshPtrUIHandler.onUIRefreshComplete(frame);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Status 0: loading view is still in its prepare state
        if (mLoadingView.getStatus() == 0) {
            // Only the second half of the pull drives progress: a percent of 0.8 gives (int) (80 -
            // 50) * 2 = 60, and 0.3 gives -40, which the range check below skips. Anything past a
            // full pull is capped at 100.
            int percent = ptrIndicator.getCurrentPercent() * 100 > 100 ? 100 : (int) (ptrIndicator.getCurrentPercent() * 100 - 50) * 2;
            if (percent >= 0 && percent <= 100) {
                mLoadingView.pre(percent);
            }
        } else {
            // The fade follows the same half-pull scaling: 0.75 gives (int) (63.75) * 2 = 126, and
            // a full pull or more gives full opacity 255.
            mLoadingView.setPaintAlpha(ptrIndicator.getCurrentPercent() >= 1 ? 255 : (int) ((ptrIndicator.getCurrentPercent() - 0.5) * 255) * 2);
            mLoadingView.invalidate();
        }
        // The listener receives the raw percentage rather than the scaled values computed above.
        if (mRefreshUIPositionChangedListener != null) {
            mRefreshUIPositionChangedListener.onUIPositionChanged(ptrIndicator.getCurrentPercent());
        }
        if (mRefreshPtrUIHandler != null) {
            mRefreshPtrUIHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        }
    }

    public void setRefreshUIPositionChangedListener(OnRefreshUIPositionChangedListener refreshUIPositionChangedListener) {
        mRefreshUIPositionChangedListener = refreshUIPositionChangedListener;
    }

    public void setRefreshPtrUIHandler(PtrUIHandler refreshPtrUIHandler) {
        this.mRefreshPtrUIHandler = refreshPtrUIHandler;
    }
}
