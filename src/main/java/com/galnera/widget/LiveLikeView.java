/*
 * Shows one floating like icon. The constructor picks one of five drawables at random. Attaching
 * to a window places the icon by margins near the right edge, at a height taken from setLocation,
 * then show scales it in and starts floatAnimate. floatAnimate moves it along a quadratic Bézier
 * curve by rewriting leftMargin and topMargin each frame and fades it partway; when the float
 * ends, dismiss shrinks it and removes it from its parent. The parent's layout params must be
 * MarginLayoutParams, and setLocation and setDelayTime must be called before attaching.
 */
package com.galnera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.utils.BezierUtils;
import com.galnera.utils.CommonUtils;

import java.util.Random;

public class LiveLikeView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Milliseconds the float waits before starting; the scale-in is not delayed.
     */
    private int delayTime;

    // 偏移量
    private static final int OFFSET_DP = 100;
    // 获取点赞图片总数量
    private static final int IMAGE_COUNT = 5;
    /**
     * One of these millisecond values is picked at random for each float.
     */
    private static final int[] DURATIONS = new int[]{1500, 1800, 2000, 2200};

    private float startX;
    private float startY;
    /**
     * Only element 1, a y coordinate, is read.
     */
    private int[] location;

    public LiveLikeView(Context context) {
        this(context, null);
    }

    public LiveLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Random random = new Random();
        int idx = random.nextInt(IMAGE_COUNT);
        // Looks up a drawable named live_like_0 to live_like_4 in this package by name.
        setImageResource(getResources().getIdentifier("live_like_" + idx, "drawable", getContext().getPackageName()));
    }

    /**
     * Fades from opaque to clear over 750 ms; the view stays in the layout until dismiss removes
     * it.
     */
    private void fadeOut() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        alpha.setDuration(750);
        alpha.start();
    }

    /**
     * The curve runs from the start point to an end point whose y is half the screen height and
     * whose x is up to a sixth of the screen width right of toX. It bends toward a control point
     * at five sixths of the screen height, with x up to a sixth either side of toX. On a 1080x1920
     * screen with a 90 px drawable, toX is startX-45, the end y is 960, the control y is 1600 and
     * both random offsets are below 180.
     */
    private void floatAnimate() {
        int intrinsicWith = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        Random random = new Random();
        float fromX = startX;
        float fromY = startY;
        float toX = startX - intrinsicWith / 2;
        float toY = screenHeight / 2f;
        int difference = random.nextInt(screenWidth / 6);
        final float currentX = toX + difference;
        final float currentY = screenHeight / 6f * 5;
        final float libX;
        if (random.nextInt(2) == 1) {
            libX = toX + random.nextInt(screenWidth / 6);
        } else {
            libX = toX - random.nextInt(screenWidth / 6);
        }

        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.quadTo(libX, currentY, currentX, toY);

        ValueAnimator anim = ValueAnimator.ofObject(new BezierEvaluator(new PointF(libX, currentY)), new PointF(fromX, fromY), new PointF(currentX, toY));
        // Chosen independently of the random values used for the curve.
        final int duration = DURATIONS[new Random().nextInt(DURATIONS.length)];
        anim.setDuration(duration);
        anim.setStartDelay(delayTime);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(this);
        anim.addListener(new AnimatorListenerAdapter() {

            private void fadeOutDelayed() {
                fadeOut();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The fade starts duration-1000 ms after the float starts. For 1500 ms it runs
                // from 500 to 1250 ms, and for 2200 ms from 1200 to 1950 ms, so it always ends
                // before the float does.
                postDelayed(this::fadeOutDelayed, duration - 1000);
            }
        });
        anim.start();
    }

    /**
     * The 1500 ms set here is overridden when an AnimatorSet with its own duration plays it, as in
     * show and dismiss.
     */
    private ObjectAnimator scaleXAnimator(float value1, float value2) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(LiveLikeView.this, "scaleX", value1, value2);
        scaleX.setDuration(1500);
        return scaleX;
    }

    private ObjectAnimator scaleYAnimator(float value1, float value2) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(LiveLikeView.this, "scaleY", value1, value2);
        scaleY.setDuration(1500);
        return scaleY;
    }

    /**
     * Runs after the float ends. Removal happens only when the 150 ms shrink finishes and the view
     * still has a ViewGroup parent.
     */
    private void dismiss() {
        // 缩小效果
        AnimatorSet dismissSetXY = new AnimatorSet();
        ObjectAnimator dismissScaleX = scaleXAnimator(1.0f, 0f);
        ObjectAnimator dismissScaleY = scaleYAnimator(1.0f, 0f);
        dismissSetXY.play(dismissScaleX).with(dismissScaleY);
        dismissSetXY.setDuration(150);
        dismissSetXY.start();
        dismissSetXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束后，移除掉
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(LiveLikeView.this);
                }
            }
        });
    }

    private void show() {
        // 放大
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = scaleXAnimator(0.0f, 1.f);
        ObjectAnimator scaleY = scaleYAnimator(0.0f, 1.0f);
        ObjectAnimator scaleY2 = scaleYAnimator(0.0f, 1f);
        animSet.play(scaleX).with(scaleY).with(scaleY2);
        animSet.setDuration(150);
        animSet.start();
        // 加入动画效果
        floatAnimate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Coordinates are truncated to whole pixels and applied as margins, which needs the layout
        // params to be MarginLayoutParams.
        PointF point = (PointF) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = (int) point.x;
        layoutParams.topMargin = (int) point.y;
        setLayoutParams(layoutParams);
    }

    /**
     * setLocation must be called before attach, since location[1] is read here. The start x is
     * ScreenUtils.getScreenWidth() minus 100 dp minus half the drawable width. The start y is 16 dp above
     * location[1].
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int intrinsicWith = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // With a 1080 px wide screen, 300 px for 100 dp and a 90 px drawable, startX is
        // 1080-300-45 = 735.
        startX = ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(OFFSET_DP) - intrinsicWith / 2;
        startY = location[1] - CommonUtils.dpToPx(16);

        layoutParams.leftMargin = (int) startX;
        layoutParams.topMargin = (int) startY;
        setLayoutParams(layoutParams);
        show();
    }

    /**
     * Supplies points on one quadratic curve: the animator gives the start and end, and the
     * control point is fixed here.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF controlPoint;

        public BezierEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            return BezierUtils.getQuadraticBezierPoint(fraction, startValue, controlPoint, endValue);
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }
}
