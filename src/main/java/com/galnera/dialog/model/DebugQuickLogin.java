package com.galnera.dialog.model;

import java.io.Serializable;

/**
 * 调试用快捷登录账号（Gson 从缓存的 JSON 读出，经 Bundle 传给 DebugQuickSelectDialog）
 */
public class DebugQuickLogin implements Serializable {
    public String username;
    public String password;
    public String description;
    public transient boolean isSelect;
}
