/*
 * Measures an ImageView so its width-to-height ratio holds: when one side is exact, the other is
 * derived from it and forced exact. The ratio comes from a direct attribute or, when that is 0,
 * from one attribute divided by another that defaults to 1. A ratio of 0 leaves measuring to
 * ImageView.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.galnera.R;

/**
 * RatioImageView
 * ratio = 宽/高
 */
public class RatioImageView extends AppCompatImageView {

    private static final String TAG = "RatioImageView";

    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        ratio = typedArray.getFloat(0, 0f);
        if (ratio == 0) {
            ratio = typedArray.getFloat(2, 0f)
                    / typedArray.getFloat(1, 1f);
        }
        typedArray.recycle();
    }

    /**
     * Ratio is width over height: setAspect(16, 9) gives about 1.78. The annotation has lint flag
     * heights below 0.1.
     */
    public void setAspect(float width, @FloatRange(from = 0.1d) float height) {
        setRatio(width / height);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingW = getPaddingStart() + getPaddingEnd();
        int paddingH = getPaddingTop() + getPaddingBottom();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingW;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingH;

        // Width wins when both sides are exact; when neither is, the specs pass through unchanged.
        // Padding is removed before applying the ratio and added back: exact width 1000, 20 px
        // padding on every side and ratio 2 give a content height of 480, so 520 in all. The + 0.5
        // rounds to nearest.
        if (ratio != 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(paddingH + (int) (widthSize / ratio + 0.5f), MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(paddingW + (int) (heightSize * ratio + 0.5f), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The new ratio applies at the next measure pass, which requestLayout asks for.
        requestLayout();
        invalidate();
    }

}
