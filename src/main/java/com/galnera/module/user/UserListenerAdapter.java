/*
 * Base listener with an empty onLogout, so subclasses need to implement only onLogin.
 */
package com.galnera.module.user;

/**
 * 用户状态监听适配器
 */
public abstract class UserListenerAdapter implements UserListener {

    @Override
    public void onLogout() {
    }
}
