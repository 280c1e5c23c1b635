package routing;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

/**
 * A named route: opens the page that the matched route (uri, extras and flags of the builder) asks
 * for.
 */
public abstract class RouteHandler {

    public abstract void handle(@NonNull Context context, @NonNull RouteBuilder builder);
}
