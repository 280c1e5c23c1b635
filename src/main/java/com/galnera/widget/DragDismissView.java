/*
 * Lets a full-screen container be dragged up or down with one finger and, on release, either
 * slides it off screen or springs it back to where it started. onInterceptTouchEvent takes over
 * the gesture once vertical travel from the down point passes the touch slop. onTouchEvent then
 * feeds a VelocityTracker, moves the view through onDrag, and settles it in onRelease, which calls
 * dismiss or restore. While dragging, the background of dismissLayout fades with the offset from
 * initialY, and the DismissListener hears of alpha changes, cancels and dismissals.
 */
package com.galnera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;

/**
 * 支持上、下方向的拖动退出效果
 */
public class DragDismissView extends FrameLayout {
    private DismissListener dismissListener;
    /**
     * Defaults to this view itself, so the fade applies to its own background until
     * setDismissLayout picks another view.
     */
    private View dismissLayout = this;
    /**
     * Obtained in the constructors, recycled and nulled on detach, and obtained again by
     * onTouchEvent when it finds it null.
     */
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float downRawY;
    private float lastRawY;
    /**
     * Resting Y recorded in onFinishInflate; it stays 0 if the view is never inflated, and every
     * offset below is measured from it.
     */
    private float initialY;
    /**
     * Latest target Y; its sign relative to initialY picks the dismiss direction, and its distance
     * from initialY drives alpha, animation time and the release decision.
     */
    private float dragY;
    /**
     * Current background alpha from 0 to 255; it is also the start value of the fade in dismiss.
     */
    private int alpha;
    /**
     * 退出距离，默认为屏幕高度的1/3.2
     */
    private static int dismissDistance = 600;
    /**
     * 快速滑动速度阈值，大于此速度触发退出
     */
    private static final int maxDragDistance = 600;
    /**
     * 拖动阻尼系数
     */
    private static final float dragFactor = 0.8f;
    /**
     * 最大拖动距离相对退出距离的比例
     */
    private static final float dismissFactor = 0.8f;
    /**
     * 透明度变化系数
     */
    private static final float alphaFactor = 0.8f;
    /**
     * Only read in dismiss, where the background fades down to minDragAlpha - 10, which is 50.
     */
    private static final int minDragAlpha = 60;

    public DragDismissView(Context context) {
        this(context, null);
    }

