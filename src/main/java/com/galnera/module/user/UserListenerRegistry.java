/*
 * Process-wide registry that keeps UserListener callbacks in a static list and fans out login or
 * logout events to them, optionally clearing the list afterwards.
 */
package com.galnera.module.user;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户状态的监听器注册
 */
public class UserListenerRegistry {

    private static UserListenerRegistry instance;

    /**
     * Static, so it is shared beyond the singleton; duplicates are kept and notified twice.
     */
    private static List<UserListener> listeners = new ArrayList<>();

    public static UserListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (UserListenerRegistry.class) {
                if (instance == null) {
                    instance = new UserListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(@Nullable UserListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(listeners)) {
            listeners.clear();
        }
    }

    /**
     * A type of 1 calls onLogin; any other value, such as -1, calls onLogout.
     */
    public void notifyListeners(int type) {
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(listeners)) {
            for (UserListener listener : listeners) {
                if (type == 1) {
                    listener.onLogin();
                } else {
                    listener.onLogout();
                }
            }
        }
    }

    /**
     * Listeners become one-shot here: each is notified once, then all are dropped.
     */
    public void notifyAndClear(int type) {
        notifyListeners(type);
        clearListeners();
    }

}
