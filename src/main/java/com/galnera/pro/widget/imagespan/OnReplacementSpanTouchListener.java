/*
 * Same hit test as the image-span listener, but for RadiusBackgroundSpan: a release over one calls
 * its onClick with the TextView.
 */
package com.galnera.pro.widget.imagespan;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnera.utils.RadiusBackgroundSpan;

public class OnReplacementSpanTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Padding is removed and scroll added so the point matches the text layout; e.g. y
                // 40 with 8 top padding and scrollY 30 gives 62.
                int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
                int y = ((int) event.getY()) - widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // Looks up RadiusBackgroundSpan instances covering the offset nearest the touch on
                // that line.
                RadiusBackgroundSpan[] spans = buffer.getSpans(offset, offset, RadiusBackgroundSpan.class);
                // Consuming ACTION_DOWN keeps the matching ACTION_UP coming here, where only the
                // first span is clicked.
                if (spans.length != 0) {
                    /**
                     * 上面的判断onTouch可以点击span的地方，如果需要添加事件，就在这添加
                     */
                    if (action == MotionEvent.ACTION_UP){
                        spans[0].onClick(widget);
                    }
                    return true;
                }
        }
        // When nothing is hit, false lets the TextView's own touch handling run.
        return false;
    }
}
