/*
 * Builds a horizontal row in code: a title TextView that takes the spare width and a fixed arrow
 * glyph at the end, both vertically centred inside 16 dp padding. The title is read from the
 * android:text attribute at inflation, and setTitle replaces it.
 */
package com.galnera.widget.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the "mine" menu: its title (android:text in XML, or setTitle) and an arrow at the end.
 */
public class ProMenuView extends LinearLayout {

    private final TextView titleView;

    public ProMenuView(Context context) {
        this(context, null);
    }

    public ProMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the title fill the row and pushes the arrow to the right
        // edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        addView(arrow);
        // Reads only android:text from the XML attributes; when it is absent the title starts
        // empty. The array is recycled once the text is read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(array.getText(0));
        array.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
