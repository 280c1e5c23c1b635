/*
 * Callback for an alert that carries an int dropTop plus a title and content, either of which may
 * be null.
 */
package com.xiaomi.gamecenter.sdk;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;

public interface OnAlertListener {

    @Keep void onAlert(int dropTop, @Nullable String title, @Nullable String content);
}
