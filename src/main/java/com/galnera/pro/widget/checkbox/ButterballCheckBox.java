/*
 * Image button that serves as a checkbox: its checked state is the view's selected flag, and a
 * fixed dark-style selector image is set at construction.
 */
package com.galnera.pro.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.annotation.NonNull;

import com.galnera.R;

public class ButterballCheckBox extends AppCompatImageButton implements Checkable {

    public ButterballCheckBox(Context context) {
        this(context, null);
    }

    public ButterballCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButterballCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyImageResource(context);
    }

    private void applyImageResource(@NonNull Context context) {
        setImageResource(R.drawable.pro_selector_cb_butterball_dark);
    }

    @Override
    public boolean isChecked() {
        // No separate field is kept, so any setSelected call also changes the state reported here.
        return isSelected();
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    @Override
    public void toggle() {
        // Flips the selected flag; two calls restore the starting state.
        setChecked(!isChecked());
    }
}
