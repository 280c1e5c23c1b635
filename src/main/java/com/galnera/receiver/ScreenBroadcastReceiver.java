package com.galnera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.component.event.Event;
import com.galnera.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听锁频事件若是开屏或者锁屏则通知界面刷新
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        LogUtil.i("owyeroiksbckjv", "action=" + action);
        int code = -1;
        // 开屏
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            code = 0;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            code = 1;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            code = 2;
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) { // 关闭系统对话框
            code = 3;
        }

        // Any other action leaves code at -1 and nothing is posted, so subscribers only ever see
        // codes 0 to 3.
        if (code == -1) {
            return;
        }

        Bundle data = new Bundle();
        data.putInt("com.galnera.arg_code", code);
        // Screen on, screen off, unlock and system-dialog close all share this one action;
        // receivers tell them apart by the "com.galnera.arg_code" int.
        Event event = new Event("com.galnera.actions_dark_mode_changed", data);
        EventBus.getDefault().post(event);
    }
}
