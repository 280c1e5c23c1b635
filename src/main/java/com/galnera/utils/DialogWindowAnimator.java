package com.galnera.utils;

import android.app.Dialog;
import android.view.Window;

/**
 * Lets a dialog appear without its window animation and keeps that animation for closing.
 */
public class DialogWindowAnimator {

    private static final long ENTER_DELAY_MS = 300L;

    public static void applyExitAnimationDelayed(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        final int animations = window.getAttributes().windowAnimations;
        window.setWindowAnimations(0);
        window.getDecorView().postDelayed(() -> window.setWindowAnimations(animations), ENTER_DELAY_MS);
    }
}
