// Stand-in for the unserved Toaster library: shows text in a system Toast, through the view and position of
// the style set last (its android.R.id.message TextView gets the text), on the main thread, one toast at a time.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IToastStyle<?> style;
    private static Toast current;

    private ToastUtils() { }

    public static void setStyle(IToastStyle<?> toastStyle) { style = toastStyle; }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) { MAIN.post(() -> show(text)); return; }
        Context app = Utils.getApp();
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (current != null) current.cancel();
        View view = style != null ? style.createView(app) : null;
        if (view == null) {
            current = Toast.makeText(app, text, duration);
        } else {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) message.setText(text);
            current = new Toast(app);
            current.setView(view);
            current.setDuration(duration);
            current.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            current.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        }
        current.show();
    }
}
