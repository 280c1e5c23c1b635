package com.galnera.utils.helper;

import android.view.View;

/**
 * Turns a view once around its centre (the refresh button of the browser).
 */
public class AnimationHelper {

    public static void rotateFullTurn(View view) {
        if (view == null) return;
        view.setRotation(0f);
        view.animate().rotation(360f).setDuration(500L).start();
    }
}
