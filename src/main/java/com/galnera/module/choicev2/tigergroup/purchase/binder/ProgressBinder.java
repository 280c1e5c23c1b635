/*
 * Draws a three-step progress bar in which a left, centre and right point mark steps ONE, TWO and
 * THREE. The bar is filled up to the current step, and the points and labels of reached steps are
 * coloured golden while the others stay grey. Data binding calls bind(), which waits for the first
 * pre-draw so that real widths and positions are known. It then sets symmetric side margins on the
 * outer point groups and sizes the bar. next() advances the step and redraws, and
 * setInitProgress() should be called before binding to choose the starting step.
 */
package com.galnera.module.choicev2.tigergroup.purchase.binder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.utils.ViewUtils;

public class ProgressBinder extends ViewBinder {

    public static final int RES  = R.layout.purchase_progress;
    /**
     * The step constants are the values stored in current; they double as indexes 0 to 2.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;

    // Views are injected by ProgressBinder$$ViewBinder
    View mViewProgress;

    View mViewLeftPoint;

    View mViewRightPoint;

    LinearLayout mLeftPointAll;

    LinearLayout mRightPointAll;

    View mViewCenterPoint;

    LinearLayout mCenterPointAll;

    LinearLayout mViewParent;

    TextView mTvLeftPointTop;
    TextView mTvLeftPointBottom;
    TextView mTvRightPointTop;
    TextView mTvRightPointBottom;
    TextView mTvCenterPointTop;
    TextView mTvCenterPointBottom;

    /**
     * This holds the Activity when ContextCompactUtils can resolve one from the view's context,
     * and otherwise the view's own context. It is used for colour lookups.
     */
    private Context mContext;
    private int     mParentWidth;
    /**
     * This is set in bind() as 11% of the parent width minus the left point's left offset. For
     * example, a parent 1000 px wide with the point at 20 px gives 110 − 20 = 90.
     */
    private float   mMarginSize;
    /**
     * This is the current step, one of ONE, TWO or THREE. It is set by setInitProgress() and
     * advanced by next().
     */
    private int     current;
    private boolean debug;

    @Override
    protected void onViewCreated(View view) {
        // Views must be injected before anything else touches the fields, because every later
        // method dereferences them.
        ButterKnife.bind(this, view);
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
    }

    /**
     * Only the field is stored, with no redraw. The value takes effect at the next bind() or
     * next() call.
     */
    public void setInitProgress(int count) {
        this.current = count;
    }

    @Override
    protected void onDataBinding(View view, Object data) {
        bind();
    }


    public void bind() {
        // Widths and left offsets are zero before layout. Deferring the work to a pre-draw
        // callback lets it read measured values.
        mViewParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the margins are applied only once per
                // bind() call. Without this, they would be recomputed on every frame.
                mViewParent.getViewTreeObserver().removeOnPreDrawListener(this);
                mParentWidth = mViewParent.getWidth();
                mMarginSize = mParentWidth * 0.11f - mViewLeftPoint.getLeft();
                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftPointAll.getLayoutParams();
                // The margin is truncated to int. With the 90 px example, the left group gets a 90
                // px left margin and the right group gets a matching right margin.
                leftParams.setMargins((int) mMarginSize,0,0,0);
                mLeftPointAll.setLayoutParams(leftParams);
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightPointAll.getLayoutParams();
                rightParams.setMargins(0,0,(int) mMarginSize,0);
                mRightPointAll.setLayoutParams(rightParams);
                refreshProgress(true);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    private void refreshProgress(boolean animator) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewProgress.getLayoutParams();
        // Passing true here makes getProgress add mMarginSize for steps ONE and THREE. next()
        // passes false, so that offset is added only on this first sizing.
        int progressLength = getProgress(animator);
        // A value of −1 means current held no known step. In that case the bar width is left
        // unchanged, but the colours are still refreshed.
        if (progressLength != -1) {
            params.width = progressLength;
            mViewProgress.setLayoutParams(params);
        }
        refreshStyle();
    }

    private int getProgress(boolean animator){
        int progressLength = -1;
        switch (current) {
            case ONE:
                // The bar reaches the left point's x position inside the parent, found by adding
                // the point's offset within its group to the group's offset. The centre case uses
                // the same sum.
                progressLength = mViewLeftPoint.getLeft() + mLeftPointAll.getLeft();
                if (animator) {
                    progressLength += mMarginSize;
                }
                break;
            case TWO:
                progressLength = mViewCenterPoint.getLeft() + mCenterPointAll.getLeft();
                break;
            case THREE:
                // At the last step the bar spans the whole parent width measured in bind(). Before
                // bind() has run, this is 0.
                progressLength = mParentWidth;
                if (animator) {
                    progressLength += mMarginSize;
                }
                break;
        }
        Log.i("ioashdfioasdhfioa","current="+current+",progressLength="+progressLength);
        return progressLength;
    }


    public void next() {
        switch (current) {
            case ONE:
                current = TWO;
                break;
            case TWO:
                current = THREE;
                break;
            // THREE is terminal unless debug is true. In that case the step wraps to ONE, so the
            // bar can be cycled repeatedly.
            case THREE:
                if(debug){
                    current = ONE;
                }
                break;
        }
        refreshProgress(false);
    }

    private void refreshStyle() {
        // The left point is always styled as reached, whatever the current step.
        mTvLeftPointTop.setTextColor(ContextCompat.getColor(mContext,R.color.pro_standard_golden_e8c295_dark));
        mTvLeftPointBottom.setTextColor(ContextCompat.getColor(mContext, R.color.pro_standard_golden_e8c295_dark));
        mViewLeftPoint.setBackgroundResource(R.drawable.shape_55_circle_d2bb99);

        mTvRightPointTop.setTextColor(ViewUtils.getColor(mContext, current == THREE ? R.color.pro_standard_golden_e8c295_dark : R.color.pro_standard_gray_ffffff_dark));
        mTvRightPointBottom.setTextColor(ViewUtils.getColor(mContext, current == THREE ? R.color.pro_standard_golden_e8c295_dark : R.color.pro_standard_gray_ffffff_dark));
        mViewRightPoint.setBackgroundResource(current == THREE ? R.drawable.shape_55_circle_d2bb99 : R.drawable.shape_55_circle_c0c0c0);

        // The centre point counts as reached at TWO and THREE, and the right point only at THREE.
        mTvCenterPointTop.setTextColor(ViewUtils.getColor(mContext, current == TWO || current == THREE ? R.color.pro_standard_golden_e8c295_dark : R.color.pro_standard_gray_ffffff_dark));
        mTvCenterPointBottom.setTextColor(ViewUtils.getColor(mContext, current == TWO || current == THREE ? R.color.pro_standard_golden_e8c295_dark : R.color.pro_standard_gray_ffffff_dark));
        mViewCenterPoint.setBackgroundResource(current == TWO || current == THREE ? R.drawable.shape_55_circle_d2bb99 : R.drawable.shape_55_circle_c0c0c0);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
