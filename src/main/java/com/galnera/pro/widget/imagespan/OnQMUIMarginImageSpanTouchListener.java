/*
 * Touch handler for a TextView that hit-tests the touch point and turns a release over a
 * ClickableQMUIMarginImageSpan into that span's onClick.
 */
package com.galnera.pro.widget.imagespan;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class OnQMUIMarginImageSpanTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Maps the touch into layout coordinates by subtracting the padding around the
                // text and adding the scroll; e.g. x 120 with 16 left padding and scrollX 0 gives
                // 104.
                int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
                int y = ((int) event.getY()) - widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Takes the character offset closest to x on the touched line. A zero-width range
                // at that offset returns the spans that cover it.
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableQMUIMarginImageSpan[] spans = buffer.getSpans(offset, offset, ClickableQMUIMarginImageSpan.class);
                // Returning true on ACTION_DOWN claims the gesture so that ACTION_UP also comes
                // here. Only the up event fires onClick, on the first span found.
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
        // Other actions, and touches that hit no span, return false so the TextView handles them
        // itself.
        return false;
    }
}
