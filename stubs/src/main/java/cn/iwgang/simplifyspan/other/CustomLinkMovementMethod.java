// Stand-in for the unserved SimplifySpan library: a movement method that presses, clicks and long-presses the
// clickable parts of a TextView; other links are left to LinkMovementMethod.
package cn.iwgang.simplifyspan.other;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * One shared instance keeps the pressed CustomClickableSpan between touch events. Down presses the
 * span under the finger and moving off it releases it. Up calls onLongClick if the press lasted at
 * least the long-press timeout, otherwise onClick. Touches away from such spans go to
 * LinkMovementMethod.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod instance;
    private CustomClickableSpan pressed;
    private long downTime;

    public static CustomLinkMovementMethod getInstance() {
        if (instance == null) instance = new CustomLinkMovementMethod();
        return instance;
    }

    private static CustomClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        CustomClickableSpan[] spans = buffer.getSpans(layout.getOffsetForHorizontal(line, x), layout.getOffsetForHorizontal(line, x), CustomClickableSpan.class);
        return spans.length > 0 ? spans[spans.length - 1] : null;
    }

    private void release(TextView widget) {
        if (pressed != null) { pressed.pressed = false; pressed = null; widget.invalidate(); }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        CustomClickableSpan span = spanAt(widget, buffer, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                release(widget);
                if (span == null) return super.onTouchEvent(widget, buffer, event);
                pressed = span;
                span.pressed = true;
                downTime = event.getEventTime();
                widget.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null && span != pressed) release(widget);
                return pressed != null || super.onTouchEvent(widget, buffer, event);
            case MotionEvent.ACTION_UP:
                if (pressed == null) return super.onTouchEvent(widget, buffer, event);
                CustomClickableSpan hit = pressed;
                release(widget);
                if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) hit.onLongClick(widget);
                else hit.onClick(widget);
                return true;
            default:
                release(widget);
                return super.onTouchEvent(widget, buffer, event);
        }
    }
}
