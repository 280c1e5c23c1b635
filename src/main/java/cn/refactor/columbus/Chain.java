package cn.refactor.columbus;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The request that each {@link Interceptor} receives and hands on; interrupting it stops the navigation.
 */
public class Chain extends RouteRequest {

    public Chain(@NonNull Uri uri) {
        super(uri);
    }

    public void interrupt() {
        terminate();
    }
}
