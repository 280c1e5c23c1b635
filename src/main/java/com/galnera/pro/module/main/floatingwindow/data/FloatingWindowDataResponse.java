/*
 * Reply body holding one optional window per user state; the JSON key login_vip fills loginVip.
 */
package com.galnera.pro.module.main.floatingwindow.data;

import com.galnera.component.net.model.BaseModel;

public class FloatingWindowDataResponse extends BaseModel {
    public FloatingWindowData login;
    @com.google.gson.annotations.SerializedName("login_vip")
    public FloatingWindowData loginVip;
    public FloatingWindowData logout;
}
