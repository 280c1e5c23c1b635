/*
 * Gives a view press feedback: on touch down it shrinks the view to the press scale, and on
 * release or cancel it plays a keyframe animation from the current scale through the press scale
 * back to full size. The touched view is animated unless a target view was supplied, in which case
 * the target animates instead.
 */
package app.touch;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

public class ScaleTouchListener implements View.OnTouchListener {
    /**
     * Both values belong to each instance; a constructor given positive values changes them for
     * that listener only.
     */
    private float PRESS_SCALE = 0.9F;
    private long ANIM_DURATION = 150L;

    /**
     * 根据当前缩放值与目标缩放值的差值计算动画时长
     */
    private long computeDuration(float scaleX, float bound) {
        float f = scaleX - bound;
        if (Math.abs(f) == 0f) {
            return ANIM_DURATION;
        }
        // The time grows with the distance from the press scale. With 0.9 and 150 ms, a view at
        // scale 1.0 gets 150 + 150 × (0.1 / 0.1) = 300 ms, and one halfway at 0.95 gets 225 ms.
        return (long) (ANIM_DURATION + ANIM_DURATION * (f / (1 - bound)));
    }

    /**
     * bounce效果的缩放动画
     */
    private void animateBounce(View view) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        // Stops the shrink started on touch down so it does not keep driving the scale while this
        // animator runs.
        view.animate().cancel();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", scaleX, PRESS_SCALE, 1f),
                PropertyValuesHolder.ofFloat("scaleY", scaleY, PRESS_SCALE, 1f)
        );
        animator.setDuration(computeDuration(scaleX, PRESS_SCALE));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private View targetView;

    public ScaleTouchListener() {
    }

    /**
     * 构造方法 目标View
     */
    public ScaleTouchListener(View targetView) {
        this(targetView, 0, 0);
    }

    /**
     * 构造方法，设置缩放比例和时长
     */
    public ScaleTouchListener(float pressScale, long animDuration) {
        this(null, pressScale, animDuration);
    }

    /**
     * 构造方法 目标View，缩放比例和时长
     */
    public ScaleTouchListener(@Nullable View targetView, float pressScale, long animDuration) {
        // A zero or negative argument leaves the default value in place rather than
        // resetting it.
        if (pressScale > 0) {
            PRESS_SCALE = pressScale;
        }
        if (animDuration > 0) {
            ANIM_DURATION = animDuration;
        }
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (targetView != null) {
                v = targetView;
            }
            // Only down, up and cancel are handled; other actions, such as moves, leave the scale
            // as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PRESS_SCALE).scaleY(PRESS_SCALE).setDuration(ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).start();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    animateBounce(v);
                    break;
            }
        } catch (Exception e) {
            // 忽略动画异常
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs; animation errors are swallowed by the catch above.
        return false;
    }
}
