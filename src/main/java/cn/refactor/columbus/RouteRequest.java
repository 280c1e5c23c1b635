/*
 * Mutable holder for a route's uri and a terminated flag. The one-argument constructor starts it
 * unterminated, and terminate is one-way because no method clears the flag.
 */
package cn.refactor.columbus;

import android.net.Uri;

import androidx.annotation.NonNull;

public class RouteRequest {

    private Uri     uri;
    private boolean terminated;

    public RouteRequest(@NonNull Uri uri) {
        this(uri, false);
    }

    public RouteRequest(Uri uri, boolean terminated) {
        this.uri = uri;
        this.terminated = terminated;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    /**
     * 终止当前请求
     */
    public void terminate() {
        terminated = true;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setUri(@NonNull Uri uri) {
        this.uri = uri;
    }
}
