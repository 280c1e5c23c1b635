/*
 * Callback pair that UserListenerRegistry invokes on login or logout.
 */
package com.galnera.module.user;

/**
 * 用户登录登出的状态监听
 */
public interface UserListener {
    void onLogin();
    void onLogout();
}
