/*
 * A PopupWindow whose dismiss routes through the manager: ignored while a slide runs, passed
 * through once isRealDismiss is set, otherwise starting the manager's animated dismiss.
 */
package com.galnera.pro.util;

import android.view.View;
import android.widget.PopupWindow;

public class ProPopupWindow extends PopupWindow {

    private final ProMoreOperateManager mManager;

    public ProPopupWindow(View contentView, int width, int height, ProMoreOperateManager manager) {
        super(contentView, width, height);
        mManager = manager;
    }

    @Override
    public void dismiss() {
        if (mManager.isAnimating) {
            return;
        }
        if (mManager.isRealDismiss) {
            super.dismiss();
            return;
        }
        mManager.dismiss();
    }
}
