/*
 * Touch listener that consumes every touch event without acting on it, so a view it is attached to
 * swallows all touches.
 */
package com.galnera.pro.widget.touch;

import android.view.MotionEvent;
import android.view.View;

public class EmptyImplementationOnTouchListener implements View.OnTouchListener {

    public static EmptyImplementationOnTouchListener newInstance() {
        return new EmptyImplementationOnTouchListener();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

}
