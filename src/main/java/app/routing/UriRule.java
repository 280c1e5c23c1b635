/*
 * Abstract contract for routing rules: test a URI with matches, add to a RouteBuilder with apply,
 * and report an integer priority.
 */
package app.routing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

public abstract class UriRule {
    public abstract boolean matches(@NonNull Uri uri);
    
    public abstract void apply(@NonNull Context appContext,@NonNull RouteBuilder routeBuilder);

    public abstract int getPriority();
}
