package app.routing.matcher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

/**
 * Route of a MultiUriRule: whether a uri stands for one target uri (by default: the same scheme,
 * host and path, whatever its query), and what opening it does.
 */
public interface UriPairMatcher {

    default boolean matchesUriPair(@NonNull Uri uri, @NonNull Uri targetUri) {
        return TextUtils.equals(uri.getScheme(), targetUri.getScheme())
                && TextUtils.equals(uri.getHost(), targetUri.getHost())
                && TextUtils.equals(uri.getPath(), targetUri.getPath());
    }

    void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder);
}
