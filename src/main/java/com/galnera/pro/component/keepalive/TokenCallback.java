package com.galnera.pro.component.keepalive;

import androidx.annotation.NonNull;

public interface TokenCallback {

    /**
     * Called only after ObjectUtils.isNotEmpty accepts the token, and never when fetching fails.
     */
    void onTokenAvailable(@NonNull String token);

}