    public DragDismissView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDismissView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        // dismissDistance is static, so each construction recomputes it for every instance from
        // the current screen height.
        updateDismissDistance();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragDismissView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        updateDismissDistance();
    }

    /**
     * 执行退出动画，按拖动方向移出屏幕
     */
    private void dismiss() {
        // A drag below initialY sends the view to +screenHeight, which is off the bottom; any
        // other offset, including zero, sends it off the top.
        float y = (dragY - initialY) > 0 ? ScreenUtils.getScreenHeight() : -ScreenUtils.getScreenHeight();
        long duration = (long) getDuration();
        animate().y(y).setDuration(duration).start();
        if (dismissListener != null) {
            // onDismiss(true) is posted after the slide-out duration, so the listener runs once
            // the view has left the screen.
            postDelayed(this::notifyDismiss, duration);
        }
        if (dismissLayout != null && dismissLayout.getBackground() != null) {
            // Fades from the alpha left by the drag down to 50 over the same duration as the
            // slide.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(alpha, minDragAlpha - 10);
            valueAnimator.setDuration(duration).start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Writing back to alpha keeps the field in step with what the background
                    // shows.
                    dismissLayout.getBackground().setAlpha(alpha = value);
                }
            });
        }
    }

    private double getAngle(float xTouch, float yTouch) {
        double drag = Math.acos(Math.abs(yTouch) / (Math.hypot(xTouch, yTouch)));
        return Math.toDegrees(drag);
    }

    private void updateDismissDistance() {
        // For example, a 1920 px screen gives 1920 / 3.2 = 600 px.
        dismissDistance = (int) (ScreenUtils.getScreenHeight() / 3.2f);
    }

    private void notifyDismiss() {
        dismissListener.onDismiss(true);
    }

    private float getDuration() {
        // Remaining distance to the screen edge in the drag direction, divided by 4, used as
        // milliseconds: on a 1920 px screen after a 384 px downward drag, (1920 - 384) / 4 = 384
        // ms.
        float distanceY = (dragY - initialY) > 0 ? ScreenUtils.getScreenHeight() - dragY + initialY
                : ScreenUtils.getScreenHeight() + dragY - initialY;
        return distanceY / 4;
    }

    /**
     * 滑动进行中
     * 到达最大拖动距离后停止，未到达时阻尼跟随手指滑动
     *
     * @param event 滑动事件
     */
    private boolean onDrag(MotionEvent event) {
        // Velocity is computed here in pixels per second; onRelease reads this last value.
        velocityTracker.computeCurrentVelocity(1000);
        float currentRawY = event.getRawY();
        float dy = currentRawY - lastRawY;
        // lastRawY is updated before the early returns, so the next move's dy is measured from
        // this event even when the view does not move.
        lastRawY = currentRawY;
        // With dismissDistance 600, once Y reaches 480 further moves are ignored; this compares
        // raw Y, so it only stops a downward drag.
        if (getY() >= dismissDistance * dragFactor) {
            return true;
        }
        dragY = (int) (getY() + dy);
        // Clamps to the limit of 480 px: for example getY 460 and dy 40 give dragY 500, so dy
        // becomes 20.
        if (Math.abs(dragY) >= dismissDistance * dismissFactor) {
            //超过最大拖动距离时，只移动到最大拖动距离处
            dy = dragY > 0
                    ? (dismissDistance * dismissFactor - getY())
                    : (-dismissDistance * dismissFactor - getY());
        }
        if (dy == 0) {
            return true;
        }
        // Damping: a 20 px finger move shifts the view 16 px.
        dragY = getY() + (int) (dy * dragFactor);
        animate().y(dragY).setDuration(0).start();
        // At 240 px from initialY with a 480 px limit, 240 / 480 * 0.8 * 255 = 102, so alpha is
        // 153.
        alpha = 255 - (int) ((Math.abs(dragY - initialY) / (dismissDistance * dismissFactor) * alphaFactor) * 255);
        alpha = alpha < 0 ? 0 : Math.min(alpha, 255);
        if (dismissListener != null) {
            dismissListener.onAlphaChanged(alpha);
        }
        if (dismissLayout != null && dismissLayout.getBackground() != null) {
            dismissLayout.getBackground().setAlpha(alpha);
        }
        // onTouchEvent ignores this result and consumes every move.
        return false;
    }

    /**
     * 释放后的动画
     * 快速滑动或滑动距离超过释放位置，直接消失
     * 未达到关闭距离，回到初始位置
     */
    private boolean onRelease() {
        // Threshold in pixels per second, despite the constant's name: a fling faster than 600
        // px/s dismisses regardless of distance.
        float velocity = velocityTracker.getYVelocity();
        if (Math.abs(velocity) > maxDragDistance) {
            dismiss();
            velocityTracker.clear();
            return true;
        }
        // Distance threshold is dismissDistance * 0.8 * 0.8; with 600 that is 384 px.
        if (Math.abs(dragY - initialY) >= dismissDistance * dismissFactor * dismissFactor) {
            dismiss();
        } else {
            restore();
        }
        return true;
    }

    /**
     * 未达到关闭距离或拖动被取消，回到初始位置
     */
    private void restore() {
        // Half the offset in milliseconds: a 200 px offset springs back in 100 ms.
        int duration = (int) (Math.abs(dragY - initialY));
        animate().y(initialY).setDuration(duration / 2).start();
        if (dismissLayout != null && dismissLayout.getBackground() != null) {
            dismissLayout.getBackground().setAlpha(alpha = 255);
        }
        if (dismissListener != null) {
            // Runs both for a release under the thresholds and for ACTION_CANCEL.
            dismissListener.onCancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initialY = getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, nothing is intercepted and children get the whole gesture.
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Down point for the slop check; moves are measured from here, not from the
                // previous move.
                downRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentRawY = event.getRawY();
                // dy is measured from the down point, so slow movement accumulates toward the
                // slop.
                float dy = currentRawY - downRawY;
                // Seeds lastRawY, so the first onDrag after interception measures dy from here
                // when the ACTION_DOWN went to a child.
                lastRawY = currentRawY;
                if (Math.abs(dy) > touchSlop) {
                    // Stops ancestors from intercepting for the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    // Returning true routes the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added, so the velocity covers the whole gesture.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Reached only when no child took the down event.
                lastRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger asks for an immediate dismissal with onDismiss(false); the view
                // itself is not moved.
                if (dismissListener != null) {
                    //直接退出
                    dismissListener.onDismiss(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onDrag(event);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                return onRelease();
            }
            case MotionEvent.ACTION_CANCEL: {
                restore();
                return true;
            }
            default:
                break;
        }
        // Consumes all events so the gesture keeps arriving here.
        return true;
    }

    public void setDismissLayout(View dismissLayout) {
        this.dismissLayout = dismissLayout;
        // Gives the view a background when it has none, so the alpha updates have something to act
        // on; an existing background is kept.
        if (dismissLayout.getBackground() == null) {
            this.dismissLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pro_standard_black_121212_dark));
        }
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * onDismiss(true) follows the slide-out animation, and onDismiss(false) follows a second
     * finger touching down.
     */
    public interface DismissListener {
        /**
         * 退出回调
         */
        void onDismiss(boolean isWaitDismissAnimationFinished);

        /**
         * 透明度发生改变
         */
        void onAlphaChanged(int alpha);

        /**
         * 拖动取消，回到初始位置
         */
        void onCancel();
    }
}
