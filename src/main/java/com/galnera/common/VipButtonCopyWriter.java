package com.galnera.common;

import com.google.gson.annotations.SerializedName;

/** Texts of the buy-VIP button, from the home settings: signed in, signed out and the default. */
public class VipButtonCopyWriter {
    private String login;
    private String logout;
    @SerializedName("default")
    private String defaultText;

    public String getLogin() {
        return login;
    }

    public String getLogout() {
        return logout;
    }

    public String getDefault() {
        return defaultText;
    }
}
