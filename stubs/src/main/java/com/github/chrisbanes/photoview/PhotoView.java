// Stand-in for the unserved PhotoView library: an ImageView that fits its image by the scale type it is given
// and lets the user pinch or double-tap to zoom (1x to 3x) and drag the zoomed image within the view.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /**
     * The library's double tap steps to 1.75x, then to 3x, then back to 1x, with animation; here
     * it switches without animation between 1x and 2.5x, turning back at their midpoint of 1.75x.
     */
    private static final float MAX_SCALE = 3f, DOUBLE_TAP_SCALE = 2.5f;
    private final Matrix base = new Matrix(), zoom = new Matrix(), shown = new Matrix();
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f / scale(), Math.min(d.getScaleFactor(), MAX_SCALE / scale()));
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() < (1 + DOUBLE_TAP_SCALE) / 2) { float f = DOUBLE_TAP_SCALE / scale(); zoom.postScale(f, f, e.getX(), e.getY()); }
                else zoom.reset();
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) { return performClick(); }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only drags move the image in this stub; the library also flings it.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX becomes FIT_CENTER here, where the library throws IllegalStateException for it.
        this.scaleType = scaleType == ScaleType.MATRIX ? ScaleType.FIT_CENTER : scaleType;
        fit();
    }

    @Override
    public ScaleType getScaleType() { return scaleType; }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        zoom.reset();
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        fit();
        return changed;
    }

    private float scale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** Places the image in the view by the requested scale type, before any zoom. */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || scaleType == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        if (w <= 0 || h <= 0 || dw <= 0 || dh <= 0) return;
        base.reset();
        if (scaleType == ScaleType.CENTER) {
            base.postTranslate((w - dw) / 2, (h - dh) / 2);
        } else if (scaleType == ScaleType.CENTER_CROP || scaleType == ScaleType.CENTER_INSIDE) {
            float s = scaleType == ScaleType.CENTER_CROP ? Math.max(w / dw, h / dh) : Math.min(1f, Math.min(w / dw, h / dh));
            base.postScale(s, s);
            base.postTranslate((w - dw * s) / 2, (h - dh * s) / 2);
        } else if (scaleType == ScaleType.FIT_XY) {
            base.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, w, h), Matrix.ScaleToFit.FILL);
        } else {
            Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
            base.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, w, h), fit);
        }
        apply();
    }

    /** Shows base then zoom, keeping a zoomed image over the whole view (or centred where it is smaller). */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) return;
        if (scale() <= 1.001f) zoom.reset();
        shown.set(base);
        shown.postConcat(zoom);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(r);
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
        float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
        if (!zoom.isIdentity()) { zoom.postTranslate(dx, dy); shown.postTranslate(dx, dy); }
        setImageMatrix(shown);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While the image is zoomed, the parent may not intercept the touch even at the image's
        // edge, whereas the library lets the parent take the swipe there.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale() > 1.001f || event.getPointerCount() > 1);
        return true;
    }
}
