package com.xiaomi.gamecenter.sdk;

import androidx.annotation.Keep;

import annotations.Nullable2;

public interface OnAlertListener {

    @Keep void onAlert(int dropTop, @Nullable2 String title, @Nullable2 String content);
}
