// Replacement for the unserved Matisse library: the "original image" radio mark.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckRadioView extends AppCompatImageView {
    public CheckRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        // Uses platform radio drawables, untinted, unlike the library's own theme-tinted icons.
        setImageResource(checked ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
    }

    public void setColor(int color) {
        if (getDrawable() != null) getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
