/*
 * Routing rule that matches a URI by one target scheme, handing both the check and apply to a
 * SchemeMatcher delegate. matches passes the stored scheme straight to the delegate, while
 * matchesScheme forwards whatever scheme its caller gives. With no delegate set, both return false
 * and apply does nothing.
 */
package app.routing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.RouteBuilder;

import app.routing.matcher.SchemeMatcher;

public final class SchemeRule extends UriRule implements SchemeMatcher {
    private String scheme;
    private int priority;

    private SchemeMatcher delegate;

    private SchemeRule() {
    }

    @Override
    public void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder) {
        if(delegate != null){
            delegate.apply(appContext,routeBuilder);
        }
    }

    public SchemeRule(@NonNull String targetScheme, @NonNull SchemeMatcher delegate) {
        // The priority defaults to 0 when only a scheme and a delegate are given.
        this(targetScheme, 0, delegate);
    }

    public SchemeRule(@NonNull String scheme, int priority, @NonNull SchemeMatcher delegate) {
        this.scheme = scheme;
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public boolean matchesScheme(@NonNull Uri uri, @NonNull String targetScheme) {
        if (delegate != null) {
            return delegate.matchesScheme(uri,targetScheme);
        }

        return false;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean matches(@NonNull Uri uri) {
        if (delegate != null) {
            // This calls the delegate directly rather than through matchesScheme, which gives the
            // same result.
            return delegate.matchesScheme(uri,scheme);
        }
        return false;
    }

}
