/*
 * Maps the onLogin callback onto the single abstract onLoginSuccess; the other UserListenerAdapter
 * callbacks stay as inherited.
 */
package com.galnera.module.user;

/**
 * 只关心登录成功的监听
 */
public abstract class OnLoginSuccessListener extends UserListenerAdapter {

    public abstract void onLoginSuccess();

    @Override
    public void onLogin() {
        onLoginSuccess();
    }
}
