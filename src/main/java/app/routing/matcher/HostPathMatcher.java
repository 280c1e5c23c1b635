package app.routing.matcher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

/**
 * Route of a HostPathRule: whether a uri is at the given host and path (by default: the same
 * host and path), and what opening it does.
 */
public interface HostPathMatcher {

    default boolean matchesHostPath(@NonNull Uri uri, @NonNull String host, @NonNull String path) {
        return TextUtils.equals(uri.getHost(), host) && TextUtils.equals(uri.getPath(), path);
    }

    void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder);
}
