// Stand-in for the unserved Toaster library: how a toast looks (its view) and where it stands on screen.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    default float getHorizontalMargin() { return 0f; }

    default float getVerticalMargin() { return 0f; }
}
