/*
 * Callback that receives a loaded token string through onLoad.
 */
package com.galnera.pro.component.keepalive;

/**
 * @Description 获取动态token
 */
public interface OnLoadTokenListener {

    void onLoad(String token);
}
