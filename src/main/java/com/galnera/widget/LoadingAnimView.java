/*
 * Draws three circles in a row, centred across the view's width: blue in the middle, black on the
 * left and red on the right. onMeasure derives their x positions. startAnimation wraps those
 * positions in LoadingCircle objects and starts a background thread that updates them every second
 * and requests a redraw. onDraw uses the LoadingCircle positions once they exist, and the measured
 * positions before that. Attaching restarts the stored runnable on a new thread; detaching
 * interrupts it.
 */
package com.galnera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingAnimView extends View {
    /**
     * Radius in pixels. It is also each circle's centre y, so the circles touch the top edge, and
     * the side circles sit three radii from the centre.
     */
    private int CricleRadius = 20;
    private Paint mBlueCircle;
    private Paint mBlackCircle;
    private Paint mRedCircle;
    private int middleX = 0;
    private int leftX = 0;
    private int rightX = 0;
    private int OrileftX = 0;
    private int OrirightX = 0;
    private int centerPoint = 0;
    private LoadingCircle mLeftCircle;
    private LoadingCircle mMiddleCircle;
    private LoadingCircle mRightCircle;
    private Runnable mAnimRunnable;
    /**
     * Written by the UI thread in startAnimation, onAttachedToWindow and onDetachedFromWindow.
     */
    private Thread mAnimThread;


    public LoadingAnimView(Context context) {
        super(context);
        initView();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        mBlueCircle = new Paint();
        mBlackCircle = new Paint();
        mRedCircle = new Paint();
        mBlueCircle.setColor(Color.BLUE);
        mBlackCircle.setColor(Color.BLACK);
        mRedCircle.setColor(Color.RED);
    }

    public void startAnimation() {
        // Built from the measured positions, so calling this before the first measure passes
        // zeros.
        mMiddleCircle = new LoadingCircle(centerPoint, OrileftX, OrirightX, middleX, "MIDDLECIRCLENAME");
        mLeftCircle = new LoadingCircle(centerPoint, OrileftX, OrirightX, leftX, "LEFTCIRCLENAME");
        mRightCircle = new LoadingCircle(centerPoint, OrileftX, OrirightX, rightX, "RITHTCIRCLENAME");
        // Each call replaces the previous thread, which runs while the view is attached. Every
        // second it calls updateOffsetX(30) on each circle and redraws.
        if (mAnimThread != null) {
            mAnimThread.interrupt();
        }
        mAnimRunnable = new Runnable() {
            @Override
            public void run() {
                // Loops until interrupted: an interrupt ends it through InterruptedException from
                // sleep. Any other exception is ignored and the loop continues.
                while (true) {
                    try {
                        Thread.sleep(1000);
                        mLeftCircle.updateOffsetX(30);
                        mMiddleCircle.updateOffsetX(30);
                        mRightCircle.updateOffsetX(30);
                        // postInvalidate is used because this runs off the UI thread.
                        LoadingAnimView.this.postInvalidate();
                    } catch (InterruptedException ex) {
                        return;
                    } catch (Exception ex) {

                    }
                }
            }
        };
        mAnimThread = new Thread(mAnimRunnable);
        mAnimThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if startAnimation ran before and no thread is live, for example after a
        // detach. The circles keep the state they had.
        if (mAnimRunnable != null && mAnimThread == null) {
            mAnimThread = new Thread(mAnimRunnable);
            mAnimThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimThread != null) {
            mAnimThread.interrupt();
            // Cleared so the next attach can start a new thread.
            mAnimThread = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before startAnimation the circles are drawn at the positions taken from onMeasure.
        if (mMiddleCircle != null)
            canvas.drawCircle(mMiddleCircle.getCricleX(), CricleRadius, CricleRadius,
                    mBlueCircle);
        else
            canvas.drawCircle(middleX, CricleRadius, CricleRadius,
                    mBlueCircle);
        if (mLeftCircle != null)
            canvas.drawCircle(mLeftCircle.getCricleX(), CricleRadius, CricleRadius,
                    mBlackCircle);
        else
            canvas.drawCircle(leftX, CricleRadius, CricleRadius,
                    mBlackCircle);
        if (mRightCircle != null) {
            canvas.drawCircle(mRightCircle.getCricleX(), CricleRadius, CricleRadius,
                    mRedCircle);
        } else {
            canvas.drawCircle(rightX, CricleRadius, CricleRadius,
                    mRedCircle);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 400 gives a centre of 200, left 140 and right 260. Circle
        // objects made by an earlier startAnimation keep their old coordinates.
        centerPoint = getMeasuredWidth() / 2;
        OrileftX = centerPoint - 3 * CricleRadius;
        OrirightX = centerPoint + 3 * CricleRadius;
        middleX = centerPoint;
        leftX = OrileftX;
        rightX = OrirightX;
    }
}
