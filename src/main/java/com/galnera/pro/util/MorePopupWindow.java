/*
 * A PopupWindow whose dismiss defers to its MorePopupHelper. The call is ignored while the helper
 * is animating. It reaches the real dismiss only once the helper's dismissing flag is set.
 * Otherwise it becomes the helper's slide-out.
 */
package com.galnera.pro.util;

import android.view.View;
import android.widget.PopupWindow;

public class MorePopupWindow extends PopupWindow {

    private final MorePopupHelper owner;

    public MorePopupWindow(View contentView, int width, int height, MorePopupHelper owner) {
        super(contentView, width, height);
        this.owner = owner;
    }

    @Override
    public void dismiss() {
        if (owner.animating) {
            return;
        }

        if (owner.dismissing) {
            super.dismiss();
            return;
        }

        owner.animateOut();
    }
}
