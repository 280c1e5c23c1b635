package com.galnera.umeng;

/** Alipay sign-in settings: the app id registered with Alipay (a placeholder, like the PID beside it). */
public class AlipayConfig {
    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";
}
