package com.galnera.common;

/** Guide texts from the home settings; app_mine is the hint on the mine tab's sign-in button, app_login the one on the login page. */
public class GuideConfig {
    private String app_mine;
    private String app_login;

    public String getApp_mine() {
        return app_mine;
    }

    public String getApp_login() {
        return app_login;
    }
}
