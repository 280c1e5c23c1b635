/*
 * Fades the image as it moves down the screen, recomputing its alpha on every scroll in its window
 * while it is attached.
 */
package com.galnera.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ScreenUtils;

public class ParallaxAlphaImageView extends AppCompatImageView implements ViewTreeObserver.OnScrollChangedListener {

    public ParallaxAlphaImageView(Context context) {
        super(context);
    }

    public ParallaxAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while attached, and removing it on detach stops
        // callbacks once the view has left the window.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The view's top edge as a fraction of screen height.
        float y = (float) location[1] / ScreenUtils.getScreenHeight();
        if (y < 0.2) {
            setAlpha(1f);
        } else if (y >= 0.2 && y <= 0.5) {
            // A linear fade from fully opaque at 0.2 to fully clear at 0.5; y = 0.35 gives
            // (0.5-0.35)/0.3 = 0.5.
            setAlpha((float) ((0.5 - y) / 0.3));
        } else {
            setAlpha(0f);
        }
    }
}
