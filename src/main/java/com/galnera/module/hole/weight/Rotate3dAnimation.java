/*
 * A view animation whose applyTransformation builds each frame's matrix with a Camera. That Camera
 * is created in initialize, so initialize must run before the first frame.
 */
package com.galnera.module.hole.weight;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Tilts a view about the Z axis through (centerX, centerY) from fromDegrees to toDegrees, while it
 * is pushed depthZ away (reverse: moving away over the run, else coming back).
 */
public class Rotate3dAnimation extends Animation {
    private final float mFromDegrees, mToDegrees, mCenterX, mCenterY, mDepthZ;
    private final boolean mReverse;
    /**
     * Created in initialize rather than the constructor. save and restore around each frame keep
     * transforms from accumulating between frames.
     */
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 0 to 90 degrees at interpolatedTime 0.5 gives 45.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // Not reversed, depth falls from depthZ to 0; reversed, it rises from 0 to depthZ. With
        // depthZ 300 at time 0.25, this gives 225 or 75.
        mCamera.translate(0, 0, mDepthZ * (mReverse ? interpolatedTime : 1 - interpolatedTime));
        mCamera.rotateZ(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // These move the pivot to (centerX, centerY): the centre is shifted to the origin before
        // the camera transform and shifted back after it.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
