/*
 * Lets the first child be dragged leftward past its resting place and paints a dark bulge along
 * the right edge whose depth follows the drag, with a hint string riding just right of the bulge
 * tip. onInterceptTouchEvent claims a single-finger leftward swipe once the listener's
 * canOverScroll agrees. onTouchEvent then feeds events to a ViewDragHelper whose callback
 * accumulates overScrollOffset and requests redraws. On lift, an offset past releaseThreshold sets
 * isReleased, reports onRelease and holds the child for 400 ms before a synthetic UP lets it
 * settle back; a shorter drag settles back at once. Taps without a real swipe report onClick.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;

public class OverScrollLayout extends LinearLayout {

    /**
     * Measured in dp and turned into maxDistance in the constructor; it caps only how deep the
     * bulge is drawn, not how far the child may be dragged.
     */
    private static final int   DEFAULT_MAX_DISTANCE = 110;
    /**
     * DragCallback.clampViewPositionHorizontal applies this factor to each step. It returns left
     * minus half of dx: left -60 with dx -20 gives -50.
     */
    private static final float DEFAULT_DAMPING      = 0.5f;

    /**
     * computeAngle returns degrees from the horizontal axis and the test is strict, so a move of
     * 30 px left and 30 px down (exactly 45) is not taken.
     */
    private static final int MAX_ANGLE = 45; // 判定为水平滑动的最大角度
    /**
     * End points, control points and tip of the two cubic curves that form the bulge;
     * updatePathPoints refills them before every draw, and drawHint also reads midX.
     */
    private float pathStartX;
    private float pathStartY;
    private float control1X;
    private float control1Y;
    private float control2X;
    private float control2Y;
    private float control3X;
    private float control3Y;
    private float control4X;
    private float control4Y;
    private float endX;
    private float endY;
    private float midX;
    private float midY;
    /**
     * Total leftward shift of the first child in px, grown by each -dx in onViewPositionChanged;
     * it is compared with releaseThreshold on lift and zeroed by resetOverScroll and on detach.
     */
    private float overScrollOffset;
    private int viewWidth;     // 控件的总宽度
    private int viewHeight;    // 控件的总高度
    private int touchSlop;     // 系统认为滑动操作的最小距离
    private int textPadding;   // 绘制文本的边距，文本紧贴外圈
    private int maxDistance;   // OverScroll的最大距离
    /**
     * While true, both touch handlers swallow every event, so nothing reaches the children until
     * dispatchCancelEvent clears it.
     */
    private volatile boolean isReleased; // 松开有触发事件
    private float         deltaX; // Touch down 和 move的差值
    private float         deltaY;
    private float         downX;  // Touch down的x坐标
    private float         downY;  // Touch down的y坐标
    /**
     * Set in the constructor to textPadding plus the hint width: the offset at which the hint,
     * drawn from midX + textPadding, first fits inside the view.
     */
    private float         releaseThreshold;
    private boolean       hasMoved;
    /**
     * Last value from onVisibilityChanged; the initial 0 equals View.VISIBLE, so touches are
     * handled before any callback arrives.
     */
    private int           visibility;
    private OverScrollListener listener;
    private String completeText;
    private Path         path = new Path();
    private Paint        paint           = new Paint();
    private Paint.FontMetrics fontMetrics;
    private ViewDragHelper dragHelper;
    /**
     * Resting left and top of the first child, taken in onSizeChanged; onViewReleased settles the
     * child back here.
     */
    private Point              contentOffset;


    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // paint init
        {
            paint.setDither(true);
            paint.setAntiAlias(true);
            // Size is in px; the font metrics are read once right after, so drawHint's vertical
            // centring relies on this size.
            paint.setTextSize(36f);
            fontMetrics = new Paint.FontMetrics();
            paint.getFontMetrics(fontMetrics);
        }

        // init variable
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxDistance = ConvertUtils.dp2px(DEFAULT_MAX_DISTANCE);
        textPadding = ConvertUtils.dp2px(15);
        completeText = getContext().getString(R.string.browse_detail);
        // measureText uses the paint's current text size, so this must follow setTextSize above.
        releaseThreshold = textPadding + paint.measureText(completeText);

        // contentOffset
        contentOffset = new Point();
        // drag helper
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Drags that start at the right edge reach onEdgeDragStarted, which captures the first
        // child only when the listener allows over-scroll.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
    }

    /**
     * Shapes the bulge from the top-right corner to a tip at half height and back to the
     * bottom-right corner, with the offset capped at maxDistance. For a 1000x800 view and offset
     * 150: control1 (950,200), control2 (850,250), tip (850,400), control3 (850,550), control4
     * (950,600).
     */
    private void updatePathPoints() {
        final int distanceWidth = viewWidth;
        final int distanceHeight = viewHeight;
        float real_offset = overScrollOffset > maxDistance ? maxDistance : overScrollOffset;
        control1X = distanceWidth - real_offset / 3;
        control1Y = distanceHeight / 4F;
        control2X = distanceWidth - real_offset;
        control2Y = distanceHeight * 3F / 8F - 50;

        control3X = distanceWidth - real_offset;
        control3Y = distanceHeight * 5F / 8F + 50;
        control4X = distanceWidth - real_offset / 3;
        control4Y = distanceHeight * 3F / 4F;
        midX = distanceWidth - real_offset;
        midY = distanceHeight / 2F;
        pathStartX = distanceWidth;
        pathStartY = 0;
        endX = distanceWidth;
        endY = distanceHeight;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle started in onViewReleased and asks for another frame
        // until ViewDragHelper reports it has finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawOverScroll(canvas);
        drawHint(canvas);
    }

    /**
     * Zeroes the offset only: the child is not moved and no redraw is requested, so the bulge
     * changes at the next draw.
     */
    public void resetOverScroll() {
        overScrollOffset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        overScrollOffset = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a release is pending, a settle is running or the view is hidden, every touch is
        // intercepted and then consumed by onTouchEvent.
        if (isReleased || dragHelper.continueSettling(true) || visibility != VISIBLE) {
            return true;
        }
        // 将事件同步给dragHelper
        dragHelper.shouldInterceptTouchEvent(event);
        boolean canOverScroll = listener != null && listener.canOverScroll();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the deltas and hasMoved so the UP branch judges only this
                // gesture.
                downX = event.getX();
                downY = event.getY();
                deltaX = 0;
                deltaY = 0;
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                float mx = event.getX();
                float my = event.getY();
                // Positive deltaX means the finger moved left, the only direction that starts an
                // over-scroll.
                deltaX = downX - mx;
                deltaY = downY - my;
                // Example: down at (500,300), move to (460,310) gives deltaX 40 and deltaY -10,
                // about 14 degrees, so with a slop under 40 px a single finger takes the gesture
                // when canOverScroll is true.
                return (event.getPointerCount() == 1 && canOverScroll && deltaX > touchSlop && computeAngle(deltaX, deltaY) < MAX_ANGLE);
            case MotionEvent.ACTION_UP:
                // With no MOVE seen the lift is a click; after moves it is a click only if the
                // last recorded move was nonzero but inside the slop on both axes, so a finger
                // that came back exactly to its start gives no click.
                if (hasMoved) {
                    boolean hasLength = (deltaX != 0f || deltaY != 0f);
                    // 有位移但未超过touchSlop，视为点击
                    if (listener != null && hasLength && Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                        listener.onClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                deltaX = 0;
                deltaY = 0;
                hasMoved = false;
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 计算A和B的斜边夹角
     */
    private double computeAngle(float A, float B) {
        // acos of |A| over the hypotenuse gives the angle from the horizontal in degrees, 0 to 90:
        // A 30 and B 30 give 45. The only caller has already checked that A is above touchSlop, so
        // the hypotenuse is not zero there.
        return Math.toDegrees(Math.acos(Math.abs(A) / Math.hypot(A, B)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Requires at least one child; the first child's position here is where releases settle it
        // back.
        contentOffset.x = getChildAt(0).getLeft();
        contentOffset.y = getChildAt(0).getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, even while released or hidden, so touches never fall through to
        // views behind.
        if (isReleased || visibility != View.VISIBLE) {
            return true;
        }
        switch (event.getActionMasked()) {
            // A second finger going down or any finger lifting ends the whole gesture with one
            // synthetic UP.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 要注意多点触摸时的分发事件
                dispatchUpEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                // The offset must pass releaseThreshold strictly; a shorter drag leaves isReleased
                // false and the child settles back at once.
                isReleased = overScrollOffset > releaseThreshold;
                finishTouch(event);
                break;
            default:
                // All other actions drive the drag helper; an exception from it is printed and
                // dropped, and the event still counts as consumed.
                try {
                    dragHelper.processTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Cached for both touch handlers, which stop handling gestures while the view is not
        // visible.
        this.visibility = visibility;
        if (visibility != View.VISIBLE) {
            // A synthetic UP at (0,0) ends a drag in progress, so ViewDragHelper releases a
            // captured child and onViewReleased settles it back.
            final MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0);
            dragHelper.processTouchEvent(event);
            event.recycle();
        }
    }

    private void dispatchUpEvent(MotionEvent event) {
        // A y at or above the top edge or below the bottom is replaced by the measured height: y
        // -12 in a 600 px view becomes 600. The event keeps the original times, x and meta state.
        float y = event.getY() > getMeasuredHeight() || event.getY() <= 0 ? getMeasuredHeight() : event.getY();
        final MotionEvent e = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_UP, event.getX(), y, event.getMetaState());
        dispatchTouchEvent(e);
        e.recycle();
    }

    private void finishTouch(final MotionEvent event) {
        synchronized (OverScrollLayout.this) {
            if (isReleased && listener != null) {
                listener.onRelease();
            }
            // Released: the child stays where it is for 400 ms, then the copied UP goes to the
            // drag helper and isReleased is cleared. The copy is taken because the framework may
            // reuse the original event once dispatch returns.
            if (isReleased) {
                final MotionEvent copy = MotionEvent.obtain(event);
                OverScrollLayout.this.postDelayed(() -> {
                    dispatchCancelEvent(copy);
                    copy.recycle();
                }, 400);
            } else {
                // Not released: the drag helper handles the UP now and onViewReleased starts the
                // settle back.
                OverScrollLayout.this.dragHelper.processTouchEvent(event);
            }
        }
    }

    /**
     * Runs after the children are drawn so the bulge lies over them; close() returns along the
     * right edge, and the shared paint, left at its default fill style, gets its colour on each
     * draw because drawHint switches it to white.
     */
    private void drawOverScroll(Canvas canvas) {
        updatePathPoints();
        path.reset();
        path.moveTo(pathStartX, pathStartY);

        path.cubicTo(control1X, control1Y, control2X, control2Y, midX, midY);
        path.cubicTo(control3X, control3Y, control4X, control4Y, endX, endY);
        path.close();

        paint.setColor(ContextCompat.getColor(getContext(), R.color.pro_standard_black_000000_30));
        canvas.drawPath(path, paint);
    }

    /**
     * Text starts textPadding to the right of the tip, so it slides in from the right edge with
     * the drag and lies past the view at offset 0.
     */
    private void drawHint(Canvas canvas) {
        paint.setColor(Color.WHITE);
        if (ObjectUtils.isNotEmpty(completeText)) {
            // Baseline that centres the text box on half height: with top -34, bottom 9 and height
            // 800 it is 400 + 34 - 21.5 = 412.5.
            float dY = viewHeight / 2f - fontMetrics.top - (fontMetrics.bottom - fontMetrics.top) / 2f;
            canvas.drawText(completeText, midX + textPadding, dY, paint);
        }
    }

    /**
     * 将事件作为UP事件交给dragHelper处理，并重置松开状态
     */
    private void dispatchCancelEvent(MotionEvent event) {
        // The event from finishTouch is already an UP; any other action is rewritten so the helper
        // always sees a lift.
        if (MotionEvent.ACTION_UP != event.getActionMasked()) {
            event.setAction(MotionEvent.ACTION_UP);
        }
        dragHelper.processTouchEvent(event);
        // Clearing the flag after the UP is what lets both touch handlers accept gestures again.
        isReleased = false;
    }

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Drives the first child: it moves only to x 0 or leftward, in damped steps, and each shift is
     * added to overScrollOffset.
     */
    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the first child is ever captured; other children are ignored.
            return child == getChildAt(0);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A zero range, returned whenever the listener refuses, keeps ViewDragHelper's
            // horizontal slop check from passing for this child.
            return getChildAt(0) == child && listener != null && listener.canOverScroll() ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The min keeps left at 0 or below, so dragging right can only bring the child back,
            // never push it past x 0.
            return (int) Math.min(left - dx * DEFAULT_DAMPING, 0);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            if (listener != null && listener.canOverScroll()) {
                // Captures the child at once for a drag that starts at the right edge, when the
                // listener allows.
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // dx是相对上一次的变化量
            overScrollOffset -= dx;
            // Leftward moves give negative dx, so a dx of -10 adds 10 to the offset; the listener
            // gets the running total and the posted frame reshapes the bulge.
            if (listener != null) {
                listener.onOverScroll(overScrollOffset);
            }
            ViewCompat.postInvalidateOnAnimation(OverScrollLayout.this);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // 处理content回弹效果
            if (releasedChild == getChildAt(0)) {
                // The settle is animated through computeScroll, which the posted frame starts.
                dragHelper.settleCapturedViewAt(contentOffset.x, contentOffset.y);
                ViewCompat.postInvalidateOnAnimation(OverScrollLayout.this);
            }
        }
    }

    public interface OverScrollListener {
        /**
         * 是否处理overScroll手势
         */
        boolean canOverScroll();

        /**
         * overScroll距离变化时回调
         */
        void onOverScroll(float offset);

        /**
         * 松开手指后触发的事件
         */
        void onRelease();

        /**
         * 用户手指触发点击事件
         */
        void onClick();
    }

    /**
     * Listener of the older screens: over-scroll is allowed while scrollEnd() says the content is at its end,
     * and a release reports as onReleased().
     */
    public abstract static class SimpleOverScrollListener implements OverScrollListener {

        public abstract boolean scrollEnd();

        /**
         * Does nothing unless overridden; onRelease forwards here.
         */
        public void onReleased() {
        }

        @Override
        public boolean canOverScroll() {
            return scrollEnd();
        }

        @Override
        public void onOverScroll(float offset) {
        }

        @Override
        public void onRelease() {
            onReleased();
        }

        @Override
        public void onClick() {
        }
    }

    /**
     * Refuses over-scroll, so no swipe is intercepted and edge drags are not captured; the other
     * callbacks do nothing, taps included.
     */
    public static class EmptyOverScrollListener implements OverScrollListener {

        @Override
        public boolean canOverScroll() {
            return false;
        }

        @Override
        public void onOverScroll(float offset) {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onClick() {

        }
    }
}
