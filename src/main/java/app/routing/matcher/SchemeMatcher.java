package app.routing.matcher;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

/**
 * Route of a SchemeRule: whether a uri has the target scheme (by default: the same scheme,
 * ignoring case), and what opening it does.
 */
public interface SchemeMatcher {

    default boolean matchesScheme(@NonNull Uri uri, @NonNull String targetScheme) {
        return targetScheme.equalsIgnoreCase(uri.getScheme());
    }

    void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder);
}
