/*
 * A ProgressBar that starts empty with a scale of 1000, so progress values are thousandths of the
 * full bar; both shorter constructors delegate to the three-argument one with null attributes and
 * a zero default style.
 */
package com.galnera.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AudioProgressLayout extends ProgressBar {

    public AudioProgressLayout(Context context) {
        this(context, null);
    }

    public AudioProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AudioProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setProgress(0);
        setMax(1000);
    }

}
