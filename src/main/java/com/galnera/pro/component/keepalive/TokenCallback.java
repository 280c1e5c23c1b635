package com.galnera.pro.component.keepalive;

import c.m0_2;

public interface TokenCallback {

    /**
     * Called only after o0_2.v accepts the token, and never when fetching fails.
     */
    void onTokenAvailable(@m0_2 String token);

}
