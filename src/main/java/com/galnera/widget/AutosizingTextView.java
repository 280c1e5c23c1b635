/*
 * Keeps uniform auto-sizing working across text changes by reapplying, after each setText, the
 * min, max and step read from the view at construction. Before the new text is set, auto-size
 * switches to the default mode and the size resets to the max. The uniform configuration is then
 * reapplied on a posted runnable, so it runs after the text change. All sizes are handled in
 * pixels.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import com.galnera.widget.base.DnTextView;

public class AutosizingTextView extends DnTextView {
    private int minTextSize;
    private int maxTextSize;
    private int stepGranularity;

    public AutosizingTextView(Context context) {
        super(context);
        initAutoSizeConfig();
    }


    public AutosizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoSizeConfig();
    }

    public AutosizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoSizeConfig();
    }

    private void resetAutoSizeText() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TypedValue.COMPLEX_UNIT_PX);
    }

    private void applyAutoSize() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, stepGranularity, TypedValue.COMPLEX_UNIT_PX);
    }

    private void initAutoSizeConfig() {
        minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
        maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(this);
        // The step is clamped to at least 1 px so the uniform configuration always receives a
        // positive granularity.
        stepGranularity = Math.max(1, TextViewCompat.getAutoSizeStepGranularity(this));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        resetAutoSizeText();
        // Starting from the max size lets the later fit shrink from the top, rather than from
        // whatever size the previous text ended at.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        super.setText(text, type);
        post(this::applyAutoSize);
    }
}
