/*
 * Plays a shrink-and-move animation of a snapshot of another view. setSourceView captures the
 * bitmap and its height, and setLocation sets how far to travel. startAnimation runs a translation
 * and a radius animation side by side for the same duration. Each radius frame rebuilds maskBitmap
 * as the snapshot cut to a centred circle whose diameter narrows from maxRadius to minRadius, and
 * onDraw paints only that bitmap. The end listener fires when the translation finishes.
 */
package com.galnera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.component.sharecard.ShareCardBitmapHelper;
import com.galnera.utils.CommonUtils;

public class XformodeView extends View {

    private int viewWidth;
    private int viewHeight;

    private int minRadius;
    /**
     * Diagonal of the screen width less 32dp by sourceHeight; this is the circle's starting
     * diameter.
     */
    private float maxRadius;
    private Bitmap sourceBitmap;
    private Bitmap maskBitmap;
    private Paint paint;
    private Xfermode xfermode;
    private float offsetX;
    private float offsetY;
    private int baseDp = 18;
    /**
     * Progress of the radius animation in pixels, from 0 up to maxRadius minus minRadius.
     */
    private float radius;
    private int sourceHeight;
    private int duration = 300;
    private OnEndListener endListener;

    public XformodeView(Context context) {
        this(context, null);
    }

    public XformodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XformodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    private void drawMask(int w, int h) {
        // Bitmap.createBitmap throws for a zero or negative size, so an unmeasured view is
        // skipped.
        if (w <= 0 || h <= 0) {
            return;
        }

        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (maskBitmap == null || sourceBitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(maskBitmap);
        // Example: maxRadius 1038 and minRadius 54 give a radius of 519 at the start. At the final
        // value of 984 it is (1038 - 984) / 2 = 27, which equals the clamp floor.
        float radiusTemp = (maxRadius - radius) / 2;
        if (radiusTemp < minRadius / 2f) {
            radiusTemp = minRadius / 2f;
        }

        canvas.drawCircle(w / 2f, h / 2f, radiusTemp, paint);
        // SRC_IN keeps the snapshot only where the circle was drawn, so the mask holds the
        // snapshot cut to that circle.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // The paint is reused every frame; leaving SRC_IN on would draw the next circle onto an
        // empty bitmap with no visible result.
        paint.setXfermode(null);
    }

    private void onRadiusUpdate(ValueAnimator animator) {
        // ofInt yields Integer values, and each frame allocates a new mask bitmap.
        radius = (int) animator.getAnimatedValue();
        drawMask(viewWidth, viewHeight);
        invalidate();
    }

    public void startAnimation() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "translationX", 0, offsetX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0, -offsetY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(translationY);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (endListener != null) {
                    endListener.end();
                }
            }
        });
        animatorSet.start();

        // The cast binds to maxRadius before the subtraction, so only the fraction of maxRadius is
        // dropped.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) maxRadius - minRadius);
        animator.addUpdateListener(animation -> XformodeView.this.onRadiusUpdate(animation));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // minRadius and maxRadius are assigned after this call, so on the first size change this
        // mask is drawn with radius 0.
        drawMask(w, h);

        maxRadius = (float) Math.hypot(ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(32), sourceHeight);
        minRadius = CommonUtils.dpToPx(baseDp);
    }

    public void setLocation(int[] location) {
        // With baseDp 18 this is ScreenUtils.getScreenWidth() / 2 - 84dp + 19dp.
        offsetX = ScreenUtils.getScreenWidth() / 2f - CommonUtils.dpToPx(84) + CommonUtils.dpToPx(baseDp + 1);
        offsetY = location[1] + CommonUtils.dpToPx(baseDp - 7);
    }

    public void setSourceView(View view) {
        if (getContext() == null || view == null) {
            return;
        }

        sourceBitmap = ShareCardBitmapHelper.viewToBitmap(getContext(), view);
        int viewHeight = view.getHeight();
        // Falls back to 110dp when the view has not been laid out and reports a height of 0.
        sourceHeight = viewHeight > 0 ? viewHeight : CommonUtils.dpToPx(110);
    }

    public void setXformodeEndListener(OnEndListener listener) {
        this.endListener = listener;
    }

    public interface OnEndListener {
        void end();
    }

}
