package com.galnera.utils;

import android.graphics.PointF;

/**
 * Points on Bezier curves.
 */
public class BezierUtils {

    /**
     * The point at t (0..1) of the quadratic curve from start through control to end.
     */
    public static PointF getQuadraticBezierPoint(float t, PointF start, PointF control, PointF end) {
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * t * u * control.x + t * t * end.x,
                u * u * start.y + 2 * t * u * control.y + t * t * end.y);
    }
}
