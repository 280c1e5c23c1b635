/*
 * Shows an image through a single Matrix that gestures edit: pinch zoom via ScaleGestureDetector,
 * double-tap and fling via GestureDetector, and drag in onTouchEvent. When a drawable is set, or
 * at the first global layout, the image is scaled down to fit and centred. That fit scale becomes
 * the minimum zoom and sets the shared static zoom limits. Each change is posted onto imageMatrix,
 * then centring or edge clamping corrects the translation, then setImageMatrix applies it.
 * Double-tap zoom and fling animate by reposting Runnables that step the matrix each frame, and
 * touch handling tells the parent when it may intercept.
 */
package com.galnera.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.galnera.utils.Logger;

public class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "ZoomImageView";
    /**
     * Static, so every instance shares these values; each fitImageToView call overwrites both from
     * its fitted scale.
     */
    public static float MAX_SCALE = 3.0f, DOUBLE_TAP_SCALE = 1.5f;
    /**
     * Reused buffer, so getScale allocates nothing per call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * The only matrix applied to the image; every gesture posts onto it and then calls
     * setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    private final float touchSlop;
    /**
     * Fitted scale from fitImageToView; the lowest zoom that pinch and double-tap return to.
     */
    private float minScale = 1.0f;
    private float lastTouchX, lastTouchY;
    private GestureDetector gestureDetector;
    /**
     * Per axis, whether clampImage pins image edges to view edges; callers set it true only where
     * the image is at least as large as the view.
     */
    private boolean clampHorizontal, clampVertical;
    /**
     * doubleTapZooming blocks new double-taps until DoubleTapZoomRunnable finishes.
     */
    private boolean dragging, doubleTapZooming;
    private ScaleGestureDetector scaleDetector;
    /**
     * Limits fitting to once per drawable; setImageDrawable and setImageResource clear it.
     */
    private boolean drawableLaidOut;
    /**
     * Pointer count of the previous event; a change restarts drag detection.
     */
    private int lastPointerCount = 0;
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required for setImageMatrix to control how the drawable is drawn.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapZooming) {
                    return true;
                }
                float lastDoubleTapX = e.getX();
                float lastDoubleTapY = e.getY();
                float scale = getScale(); // 缩放比例
                // Toggle: below the double-tap scale, zoom to it around the tapped point;
                // otherwise zoom back to the fitted scale.
                if (scale < DOUBLE_TAP_SCALE) {
                    post(new DoubleTapZoomRunnable(lastDoubleTapX, lastDoubleTapY, DOUBLE_TAP_SCALE));
                } else {
                    post(new DoubleTapZoomRunnable(lastDoubleTapX, lastDoubleTapY, minScale));
                }
                doubleTapZooming = true;
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float lastFlingX = e2.getX() - e1.getX();
                float lastFlingY = e2.getY() - e1.getY();
                // A fling needs more than 50px of travel on some axis and more than 500px/s on
                // some axis.
                if ((Math.abs(lastFlingX) > 50 || Math.abs(lastFlingY) > 50)
                        && (Math.abs(velocityX) > 500 || Math.abs(velocityY) > 500)) {

                    float currentScale = getScale();

                    float flingDistance = 0.25f;
                    // A quarter second of velocity, divided by the current scale. Example: 2000
                    // px/s at scale 2 gives xDistance 250.
                    float xDistance = (velocityX * flingDistance) / currentScale;
                    float yDistance = (velocityY * flingDistance) / currentScale;

                    post(new FlingRunnable(xDistance, yDistance));
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private RectF getMatrixRectF() {
        // mapRect gives the drawable's bounds in view coordinates; with no drawable, the rect
        // stays empty at the origin.
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    private void centerImage() {
        RectF rect = getMatrixRectF();
        int w = getWidth();
        int h = getHeight();

        float dx = 0, dy = 0;
        // When the image is at least as wide as the view, shift it to close any gap at the left or
        // right edge.
        if (rect.width() >= w) {
            if (rect.left > 0)
                dx = -rect.left;

            if (rect.right < w)
                dx = w - rect.right;
        }

        if (rect.height() >= h) {
            if (rect.top > 0)
                dy = -rect.top;

            if (rect.bottom < h)
                dy = h - rect.bottom;
        }

        if (rect.width() < w) {
            float rectWidth = rect.width() * 0.5f;
            float wWidth = w * 0.5f;
            float rectRight = rect.right;
            // When the image is narrower, this moves its centre to the view centre. Example: w
            // 1000 and rect 100..700 give dx = 500 - 700 + 300 = 100, so the rect becomes
            // 200..800.
            dx = wWidth - rectRight + rectWidth;
        }

        if (rect.height() < h) {
            float rectHeight = rect.height() * 0.5f;
            float hHeight = h * 0.5f;
            float rectBottom = rect.bottom;
            dy = hHeight - rectBottom + rectHeight;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    private void clampImage() {
        RectF rect = getMatrixRectF();
        float deltaX = 0, deltaY = 0;
        int w = getWidth();
        int h = getHeight();

        // Only gaps on flagged axes are closed; if both edges show a gap, the later bottom or
        // right correction wins.
        if (rect.top > 0 && clampVertical) {
            deltaY = -rect.top;
        }

        if (rect.bottom < h && clampVertical) {
            deltaY = h - rect.bottom;
        }

        if (rect.left > 0 && clampHorizontal) {
            deltaX = -rect.left;
        }

        if (rect.right < w && clampHorizontal) {
            deltaX = w - rect.right;
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    private void fitImageToView() {
        if (drawableLaidOut) {
            return;
        }
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Without a size there is nothing to fit to; this is also the case when the superclass
        // constructor sets an android:src image before the fields exist. onGlobalLayout fits it.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawableLaidOut = true;
        Log.e(TAG, d.getIntrinsicWidth() + " , " + d.getIntrinsicHeight());
        int w = getWidth();
        int h = getHeight();

        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();

        // Scale stays 1 when the image already fits; fitting only shrinks and never enlarges.
        float scale = 1.0f;

        // 如果图片宽度大于手机宽度，但是高度不大于手机高度
        if (dw > w && dh <= h) {
            scale = w * 1.0f / dw;
        }

        // 图片高度大于手机高度，宽度不大于手机宽度
        if (dh > h && dw <= w) {
            scale = h * 1.0f / dh;
        }

        // 图片的宽高都大于手机的宽高
        if (dw > w && dh > h) {
            float maxWidth = w * 1.0f / dw;
            float maxHeight = h * 1.0f / dh;
            // Example: a 1080×1920 view and a 2160×1000 image exceed only in width, so the earlier
            // branch gives scale 1080 / 2160 = 0.5.
            scale = Math.min(maxWidth, maxHeight);
        }

        minScale = scale;

        // Start from the identity, so a previous image's fit is not kept. Centre the image at
        // natural size first, then scale around the view centre so it stays centred. Scaling
        // before this translation would leave it off-centre.
        imageMatrix.reset();
        imageMatrix.postTranslate((w - dw) / 2f, (h - dh) / 2f);
        imageMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(imageMatrix);

        // Zoom limits are multiples of the fit scale. Example: a fitted 0.5 falls in the third
        // branch, giving MAX_SCALE 3 and DOUBLE_TAP_SCALE 1.5.
        if (scale < 0.1f) {
            ZoomImageView.MAX_SCALE = 20f * scale;
            ZoomImageView.DOUBLE_TAP_SCALE = 5f * scale;
        } else if (scale < 0.5f) {
            ZoomImageView.MAX_SCALE = 10f * scale;
            ZoomImageView.DOUBLE_TAP_SCALE = 4f * scale;
        } else if (scale < 1.0f) {
            ZoomImageView.MAX_SCALE = 6f * scale;
            ZoomImageView.DOUBLE_TAP_SCALE = 3f * scale;
        } else {
            ZoomImageView.MAX_SCALE = 4f * scale;
            ZoomImageView.DOUBLE_TAP_SCALE = 2f * scale;
        }
    }

    private boolean isBeyondTouchSlop(float dx, float dy) {
        // Compares the Euclidean distance with the system touch slop.
        double dist = Math.sqrt(dx * dx + dy * dy);
        return dist >= touchSlop;
    }

    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        // Every postScale here uses equal x and y factors, so MSCALE_X alone gives the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fitting waits until layout gives the view a size; onGlobalLayout removes this listener
        // after its first call.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the class tag in red at the left edge, vertically centred, over the image.
        labelPaint.setTextSize(SizeUtils.sp2px(20f));
        labelPaint.setColor(Color.RED);
        canvas.drawText(TAG, 0, getMeasuredHeight() / 2f, labelPaint);
    }

    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fitImageToView();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        // 图片没有加载出来
        if (getDrawable() == null) {
            return true;
        }

        // 缩小或者放大到最后
        if ((scale < MAX_SCALE && scaleFactor > 1.0f)
                || (scale > minScale && scaleFactor < 1.0f)) {

            // 如果比最小比例小
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }

            // 如果比最大比例大
            if (scaleFactor * scale > MAX_SCALE) {
                // Clamps the factor so the result lands on the limit. Example: scale 2.8 and
                // factor 1.2 give 3.36 > 3, so the factor becomes 3 / 2.8 ≈ 1.071.
                scaleFactor = MAX_SCALE / scale;
            }

            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Scaling around the fingers can open edge gaps or push a small image off-centre;
            // centerImage corrects both.
            centerImage();
            setImageMatrix(imageMatrix);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果返回true，表示在 GestureDetector 解析了操作手势。否则继续执行
        if (gestureDetector.onTouchEvent(event)) {
            lastPointerCount = 0;
            return true;
        }
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();

        // The focal point is the average of all pointers, so a two-finger pan follows their
        // midpoint.
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x = x / pointerCount;
        y = y / pointerCount;

        // Adding or lifting a finger moves the average; clearing dragging means movement must pass
        // the touch slop again before the image moves.
        if (pointerCount != lastPointerCount) {
            dragging = false;
        }

        lastPointerCount = pointerCount;
        Logger.logInfo("jthou", "pointerCount : " + pointerCount);
        RectF matrixRectF = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // 解决滑动冲突问题
                if (pointerCount > 1 || matrixRectF.width() > getWidth() || matrixRectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                Logger.logInfo("jthou", "up/cancel");
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.logInfo("jthou", "width : " + (matrixRectF.width() > getWidth()));
                Logger.logInfo("jthou", "height : " + (matrixRectF.height() > getHeight()));
                // 解决滑动冲突问题
                if (pointerCount > 1 || matrixRectF.width() > getWidth() || matrixRectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The offset is measured from the previous event's focal point, which is updated
                // at the end of every move.
                float xOffset = x - lastTouchX;
                float yOffset = y - lastTouchY;
                if (!dragging) {
                    dragging = isBeyondTouchSlop(xOffset, yOffset);
                }
                if (dragging) {
                    if (getDrawable() != null) {
                        // A single finger dragging right with the image's left edge at the view's
                        // left edge hands the gesture back to the parent; the next check does the
                        // same at the right edge.
                        if (pointerCount == 1 && getMatrixRectF().left == 0 && xOffset > 0) {
                            Logger.logInfo("jthou", "requestDisallowInterceptTouchEvent dx : " + xOffset);
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        if (pointerCount == 1 && getMatrixRectF().right == getWidth() && xOffset < 0) {
                            Logger.logInfo("jthou", "requestDisallowInterceptTouchEvent dx : " + xOffset);
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }

                        // On an axis where the image is narrower than the view there is no
                        // movement and no clamping, so the image stays where centring left it.
                        if (matrixRectF.width() < getWidth()) {
                            clampHorizontal = false;
                            xOffset = 0;
                        } else {
                            clampHorizontal = true;
                        }
                        if (matrixRectF.height() < getHeight()) {
                            clampVertical = false;
                            yOffset = 0;
                        } else {
                            clampVertical = true;
                        }

                        imageMatrix.postTranslate(xOffset, yOffset);

                        // Pulls back any edge gap that the translation opened.
                        clampImage();
                        setImageMatrix(imageMatrix);
                    }
                }

                lastTouchX = x;
                lastTouchY = y;

                break;
        }
        return true;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable must be fitted again, even if an earlier one already was.
        drawableLaidOut = false;
        fitImageToView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        drawableLaidOut = false;
        fitImageToView();
    }

    /**
     * fling后逐帧平移图片，直至帧数用完
     */
    class FlingRunnable implements Runnable {
        private final float totalFrames;
        private static final int FRAME_COUNT = 150;
        private int frame;
        private float stepX;
        private float stepY;

        public FlingRunnable(float velocityX, float velocityY) {
            // The arguments are distances. The frame count is the larger axis distance divided by
            // 150. Example: 250px on x and 0 on y give totalFrames ≈ 1.67 and stepX 150; frames
            // run while frame < 1.67, so two steps move 300px.
            totalFrames = Math.max(Math.abs(velocityX / FRAME_COUNT), Math.abs(velocityY / FRAME_COUNT));
            stepX = velocityX / totalFrames;
            stepY = velocityY / totalFrames;

            clampVertical = clampHorizontal = true;
        }

        @Override
        public void run() {
            if (frame >= totalFrames) {
                // Clears the clamp flags once the frame budget is spent.
                clampVertical = clampHorizontal = false;
                return;
            }

            frame++;

            RectF rectF = getMatrixRectF();
            // Per-frame axis check as in dragging: a narrower axis stops moving and is not
            // clamped.
            if (rectF.width() < getWidth()) {
                stepX = 0;
                clampHorizontal = false;
            } else {
                clampHorizontal = true;
            }

            if (rectF.height() < getHeight()) {
                stepY = 0;
                clampVertical = false;
            } else {
                clampVertical = true;
            }

            imageMatrix.postTranslate(stepX, stepY);
            clampImage();
            setImageMatrix(imageMatrix);

            // Reposts itself for the next frame until the frame count is reached.
            post(this);
        }
    }

    /**
     * 双击逐帧放大/缩小
     */
    class DoubleTapZoomRunnable implements Runnable {
        private float pivotX, pivotY;
        private float targetScale;
        /**
         * Per-frame zoom multipliers for zooming in and out.
         */
        static final float ZOOM_IN_FACTOR = 1.07f;
        static final float ZOOM_OUT_FACTOR = 0.93f;
        private float scaleStep;

        public DoubleTapZoomRunnable(float pivotX, float pivotY, float targetScale) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.targetScale = targetScale;

            // Direction is chosen once, from the scale at creation.
            if (getScale() < targetScale) {
                scaleStep = ZOOM_IN_FACTOR;
            } else {
                scaleStep = ZOOM_OUT_FACTOR;
            }
        }

        @Override
        public void run() {
            imageMatrix.postScale(scaleStep, scaleStep, pivotX, pivotY);
            centerImage();
            setImageMatrix(imageMatrix);

            float currentScale = getScale();
            Logger.logInfo("jthou", "tmpScale : " + scaleStep);
            Logger.logInfo("jthou", "currentScale : " + currentScale);
            // Keeps stepping until the scale reaches or passes the target. Example: from 1 toward
            // 1.5 at 1.07 per frame, five frames give 1.403 and the sixth gives 1.501, which
            // stops.
            if ((scaleStep > 1.0f && currentScale < targetScale) || (scaleStep < 1.0f && targetScale < currentScale)) {
                post(this);
            } else {
                // A final correction lands exactly on the target, for example 1.5 / 1.501.
                float deltaScale = targetScale / currentScale;
                imageMatrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
                centerImage();
                setImageMatrix(imageMatrix);
                // Allows double-tap again now that the animated zoom is finished.
                doubleTapZooming = false;

                Logger.logInfo("jthou", "currentScale : " + getScale());
            }
        }
    }
}
