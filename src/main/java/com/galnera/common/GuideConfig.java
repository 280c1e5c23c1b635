package com.galnera.common;

/** Guide texts from the home settings; app_mine is the hint on the mine tab's sign-in button. */
public class GuideConfig {
    private String app_mine;

    public String getApp_mine() {
        return app_mine;
    }
}
