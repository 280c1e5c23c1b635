package com.galnera.pro.component.keepalive;

import androidx.annotation.NonNull;

public interface TokenCallback {

    /**
     * Called only after o0_2.v accepts the token, and never when fetching fails.
     */
    void onTokenAvailable(@NonNull String token);

}
