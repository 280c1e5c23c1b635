/*
 * Posts a log string over EventBus as the update action that LogFloatingView listens for, through
 * a lazily created singleton. log checks the first-launch flag, then isEnabled, then for empty
 * text, and drops the text if any check fails.
 */
package com.galnera.module.god.logview;

import android.os.Bundle;
import android.text.TextUtils;

import app.route.EventMessage;

import com.galnera.utils.UserCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 日志监测
 */
public class LogTester {
    public static LogTester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    private LogTester() {
    }

    public void log(String someText) {
        if (!UserCache.isFirstLaunch) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(someText)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("com.galnera.arg_string", someText);
        EventMessage message = new EventMessage("com.galnera.actions_ha_log_test_update", data);
        EventBus.getDefault().post(message);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through class loading, which the JVM makes
         * thread-safe.
         */
        private static final LogTester INSTANCE = new LogTester();
    }
}
